/*
 * Drives a paged book reader: it loads the catalogue, the page range and the free range, shows
 * pages through a page widget and keeps the title in step with the page on screen. Widget
 * positions are 0-based offsets from startPage, so each jump from the catalogue, the thumbnails or
 * auto-play subtracts startPage from a page number first. Every page change passes through
 * checkPositionPermission, which compares the absolute page with freePageRange unless combo is
 * true; a denied page leads to setPurchaseTips and then to saving the returned permissions.
 * TurnPage decides where auto-play goes next, from the mode in the PointreadManager config.
 */
package com.zalrino.synstudy.english.function.pointread.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.pointread.PointreadJsonOperate;
import com.zalrino.synstudy.english.function.pointread.PointreadPageViewGroup;
import com.zalrino.synstudy.english.function.pointread.PointreadPageWidget;
import com.zalrino.synstudy.english.function.pointread.PointreadResolutionUtil;
import com.zalrino.synstudy.english.function.pointread.PointreadUtils;
import com.zalrino.synstudy.english.function.pointread.entity.PointreadCatalogueInfor;
import com.zalrino.synstudy.english.function.pointread.entity.PointreadFreeRange;
import com.zalrino.synstudy.english.function.pointread.entity.PointreadModeConfig;
import com.zalrino.synstudy.english.function.pointread.entity.PointreadPageTranslate;
import com.zalrino.synstudy.english.function.pointread.entity.PointreadSecondCatalogueInfor;
import com.zalrino.synstudy.english.function.pointread.logic.PointreadCatalogueImg;
import com.zalrino.synstudy.english.function.pointread.logic.PointreadCatalogueList;
import com.zalrino.synstudy.english.function.pointread.logic.PointreadManager;
import com.zalrino.synstudy.english.function.pointread.logic.PointreadModes;
import com.zalrino.synstudy.english.function.support.FunctionBaseBarNoActivity;
import com.visualing.kinsun.core.VisualingCoreOnAction;
import com.visualing.kinsun.core.VisualingCoreOnResult;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.net.core.AccessPermissionEntity;
import com.visualing.kinsun.ui.core.util.Statistics;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PointreadMainActivity extends FunctionBaseBarNoActivity implements View.OnClickListener, PointreadView, PointreadPageViewGroup.PageOperateListener {

    private TextView tv_title,
            tv_diandu_translate;


    @Onclick
    private ImageButton ib_back;
    @Onclick
    private ImageButton img_btn;

    private PointreadPageWidget rvp_reading_page;
    private PercentRelativeLayout mode_layout;
    /**
     * Index into catalogueInfors; secondaryIndex indexes that entry's configlist, and the pair
     * selects the title and the section used by TurnPage.
     */
    private int stairIndex = 0;                     //一级目录
    private int secondaryIndex = 0;                 //二级目录
    private List<PointreadCatalogueInfor> catalogueInfors = new ArrayList<>();
    private PointreadModes pointreadMode;
    private PercentRelativeLayout catalogue_list;
    private PercentRelativeLayout catalogue_img;
    private PointreadCatalogueImg pointreadCatalogueImg;
    private PointreadCatalogueList pointreadCatalogueList;
    /**
     * Absolute page numbers of the first and last readable page, filled from resourceUrl in
     * initData.
     */
    private int startPage = 0, endPage = 0;
    private PointreadFreeRange freeRange;
    /**
     * Set false in onStart and true in onPause, and passed as the last argument of each
     * setCurrentPosition call in TurnPage.
     */
    private boolean isActive = false;//true在后台，false在前台
    /**
     * Holds the last free page number, not a count, once initData replaces the default with
     * getFreeEndPage.
     */
    private int freePageRange = 2;
    private PointreadPageAdapter adapter;
    private PointreadPageViewGroup currentPage;
    private String resourceUrl;
    /**
     * Only isCurrentCourseHasPermissions sets this, and only to true; while false, pages past
     * freePageRange are blocked.
     */
    private boolean combo = false;
    /**
     * Per-page translations read from reciteTranslate.json; displayTranslate looks them up by
     * absolute page.
     */
    private List<PointreadPageTranslate> pageTranslates;

    @Override
    public String getModuleName() {
        return "pointread";
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.pointread_main_activity;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        // initData must run before initView because the view setup reads the page range, the
        // catalogue and freePageRange.
        showContentView();
        initData(savedInstanceState);
        initView();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones initData reads, so a recreated activity restores the same
        // catalogue position, resource path and free range without the intent.
        outState.putInt("select_start_index", stairIndex);
        outState.putInt("select_secondary_index", secondaryIndex);
        Gson gson = new Gson();
        // The catalogue list is stored as a Gson JSON string and parsed back with the same
        // TypeToken in initData.
        String json = gson.toJson(catalogueInfors);
        outState.putString("book_catalogue", json);
        outState.putString("module_resource_url", resourceUrl);
        outState.putSerializable("free_range", freeRange);
        // initData never reads combo back; it queries the permission again instead.
        outState.putBoolean("combo", combo);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActive = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = true;
    }

    /*************************************************************
     * 初始化数据
     *************************************************************/

    private void initData(Bundle savedInstanceState) {
        // Clears the shared reader configuration so no mode state from an earlier session carries
        // into this book.
        PointreadManager.getInstance(this).clearConfig();
        // The intent supplies the data on first launch; a saved state replaces it after
        // recreation.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            stairIndex = intent.getIntExtra("select_start_index", 0);
            secondaryIndex = intent.getIntExtra("select_secondary_index", 0);
            String catalogue = intent.getStringExtra("book_catalogue");
            Gson gson = new Gson();
            catalogueInfors = gson.fromJson(catalogue, new TypeToken<List<PointreadCatalogueInfor>>() {
            }.getType());
            resourceUrl = intent.getStringExtra("module_resource_url");
            freeRange = (PointreadFreeRange) intent.getSerializableExtra("free_range");
        } else {

            stairIndex = savedInstanceState.getInt("select_start_index", 0);
            secondaryIndex = savedInstanceState.getInt("select_secondary_index", 0);
            String catalogue = savedInstanceState.getString("book_catalogue");
            Gson gson = new Gson();
            catalogueInfors = gson.fromJson(catalogue, new TypeToken<List<PointreadCatalogueInfor>>() {
            }.getType());
            resourceUrl = savedInstanceState.getString("module_resource_url");
            freeRange = (PointreadFreeRange) savedInstanceState.getSerializable("free_range");

        }


        // The permission check comes before the page numbers are worked out, so combo is already
        // set when initView chooses the start position.
        isCurrentCourseHasPermissions();
        //获取开始和结束页码
        int[] pageRange = PointreadUtils.getReadingPageRange(resourceUrl);
        startPage = pageRange[0];
        endPage = pageRange[1];
        // Computed after startPage and catalogueInfors are set, because getFreeEndPage reads both.
        freePageRange = getFreeEndPage();
        pageTranslates = PointreadJsonOperate.getPageTranslates(resourceUrl + File.separator + "reciteTranslate.json");
    }


    /*************************************************************
     * 初始化控件
     *************************************************************/
    private void initView() {
        img_btn.setVisibility(View.VISIBLE);
        //自适应手机控件
        PointreadResolutionUtil resolutionUtil = new PointreadResolutionUtil(this);
        // When ifWidthScaleMIn is false, the page gets a width from getPageWidthByHeightScale at
        // full height, centered at the top with a bottom margin.
        if (!resolutionUtil.ifWidthScaleMIn()) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(resolutionUtil.getPageWidthByHeightScale(), RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.bottomMargin = resolutionUtil.getPageBottomMargin();
            rvp_reading_page.setLayoutParams(layoutParams);
        }

        // These helpers receive this activity along with their layouts.
        pointreadMode = new PointreadModes(this, mode_layout);
        pointreadCatalogueList = new PointreadCatalogueList(this, catalogue_list, catalogueInfors);
        pointreadCatalogueImg = new PointreadCatalogueImg(this, catalogue_img, startPage, endPage, resourceUrl);

        // The adapter gets freePageRange as well as the page range.
        adapter = new PointreadPageAdapter(this, rvp_reading_page, startPage, endPage, freePageRange, resourceUrl);
        adapter.setPageOperateListener(this);
        rvp_reading_page.setAdapter(adapter);
        // A user without access always opens at position 0; one with access opens at the start of
        // the selected catalogue entry.
        if (checkCurrentCoursePermisson()) {
            rvp_reading_page.setCurrentPosition(getStartPosition(startPage), false, false);
        } else {
            rvp_reading_page.setCurrentPosition(0, false, false);
        }
        refreshTitleDisplay();
        setPageTurnListener();
    }


    //监听翻页,设置当前页对应的章标题以及小节标题，翻页后页码变化
    private void setPageTurnListener() {
        rvp_reading_page.setOnPageTurnListener(new PointreadPageWidget.OnPageTurnListener() {

            // After each turn the title follows the new page, playback restarts from index 0, and
            // playing resumes when the play button is still selected.
            @Override
            public void onTurn(int currentView, int currentPosition) {
                setCurrentIndexs(currentPosition);
                refreshTitleDisplay();
                currentPage = getCurrentPage();//得到当前的pageView
                currentPage.setPlayIndex(0);
                if (pointreadMode.getPlay().isSelected()) {
                    currentPage.playModes(true);
                }

            }

            @Override
            public void onBorder(boolean mTurnUp) {
                if (mTurnUp) {
                    ToastUtil.ToastString(rootActivity, "已经是第一页了~");
                } else {
                    ToastUtil.ToastString(rootActivity, "已经是最后一页了~");
                }
            }

            @Override
            public void onClickBlank() {

            }

            // Before the turn the widget is told whether the next position is allowed, and any
            // playing audio stops with the play button turned off.
            @Override
            public void onTurnUp() {
                Statistics.onEvent(rootActivity, "action_ebook_turn_up");
                if (!checkPositionPermission(rvp_reading_page.getCurrentPosition() + 1)) {
                    rvp_reading_page.setPermission(false);
                } else {
                    rvp_reading_page.setPermission(true);
                }
                currentPage = getCurrentPage();
                currentPage.stop();
                if (pointreadMode.getPlay().isSelected()) {
                    pointreadMode.getPlay().setSelected(false);
                }
            }

            @Override
            public void noPermission() {
                setPurchaseTips();
            }

            @Override
            public void setThumbnailVisiably() {
                Statistics.onEvent(rootActivity, "click_ebook_suoluetu");
                // Toggles the thumbnail strip by passing the opposite of its current visibility.
                pointreadCatalogueImg.setViewHiden(!pointreadCatalogueImg.isThumbnailVisiably());
            }

        });
    }

    //得到当前的所在的目录
    private void setCurrentIndexs(int currentPosition) {
        // Maps a widget position to catalogue indexes by matching the absolute page against each
        // range, both bounds inclusive. For example, position 3 with startPage 5 is page 8, which
        // lands in a section spanning pages 6 to 9. The loop never breaks, so with overlapping
        // ranges the last match wins.
        if (catalogueInfors == null) {
            return;
        }
        int currentPage = currentPosition + startPage;
        for (int i = 0; i < catalogueInfors.size(); i++) {
            PointreadCatalogueInfor tempStair = catalogueInfors.get(i);
            if (tempStair.getConfiglist() != null && tempStair.getConfiglist().size() > 0) {
                for (int j = 0; j < tempStair.getConfiglist().size(); j++) {
                    PointreadSecondCatalogueInfor tempSecondary = tempStair.getConfiglist().get(j);
                    if (currentPage <= tempSecondary.getEndingPage() && currentPage >= tempSecondary.getStartingPage()) {
                        stairIndex = i;
                        secondaryIndex = j;
                    }
                }
            } else {
                if (currentPage <= tempStair.getEndingPage() && currentPage >= tempStair.getStartingPage()) {
                    stairIndex = i;
                }
            }
        }
    }

    //刷新标题
    private void refreshTitleDisplay() {
        String stairTitle = null;//一级标题第几课
        String secondaryTitle = null;//二级标题标题内容
        // The title has the unit's first title, plus the section's second title when the unit has
        // sections; organizeTitle2 combines the two.
        if (catalogueInfors.get(stairIndex) != null) {
            stairTitle = catalogueInfors.get(stairIndex).getFirstTitle();
        }
        if (catalogueInfors.get(stairIndex).getConfiglist() != null && catalogueInfors.get(stairIndex).getConfiglist().size() > 0) {
            secondaryTitle = catalogueInfors.get(stairIndex).getConfiglist().get(secondaryIndex).getSecondTitle();
        }
        tv_title.setText(PointreadUtils.organizeTitle2(stairTitle, secondaryTitle));
    }

    //得到免费课的结束页码
    private int getFreeEndPage() {
        // Defaults to the page after startPage. Type 1 counts pages: startPage 5 with pageNumber 3
        // gives 5 + 3 - 1 = 7. Type 0 takes the 1-based firstUnit and secondUnit: a secondUnit of
        // 0 or less, a unit without sections, or a secondUnit past the section count ends at the
        // unit's last page; otherwise it ends at that section's last page. A firstUnit outside 1
        // to size keeps the default.
        int freeEndPage = startPage + 1;
        if (freeRange != null) {
            if (freeRange.getType() == 1) {
                freeEndPage = startPage + freeRange.getPageNumber() - 1;
            } else if (freeRange.getType() == 0) {
                if (catalogueInfors == null || catalogueInfors.size() <= 0) {
                    return freeEndPage;
                }
                if (freeRange.getFirstUnit() >= 1 && freeRange.getFirstUnit() <= catalogueInfors.size()) {
                    PointreadCatalogueInfor tempStair = catalogueInfors.get(freeRange.getFirstUnit() - 1);
                    if (freeRange.getSecondUnit() <= 0) {
                        freeEndPage = tempStair.getEndingPage();
                    } else {
                        if (tempStair.getConfiglist() == null || tempStair.getConfiglist().size() <= 0) {
                            freeEndPage = tempStair.getEndingPage();
                        } else {
                            if (freeRange.getSecondUnit() <= tempStair.getConfiglist().size()) {
                                freeEndPage = tempStair.getConfiglist().get(freeRange.getSecondUnit() - 1).getEndingPage();
                            } else {
                                freeEndPage = tempStair.getEndingPage();
                            }
                        }
                    }
                }
            }
        }
        return freeEndPage;
    }

    //检查是否有权限访问当前位置页面（每页）
    private boolean checkPositionPermission(int position) {
        // Checks only when iUser() returns a user; otherwise every position passes. With startPage
        // 5 and freePageRange 7, position 2 is page 7 and passes, while position 3 is page 8 and
        // is denied unless combo is true.
        if (iUser() != null) {
            iUser().getUserID();
            if (!combo && startPage + position > freePageRange) {//无权限
                return false;
            }
        }
        return true;
    }

    //得到当前视图的起始位置，返回值为index位置
    private int getStartPosition(int startPage) {
        // Turns the selected unit or section into a widget position, for example starting page 12
        // minus startPage 5 gives position 7. Bad indexes give 0, and a page before startPage is
        // clamped to 0.
        int position = 0;
        if (stairIndex < 0 || catalogueInfors == null || stairIndex >= catalogueInfors.size()) {
            return position;
        }
        PointreadCatalogueInfor stair = catalogueInfors.get(stairIndex);
        if (stair.getConfiglist() != null && stair.getConfiglist().size() > 0) {
            if (secondaryIndex < stair.getConfiglist().size()) {
                position = stair.getConfiglist().get(secondaryIndex).getStartingPage() - startPage;
            }
        } else {
            position = stair.getStartingPage() - startPage;
        }
        if (position <= 0) {
            position = 0;
        }
        return position;
    }

    //检查当前课程是否有权限访问
    private boolean checkCurrentCoursePermisson() {
        return combo;
    }

    //得到当前pageView
    private PointreadPageViewGroup getCurrentPage() {
        // Each page view keeps a PointreadPageHolder as its tag; this returns null when there is
        // no current view or the holder has no page.
        View view = rvp_reading_page.getCurrentView();
        if (view != null) {
            PointreadPageHolder holder = (PointreadPageHolder) view.getTag();
            PointreadPageViewGroup page = holder.page;
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    /*************************************************************
     * 按钮的(单)点击事件
     *************************************************************/

    @Override
    public void onClick(View view) {
        if (view == ib_back) {
            Statistics.onEvent(rootActivity, "btn_ebook_back");
            onKeyBack();
        } else if (view == img_btn) {//弹出课程列表
            // The catalogue list opens only when a catalogue was loaded.
            if (catalogueInfors != null) {
                Statistics.onEvent(this, "btn_ebook_mulu");
                pointreadCatalogueList.slideIn();
            }
        }
    }

    @Override
    public PointreadPageWidget pageWidght() {
        return rvp_reading_page;
    }

    /*************************************************************
     * 每页点击事件
     *************************************************************/

    @Override
    public void onKeyBack() {
        onInterrupt();
        finish();
    }

    @Override
    public void playModes(boolean isDelay) {
        // The cached page is looked up only when null, while stopCurrent always fetches it again.
        if (currentPage == null) {
            currentPage = getCurrentPage();
        }
        if (currentPage != null) {
            currentPage.playModes(isDelay);//delay
        }
    }

    @Override
    public void resetPage() {
        if (currentPage == null) {
            currentPage = getCurrentPage();
        }
        if (currentPage != null) {
            currentPage.setPlayIndex(0);
            // Besides resetting the play index, the repeat points are cleared and the page is
            // redrawn so marks from the last run disappear.
            currentPage.clearFuDuLocation();//清理复读定点列表
            currentPage.invalidate();
        }
    }

    @Override
    public void stopCurrent() {
        currentPage = getCurrentPage();
        if (currentPage != null) {
            currentPage.stop();
        }
    }

    /*************************************************************
     * 点击目录项,跳到相应的页码
     *************************************************************/

    /**
     * 点击课程列表中大标题
     *
     * @param groupPosition 目录索引
     * @return false 有二级标题；否则为 true
     */
    @Override
    public boolean clickCatalogueGroup(int groupPosition) {
        // A unit with sections returns false and does not move; the list can then show its
        // sections. A unit without sections jumps to its first page and hides the list.
        PointreadCatalogueInfor beInfor = catalogueInfors.get(groupPosition);
        if (catalogueInfors == null || beInfor == null) {
            return true;
        }
        List<PointreadSecondCatalogueInfor> beans = beInfor.getConfiglist();
        if (beans != null && beans.size() > 0) {
            //有二级标题，不跳页
            return false;
        } else {
            //没有二级标题，直接跳到该课的起始页
            Statistics.onEvent(this, "click_ebook_mulutiaozhuan");
            int sp = beInfor.getStartingPage() - startPage;
            // Playback stops before each jump so audio from the old page does not go on over the
            // new one.
            onInterrupt();
            ScrollPage(sp);
            pointreadCatalogueList.setVisiable(View.GONE);
        }


        return true;
    }

    /**
     * 针对有二级标题的目录，点击二级标题
     *
     * @param groupPosition 一级标题索引
     * @param childPosition 二级标题索引
     * @return 始终为 true
     */
    @Override
    public boolean clickCatalogueChild(int groupPosition, int childPosition) {
        if (catalogueInfors == null || catalogueInfors.get(groupPosition) == null) {
            return true;
        }
        List<PointreadSecondCatalogueInfor> configlist = catalogueInfors.get(groupPosition).getConfiglist();
        PointreadSecondCatalogueInfor bean = configlist.get(childPosition);
        if (configlist == null || bean == null) {
            return true;
        }
        Statistics.onEvent(this, "click_ebook_mulutiaozhuan");
        // The section's starting page becomes a widget position by subtracting startPage, the same
        // way as for units.
        int sp = bean.getStartingPage() - startPage;
        onInterrupt();
        ScrollPage(sp);
        pointreadCatalogueList.setVisiable(View.GONE);
        return true;
    }

    //点击缩略图上的图片
    @Override
    public void catalogueImgOnItemClick(int position) {
        Statistics.onEvent(this, "click_ebook_suoluetu");
        onInterrupt();
        // Thumbnail positions are already widget positions, so no startPage offset is taken off.
        ScrollPage(position);
        pointreadCatalogueImg.setViewHiden(false);
    }


    //缩略图和页面是联动的
    @Override
    public void catalogueImgOnItemSelected(int position) {
        onInterrupt();
        ScrollPage(position);
    }


    /*************************************************************
     * 点击模式开启或关闭翻译
     *************************************************************/
    @Override
    public void translateOnCheckedChanged(boolean isChecked) {
        Statistics.onEvent(rootActivity, "btn_ebook_fanyi");
        if (isChecked) {
            // Without any translation data the toggle is set back to unchecked and the translate
            // flag in the config stays as it is.
            if (pageTranslates == null || pageTranslates.size() <= 0) {
                ToastUtil.ToastString(rootActivity, "敬请期待...");
                pointreadMode.getToggleButton().setChecked(false);
                return;
            }
            PointreadManager.getInstance(rootActivity).setTranslate(true);
        } else {
            PointreadManager.getInstance(rootActivity).setTranslate(false);
            tv_diandu_translate.setVisibility(View.GONE);
        }

    }

    /*************************************************************
     * 翻页
     *************************************************************/
    //滚动到指定页
    public void ScrollPage(int position) {
        // The permission check comes first, so a locked page opens the purchase prompt instead of
        // turning. The direction flag is true only when moving back, and the current position does
        // nothing.
        if (!checkPositionPermission(position)) {
            //无权限
            setPurchaseTips();
        } else {
            if (rvp_reading_page != null) {
                int pos = rvp_reading_page.getCurrentPosition();
                if (position < pos) {
                    rvp_reading_page.setCurrentPosition(position, true, true);
                } else if (position > pos) {
                    rvp_reading_page.setCurrentPosition(position, false, true);
                }
            }
        }
    }

    //打断操作
    @Override
    public void onInterrupt() {
        // Clears the play button and stops the current page's audio, the same two steps each jump
        // takes.
        pointreadMode.getPlay().setSelected(false);
        stopCurrent();
    }

    //	跳页模块
    @Override
    public void TurnPage() {
        // Finds the page range of the current section, or of the unit when it has no sections,
        // because mode 2 loops inside it.
        int mSPage;
        int mEPage;
        if (catalogueInfors.get(stairIndex).getConfiglist() != null
                && catalogueInfors.get(stairIndex).getConfiglist().size() > 0) {
            mSPage = catalogueInfors.get(stairIndex).getConfiglist().get(secondaryIndex)
                    .getStartingPage();
            mEPage = catalogueInfors.get(stairIndex).getConfiglist().get(secondaryIndex)
                    .getEndingPage();
        } else {
            mSPage = catalogueInfors.get(stairIndex).getStartingPage();
            mEPage = catalogueInfors.get(stairIndex).getEndingPage();
        }
        PointreadModeConfig modeConfig = PointreadManager.getInstance(this).getConfig();
        // Mode 2 plays to the end of that range and then goes back to its start. With pages 10 to
        // 13 and startPage 5, position 8 is page 13, so it goes back 13 - 10 = 3 to position 5.
        // Moving on to a locked page stops playing and shows the purchase prompt.
        if (modeConfig.getMode() == 2) {
            if (rvp_reading_page.getCurrentPosition() + startPage >= mEPage) {
                //如果达到一节或一课的最后一页就返回这节或这课的开始
                rvp_reading_page.setCurrentPosition(rvp_reading_page.getCurrentPosition()
                        - (mEPage - mSPage), true, isActive);
                //如果有权限就到下一页
            } else if (checkPositionPermission(rvp_reading_page.getCurrentPosition() + 1)) {
                rvp_reading_page.setCurrentPosition(rvp_reading_page.getCurrentPosition() + 1, false, isActive);
            } else {
                //1.关闭播放
                pointreadMode.getPlay().setSelected(false);
                //2.提示购买
                setPurchaseTips();
            }
        } else if (modeConfig.getMode() == 3) {
            //复读尚未开始时先跳到复读的开始页
            if (!modeConfig.isFuduFlag()) {
                // Mode 3 first jumps to the page of getFuDuRange entry 0, turning backward or
                // forward as needed, and then sets the flag so later calls loop. With range pages
                // 20 and 22 and startPage 5, the start is position 15, and position 17 (page 22)
                // goes back two pages to 15.
                int fuduStartPosition = modeConfig.getFuDuRange().get(0).getPage() - startPage;
                if (rvp_reading_page.getCurrentPosition() > fuduStartPosition) {
                    rvp_reading_page.setCurrentPosition(fuduStartPosition, true, isActive);
                } else {
                    rvp_reading_page.setCurrentPosition(fuduStartPosition, false, isActive);
                }
                modeConfig.setFuduFlag(true);
            } else {
                //如果当前页是复读的结束页就返回复读的开始页
                int currentPosition = rvp_reading_page.getCurrentPosition();
                if ((startPage + currentPosition) >= modeConfig.getFuDuRange().get(1).getPage()) {
                    rvp_reading_page.setCurrentPosition(rvp_reading_page.getCurrentPosition()
                            - (modeConfig.getFuDuRange().get(1).getPage() - modeConfig.getFuDuRange().get(0).getPage()), true, isActive);
                } else {
                    rvp_reading_page.setCurrentPosition(rvp_reading_page.getCurrentPosition() + 1, false, isActive);
                }
            }

        } else if (modeConfig.getMode() == 4) {
            // Mode 4 goes on page by page until endPage, where play stops; it shows the purchase
            // prompt at a locked page. Mode 1 just stops.
            if (rvp_reading_page.getCurrentPosition() + startPage >= endPage) {
                pointreadMode.getPlay().setSelected(false);
            } else if (checkPositionPermission(rvp_reading_page.getCurrentPosition() + 1)) {
                rvp_reading_page.setCurrentPosition(rvp_reading_page.getCurrentPosition() + 1, false, isActive);
            } else {
                //1.关闭播放
                pointreadMode.getPlay().setSelected(false);
                //2.提示购买
                setPurchaseTips();

            }

        } else if (modeConfig.getMode() == 1) {
            pointreadMode.getPlay().setSelected(false);
        }
    }

    @Override
    public void changePlayBtnState(boolean state) {
        // Whatever state is passed, the play button is always set to selected.
        pointreadMode.getPlay().setSelected(true);
    }


    //设置播放按钮可见性
    @Override
    public void changePlayBtnVisiable(int visiable) {
        pointreadMode.getPlay().setVisibility(visiable);
    }

    /**
     * 播放时设置view的触摸事件
     */
    @Override
    public void setPageTouchable(boolean touchable) {
        if (rvp_reading_page != null) {
            // While play runs, page touches and the catalogue button can be turned off together.
            rvp_reading_page.setTouchable(touchable);

        }
        if (img_btn != null) {
            img_btn.setEnabled(touchable);
        }
    }

    /**
     * 设置翻译
     */
    @Override
    public void displayTranslate(int index) {
        PointreadModeConfig modeConfig = PointreadManager.getInstance(rootActivity).getConfig();

        if (modeConfig.isTranslate()) {
            // The config's translate flag must be on. The sentence index picks a line from the
            // entry matching the absolute page; a missing page, no lines or an index past the end
            // hides the text.
            int currentPage = rvp_reading_page.getCurrentPosition() + startPage;
            if (pageTranslates != null) {
                int position = pageTranslates.indexOf(new PointreadPageTranslate(currentPage));
                if (position != -1) {
                    if (pageTranslates.get(position).getReciteTranslates() != null
                            && index < pageTranslates.get(position).getReciteTranslates().size()) {
                        String text = pageTranslates.get(position).getReciteTranslates().get(index).getChineseText();
                        tv_diandu_translate.setText(text);
                        tv_diandu_translate.setVisibility(View.VISIBLE);
                    } else {
                        tv_diandu_translate.setVisibility(View.GONE);
                    }
                } else {
                    tv_diandu_translate.setVisibility(View.GONE);
                }
            }
        } else {
            tv_diandu_translate.setVisibility(View.GONE);
        }
    }

    //复读时显示倒数
    @Override
    public void setFuduTips(String text, int visiable) {
        pointreadMode.getTv_notic().setText("" + text);
        pointreadMode.setDFModeHiden(visiable);
        // Empty text means the countdown has ended, so the play button is selected again and the
        // current page resumes playback with a delay.
        if ("".equals(text)) {
            currentPage = getCurrentPage();
            pointreadMode.getPlay().setSelected(true);
            if (currentPage != null) {
                currentPage.playModes(true);//delay
            }
        }
    }

    //跳去支付
    @Override
    public void setPurchaseTips() {
        // Repeated calls in quick succession are dropped by isFastClick.
        if (PointreadUtils.isFastClick()) {
            return;
        }
        // Permission is checked again first, so if access was already granted no payment screen
        // opens.
        isCurrentCourseHasPermissions();
        if (!combo) {
            aRoutePay(new VisualingCoreOnResult() {
                @Override
                public void onResult(String result) {
                    // A non-null payment result is parsed and saved as new permissions.
                    if (result != null) {
                        saveUserPermissions(result);
                    }
                }
            }, "1", "E-Book");
        }
    }

    /*************************************************************
     * 购买相关
     *************************************************************/
    private void saveUserPermissions(String result) {
        if (getSourceService().iAppAction() != null) {
            try {
                // The result must be a JSON list of AccessPermissionEntity; a parse failure is
                // caught and shown as a format error instead of crashing.
                List<AccessPermissionEntity> entities = new Gson().fromJson(result, new TypeToken<ArrayList<AccessPermissionEntity>>() {
                }.getType());
                getSourceService().iAppAction().saveUserPermissions(getModuleName(), (List) entities, new VisualingCoreOnAction() {
                    @Override
                    public void onFailed(String result) {
                        ToastUtil.toastShow("保存用户权限信息失败");
                    }


                    @Override
                    public void onResult(String result) {
                        // Once the permissions are saved, combo is checked again, so newly bought
                        // pages become readable without a restart.
                        isCurrentCourseHasPermissions();
                    }
                });
            } catch (Exception e) {
                ToastUtil.toastShow("权限信息格式异常");
            }
        }
    }

    /**
     * Checks this book's ID with level "1". This method can set combo to true but never back to
     * false. Without a book (signed out) it checks nothing.
     */
    private void isCurrentCourseHasPermissions() {
        if (getSourceService().iAppAction() != null && iDigitalBooks() != null) {
            boolean permission = getSourceService().iAppAction().hasPermissionsAccess(new AccessPermissionEntity(iDigitalBooks().getBookID(), "1"));
            if (permission) {
                combo = true;
            }
        }
    }
}
