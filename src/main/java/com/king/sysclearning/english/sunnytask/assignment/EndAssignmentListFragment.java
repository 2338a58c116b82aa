/*
 * Loads and shows the end-of-term paper list for the catalog given by the host
 * AssignmentMainActivity's AssignmentParamEntity. onAttach subscribes to EventBus. onViewCreated
 * reads the parameters, builds the adapter over the shared listEntities and triggers onRefresh.
 * doNet sends the request through AssignmentActionDo. On success it parses the JSON, takes the
 * SecondCatalogList of the first catalog and replaces the list contents. On failure it shows a
 * toast at most once every 5 seconds. A tapped row copies its catalog fields into the same
 * paramEntity and opens the question screen. An EndAssignmentRefreshEntity event reruns the load,
 * and onDetach unsubscribes.
 */
package com.king.sysclearning.english.sunnytask.assignment;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.king.percent.support.PercentFrameLayout;
import com.king.sysclearning.english.sunnytask.assignment.entity.AssignmentParamEntity;
import com.king.sysclearning.english.sunnytask.assignment.entity.EndAssignmentListEntity;
import com.king.sysclearning.english.sunnytask.assignment.entity.EndAssignmentRefreshEntity;
import com.king.sysclearning.english.sunnytask.assignment.logic.AssignmentGoToService;
import com.king.sysclearning.english.sunnytask.assignment.net.AssignmentActionDo;
import com.king.sysclearning.english.sunnytask.assignment.widget.AssignmentOnLoadListener;
import com.king.sysclearning.english.sunnytask.assignment.widget.AssignmentSpringView;
import com.king.sysclearning.english.sunnytask.support.SunnytaskBaseFragment;
import com.sz.syslearning.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * its parent：@{AssignmentMainActivity}
 */

