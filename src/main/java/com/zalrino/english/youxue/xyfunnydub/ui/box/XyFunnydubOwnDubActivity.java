/*
 * Hosts three XyFunnydubOwnDubSubFragment pages, one per tab label, under a TabLayout bound to a
 * ViewPager. It opens on the page given by the CurrentPage extra. The edit button toggles the
 * current page's delete state, shows the delete bar, and locks paging and tab clicks until edit
 * mode ends. The delete bar asks that page to delete, and the page calls back setDeleteNum and
 * displayAfterDelete to update the counter and leave edit mode. Pages read the SourcePath extra
 * through getResourcePath.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.box;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseBarNoActivity;
import com.zalrino.english.youxue.xyfunnydub.XyFunnydubMainActivity;
import com.zalrino.english.youxue.xyfunnydub.ui.XyFunnydubFragmentAdapter;
import com.zalrino.english.youxue.xyfunnydub.ui.XyFunnydubViewPager;
import com.visualing.kinsun.core.holder.Onclick;

import java.util.ArrayList;
import java.util.List;

public class XyFunnydubOwnDubActivity extends YouxueBaseBarNoActivity implements View.OnClickListener, XyFunnydubOwnDubView {

    @Onclick
    private ImageButton ib_back;
    @Onclick
    private TextView tv_edit;
    @Onclick
    private PercentRelativeLayout prl_delete;
    private TextView tv_title, tv_delete_num;
    private TabLayout tl_dub_title;
    private XyFunnydubViewPager vp_content;
    private List<TabLayout.Tab> tabs = new ArrayList<>();
    /**
     * The array order gives each page its index: 0, 1 and 2 are passed to newInstance and also
     * pick the tab texts.
     */
    private String[] items = new String[]{"已发布", "未发布", "草稿箱"};

    private List<Fragment> fragments = new ArrayList<>();
    private int currentPage = 0;
    private XyFunnydubFragmentAdapter adapter;
    private String sourcePath;

    @Override
    public int getUserLayoutId() {
        return R.layout.xyfunnydub_owndub_activity;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        showContentView();
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        currentPage = intent.getIntExtra("CurrentPage", 0);
        sourcePath = intent.getStringExtra("SourcePath");
    }

    private void initView() {
        prl_delete.setVisibility(View.GONE);
        for (int i = 0; i < items.length; i++) {
            // One page per label, each told its own index, so the fragment list and the tab list
            // line up.
            fragments.add(XyFunnydubOwnDubSubFragment.newInstance(i));
        }

        adapter = new XyFunnydubFragmentAdapter(getSupportFragmentManager(), fragments);
        vp_content.setAdapter(adapter);
        vp_content.setOffscreenPageLimit(3);
        // With auto-refresh off, the tabs are built once from the adapter, so the texts set in the
        // loop below stay in place.
        tl_dub_title.setupWithViewPager(vp_content, false);
        for (int i = 0; i < tl_dub_title.getTabCount(); i++) {
            tabs.add(tl_dub_title.getTabAt(i));
            tl_dub_title.getTabAt(i).setText(items[i]);
        }
        //设置选中
        vp_content.setCurrentItem(currentPage);
    }

    @Override
    public String getModuleName() {
        return "xyfunnydub";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ib_back.performClick();
    }

    @Override
    public void onClick(View view) {
        if (view == ib_back) {
            Intent intent = new Intent(rootActivity, XyFunnydubMainActivity.class);
            startActivity(intent);
            finish();
        } else if (view == tv_edit) {
            int currentItem = vp_content.getCurrentItem();
            // A page with no records never enters edit mode, and the tap is ignored.
            if (!((XyFunnydubOwnDubSubFragment) fragments.get(currentItem)).hasDatas()) {
                return;
            }
            // The button's selected state serves as the edit-mode flag. Locking paging and tab
            // clicks keeps the current page fixed while its rows are selectable.
            if (!view.isSelected()) {
                ((XyFunnydubOwnDubSubFragment) fragments.get(currentItem)).showDeleteState(true);
                view.setSelected(true);
                tv_edit.setText("取消");
                prl_delete.setVisibility(View.VISIBLE);
                vp_content.setNoScroll(true);
                setTabLayoutClickable(false);
            } else {
                ((XyFunnydubOwnDubSubFragment) fragments.get(currentItem)).showDeleteState(false);
                view.setSelected(false);
                tv_edit.setText("编辑");
                prl_delete.setVisibility(View.GONE);
                vp_content.setNoScroll(false);
                setTabLayoutClickable(true);
            }
        } else if (view == prl_delete) {
            //删除
            int currentItem = vp_content.getCurrentItem();
            ((XyFunnydubOwnDubSubFragment) fragments.get(currentItem)).deleteItems();
        }
    }

    @Override
    public String getResourcePath() {
        return sourcePath;
    }

    @Override
    public void setDeleteNum(int deleteNum, int count) {
        if (tv_delete_num != null) {
            // Shows selected over total, for example "2/5".
            tv_delete_num.setText(deleteNum + "/" + count);
        }
    }

    @Override
    public void displayAfterDelete() {
        // Leaves edit mode on the current page, restoring the same state as pressing cancel on the
        // edit button.
        int currentItem = vp_content.getCurrentItem();
        ((XyFunnydubOwnDubSubFragment) fragments.get(currentItem)).showDeleteState(false);
        tv_edit.setSelected(false);
        tv_edit.setText("编辑");
        prl_delete.setVisibility(View.GONE);
        vp_content.setNoScroll(false);
        setTabLayoutClickable(true);
    }

    private void setTabLayoutClickable(boolean clickable) {
        // Assumes the TabLayout's first child is the LinearLayout holding one view per tab, and
        // toggles each of those views individually.
        LinearLayout tabStrip = (LinearLayout) tl_dub_title.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            if (null != tabView) {
                tabView.setClickable(clickable);
            }
        }
    }
}
