/*
 * Shows one video's dub ranking in a pull-to-refresh list, loading it page by page. The host
 * activity supplies the video number, the resource path and a refresh after joining a class. A
 * presenter created with this fragment fetches each page and answers through refreshList,
 * loadFinished or loadFailed. These end the refresh or load-more animation and keep pageIndex in
 * step. The rank type from the arguments decides whether rows carry badges and whether users
 * without a class code see a join-class panel instead of the list.
 */
package com.zalrino.synstudy.english.function.funnydub.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubRankBean;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubModuleService;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubRankListPresenter;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubRankListPresenterImpl;
import com.zalrino.synstudy.english.function.funnydub.ui.box.FunnydubVideoDetailActivity;
import com.zalrino.synstudy.english.function.support.FunctionBaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.visualing.kinsun.core.VisualingCoreOnResult;
import com.visualing.kinsun.core.VisualingCoreOnRouter;
import com.visualing.kinsun.core.holder.Onclick;

import java.util.List;

public class FunnydubRankListFragment extends FunctionBaseFragment implements FunnydubRankListView,View.OnClickListener {
    public final static String ARGUMENT="RankType";
    /**
     * 0 builds a list without badges and skips the class check. Any other value ranks rows and
     * needs a class code for users whose type is not "12".
     */
    private int rankType=0;
    private FunnydubVideoInfoView funnydubVideoInfoView;
    private RecyclerView rv_list;
    private FunnydubRankListAdapter adapter;
    private PercentRelativeLayout prl_not_join_class;
    @Onclick
    private Button btn_join;
    private FunnydubRankListPresenter FunnydubRankListPresenter;
    /**
     * The page the next request asks for. It is reset to 1 on refresh, raised before each
     * load-more, and lowered again when that page fails or comes back empty.
     */
    private int pageIndex=1;
    private SmartRefreshLayout refresh_layout;