public class EndAssignmentListFragment extends SunnytaskBaseFragment implements AssignmentSpringView.OnFreshListener,
        AssignmentOnLoadListener {

    @Override
    public int getUserLayoutId() {
        return R.layout.activity_fuction_school_endssignment_list;
    }

    @Override
    public String getModuleName() {
        return "assignment";
    }

    /**
     * This is reset to 0 on each refresh and passed to doNet, but doNet sends the same paramEntity
     * whatever its value.
     */
    private int nextPage = 0;

    ListView listview;
    AssignmentSpringView springview;//刷新
    PercentFrameLayout emptyView;
    TextView desc;
    AssignmentParamEntity paramEntity;
    ArrayList<EndAssignmentListEntity.EndAssignmentListCatalog> listEntities;

    /**
     * Time in milliseconds of the last failure toast. A failure within 5000 ms of it shows no new
     * toast.
     */
    long uptipsTime = 0;
    long itemTime = 0;
    EndAssignmentListAdapter listAdapter;

    /**
     * Set in onViewCreated. The cast means this fragment only works inside an
     * AssignmentMainActivity.
     */
    AssignmentMainActivity acticity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registering here pairs with unregistering in onDetach. The subscriber is sticky, so
        // EventBus delivers the most recently posted refresh event right away during registration.
        EventBus.getDefault().register(this); // for eventbus
    }

    @Override
    public void onViewCreated(View contentView) {
        acticity = (AssignmentMainActivity) getActivity();
        showContentView();
        initData();
        init();
    }

    private void initData() {
        paramEntity = acticity.getSchoolParamEntity();
       // A missing entity is replaced by an empty one, so later field writes in onItemClick and
       // the request never see null.
       if(paramEntity == null) paramEntity = new AssignmentParamEntity();
       listEntities = new ArrayList<EndAssignmentListEntity.EndAssignmentListCatalog>();
    }

    private void init() {
        listview.setEmptyView(emptyView);

        HelperUtil.initSetText(desc, "该册还木有模拟测试卷！");
        // The adapter holds the same listEntities instance. dealListData therefore only has to
        // change that list and notify the adapter.
        listAdapter = new EndAssignmentListAdapter(rootActivity, this,listEntities);
        listview.setAdapter(listAdapter);


        // The spring view must be set up with this listener before onRefresh calls notifyNetLoad
        // on it.
        springview.initLoadUI(this, null);
        onRefresh();
    }


    /**
     * 收到刷新事件时重新加载列表
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(EndAssignmentRefreshEntity event) {
        // Handled on the main thread, so the reload touches views safely.
        onRefresh();//刷新
    }



    @Override
    public void onRefresh() {
        nextPage = 0;
        doNet(nextPage, false);

    }

    @Override
    public void onLoadmore(String loadOverLabel) {
        // Load-more requests the same data as a refresh: nextPage is unchanged, and the response
        // replaces the list.
        springview.setLoadMoreTrue();
        doNet(nextPage, false);

    }

    private void doNet(final int nextPageIndex, boolean dialog) {
        // The spring view is told that a load started before the request is sent. Both callbacks
        // end that state with closeNetNotify.
        springview.notifyNetLoad();
        AssignmentActionDo niaActionDo = new AssignmentActionDo(rootActivity);
        niaActionDo.setListener(new NetSuccessFailedListener() {
            @Override
            public synchronized void onSuccess(AbstractNetRecevier recever, String requestJson, String resultJson) {
                TestNetRecevier recevie = (TestNetRecevier) recever;
                try {
                    EndAssignmentListEntity endAssignmentListEntities = new EndAssignmentListEntity();
                    EndAssignmentListEntity.EndAssignmentListCatalog catalogEntity =  new EndAssignmentListEntity.EndAssignmentListCatalog();
                    // An empty response skips parsing and keeps the current list. closeNetNotify
                    // then reads the count from the fresh default catalog.
                    if (!"".equals(resultJson)) {
                        endAssignmentListEntities = (EndAssignmentListEntity) recever.getGson().fromJson(resultJson, recevie.getEntity()
                                .getType());
                        // Gson can return null, for example for the JSON literal null, so an empty
                        // entity is used in that case.
                        if (endAssignmentListEntities == null) {
                            endAssignmentListEntities = new EndAssignmentListEntity();
                        }
                        // Only the first catalog is used. With no catalogs, the empty default
                        // catalog's SecondCatalogList is passed on.
                        if(endAssignmentListEntities.CatalogList.size()>0) catalogEntity = endAssignmentListEntities.CatalogList.get(0);

                        dealListData(catalogEntity.SecondCatalogList, true);

                    }

                    // The success path passes 1, and the failure path passes 0. Both pass the
                    // current row count and the constant 10, and this path also passes the number
                    // of rows just received.
                    springview.closeNetNotify(1, listEntities.size(), 10, catalogEntity.SecondCatalogList.size());
                } catch (Exception e) {
                    // Any exception during parsing or list update goes through the same failure
                    // path, so the spring view is closed and the throttled toast can show.
                    onFailed(recever, requestJson, e.getMessage());
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier recever, String requestJson, String errorMsg) {
                springview.closeNetNotify(0, listEntities.size(), 10, 0);
                // For example, failures at 1000 ms and 4000 ms after a toast show nothing, while
                // one at 6000 ms shows a new toast and resets the timer.
                if (System.currentTimeMillis() - uptipsTime > 5000) {
                    Toast.makeText(rootActivity, "获取期末数据异常", Toast.LENGTH_SHORT).show();
                    uptipsTime = System.currentTimeMillis();
                }

            }

        }).doEndAssignmentListEntity(paramEntity, dialog);
    }

    protected void dealListData(ArrayList<EndAssignmentListEntity.EndAssignmentListCatalog> datas, boolean isAdd) {
        // The lock is the class object, so it is shared by every instance of this fragment.
        synchronized (EndAssignmentListFragment.class) {
            if (isAdd) {
                // With isAdd true the list is cleared before adding, so each response replaces the
                // rows instead of appending; the only caller passes true.
                listEntities.clear();
            }
            listEntities.addAll(datas);
            listAdapter.notifyDataSetChanged();
        }
    }


    public void onItemClick(int position) {
        // A position at or past the end of the list, for example after a reload shrank it, shows a
        // toast at most once every 3 seconds instead of navigating.
        if(listEntities.size()>position) {
            EndAssignmentListEntity.EndAssignmentListCatalog enity = listEntities.get(position);
            // The shared paramEntity is changed in place, so the catalog fields chosen last stay
            // in it for later requests from this fragment.
            paramEntity.CatalogID = enity.CatalogID;
            paramEntity.CatalogName = enity.CatalogName;
            paramEntity.IsSubmit = enity.IsSubmit;//是否交卷
            AssignmentGoToService.goEndAssignmentQuestionFragment(rootActivity, paramEntity);
        } else{
            if(System.currentTimeMillis() - itemTime >3000) {
                Toast.makeText(rootActivity,"获取数据异常",Toast.LENGTH_SHORT).show();
                itemTime = System.currentTimeMillis();
            }
        }
    }




    @Override
    public void onDetach() {
        // Unregistering before super.onDetach stops refresh events from reaching a fragment that
        // is no longer attached.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }
}
