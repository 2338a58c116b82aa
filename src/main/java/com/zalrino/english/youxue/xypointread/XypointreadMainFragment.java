/*
 * Displays a point-read book page by page and gates pages by a free range. Loading is a chain of
 * two requests: the catalogue request feeds initReadFreeRange, and its result (or a fixed
 * fallback) goes to renderUserUi, which builds data and then views and finally sets isReady. The
 * page widget works in relative positions, where absolute page = position + startPage; permission
 * checks, catalogue jumps and title lookup all convert through startPage. The catalogue indices,
 * the combo flag and the cached currentPage are shared by page-turn callbacks, catalogue clicks
 * and the auto-advance logic in TurnPage, which is driven by the mode stored in
 * XypointreadManager.
 */
package com.zalrino.english.youxue.xypointread;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseFragment;
import com.zalrino.english.youxue.support.YouxuePermissionsController;
import com.zalrino.english.youxue.xypointread.entity.XypointreadCatalogueInfor;
import com.zalrino.english.youxue.xypointread.entity.XypointreadFreeRange;
import com.zalrino.english.youxue.xypointread.entity.XypointreadModeConfig;
import com.zalrino.english.youxue.xypointread.entity.XypointreadPageTranslate;
import com.zalrino.english.youxue.xypointread.entity.XypointreadSecondCatalogueInfor;
import com.zalrino.english.youxue.xypointread.logic.XypointreadAppCipher;
import com.zalrino.english.youxue.xypointread.logic.XypointreadCatalogueList;
import com.zalrino.english.youxue.xypointread.logic.XypointreadImageUtils;
import com.zalrino.english.youxue.xypointread.logic.XypointreadJsonOperate;
import com.zalrino.english.youxue.xypointread.logic.XypointreadManager;
import com.zalrino.english.youxue.xypointread.logic.XypointreadModes;
import com.zalrino.english.youxue.xypointread.logic.XypointreadPermissionsController;
import com.zalrino.english.youxue.xypointread.logic.XypointreadUtils;
import com.zalrino.english.youxue.xypointread.net.XypointreadActionDo;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.visualing.kinsun.core.application.SimpleAnimatorListener;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;
import com.visualing.kinsun.ui.core.util.Statistics;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class XypointreadMainFragment extends YouxueBaseFragment implements View.OnClickListener, XypointreadView, XypointreadPageViewGroup.PageOperateListener {

    /**
     * Index into catalogueInfors of the section being shown. It is read from the arguments in
     * initData, updated by setCurrentIndexs on every turn, and read by the title, getStartPosition
     * and TurnPage.
     */
    int stairIndex;
    /**
     * Index into the configlist of the stair at stairIndex; it is only meaningful when that stair
     * has children.
     */
    int secondaryIndex;
    /**
     * Resource directory taken from the arguments; the page range and the translation file path
     * are both derived from it.
     */
    String resourceUrl;
    private PercentRelativeLayout mode_layout;
    private PercentRelativeLayout catalogue_list;

    @Onclick
    private TextView tv_title;
    private TextView tv_diandu_translate;

    /**
     * Its positions are relative to startPage, not absolute page numbers.
     */
    private XypointreadPageWidget rvp_reading_page;
    private XypointreadPageAdapter adapter;
    private XypointreadModes pointreadMode;
    private XypointreadCatalogueList pointreadCatalogueList;
    private List<XypointreadPageTranslate> pageTranslates;
    /**
     * Absolute first and last page of the readable range, taken from
     * XypointreadUtils.getReadingPageRange in initData.
     */
    private int startPage = 0;
    private int endPage = 0;
    /**
     * False after onStart and true after onPause; it is passed as the third argument of
     * setCurrentPosition in TurnPage.
     */
    private boolean isActive = false;
    /**
     * Last absolute page readable without combo; initData replaces this default with
     * getFreeEndPage.
     */
    private int freePageRange = 2;

    /**
     * Cached page view; stopCurrent, onTurn and onTurnUp refresh it because it goes stale after a
     * turn.
     */
    private XypointreadPageViewGroup currentPage;
    /**
     * Whether the book's resources may be accessed beyond the free range; set in initData and
     * turned on by the onCombo callback in setPurchaseTips.
     */
    private boolean combo = false;
    private XypointreadFreeRange freeRange;
    /**
     * Set only at the end of renderUserUi, so onInvisible does not interrupt before the views and
     * mode controls exist.
     */
    boolean isReady = false;


    public static XypointreadMainFragment newInstance() {
        XypointreadMainFragment fragment = new XypointreadMainFragment();
        return fragment;
    }

    private List<XypointreadCatalogueInfor> catalogueInfors = new ArrayList<>();



    @Override
    public String getModuleName() {
        return "xypointread";
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.xypointread_main_activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate so these standard dimensions are set before the network chain builds
        // the page adapter.
        XypointreadImageUtils.setStandard(747, 1046);

    }


    @Override
    public void onViewCreated(View contentView) {

            // First step of the load chain; no dialog is requested here.
            getCatalogueListFromNet(false);



    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 获取目录列表
     *
     * @param showDailog
     */
    private void getCatalogueListFromNet(boolean showDailog) {
        new XypointreadActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                // If casting or parsing throws, only the stack trace is printed and
                // initReadFreeRange is not reached, so the content is not rendered.
                try {
                    TestNetRecevier recevier = (TestNetRecevier) abstractNetRecevier;
                    Gson gson = recevier.getGson();
                    // Replaces the empty initial list, using the receiver's Gson and the entity
                    // type it reports.
                    catalogueInfors = gson.fromJson(msg, recevier.getEntity().getType());
                    initReadFreeRange();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                showError();
            }
        }).getCatalogueListByBookId(iDigitalBooks().getBookID(), showDailog);
    }

    //刷新接口
    @Override
    public void onRefresh() {
        // getCatalogueListFromNet dereferences iDigitalBooks(), so the refresh is skipped when it
        // is null.
        if (iDigitalBooks() != null) {
            showLoading();
            getCatalogueListFromNet(false);
        }
    }

    public void initReadFreeRange() {
        // Both outcomes call renderUserUi, so the page is built even when the free-range request
        // fails.
        new XypointreadActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                XypointreadFreeRange freeRange = (XypointreadFreeRange) abstractNetRecevier.fromType(msg);
                renderUserUi(freeRange);
            }

            @Override
            public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                // On failure a fixed fallback range is built so that getFreeEndPage still has
                // something to work from.
                XypointreadFreeRange freeRange = new XypointreadFreeRange(1, 2, 2, 0);
                renderUserUi(freeRange);
            }
        }).getPointReadFreeRange(false);
    }

    private void renderUserUi(XypointreadFreeRange freeRange) {
        // Stored first because initData calls getFreeEndPage, which reads this field.
        this.freeRange = freeRange;
        // initData must run before initView: the adapter and start position need startPage,
        // endPage, freePageRange and resourceUrl.
        initData();
        showContentView();
        initView();
        isReady = true;
    }

    private void initData() {
        Bundle savedInstanceState = getArguments();
        //先重置模式配置
        XypointreadManager.getInstance(rootActivity).clearConfig();
        // Without arguments the book opens at the first section with no resource directory.
        if (savedInstanceState == null) {
            stairIndex = 0;
            secondaryIndex = 0;
            resourceUrl = null;
        } else {
            // These keys are the ones onSaveInstanceState writes, but this method reads them from
            // getArguments.
            stairIndex = savedInstanceState.getInt("select_start_index", 0);
            secondaryIndex = savedInstanceState.getInt("select_secondary_index", 0);
            resourceUrl = savedInstanceState.getString("module_resource_url");
        }
        //判断是否有权限访问和播放点读资源
        XypointreadPermissionsController permissionsController = new XypointreadPermissionsController();
        // Decides whether pages past freePageRange may be shown; checkPositionPermission and
        // checkCurrentCoursePermisson read it.
        combo = permissionsController.hasPermissionsAccess(iDigitalBooks().getBookID());
        //读取页码范围
        int[] pageRange = XypointreadUtils.getReadingPageRange(resourceUrl);
        startPage = pageRange[0];
        endPage = pageRange[1];
        // Must follow the assignment of startPage, since getFreeEndPage offsets from it.
        freePageRange = getFreeEndPage();
        //读取翻译文件 获取翻译文件集

        pageTranslates = XypointreadJsonOperate.getPageTranslates(resourceUrl + File.separator + "reciteTranslate.json");
    }

    /**
     * 初始化视图
     */
    private void initView() {
        XypointreadResolutionUtil resolutionUtil = new XypointreadResolutionUtil(rootActivity);
        // When the width scale is not the limiting one, the page is sized from the height scale
        // and pinned to the top, horizontally centred.
        if (!resolutionUtil.ifWidthScaleMIn()) {
            android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(resolutionUtil.getPageWidthByHeightScale(), resolutionUtil.getPageHeightScale());
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rvp_reading_page.setLayoutParams(layoutParams);
        }

        pointreadMode = new XypointreadModes(this, mode_layout);
        // Gets the catalogue fetched earlier; the list object is built before refreshTitleDisplay
        // runs below.
        pointreadCatalogueList = new XypointreadCatalogueList(this, catalogue_list, catalogueInfors);
        adapter = new XypointreadPageAdapter(rootActivity, rvp_reading_page, startPage, endPage, freePageRange, resourceUrl);
        adapter.setPageOperateListener(this);
        rvp_reading_page.setAdapter(adapter);
        // Only readers with combo resume at the saved section; others always start at relative
        // position 0, which lies inside the free range.
        if (checkCurrentCoursePermisson()) {
            rvp_reading_page.setCurrentPosition(getStartPosition(startPage), false, false);
        } else {
            rvp_reading_page.setCurrentPosition(0, false, false);
        }
        //刷新标题显示
        refreshTitleDisplay();
        // The turn listener is attached after the initial position has been set.
        setPageTurnListener();
    }

    //设置翻页监听
    private void setPageTurnListener() {
        rvp_reading_page.setOnPageTurnListener(new XypointreadPageWidget.OnPageTurnListener() {
            @Override
            public void onTurn(int count, int currentPosition) {
                // A turn recomputes the section indices from the new position, updates the title
                // and restarts the new page from its first item, playing on only if the play
                // button is still selected.
                setCurrentIndexs(currentPosition);
                refreshTitleDisplay();
                currentPage = getCurrentPage();
                currentPage.setPlayIndex(0);
                if (pointreadMode.getPlay().isSelected()) {
                    currentPage.playModes(true);
                }
            }

            @Override
            public void onBorder(boolean border) {
                // true means the first page was reached, false the last.
                if (border) {
                    ToastUtil.ToastString(rootActivity, "已经是第一页了");
                } else {
                    ToastUtil.ToastString(rootActivity, "已经是最后一页了");
                }
            }

            @Override
            public void onClickBlank() {

            }

            @Override
            public void onTurnUp() {
                // Before a turn, tells the widget whether the next position is allowed, then stops
                // playback and deselects play.
                if (checkPositionPermission(rvp_reading_page.getCurrentPosition() + 1)) {
                    rvp_reading_page.setPermission(true);
                } else {
                    rvp_reading_page.setPermission(false);
                }
                currentPage = getCurrentPage();
                currentPage.stop();
                if (pointreadMode.getPlay().isSelected()) {
                    pointreadMode.getPlay().setSelected(false);
                }
            }

            @Override
            public void noPermission() {
                // Raised by the widget when a blocked turn is attempted.
                setPurchaseTips();
            }

            @Override
            public void setThumbnailVisiably() {

            }


        });
    }

    /**
     * 根据当前显示页码修改目录的index
     *
     * @param currentPosition
     */
    private void setCurrentIndexs(int currentPosition) {
        if (catalogueInfors != null) {
            // Converts to an absolute page. Example: startPage 4, position 3 gives page 7; if
            // child 0 of stair 1 covers pages 6 to 9, stairIndex becomes 1 and secondaryIndex 0.
            int currentPage = currentPosition + startPage;
            // The scan does not stop at a match, so when ranges overlap the last match wins. With
            // no match, both indices keep their previous values.
            for (int i = 0; i < catalogueInfors.size(); i++) {
                XypointreadCatalogueInfor tempStair = catalogueInfors.get(i);
                // A stair with children is matched only through its children's ranges, never
                // through its own range.
                if (tempStair.getConfiglist() != null && tempStair.getConfiglist().size() > 0) {
                    for (int j = 0; j < tempStair.getConfiglist().size(); j++) {
                        XypointreadSecondCatalogueInfor tempSecondary = tempStair.getConfiglist().get(j);
                        if (currentPage <= tempSecondary.getEndingPage() && currentPage >= tempSecondary.getStartingPage()) {
                            stairIndex = i;
                            secondaryIndex = j;
                        }
                    }
                } else {
                    if (currentPage <= tempStair.getEndingPage() && currentPage >= tempStair.getStartingPage()) {
                        // Here secondaryIndex is left as it was.
                        stairIndex = i;
                    }
                }
            }
        }
    }

    /**
     * 刷新标题
     */
    private void refreshTitleDisplay() {
        String stairTitle = null;
        String secondaryTitle = null;
        // With stairIndex out of range, both titles stay null and organizeTitle2 receives nulls.
        if (stairIndex < catalogueInfors.size() && catalogueInfors.get(stairIndex) != null) {
            stairTitle = catalogueInfors.get(stairIndex).getFirstTitle();

            if (catalogueInfors.get(stairIndex).getConfiglist() != null && catalogueInfors.get(stairIndex).getConfiglist().size() > 0) {
                secondaryTitle = catalogueInfors.get(stairIndex).getConfiglist().get(secondaryIndex).getSecondTitle();
            }
        }
        tv_title.setText(XypointreadUtils.organizeTitle2(stairTitle, secondaryTitle));
        // Guard for calls made before the catalogue list exists.
        if (pointreadCatalogueList != null) {
            pointreadCatalogueList.refrehAdapter();
        }
    }

    /**
     * 计算免费结束页
     *
     * @return
     */
    private int getFreeEndPage() {
        // Default when freeRange is missing, of an unknown type, or names an invalid unit: the
        // first two pages.
        int freeEndPage = startPage + 1;
        if (freeRange != null) {
            // Type 1 counts pages. Example: startPage 4 and pageNumber 3 give 6, so pages 4, 5 and
            // 6 are free.
            if (freeRange.getType() == 1) {
                freeEndPage = startPage + freeRange.getPageNumber() - 1;
            } else {
                // Type 0 counts units. firstUnit is 1-based into catalogueInfors and secondUnit is
                // 1-based into that stair's configlist.
                if (freeRange.getType() == 0) {
                    if (catalogueInfors != null && catalogueInfors.size() > 0) {
                        if (freeRange.getFirstUnit() >= 1 && freeRange.getFirstUnit() <= catalogueInfors.size()) {
                            XypointreadCatalogueInfor tempStair = catalogueInfors.get(freeRange.getFirstUnit() - 1);
                            // A secondUnit of zero or less frees the whole stair.
                            if (freeRange.getSecondUnit() <= 0) {
                                freeEndPage = tempStair.getEndingPage();
                            } else if (tempStair.getConfiglist() != null && tempStair.getConfiglist().size() > 0) {
                                if (freeRange.getSecondUnit() <= tempStair.getConfiglist().size()) {
                                    freeEndPage = tempStair.getConfiglist().get(freeRange.getSecondUnit() - 1).getEndingPage();
                                } else {
                                    // A secondUnit past the end of the children falls back to the
                                    // end of the stair.
                                    freeEndPage = tempStair.getEndingPage();
                                }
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


    /**
     * 判断滑动到某一页是是否具有权限观看
     *
     * @param position
     * @return true 有权限 |false 无权限
     */
    private boolean checkPositionPermission(int position) {
        if (iUser() != null) {
            iUser().getUserID();
            // position is relative and freePageRange is absolute. Example: startPage 4,
            // freePageRange 6, position 3 gives page 7 > 6, which is refused unless combo. With no
            // user, every position is allowed.
            if (!combo && startPage + position > freePageRange) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取开始位置
     *
     * @param startPage
     * @return
     */

    private int getStartPosition(int startPage) {
        // Returns the selected section's start page as a relative position, clamped at 0. An
        // out-of-range secondaryIndex, or a section starting before startPage, gives 0.
        int position = 0;
        if (stairIndex >= 0 && catalogueInfors != null && stairIndex < catalogueInfors.size()) {
            XypointreadCatalogueInfor stair = catalogueInfors.get(stairIndex);
            if (stair.getConfiglist() != null && stair.getConfiglist().size() > 0) {
                if (secondaryIndex < stair.getConfiglist().size()) {
                    position = stair.getConfiglist().get(secondaryIndex).getStartingPage() - startPage;
                }
            } else {
                position = stair.getStartingPage() - startPage;
            }
        }
        if (position <= 0) {
            position = 0;
        }
        return position;
    }


    private boolean checkCurrentCoursePermisson() {
        return combo;
    }


    /**
     * 获得当前的页面
     */
    private XypointreadPageViewGroup getCurrentPage() {
        // The page view is taken from the holder stored as the view's tag. The result is null when
        // no view is current or the holder has no page.
        View view = rvp_reading_page.getCurrentView();
        if (view != null) {
            XypointreadPageHolder holder = (XypointreadPageHolder) view.getTag();
            if (holder.page != null) {
                return holder.page;
            }
        }
        return null;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The catalogue is stored as JSON together with the free range, but initData reads
        // getArguments, not this bundle.
        outState.putInt("select_start_index", stairIndex);
        outState.putInt("select_secondary_index", secondaryIndex);
        String bookCatalogueJson = new Gson().toJson(catalogueInfors);
        outState.putString("book_catalogue", bookCatalogueJson);
        outState.putString("module_resource_url", resourceUrl);
        outState.putSerializable("free_range", freeRange);
    }

    @Override
    public void onStart() {
        super.onStart();
        isActive = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = true;
    }

    /**
     * 清理解密后的资源目录
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Deletes the decrypted resources of this module once the views are gone.
        XypointreadAppCipher.clearDecryptedPath(rootActivity, "xypointread");
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Stops playback when the fragment is hidden, but only after renderUserUi has finished.
        if(isReady){onInterrupt();}
    }

    @Override
    public void onClick(View view) {
        if (view == tv_title) {
            // A title tap hides the title, and the end of that animation opens the catalogue.
            if (catalogueInfors != null) {
                animHideMainTitle();
            }
        }
    }

    ObjectAnimator translationX;

    /**
     * @function " 目录列表从主标题处伸出"
     */

    public void animHideMainTitle() {
        // A tap is ignored while the title animation runs, so the catalogue cannot be opened twice
        // in the middle of a slide.
        if (translationX == null || !translationX.isRunning()) {
            //属性动画的使用
            translationX = ObjectAnimator.ofFloat(tv_title, "translationX", 0, tv_title.getMeasuredWidth());
            translationX.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator arg0) {
                    Statistics.onEvent(rootActivity, "btn_ebook_mulu");
                    // The catalogue slides in only after the title has moved away.
                    pointreadCatalogueList.slideIn();
                }

            });
            translationX.setDuration(300);
            translationX.start();
        }
    }


    @Override
    public void animShowMainTitle() {
        if (translationX == null || !translationX.isRunning()) {
            // Reverse of animHideMainTitle: the title slides back from its width to 0.
            translationX = ObjectAnimator.ofFloat(tv_title, "translationX", tv_title.getMeasuredWidth(), 0);
            translationX.setDuration(300);
            translationX.start();
        }
    }

    @Override
    public int currStairIndex() {
        return stairIndex;
    }

    @Override
    public int currSecondaryIndex() {
        return secondaryIndex;
    }

    @Override
    public XypointreadPageWidget pageWidght() {
        return rvp_reading_page;
    }

    @Override
    public void onKeyBack() {
        onInterrupt();
    }

    /**
     * 页面上播放事件
     *
     * @param isDelay true 播放动画
     */

    @Override
    public void playModes(boolean isDelay) {
        // Falls back to looking up the page view when nothing is cached yet; does nothing if there
        // is still no page.
        if (currentPage == null) {
            currentPage = getCurrentPage();
        }
        if (currentPage != null) {
            currentPage.playModes(isDelay);
        }
    }

    /**
     * 重置页面
     */

    @Override
    public void resetPage() {
        if (currentPage == null) {
            currentPage = getCurrentPage();
        }
        if (currentPage != null) {
            currentPage.setPlayIndex(0);
            // Also clears the stored repeat location and redraws the page, so the page shows no
            // leftover highlight.
            currentPage.clearFuDuLocation();
            currentPage.invalidate();
        }
    }

    /**
     * 停止当前播放
     */
    @Override
    public void stopCurrent() {
        // Always looks the page up again instead of using the cache, because the cached view may
        // belong to a page that has since been turned away.
        currentPage = getCurrentPage();
        if (currentPage != null) {
            currentPage.stop();
        }
    }

    /**
     * 点击简易目录列表的一级
     */
    @Override
    public boolean clickCatalogueGroup(int groupPosition) {
        // Groups with children return false and do not jump. A group without children jumps to its
        // start page and closes the catalogue, returning true.
        XypointreadCatalogueInfor beInfor = catalogueInfors.get(groupPosition);
        if (catalogueInfors != null && beInfor != null) {
            List<XypointreadSecondCatalogueInfor> beans = beInfor.getConfiglist();
            if (beans != null && beans.size() > 0) {
                return false;
            } else {
                Statistics.onEvent(rootActivity, "click_ebook_mulutiaozhuan");
                // Converted to a relative position. Playback is interrupted before scrolling so
                // that the old page's audio does not continue.
                int sp = beInfor.getStartingPage() - startPage;
                onInterrupt();
                ScrollPage(sp);
                pointreadCatalogueList.slideOut();    //收起目录

            }
        }
        return true;
    }

    /**
     * 点击简易目录列表的二级
     */
    @Override
    public boolean clickCatalogueChild(int groupPosition, int childPosition) {
        if (catalogueInfors != null && catalogueInfors.get(groupPosition) != null) {
            List<XypointreadSecondCatalogueInfor> configlist = catalogueInfors.get(groupPosition).getConfiglist();
            XypointreadSecondCatalogueInfor bean = configlist.get(childPosition);
            if (configlist != null && bean != null) {
                Statistics.onEvent(rootActivity, "click_ebook_mulutiaozhuan");
                // Same jump as for a group, but to the child's start page.
                int sp = bean.getStartingPage() - startPage;
                onInterrupt();
                ScrollPage(sp);
                pointreadCatalogueList.slideOut();    //收起目录
            }
        }
        return true;
    }


    /**
     * 点击目录缩略图快速定位页面
     */
    @Override
    public void catalogueImgOnItemClick(int position) {
        Statistics.onEvent(rootActivity, "click_ebook_suoluetu");
        onInterrupt();
        // Thumbnail positions are already relative and go straight to ScrollPage, which still
        // applies the permission check.
        ScrollPage(position);
    }

    /**
     * 快速缩略图选择定位
     *
     * @param position 需要到达的位置
     */
    @Override
    public void catalogueImgOnItemSelected(int position) {
        onInterrupt();
        ScrollPage(position);
    }

    /**
     * 翻译模式控件点击回调事件
     *
     * @param isChecked
     */
    @Override
    public void translateOnCheckedChanged(boolean isChecked) {
        Statistics.onEvent(rootActivity, "btn_ebook_fanyi");
        // Translation can only be turned on when the book has translations; otherwise a notice is
        // shown and the toggle is unchecked again.
        if (isChecked) {
            if (pageTranslates != null && pageTranslates.size() > 0) {
                XypointreadManager.getInstance(rootActivity).setTranslate(true);
            } else {
                ToastUtil.ToastString(rootActivity, "敬请期待");
                pointreadMode.getToggleButton().setChecked(false);
            }
        } else {
            XypointreadManager.getInstance(rootActivity).setTranslate(false);
            // Turning translation off also hides the toggle button.
            pointreadMode.getToggleButton().setVisibility(View.GONE);
        }
    }

    /**
     * 是否含有翻译
     *
     * @return
     */
    @Override
    public boolean hasTranslate() {
        return pageTranslates != null && pageTranslates.size() > 0;
    }


    @Override
    public Activity getRootActivity() {
        return rootActivity;
    }

    /**
     * 页面跳转
     * 判断用户是否有权限访问
     *
     * @param position 跳转到的相对位置
     */

    public void ScrollPage(int position) {
        // A blocked target shows the purchase prompt instead of moving.
        if (!checkPositionPermission(position)) {
            setPurchaseTips();
        } else {
            if (rvp_reading_page != null) {
                int pos = rvp_reading_page.getCurrentPosition();
                // The second argument is true when moving backwards. Example: from 5 to 2 calls
                // setCurrentPosition(2, true, true). A target equal to the current position does
                // nothing.
                if (position < pos) {
                    rvp_reading_page.setCurrentPosition(position, true, true);
                } else if (position > pos) {
                    rvp_reading_page.setCurrentPosition(position, false, true);
                }
            }
        }
    }

    /**
     * 打断所有事件
     * 停止点读
     * 停止控件播放状态
     */
    @Override
    public void onInterrupt() {
        // Before initView has run, pointreadMode is null and this does nothing.
        if (pointreadMode != null) {
            if (pointreadMode.getPlay() != null) {
                pointreadMode.getPlay().setSelected(false);
            }
            stopCurrent();
        }
    }

    /**
     * 跳转到观看范围页面
     */

    @Override
    public void TurnPage() {
        int mSPage;//起始页码
        int mEPage;//结束页码
        // Works out the absolute page range of the current section: the child's range if the stair
        // has children, otherwise the stair's own range.
        if (catalogueInfors.get(stairIndex).getConfiglist() != null && catalogueInfors.get(stairIndex).getConfiglist().size() > 0) {
            mSPage = catalogueInfors.get(stairIndex).getConfiglist().get(secondaryIndex).getStartingPage();
            mEPage = catalogueInfors.get(stairIndex).getConfiglist().get(secondaryIndex).getEndingPage();
        } else {
            mSPage = catalogueInfors.get(stairIndex).getStartingPage();
            mEPage = catalogueInfors.get(stairIndex).getEndingPage();
        }
        XypointreadModeConfig modeConfig = XypointreadManager.getInstance(rootActivity).getConfig();

        // Mode 2 loops the section. Example: startPage 4, section pages 10 to 12, position 8 means
        // page 12 >= 12, so the widget jumps back 2 positions to 6, which is page 10.
        if (modeConfig.getMode() == 2) {
            if (rvp_reading_page.getCurrentPosition() + startPage >= mEPage) {  //判断是否在该观看范围结束页，是则重新跳转，否则下一页
                rvp_reading_page.setCurrentPosition(rvp_reading_page.getCurrentPosition() - (mEPage - mSPage), true, isActive);
            } else {
                // Advancing within the section still respects the free range; a blocked page stops
                // playback and shows the purchase prompt.
                if (checkPositionPermission(rvp_reading_page.getCurrentPosition() + 1)) {
                    rvp_reading_page.setCurrentPosition(rvp_reading_page.getCurrentPosition() + 1, false, isActive);
                } else {
                    pointreadMode.getPlay().setSelected(false);
                    setPurchaseTips();
                }
            }
        } else if (modeConfig.getMode() == 3) {
            // Mode 3, first call: jump to the page of the first repeat-range entry, going
            // backwards if the current position is past it, and set the flag.
            if (!modeConfig.isFuduFlag()) {
                int fuduStartPosition = modeConfig.getFuDuRange().get(0).getPage() - startPage;
                if (rvp_reading_page.getCurrentPosition() > fuduStartPosition) {
                    rvp_reading_page.setCurrentPosition(fuduStartPosition, true, isActive);
                } else {
                    rvp_reading_page.setCurrentPosition(fuduStartPosition, false, isActive);
                }
                modeConfig.setFuduFlag(true);
            } else {
                int currentPosition = rvp_reading_page.getCurrentPosition();
                // Later calls in mode 3 loop between the two repeat-range pages in the same way as
                // mode 2.
                if (currentPosition + startPage >= modeConfig.getFuDuRange().get(1).getPage()) {
                    rvp_reading_page.setCurrentPosition(rvp_reading_page.getCurrentPosition() - (modeConfig.getFuDuRange().get(1).getPage() -
                            modeConfig.getFuDuRange().get(0).getPage()), true, isActive);
                } else {
                    rvp_reading_page.setCurrentPosition(rvp_reading_page.getCurrentPosition() + 1, false, isActive);
                }
            }
        } else if (modeConfig.getMode() == 4) {
            // Mode 4 plays on through the whole range and stops at endPage. Mode 1 stops after the
            // page, and any other mode does nothing.
            if (rvp_reading_page.getCurrentPosition() + startPage >= endPage) {
                pointreadMode.getPlay().setSelected(false);
            } else {
                if (checkPositionPermission(rvp_reading_page.getCurrentPosition() + 1)) {
                    rvp_reading_page.setCurrentPosition(rvp_reading_page.getCurrentPosition() + 1, false, isActive);
                } else {
                    pointreadMode.getPlay().setSelected(false);
                    setPurchaseTips();
                }
            }
        } else if (modeConfig.getMode() == 1) {
            pointreadMode.getPlay().setSelected(false);
        }
    }

    @Override
    public void changePlayBtnState(boolean state) {
        pointreadMode.getPlay().setSelected(true);
    }


    @Override
    public void changePlayBtnVisiable(int visiable) {
        pointreadMode.getPlay().setVisibility(visiable);
    }

    @Override
    public void setPageTouchable(boolean touchable) {
        if (rvp_reading_page != null) {
            // The title is disabled along with the page, so the catalogue cannot be opened while
            // touch is off.
            rvp_reading_page.setTouchable(touchable);
        }
        if (tv_title != null) {
            tv_title.setEnabled(touchable);
        }
    }

    /**
     * @function " 显示当前行的翻译内容"
     * @param lineIndex
     */
    @Override
    public void displayTranslate(int lineIndex) {
        XypointreadModeConfig modeConfig = XypointreadManager.getInstance(rootActivity).getConfig();
        if (modeConfig.isTranslate()) {
            // The current page is looked up with indexOf and a probe object built from the
            // absolute page number, so matching depends on XypointreadPageTranslate's equals.
            int currentPage = rvp_reading_page.getCurrentPosition() + startPage;
            if (pageTranslates != null) {
                int position = pageTranslates.indexOf(new XypointreadPageTranslate(currentPage));
                if (position != -1) {
                    // A line index past that page's translations, a page without an entry, or
                    // translation turned off all hide the text. A null pageTranslates leaves the
                    // visibility unchanged.
                    if (pageTranslates.get(position).getReciteTranslates() != null && lineIndex < pageTranslates.get(position).getReciteTranslates().size()) {
                        String text = pageTranslates.get(position).getReciteTranslates().get(lineIndex).getChineseText();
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


    @Override
    public void setFuduTips(String s, int visiable) {
        // The concatenation turns a null s into the text "null".
        pointreadMode.getTv_notic().setText(""+s);
        pointreadMode.setDFModeHiden(visiable);
        // An empty tip means the prompt is finished: play is selected and the current page starts
        // playing with the delay flag set.
        if("".equals(s)){
            currentPage = getCurrentPage();
            pointreadMode.getPlay().setSelected(true);
            if (currentPage != null) {
                currentPage.playModes(true);
            }
        }
    }

    /**
     * 翻页不可用提示购买
     */
    @Override
    public void setPurchaseTips() {
        // Repeated quick taps are ignored. When the permission check reports a combo, the flag is
        // set so later checkPositionPermission calls pass.
        if (!XypointreadUtils.isFastClick()) {
            XypointreadPermissionsController permissionsController = new XypointreadPermissionsController();
            permissionsController.judgeCurrentCoursePermissions(getModuleName(), new YouxuePermissionsController.CoursePermissionsResult() {
                @Override
                public void onCombo() {
                    combo = true;
                }
            });
        }
    }

}
