/*
 * Shows the current book's catalogue as a two-level list that always opens fully, and turns a tap
 * into a chapter selection. The catalogue list belongs to the host activity and is reached through
 * MainlistMainView. The fragment rebinds it when created, when shown again and after a successful
 * reload, and reads it afresh on every click. A selection is saved as six shared-preference
 * strings, highlighted in the adapter and handed to the host, which switches back to the module
 * list. Pull-to-refresh asks the host to reload, and the host reports back through the two
 * RenderUI methods.
 */
package com.zalrino.synstudy.english.function.mainlist.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.mainlist.entity.MainlistCatalogueInfor;
import com.zalrino.synstudy.english.function.mainlist.entity.MainlistChooseCatalogue;
import com.zalrino.synstudy.english.function.mainlist.entity.MainlistSecondCatalogueInfor;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistModuleService;
import com.zalrino.synstudy.english.function.support.FunctionBaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.visualing.kinsun.core.VisualingCoreOnRouter;
import com.visualing.kinsun.core.holder.Onclick;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录列表fragment
 */

public class MainlistCatalogueListFragment extends FunctionBaseFragment implements View.OnClickListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {


    /**
     * Host activity, cast in onViewCreated. Every data read and navigation call goes through it,
     * so this fragment only works inside an activity that implements MainlistMainView.
     */
    private MainlistMainView mainView;

    /// 返回
    @Onclick
    private ImageButton ib_back;

    @Onclick
    private ImageButton ib_course;

    /// 标题
    private TextView tv_title;

    /// 目录内容
    private ExpandableListView pelv_content;

    /**
     * 下拉刷新
     */
    private SmartRefreshLayout refresh_layout;

    /**
     * Created by the first setCatalogueDatas call. The group and child click listeners are
     * registered in that same step, so the click handlers always find it set.
     */
    private MainlistCatalogueAdapter adapter;

    /**
     * A copy of the host's reference, taken at each click. The host assigns a new list on every
     * successful load, so the reference is read again rather than kept.
     */
    private List<MainlistCatalogueInfor> catalogueInfors = new ArrayList<>();


    public static MainlistCatalogueListFragment newInstance() {
        MainlistCatalogueListFragment contentFragment = new MainlistCatalogueListFragment();
        return contentFragment;
    }

    /**
     * 获取该Fragment的布局Id
     *
     * @return Fragment的布局Id
     */
    @Override
    public int getUserLayoutId() {
        return R.layout.mainlist_catalogue_fragment;
    }

    @Override
    public void onViewCreated(View contentView) {
        // The cast must come first, because initView and setCatalogueDatas both call into
        // mainView.
        mainView = (MainlistMainView) getActivity();
        showContentView();
        initView();
        setCatalogueDatas();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The host may have reloaded the catalogue or changed book while this fragment was hidden,
        // so the title and list are rebound each time it is shown again.
        if (!hidden) {
            setCatalogueDatas();
        }
    }