    /**
     * Puts the rank type into the arguments under ARGUMENT. initView reads it back and defaults to
     * 0 when there is no bundle.
     */
    public static FunnydubRankListFragment newInstance(int rankType) {
        Bundle bundle=new Bundle();
        bundle.putInt(ARGUMENT,rankType);
        FunnydubRankListFragment fragment=new FunnydubRankListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getUserLayoutId() {
        return R.layout.funnydub_item_dub_multiple_list;
    }

    @Override
    public void onViewCreated(View contentView) {
        showContentView();
        // The host must be a video's page (FunnydubVideoInfoView), or this cast throws.
        funnydubVideoInfoView=(FunnydubVideoInfoView)getActivity();
        initView();
    }

    @Override
    public String getModuleName() {
        return "funnydub";
    }

    protected void initView() {
        btn_join.setOnClickListener(this);
        // The presenter is bound to the host's video number as a string, so the host must hold its
        // data before this runs.
        FunnydubRankListPresenter=new FunnydubRankListPresenterImpl(this,funnydubVideoInfoView.getData().getVideoNumber()+"");
        refresh_layout.setDragRate(0.5f);
        ClassicsHeader classicsHeader=new ClassicsHeader(getActivity());
        refresh_layout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter =new ClassicsFooter(getActivity());
        refresh_layout.setRefreshFooter(classicsFooter);
        // rankType is read before any refresh starts, because both listener callbacks pass it to
        // the presenter.
        Bundle bundle=getArguments();
        if(bundle!=null){
            rankType=bundle.getInt(ARGUMENT);
        }

        refresh_layout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // If this page yields nothing, loadFailed or loadFinished lowers pageIndex again,
                // so the next swipe asks for the same page.
                pageIndex++;
                FunnydubRankListPresenter.getRankList(pageIndex,rankType);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex=1;
                FunnydubRankListPresenter.getRankList(pageIndex,rankType);
            }
        });
        // Type "12" always loads. Other users need a class code for a non-zero rank type; without
        // one the list is hidden and the join panel shown.
        String userType = iUser().getUserType();
        if ("12".equals(userType)){//老师
            doPullDownRefresh();
        }else {
            if(rankType!=0){
                if(TextUtils.isEmpty(iUser().getClassCode())){
                    refresh_layout.setVisibility(View.GONE);
                    prl_not_join_class.setVisibility(View.VISIBLE);
                }else{
                    doPullDownRefresh();
                }
            }else{
                doPullDownRefresh();
            }
        }

    }

    @Override
    public void refreshList(List<FunnydubRankBean> datas, int pageIndex) {
        // An empty page goes through loadFinished, which also steps pageIndex back. For example,
        // an empty page 3 leaves pageIndex at 2, so the next load-more requests page 3 again.
        if(datas==null||datas.size()==0){
            loadFinished();
            return;
        }
        ((ClassicsFooter) refresh_layout.getRefreshFooter()).setFinishDuration(-500);
        if(refresh_layout.isRefreshing()){
            refresh_layout.finishRefresh();
        }
        if(refresh_layout.isLoading()){
            refresh_layout.finishLoadmore();
        }
        // Page 1 builds the adapter on the first result and replaces its rows afterwards; later
        // pages append.
        if(pageIndex==1){
            if(adapter==null){
                boolean isRankList=true;
                if(rankType==0){
                    isRankList=false;
                }
                // The adapter keeps this list by reference, and rankType 0 turns badges off.
                adapter=new FunnydubRankListAdapter(getActivity(),datas,isRankList);
                rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                rv_list.setAdapter(adapter);
                adapter.setOnItemClickListener(new FunnydubRankListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Opens the detail screen with the host's resource path and the clicked
                        // row's video id, under request code 1.
                        Intent intent=new Intent(rootActivity,FunnydubVideoDetailActivity.class);
                        intent.putExtra("SourcePath", funnydubVideoInfoView.getResourcePath());
                        intent.putExtra("VideoId",adapter.getDatas().get(position).getVideoId());
                        startActivityForResult(intent,1);
                    }
                });
            }else{
                adapter.setDatas(datas);
            }
        }else{
            adapter.addDatas(datas);
        }
    }

    @Override
    public void loadFailed() {
        ((ClassicsFooter) refresh_layout.getRefreshFooter()).setFinishDuration(500);
        if(refresh_layout.isRefreshing()){
            refresh_layout.finishRefresh(false);
        }
        if(refresh_layout.isLoading()){
            refresh_layout.finishLoadmore(false);
        }
        // A failed load-more gives back its page number; a refresh stays at 1.
        if(pageIndex>1){
            pageIndex--;
        }
    }

    @Override
    public void loadFinished() {
        ((ClassicsFooter) refresh_layout.getRefreshFooter()).setFinishDuration(500);
        if(refresh_layout.isRefreshing()){
            refresh_layout.finishRefresh(true);
        }
        if(refresh_layout.isLoading()){
            refresh_layout.finishLoadmore(true);
        }
        if(pageIndex>1){
            pageIndex--;
        }
    }

    @Override
    public void doPullDownRefresh() {
        // Shows the list over the join panel and starts a refresh at once. That runs onRefresh and
        // so loads page 1.
        refresh_layout.setVisibility(View.VISIBLE);
        prl_not_join_class.setVisibility(View.GONE);
        refresh_layout.autoRefresh(0);
    }

    @Override
    public void refreshZanNum(String videoId, int num) {
        // Sets the like count on every row whose video id matches, then rebinds all rows. Nothing
        // happens before the first page has built the adapter.
        if(adapter!=null&&adapter.getDatas()!=null){
            for(FunnydubRankBean funnydubRankBean:adapter.getDatas()){
                if(funnydubRankBean.getVideoId().equals(videoId)){
                    funnydubRankBean.setNumberOfOraise(num);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if(v==btn_join){
            //加入班级
            FunnydubModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    return ARouter.getInstance().build("/person/PersonGradeStudentJoinClassActivity");
                }
            }, new VisualingCoreOnResult() {
                @Override
                public void onResult(String s) {
                    funnydubVideoInfoView.refreshAfterJoinClass();
                }
            });
        }
    }
}
