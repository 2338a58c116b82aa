/*
 * Shows a contest screen: a score line and an ExpandableListView of units fetched for the current
 * book and user. A network load parses the JSON into DubmatchDownloadBean and builds a new
 * DubmatchDownloadAdapter. That adapter is registered with the DubmatchDownloadManager singleton,
 * replacing and unregistering any earlier one. The load runs on create and again on every restart.
 * Tapping a unit that has no local path is handed to its row holder, while a downloaded unit
 * expands normally. The adapter is unregistered from the manager on destroy.
 */
package com.zalrino.synstudy.english.function.dubmatch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.ui.core.util.ToastUtil;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchDownloadBean;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchDownloadListDataBean;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchDownloadManager;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchModuleService;
import com.zalrino.synstudy.english.function.dubmatch.net.DubmatchActionDo;
import com.zalrino.synstudy.english.function.dubmatch.ui.DubmatchDownloadAdapter;
import com.zalrino.synstudy.english.function.dubmatch.ui.DubmatchDownloadGroupViewHolder;
import com.zalrino.synstudy.english.function.support.FunctionBaseBarNoActivity;

import java.util.ArrayList;

/**
 * The contest hub: the contest's units (GetMatchVideoList) with their videos. A unit is downloaded and
 * unpacked by tapping it; a downloaded unit opens to its videos (DubmatchDownloadGridAdapter). The
 * sign-up pages open from the title bar.
 */
@Route(path = "/funnydub/DubmatchDownloadActivity")
public class DubmatchDownloadActivity extends FunctionBaseBarNoActivity implements View.OnClickListener,
        ExpandableListView.OnGroupClickListener {

    @Onclick
    private ImageButton ib_back;
    @Onclick
    private TextView tv_apply;
    private TextView tv_score;
    private ExpandableListView elv_units;

    /** the group whose video was tapped last (set by the grid) */
    public int rightPosition;

    /**
     * Taken from the launching intent's "resourceUrl" extra (null if absent) and passed to every
     * adapter built.
     */
    private String resourceUrl;
    /**
     * Null until the first successful load; it then also stands for whether a load has already
     * succeeded.
     */
    private DubmatchDownloadAdapter adapter;

    @Override
    public String getModuleName() {
        return "dubmatch";
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.dubmatch_download_activity;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        // The intent extra is read before the first load, since showUnits passes resourceUrl into
        // the adapter.
        resourceUrl = getIntent().getStringExtra("resourceUrl");
        elv_units.setOnGroupClickListener(this);
        loadUnits();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // a dub published since shows as done
        loadUnits();
    }

    private void loadUnits() {
        new DubmatchActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String data) {
                showUnits(new Gson().fromJson(data, DubmatchDownloadBean.class));
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String data) {
                showContentView();
                // A body of exactly "[]" (no units) shows the fixed no-videos message; any other
                // failure body is shown as is.
                ToastUtil.ToastString(rootActivity, "[]".equals(data) ? "暂无比赛视频" : data);
            }
        }).getDownLoadData(Integer.parseInt(iDigitalBooks().getBookID()), iUser().getUserID(), adapter == null);
    }

    private void showUnits(DubmatchDownloadBean bean) {
        showContentView();
        // The total score is cast to int, so 87.9 shows as 87, followed by the finished and total
        // counts.
        tv_score.setText(getString(R.string.dubmatch_score, String.valueOf((int) bean.getTotalScore()),
                bean.getFinishNumber(), bean.getTotalNumber()));
        // A missing list becomes an empty one; otherwise the units are copied into a new list the
        // adapter owns.
        ArrayList<DubmatchDownloadListDataBean> units = bean.getListData() == null
                ? new ArrayList<DubmatchDownloadListDataBean>() : new ArrayList<>(bean.getListData());
        DubmatchDownloadManager manager = DubmatchDownloadManager.getInstance(this);
        // The old adapter must leave the manager before it is replaced, or the singleton would
        // keep notifying a detached adapter after each restart reload.
        if (adapter != null) {
            manager.unRegisterObserver(adapter);
        }
        adapter = new DubmatchDownloadAdapter(units, this, resourceUrl);
        // Registered before being set on the list, so manager updates reach it from the first
        // draw.
        manager.registerObserver(adapter);
        elv_units.setAdapter(adapter);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        DubmatchDownloadListDataBean unit = (DubmatchDownloadListDataBean) adapter.getGroup(groupPosition);
        String localPath = DubmatchModuleService.getInstance().getDownloadedLocalPath(unit);
        // A non-empty local path means downloaded: returning false lets the list expand or
        // collapse the unit to its videos.
        if (!TextUtils.isEmpty(localPath)) {
            return false; // downloaded: opens or closes to its videos
        }
        DubmatchDownloadGroupViewHolder holder = adapter.getHolder(unit);
        if (holder != null) {
            // Not downloaded: the row's holder handles the tap, and returning true stops the list
            // from expanding; a unit with no holder is still consumed.
            holder.setModularClickState();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == ib_back) {
            finish();
        } else if (v == tv_apply) {
            DubmatchActionDo.gotoDubAudio(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps the singleton manager from holding this
        // activity's adapter after the screen is gone.
        if (adapter != null) {
            DubmatchDownloadManager.getInstance(this).unRegisterObserver(adapter);
        }
        super.onDestroy();
    }
}
