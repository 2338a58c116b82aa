/*
 * Shows the user's dubbing works as three pages in a view pager with matching tabs, one
 * FunnydubOwnDubSubFragment per entry of items, each created with its index as its type. The
 * intent extras choose the first page and a resource path that the fragments read back through
 * getResourcePath. The edit button switches delete mode on for the current page only: it locks
 * paging and tab clicks and shows the delete bar. The fragment then reports selected/total counts
 * through setDeleteNum and calls displayAfterDelete once a deletion is done, which returns the
 * screen to normal mode.
 */
package com.zalrino.synstudy.english.function.funnydub.ui.box;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.funnydub.FunnydubMainActivity;
import com.zalrino.synstudy.english.function.funnydub.ui.FunnydubFragmentAdapter;
import com.zalrino.synstudy.english.function.funnydub.ui.FunnydubViewPager;
import com.zalrino.synstudy.english.function.support.FunctionBaseBarNoActivity;
import com.visualing.kinsun.core.holder.Onclick;

import java.util.ArrayList;
import java.util.List;

/**
 * 趣配音 我的配音秀 作品
 */
public class FunnydubOwnDubActivity extends FunctionBaseBarNoActivity implements View.OnClickListener, FunnydubOwnDubView {

    @Onclick
    private ImageButton ib_back;
    @Onclick
    private TextView tv_edit;
    @Onclick
    private PercentRelativeLayout prl_delete;

    private TabLayout tl_dub_title;
    private TextView tv_delete_num;
    private TextView tv_title;
    private FunnydubFragmentAdapter adapter;
    private String sourcePath;
    private List<TabLayout.Tab> tabs = new ArrayList<>();
    /**
     * Tab labels; their count fixes how many pages are built, and each label's index (0, 1, 2)
     * becomes the type of its sub-fragment.
     */
    private String[] items = new String[]{"已发布", "未发布", "草稿箱"};
    private List<Fragment> fragments = new ArrayList<>();
    private FunnydubViewPager vp_content;

    /**
     * Index of the page shown first, read from the "CurrentPage" extra; defaults to 0 when the
     * extra is absent.
     */
    private int currentPage = 0;

    @Override
    public int getUserLayoutId() {
        return R.layout.funnydub_owndub_activity;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        showContentView();
        // initData must run before initView, because initView selects currentPage, which is only
        // read from the intent here.
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        currentPage = intent.getIntExtra("CurrentPage", 0);
        sourcePath = intent.getStringExtra("SourcePath");
    }

    private void initView() {
        // The delete bar stays hidden until edit mode is switched on.
        prl_delete.setVisibility(View.GONE);
        for (int i = 0; i < items.length; i++) {
            fragments.add(FunnydubOwnDubSubFragment.newInstance(i));
        }
        adapter = new FunnydubFragmentAdapter(getSupportFragmentManager(), fragments);
        vp_content.setAdapter(adapter);
        // With three pages and a limit of 3, every page stays attached, so a page keeps its list
        // and delete state when the user switches away and back.
        vp_content.setOffscreenPageLimit(3);
        // The tabs are built from the adapter's pages, and their text is then overwritten from
        // items in the loop below, so the labels do not depend on the adapter's titles.
        tl_dub_title.setupWithViewPager(vp_content, false);
        for (int i = 0; i < tl_dub_title.getTabCount(); i++) {
            tabs.add(tl_dub_title.getTabAt(i));
            tl_dub_title.getTabAt(i).setText(items[i]);
        }
        // ViewPager clamps an out-of-range index, so a bad "CurrentPage" value lands on the first
        // or last page.
        vp_content.setCurrentItem(currentPage);
    }

    @Override
    public String getModuleName() {
        return "funnydub";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default handling, the back button's click path also runs, and its branch in
        // onClick opens FunnydubMainActivity and finishes this screen.
        ib_back.performClick();
    }

    @Override
    public void onClick(View view) {
        if (view == ib_back) {
            Intent intent = new Intent(rootActivity, FunnydubMainActivity.class);
            startActivity(intent);
            finish();
        } else if (view == tv_edit) {
            // Edit affects only the visible page, and a tap is ignored when that page has no items
            // (hasDatas is false until its list has loaded).
            int currentItem = vp_content.getCurrentItem();
            if (((FunnydubOwnDubSubFragment) fragments.get(currentItem)).hasDatas()) {
                // The selected state of tv_edit is the edit-mode flag: unselected means entering
                // delete mode, selected means cancelling it.
                if (!view.isSelected()) {
                    ((FunnydubOwnDubSubFragment) fragments.get(currentItem)).showDeleteState(true);
                    view.setSelected(true);
                    tv_edit.setText("取消");
                    prl_delete.setVisibility(View.VISIBLE);
                    // Paging and tab clicks are locked because delete state is switched on only
                    // for this page's fragment, so the user must stay on it until they cancel or
                    // delete.
                    vp_content.setNoScroll(true);
                    setTabLayoutClickable(false);
                } else {
                    ((FunnydubOwnDubSubFragment) fragments.get(currentItem)).showDeleteState(false);
                    view.setSelected(false);
                    tv_edit.setText("编辑");
                    prl_delete.setVisibility(View.GONE);
                    vp_content.setNoScroll(false);
                    setTabLayoutClickable(true);
                }
            }
        } else if (view == prl_delete) {
            // Deletion runs on the visible page; the fragment calls displayAfterDelete when it
            // finishes, which leaves delete mode.
            int currentItem = vp_content.getCurrentItem();
            ((FunnydubOwnDubSubFragment) fragments.get(currentItem)).deleteItems();
        }
    }

    @Override
    public String getResourcePath() {
        return sourcePath;
    }

    @Override
    public void setDeleteNum(int deleteNum, int count) {
        // Shows, for example, "2/5" for two items selected out of five; nothing happens while
        // tv_delete_num is null.
        if (tv_delete_num != null) {
            tv_delete_num.setText(deleteNum + "/" + count);
        }
    }

    @Override
    public void displayAfterDelete() {
        // Repeats the cancel branch of onClick, so a finished delete leaves the screen as if the
        // user had pressed cancel.
        int currentItem = vp_content.getCurrentItem();
        ((FunnydubOwnDubSubFragment) fragments.get(currentItem)).showDeleteState(false);
        tv_edit.setSelected(false);
        tv_edit.setText("编辑");
        prl_delete.setVisibility(View.GONE);
        vp_content.setNoScroll(false);
        setTabLayoutClickable(true);
    }

    private void setTabLayoutClickable(boolean clickable) {
        // Assumes TabLayout's first child is the strip that holds one view per tab; making each of
        // those views non-clickable blocks switching tabs by tapping.
        LinearLayout tabStrip = (LinearLayout) tl_dub_title.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            if (tabView != null) {
                tabView.setClickable(clickable);
            }
        }
    }
}