    //初始化界面
    private void initView() {
        // A drag rate of 0.5 makes the header follow the finger at half the distance pulled.
        refresh_layout.setDragRate(0.5f);
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        refresh_layout.setRefreshHeader(classicsHeader);
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // False suppresses the wait dialog, so the header is the only progress shown. The
                // outcome comes back through getCatalogueListSuccessRenderUI or
                // getCatalogueListFailedRenderUI.
                mainView.reloadCatalogue(false);
            }
        });
    }

    /**
     * 获取子模块名
     *
     * @return 子模块名
     */
    @Override
    public String getModuleName() {
        return "mainlist";
    }

    //点击二级目录刷新数据
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        catalogueInfors = mainView.getCatalogueDatas();
        //一级目录的id
        String currStairId = catalogueInfors.get(groupPosition).getFirstTitileID();
        //一级目录的Index
        int currStairIndex = groupPosition;
        int currSecondaryIndex = childPosition;
        String currStairTitle = catalogueInfors.get(groupPosition).getFirstTitle();
        // Children come back from getConfiglist without a specific type, hence the cast. A child
        // that is not a MainlistSecondCatalogueInfor throws ClassCastException here.
        String currSecondaryId = ((MainlistSecondCatalogueInfor) catalogueInfors.get(groupPosition).getConfiglist().get(childPosition)).getSecondTitleID();
        String currSecondaryTitle = ((MainlistSecondCatalogueInfor) catalogueInfors.get(groupPosition).getConfiglist().get(childPosition)).getSecondTitle();

        MainlistChooseCatalogue chooseCatalogue = new MainlistChooseCatalogue(currStairId, currStairIndex, currStairTitle,
                currSecondaryId, currSecondaryIndex, currSecondaryTitle);

        // Indices are stored as strings: tapping group 2, child 0 saves "2" and "0". The host
        // removes these same keys when the book changes, so the key names must match those in
        // MainlistMainActivity.
        iStorage().sharePreSave("CurrStairID", currStairId);
        iStorage().sharePreSave("currStairIndex", "" + currStairIndex);
        iStorage().sharePreSave("CurrStairTitle", currStairTitle);
        iStorage().sharePreSave("CurrSecondaryID", currSecondaryId);
        iStorage().sharePreSave("currSecondaryIndex", "" + currSecondaryIndex);
        iStorage().sharePreSave("CurrSecondaryTitle", currSecondaryTitle);

        adapter.refreshSelectItem(currStairIndex, currSecondaryIndex);
        // switchCatalogue shows the module list first, so this fragment is hidden right after the
        // tap.
        mainView.switchCatalogue(chooseCatalogue);

        // False leaves the click unconsumed, so the list's default child-click handling still
        // runs.
        return false;
    }

    //点击一级目录刷新数据
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        catalogueInfors = mainView.getCatalogueDatas();
        //判断是否有二级目录
        if (catalogueInfors.get(groupPosition).getConfiglist() != null && catalogueInfors.get(groupPosition).getConfiglist().size() != 0) {
            // A group with children consumes the click, so it neither collapses nor becomes a
            // selection. Every group is expanded on each bind, so its children stay visible.
            return true;
        } else {
            //一级目录的id
            String currStairId = catalogueInfors.get(groupPosition).getFirstTitileID();
            //一级目录的Index
            int currStairIndex = groupPosition;
            String currStairTitle = catalogueInfors.get(groupPosition).getFirstTitle();

            //没有二级目录时传空
            String currSecondaryId = null;
            // A group without children records secondary index 0, the same value a first child
            // gives. Only the null secondary id and title tell the two cases apart.
            int currSecondaryIndex = 0;
            String currSecondaryTitle = null;

            MainlistChooseCatalogue chooseCatalogue = new MainlistChooseCatalogue(currStairId, currStairIndex, currStairTitle,
                    currSecondaryId, currSecondaryIndex, currSecondaryTitle);

            iStorage().sharePreSave("CurrStairID", currStairId);
            iStorage().sharePreSave("currStairIndex", "" + currStairIndex);
            iStorage().sharePreSave("CurrStairTitle", currStairTitle);
            iStorage().sharePreSave("CurrSecondaryID", currSecondaryId);
            iStorage().sharePreSave("currSecondaryIndex", "" + currSecondaryIndex);
            iStorage().sharePreSave("CurrSecondaryTitle", currSecondaryTitle);

            adapter.refreshSelectItem(currStairIndex, currSecondaryIndex);
            mainView.switchCatalogue(chooseCatalogue);

            return false; //默认为false，true是不打开下来列表
        }
    }

    public void getCatalogueListSuccessRenderUI() {
        // The work is posted to the main looper, so the view calls below run on the UI thread
        // whatever thread reports the result.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // When the reload came from a pull, the header is closed as successful before the
                // new data is rebound.
                if (refresh_layout.isRefreshing()) {
                    refresh_layout.finishRefresh();
                }
                setCatalogueDatas();
            }
        });
    }

    public void getCatalogueListFailedRenderUI() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (refresh_layout.isRefreshing()) {
                    // finishRefresh(false) closes the header as a failed refresh, and the list
                    // keeps its previous data.
                    refresh_layout.finishRefresh(false);
                }
            }
        });
    }

    public void setCatalogueDatas() {
        tv_title.setText(mainView.getBookName());
        // The first call creates the adapter and registers the click listeners, once only. Later
        // calls just swap in the host's current list, so the listeners are never added twice.
        if (adapter == null) {
            adapter = new MainlistCatalogueAdapter(this.getActivity(), mainView.getCatalogueDatas());
            pelv_content.setAdapter(adapter);
            // Every group is expanded after each bind. Together with onGroupClick returning true,
            // this keeps the whole tree open.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                pelv_content.expandGroup(i);
            }
            pelv_content.setOnGroupClickListener(this);
            pelv_content.setOnChildClickListener(this);
        } else {
            adapter.setCatalogueInfors(mainView.getCatalogueDatas());
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                pelv_content.expandGroup(i);
            }
        }
    }


    /**
     * 按钮点击事件
     *
     * @param view 被点击的按钮
     */
    @Override
    public void onClick(View view) {
        if (view == ib_back) {
            mainView.goToModules();
            // switchCatalogue calls goToModules again and passes the module list a null selection.
            mainView.switchCatalogue(null);
        } else if (view == ib_course) {
            // The course screen is opened through the module service's router callback. It carries
            // the current digital book's classify id and name.
            MainlistModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    Postcard postcard = ARouter.getInstance().build("/course/CourseMainActivity")
                            .withString("mClassifyID", iDigitalBooks().getDigitalClassifyID())
                            .withString("mClassifyName", iDigitalBooks().getDigitalClassifyName());
                    return postcard;
                }
            });
        }
    }

}
