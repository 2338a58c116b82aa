/*
 * Runs the listen-and-read screen of a digital book: the view first fetches the book's catalogue,
 * then the free-reading range, and only then loads local config files, builds the mode bar,
 * catalogue drawer and page adapter, and places the page widget. Pages exist in three coordinates:
 * the widget position, an absolute image number (mapped through pageIndexs) and the printed page
 * number (mapped through pageToNums), and most methods translate between them. stairIndex and
 * secondaryIndex record the catalogue entry holding the current page and are kept in shared
 * preferences. Auto-play across pages follows the mode in the shared XypointreadManager config,
 * and images past freePageRange are blocked unless combo is true.
 */
package com.zalrino.english.youxue.xypointread;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseFragment;
import com.zalrino.english.youxue.support.YouxuePermissionsController;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistMethodService;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleService;
import com.zalrino.english.youxue.xypointread.entity.XyPageImageNum;
import com.zalrino.english.youxue.xypointread.entity.XyPageToNum;
import com.zalrino.english.youxue.xypointread.entity.XypointreadCatalogueInfor;
import com.zalrino.english.youxue.xypointread.entity.XypointreadFreeRange;
import com.zalrino.english.youxue.xypointread.entity.XypointreadModeConfig;
import com.zalrino.english.youxue.xypointread.entity.XypointreadPageTranslate;
import com.zalrino.english.youxue.xypointread.entity.XypointreadSecondCatalogueInfor;
import com.zalrino.english.youxue.xypointread.logic.XylistenreadModes;
import com.zalrino.english.youxue.xypointread.logic.XypointreadAppCipher;
import com.zalrino.english.youxue.xypointread.logic.XypointreadCatalogueList;
import com.zalrino.english.youxue.xypointread.logic.XypointreadImageUtils;
import com.zalrino.english.youxue.xypointread.logic.XypointreadJsonOperate;
import com.zalrino.english.youxue.xypointread.logic.XypointreadManager;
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

/**
 * Serves as the XypointreadView that the mode bar, catalogue list and page views call back into,
 * and as the page-operate listener registered on the adapter.
 */
public class XyListenreadMainFragment extends YouxueBaseFragment implements View.OnClickListener, XypointreadView, XypointreadPageViewGroup.PageOperateListener {
    private PercentRelativeLayout mode_layout;
    private PercentRelativeLayout catalogue_list;
    private XypointreadPageWidget rvp_reading_page;/*滑动控件*/
    private TextView tv_diandu_translate;
    private TextView tv_module_title;
    @Onclick
    private TextView tv_title;

    /**
     * Set false in onStart and true in onPause, and passed as the last argument of every
     * setCurrentPosition call in TurnPage.
     */
    private boolean isActive = false; // 当前页面是否可见
    private List<XypointreadCatalogueInfor> catalogueInfors = new ArrayList<>();
    /**
     * Mapping used by XypointreadUtils.getNumWithPosition and getPositionWithNum to convert
     * between widget positions and absolute image numbers; its length minus one is treated as the
     * last position in mode 4.
     */
    private int[] pageIndexs;/** 目录图片 */
    /**
     * Each entry ties one printed page to its list of image numbers; lookups use indexOf with a
     * new XyPageToNum(page), so entries must compare equal by page alone.
     */
    private List<XyPageToNum> pageToNums; /** 页码和绝对页码对应关系 */
    /**
     * Looked up by absolute image number through indexOf(new XypointreadPageTranslate(num)); null
     * or empty means no translation, which hasTranslate and translateOnCheckedChanged both rely
     * on.
     */
    private List<XypointreadPageTranslate> pageTranslates;
    private XylistenreadModes listenreadModes;
    private XypointreadCatalogueList pointreadCatalogueList;
    private XyListenreadPageAdapter adapter;
    /**
     * Cached page view: refreshed on every turn and by stopCurrent, while playModes and resetPage
     * only fetch it when it is still null.
     */
    private XyListenreadPageViewGroup currentPage; /** 当前朗读页 */
    String resourceUrl;
    /**
     * Highest absolute image number a user without combo may open; the default 2 is replaced in
     * initData by getFreeEndPage and is also handed to the adapter.
     */
    private int freePageRange = 2; /**免费页范围*/
    /**
     * True when the book's permission check passes; checkPositionPermission skips the free limit
     * when set, and the purchase callback can turn it on later.
     */
    private boolean combo = false;

    /**免费范围*/
    private XypointreadFreeRange freeRange;

    public static XyListenreadMainFragment newInstance() {
        return new XyListenreadMainFragment();
    }

    /**
     * 英学模块名
     *
     * @return
     */
    @Override
    public String getModuleName() {
        return "xypointread";
    }

    /**
     * 返回布局id
     *
     * @return
     */
    @Override
    public int getUserLayoutId() {
        return R.layout.xylistenread_main_activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XypointreadImageUtils.setStandard(700, 964);

    }

    /**
     * Only starts the catalogue request; no views are built until renderUserUi runs, so isReady
     * stays false until both requests have finished.
     */
    @Override
    public void onViewCreated(View contentView) {
        // 获取目录列表
        this.getCatalogueListFromNet(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * On success the response text in tag is parsed with the receiver's Gson into the entity's
     * type and the free-range request follows; a parse error is only printed, so initReadFreeRange
     * never runs and content stays hidden. A network failure shows the error view instead.
     */
    private void getCatalogueListFromNet(boolean showDailog) {
        new XypointreadActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier abstractNetRecevier, String msghandler, String tag) {
                try {
                    TestNetRecevier netRecevier = (TestNetRecevier) abstractNetRecevier;
                    Gson gson = netRecevier.getGson();
                    catalogueInfors = gson.fromJson(tag, netRecevier.getEntity().getType());
                    initReadFreeRange();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier abstractNetRecevier, String msghandler, String tag) {
                showError();
            }
        }).getCatalogueListByBookId(iDigitalBooks().getBookID(), showDailog);
    }

    /**
     * The catalogue request needs the book ID, so a refresh is only attempted while
     * iDigitalBooks() is available.
     */
    @Override
    public void onRefresh() {
        if (iDigitalBooks() != null) {
            showLoading();
            getCatalogueListFromNet(false);
        }
    }

    /**
     * Both outcomes render the page: success converts the response with fromType, and failure
     * substitutes a fixed default XypointreadFreeRange so a failed request does not block reading.
     */
    public void initReadFreeRange() {
        new XypointreadActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier abstractNetRecevier, String msghandler, String tag) {
                XypointreadFreeRange range = (XypointreadFreeRange) abstractNetRecevier.fromType(tag);
                renderUserUi(range);
            }

            @Override
            public void onFailed(AbstractNetRecevier abstractNetRecevier, String msghandler, String tag) {
                XypointreadFreeRange range = new XypointreadFreeRange(1, 2, 2, 0);
                renderUserUi(range);
            }
        }).getPointReadFreeRange(false);
    }

    /**
     * Order matters: freeRange must be stored before initData because getFreeEndPage reads it,
     * initData must run before initView because the adapter needs pageIndexs, freePageRange and
     * resourceUrl, and isReady is set last so onInvisible interrupts only after the mode bar
     * exists.
     */
    private void renderUserUi(XypointreadFreeRange range) {
        freeRange = range;
        // 初始化数据，先于controller方法，因为不在iDataBooks中，所以在此接受arguments数据
        initData();
        showContentView();
        // 初始化视图
        initView();
        isReady = true;
    }

    /**
     * Resets the shared mode config, restores the last catalogue indices from preferences and
     * reads resourceUrl from the fragment arguments; the JSON config files are then resolved
     * relative to that URL.
     */
    private void initData() {
        Bundle savedInstanceState = getArguments();

        XypointreadManager.getInstance(rootActivity).clearConfig();
        // These restored indices are what getStartPosition uses to reopen the last section when
        // combo is true.
        stairIndex = XymainlistMethodService.convertStringToInt(XymainlistModuleService.getInstance().iStorage().sharePreGet("currStairIndex"));
        secondaryIndex = XymainlistMethodService.convertStringToInt(XymainlistModuleService.getInstance().iStorage().sharePreGet("currSecondaryIndex"));
        if (savedInstanceState != null) {
            resourceUrl = savedInstanceState.getString("module_resource_url");
        }
        pageToNums = XypointreadJsonOperate.getPageToNums(resourceUrl + File.separator + "td_config.json");
        XypointreadPermissionsController controller = new XypointreadPermissionsController();
        combo = controller.hasPermissionsAccess(iDigitalBooks().getBookID());
        pageIndexs = XypointreadUtils.getListenReadPageRange(resourceUrl);/** 获取从目录图片到内页图片的对应关系 */
        // Must follow the pageToNums load above, since the free end page is converted from a
        // printed page to an image number through that list.
        freePageRange = getFreeEndPage();/**免费范围*/
        pageTranslates = XypointreadJsonOperate.getPageTranslates(resourceUrl + File.separator + "reciteTranslate.json");
    }

    /**
     * When the resolution helper reports that the width is not the limiting scale, the page widget
     * gets explicit size and top margin and is centred horizontally; otherwise the layout's own
     * sizing is kept.
     */
    private void initView() {
        XypointreadResolutionUtil resolutionUtil = new XypointreadResolutionUtil(rootActivity);
        if (!resolutionUtil.ifWidthScaleMInLS()) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(resolutionUtil.getPageWidthByHeightScaleLS(), resolutionUtil.getPageHeightScaleLS());
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.topMargin = resolutionUtil.getPageTopMarginLS();
            rvp_reading_page.setLayoutParams(layoutParams);
        }
        // 初始化功能栏
        listenreadModes = new XylistenreadModes(this, mode_layout);
        // 初始化侧滑栏
        pointreadCatalogueList = new XypointreadCatalogueList(this, catalogue_list, catalogueInfors);
        // 滑动控件布局
        adapter = new XyListenreadPageAdapter(rootActivity, rvp_reading_page, pageIndexs, freePageRange, resourceUrl);
        adapter.setPageOperateListener(this);
        rvp_reading_page.setAdapter(adapter);
        // 判断当前课程权限，无则指针定位在首页，否则定位之前浏览位置标页
        if (checkCurrentCoursePermisson()) {
            rvp_reading_page.setCurrentPosition(getStartPosition(), false, false);
        } else {
            rvp_reading_page.setCurrentPosition(0, false, false);
        }
        setModuleTileAndPage(0);
        refreshTitleDisplay();
        // 监听滑动控件
        setPageTurnListener();
    }

    private void setPageTurnListener() {
        // 监听控件事件
        rvp_reading_page.setOnPageTurnListener(new XypointreadPageWidget.OnPageTurnListener() {
            @Override
            public void onTurn(int childCount, int current) {
                // Catalogue indices must be updated before refreshTitleDisplay, which reads them
                // to build the title.
                setCurrentIndexs(current);
                refreshTitleDisplay();

                currentPage = getCurrentPage();
                // The new page starts from play index 0, and playback continues automatically only
                // when the play button is still in its selected state.
                currentPage.setPlayIndex(0);
                // 是播放状态，则播放换页后自动播放
                if (listenreadModes.getPlay().isSelected()) {
                    currentPage.playModes(true);
                }
            }

            @Override
            public void onBorder(boolean isFirst) {
                // Shows a first-page or last-page toast depending on which border was hit.
                if (isFirst) {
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
                // Runs before a turn: it tells the widget whether the next position is allowed,
                // then stops the current page and unselects play so a manual swipe ends auto-play.
                if (!checkPositionPermission(rvp_reading_page.getCurrentPosition() + 1)) {
                    rvp_reading_page.setPermission(false);
                } else {
                    rvp_reading_page.setPermission(true);
                }

                currentPage = getCurrentPage();
                currentPage.stop();
                // 取消播放按钮的选中状态
                if (listenreadModes.getPlay().isSelected()) {
                    listenreadModes.getPlay().setSelected(false);
                }
            }

            @Override
            public void noPermission() {
                // Reached when the widget refused a turn because of the permission set in
                // onTurnUp.
                setPurchaseTips();
            }

            @Override
            public void setThumbnailVisiably() {
            }
        });
    }
    /*===========================================课程目录相关 start ==============================================*/
    /**
     * 当前页码的级别（对应目录中大目录序号）
     */
    int stairIndex;
    /**
     * 二级目录序号
     */
    int secondaryIndex;

    /**
     * Derives the printed page from the widget's actual position rather than from current, then
     * scans every catalogue entry; a stair with sub-entries is matched only through them, and
     * later matches overwrite earlier ones. If nothing matches, the previous indices stay.
     * Example: page 12 with stair 1 split into 10-14 and 15-20 gives stairIndex 1 and
     * secondaryIndex 0.
     */
    private void setCurrentIndexs(int current) {
        if (catalogueInfors != null) {
            int pageNum = currentPositionToPage();
            setModuleTileAndPage(current);
            for (int i = 0; i < catalogueInfors.size(); i++) {
                XypointreadCatalogueInfor tempStair = catalogueInfors.get(i);
                if (tempStair.getConfiglist() != null && tempStair.getConfiglist().size() > 0) {
                    for (int j = 0; j < tempStair.getConfiglist().size(); j++) {
                        XypointreadSecondCatalogueInfor tempSecondary = tempStair.getConfiglist().get(j);

                        if (pageNum <= tempSecondary.getEndingPage() && pageNum >= tempSecondary.getStartingPage()) {
                            stairIndex = i;
                            secondaryIndex = j;
                        }
                    }
                } else {
                    if (pageNum <= tempStair.getEndingPage() && pageNum >= tempStair.getStartingPage()) {
                        stairIndex = i;
                    }
                }
            }

            saveCatalogueLocation();
        }
    }

    /**
     * Stored as strings and read back with convertStringToInt in initData and
     * getCatalogueLocation.
     */
    private void saveCatalogueLocation() {
        XymainlistModuleService.getInstance().iStorage().sharePreSave("currStairIndex", "" + (stairIndex));
        XymainlistModuleService.getInstance().iStorage().sharePreSave("currSecondaryIndex", "" + (secondaryIndex));
    }

    /**
     * 获取保存的目录位置
     */
    public void getCatalogueLocation() {
        int mStairIndex = XymainlistMethodService.convertStringToInt(XymainlistModuleService.getInstance().iStorage().sharePreGet("currStairIndex"));
        int mSecondaryIndex = XymainlistMethodService.convertStringToInt(XymainlistModuleService.getInstance().iStorage().sharePreGet("currSecondaryIndex"));
        if (stairIndex != mStairIndex || secondaryIndex != mSecondaryIndex) {
            stairIndex = mStairIndex;
            secondaryIndex = mSecondaryIndex;
            if (catalogueInfors != null && catalogueInfors.size() > 0) {
                if (catalogueInfors.get(stairIndex).getConfiglist() != null && catalogueInfors.get(stairIndex).getConfiglist().size() > 0) {
                    clickCatalogueChild(stairIndex, secondaryIndex);
                } else {
                    clickCatalogueGroup(stairIndex);
                }
            }
        }
    }

    /**
     * 根据目录上次页码对应的目录来显示标题
     */
    private void refreshTitleDisplay() {
        String tempStairTitle = null;
        String tempSecondaryTitle = null;
        if (stairIndex >= 0 && stairIndex < catalogueInfors.size() && catalogueInfors.get(stairIndex) != null) {
            tempStairTitle = catalogueInfors.get(stairIndex).getFirstTitle();

            if (catalogueInfors.get(stairIndex).getConfiglist() != null && secondaryIndex >= 0 && secondaryIndex < catalogueInfors.get(stairIndex).getConfiglist().size()) {
                tempSecondaryTitle = catalogueInfors.get(stairIndex).getConfiglist().get(secondaryIndex).getSecondTitle();
            }
        }
        tv_title.setText(XypointreadUtils.organizeTitle2(tempStairTitle, tempSecondaryTitle));
        // 刷新目录列表
        if (pointreadCatalogueList != null) {
            pointreadCatalogueList.refrehAdapter();
        }
    }
    /**
     * Shows the printed page on the mode bar, finds that page's entry in pageToNums, then the
     * image numbered from current inside it; a missing page or image falls back to the first entry
     * or first image. A null or empty title hides the label with INVISIBLE, which keeps its layout
     * space.
     */
    private void setModuleTileAndPage(int current) {
        int currentPage = currentPositionToPage();
        listenreadModes.setPageNum(currentPage);

        int index = pageToNums.indexOf(new XyPageToNum(currentPage));
        if (index <= 0) {
            index = 0;
        }
        int num = pageToNums.get(index).getNums().indexOf(new XyPageImageNum(XypointreadUtils.getNumWithPosition(current, pageIndexs)));
        if (num <= 0) {
            num = 0;
        }
        String title = pageToNums.get(index).getNums().get(num).getTitle();
        Log.e("1", String.valueOf(pageToNums.get(index).getNums().get(num).getTitle()));
        String modutitle=pageToNums.get(index).getNums().get(num).getTitle();
        if (title==null||title.isEmpty()){
            tv_module_title.setVisibility(View.INVISIBLE);
        }else {
            tv_module_title.setVisibility(View.VISIBLE);
            tv_module_title.setText(modutitle);
        }
    }

    /*===================================== 目录相关 end ========================================*/
    /**
     * 获取免费页范围
     *
     * @return
     */
    private int getFreeEndPage() {
        if (catalogueInfors == null || catalogueInfors.size() == 0) {
            return 0;
        }
        int page = 0;
        if (freeRange != null) {
            if (freeRange.getType() == 1) {
                page = freeRange.getPageNumber();
            } else if (freeRange.getType() == 0) {
                if (freeRange.getFirstUnit() >= 1 && freeRange.getFirstUnit() <= catalogueInfors.size()) {
                    XypointreadCatalogueInfor tempStair = catalogueInfors.get(freeRange.getFirstUnit() - 1);
                    if (freeRange.getSecondUnit() <= 0) {
                        page = tempStair.getEndingPage();
                    } else if (tempStair.getConfiglist() != null && tempStair.getConfiglist().size() > 0) {
                        if (freeRange.getSecondUnit() <= tempStair.getConfiglist().size()) {
                            page = tempStair.getConfiglist().get(freeRange.getSecondUnit() - 1).getEndingPage();
                        } else {
                            page = tempStair.getEndingPage();
                        }
                    } else {
                        page = tempStair.getEndingPage();

                    }
                }
            }
        }

        // Converts the printed end page to the last image number of that page; when no page is
        // found the result stays 0.
        int index = getIndexWithPage(page);
        int freeRange = 0;
        if (pageToNums != null && pageToNums.size() != 0 && index >= 0) {
            if (pageToNums.get(index).getNums() != null && pageToNums.get(index).getNums().size() > 0) {
                freeRange = pageToNums.get(index).getNums().get(pageToNums.get(index).getNums().size() - 1).getNum();
            }
        }
        return freeRange;
    }

    /**
     * Steps the page down by one until an entry is found or page reaches 0, so gaps resolve to the
     * nearest earlier page and -1 means nothing at or below. Example: with pages 10 and 12 listed,
     * page 11 tries 11 and then returns the index of 10.
     */
    private int getIndexWithPage(int page) {
        int index = pageToNums.indexOf(new XyPageToNum(page)); // 页码不存在时向前查找
        while (index < 0 && page > 0) {
            page -= 1;
            index = pageToNums.indexOf(new XyPageToNum(page));
        }
        return index;
    }


    /**
     * Converts the widget position to an image number and returns the page whose image list
     * contains it; the break leaves only the inner loop, so a later page holding the same number
     * would win, and 0 is returned when none does.
     */
    private int currentPositionToPage() {
        int returnPage = 0;
        for (int i = 0; i < pageToNums.size(); i++) {
            for (int j = 0; j < pageToNums.get(i).getNums().size(); j++) {
                if (pageToNums.get(i).getNums().get(j).getNum() == XypointreadUtils.getNumWithPosition(rvp_reading_page.getCurrentPosition(), pageIndexs)) {
                    returnPage = pageToNums.get(i).getPage();
                    break;
                }
            }
        }
        return returnPage;
    }

    /**
     * Allows every position when there is no user or when combo is set; otherwise the position's
     * image number must not exceed freePageRange. Example: with a limit of 40, a position mapping
     * to image 41 returns false.
     */
    private boolean checkPositionPermission(int position) {
        if (iUser() != null) {
            iUser().getUserID();
            if (!combo) {
                if (XypointreadUtils.getNumWithPosition(position, pageIndexs) > freePageRange) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Start page of the saved section, its first image number, then the widget position of that
     * image; an unknown page falls back to the first pageToNums entry and a non-positive position
     * to 0.
     */
    private int getStartPosition() {
        int startPage = 0;
        if (stairIndex >= 0 && catalogueInfors != null && stairIndex < catalogueInfors.size()) {
            XypointreadCatalogueInfor stair = catalogueInfors.get(stairIndex);
            if (stair.getConfiglist() != null && stair.getConfiglist().size() > 0) {
                if (secondaryIndex < stair.getConfiglist().size()) {
                    startPage = stair.getConfiglist().get(secondaryIndex).getStartingPage();
                }
            } else {
                startPage = stair.getStartingPage();
            }
        }
        int index = pageToNums.indexOf(new XyPageToNum(startPage));
        if (index < 0) {
            index = 0;
        }
        int folderIndex = 0;
        if (pageToNums.get(index).getNums() != null && pageToNums.get(index).getNums().size() > 0) {
            folderIndex = pageToNums.get(index).getNums().get(0).getNum();
        }
        int position = XypointreadUtils.getPositionWithNum(folderIndex, pageIndexs);
        if (position <= 0) {
            position = 0;
        }
        return position;
    }

    private boolean checkCurrentCoursePermisson() {
        return combo;
    }

    /**
     * Page views are found through the holder stored as the current view's tag; null is returned
     * when there is no current view or the holder has no page.
     */
    private XyListenreadPageViewGroup getCurrentPage() {
        View view = rvp_reading_page.getCurrentView();
        if (view != null) {
            XylistenreadPageHolder holder = (XylistenreadPageHolder) view.getTag();
            XyListenreadPageViewGroup page = holder.page;
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    /**
     * Saves the catalogue indices, the catalogue as Gson JSON, the resource URL and the free
     * range, which relies on XypointreadFreeRange being Serializable.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("select_start_index", stairIndex);
        outState.putInt("select_secondary_index", secondaryIndex);
        Gson gson = new Gson();
        outState.putString("book_catalogue", gson.toJson(catalogueInfors));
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the decrypted resources this module left on disk when its views go away.
        XypointreadAppCipher.clearDecryptedPath(rootActivity, "xypointread");
    }
    boolean isReady=false;
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Before renderUserUi has run there is nothing playing and no mode bar, so the interrupt
        // is skipped.
        if(isReady){
            onInterrupt();
        }
    }

    @Override
    public void onClick(View v) {
        // A title tap slides the title away and, once the animation ends, opens the catalogue
        // drawer.
        if (v == tv_title) {
            if (catalogueInfors != null) {
                animHideMainTitle();
            }
        }
    }
    ObjectAnimator translationX;

    /**
     * 隐藏课程标题及对应页面
     */
    public void animHideMainTitle() {
        // A running animation blocks a new one, so repeated taps do not stack; the title moves
        // right by its measured width over 300 ms.
        if (translationX == null || !translationX.isRunning()) {
            translationX = ObjectAnimator.ofFloat(tv_title, "translationX", 0, tv_title.getMeasuredWidth());
            translationX.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator arg0) {
                    Statistics.onEvent(rootActivity, "btn_ebook_mulu");
                    pointreadCatalogueList.slideIn();
                }
            });
            translationX.setDuration(300);
            translationX.start();
        }
    }

    /**
     * 显示课程标题及对应页面
     */
    @Override
    public void animShowMainTitle() {
        // Reverse of animHideMainTitle, moving the title back to 0 without opening or closing
        // anything.
        if (translationX == null || !translationX.isRunning()) {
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

    @Override
    public void playModes(boolean isDelay) {
        // Reuses the cached page when one exists, so it plays whatever page was last cached rather
        // than refetching.
        if (currentPage == null) {
            currentPage = getCurrentPage();
        }
        if (currentPage != null) {
            currentPage.playModes(isDelay);
        }
    }

    @Override
    public void resetPage() {
        if (currentPage == null) {
            currentPage = getCurrentPage();
        }
        if (null != currentPage) {
            currentPage.setPlayIndex(0);
            currentPage.clearFuDuLocation();
            currentPage.invalidate();
        }
    }

    @Override
    public void stopCurrent() {
        // Always refetches so the stop reaches the page currently shown even if the cache is
        // stale.
        currentPage = getCurrentPage();
        if (currentPage != null) {
            currentPage.stop();
        }
    }

    @Override
    public boolean clickCatalogueGroup(int groupPosition) {
        XypointreadCatalogueInfor beInfor = catalogueInfors.get(groupPosition);
        if (catalogueInfors != null && beInfor != null) {
            List<XypointreadSecondCatalogueInfor> beans = beInfor.getConfiglist();
            if (beans != null && beans.size() > 0) {
                return false;
            } else {
                Statistics.onEvent(rootActivity, "click_ebook_mulutiaozhuan");
                //统计点击教材目录跳转
                int sp = beInfor.getStartingPage();
                int index = pageToNums.indexOf(new XyPageToNum(sp));
                if (index < 0) {
                    index = 0;
                }
                sp = XypointreadUtils.getPositionWithNum(pageToNums.get(index).getNums().get(0).getNum(), pageIndexs);
                onInterrupt();
                ScrollPage(sp);
                pointreadCatalogueList.slideOut();
            }
        }
        return true;
    }

    @Override
    public boolean clickCatalogueChild(int groupPosition, int childPosition) {
        if (catalogueInfors != null && catalogueInfors.get(groupPosition) != null) {
            List<XypointreadSecondCatalogueInfor> configlist = catalogueInfors.get(groupPosition).getConfiglist();
            XypointreadSecondCatalogueInfor bean = configlist.get(childPosition);
            if (configlist != null && bean != null) {
                Statistics.onEvent(rootActivity, "click_ebook_mulutiaozhuan");
                //统计点击教材目录跳转
                int sp = bean.getStartingPage();
                int index = pageToNums.indexOf(new XyPageToNum(sp));
                if (index < 0) {
                    index = 0;
                }
                sp = XypointreadUtils.getPositionWithNum(pageToNums.get(index).getNums().get(0).getNum(), pageIndexs);
                onInterrupt();
                ScrollPage(sp);
                pointreadCatalogueList.slideOut();
            }
        }
        return true;
    }

    @Override
    public void catalogueImgOnItemClick(int position) {
        Statistics.onEvent(rootActivity, "click_ebook_suoluetu");//统计点击教材目录缩略图
        onInterrupt();
        ScrollPage(position);
    }

    @Override
    public void catalogueImgOnItemSelected(int position) {
        onInterrupt();
        ScrollPage(position);
    }

    @Override
    public void translateOnCheckedChanged(boolean isChecked) {
        Statistics.onEvent(rootActivity, "btn_ebook_fanyi");//统计点击教材翻译按钮
        if (isChecked) {
            if (pageTranslates != null && pageTranslates.size() > 0) {
                XypointreadManager.getInstance(rootActivity).setTranslate(true);
            } else {
                ToastUtil.ToastString(rootActivity, "敬请期待");
                listenreadModes.getToggleButton().setChecked(false);
            }
        } else {
            XypointreadManager.getInstance(rootActivity).setTranslate(false);
            listenreadModes.getToggleButton().setVisibility(View.GONE);
        }
    }

    @Override
    public boolean hasTranslate() {
        return pageTranslates != null && pageTranslates.size() > 0;
    }

    @Override
    public Activity getRootActivity() {
        return rootActivity;
    }

    /**
     * 跳到需要跳转的页面所在的组
     */
    public void ScrollPage(int position) {
        if (!checkPositionPermission(position)) {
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

    @Override
    public void onInterrupt() {
        if (listenreadModes != null) {
            if (listenreadModes.getPlay() != null) {
                listenreadModes.getPlay().setSelected(false);
            }
            stopCurrent();
        }
    }

    @Override
    public void TurnPage() {
        int mSPage;
        int mEPage;
        int mSIndex;
        int mEIndex;
        if (catalogueInfors.get(stairIndex).getConfiglist() != null && catalogueInfors.get(stairIndex).getConfiglist().size() > 0) {
            mSPage = catalogueInfors.get(stairIndex).getConfiglist().get(secondaryIndex).getStartingPage();
            mEPage = catalogueInfors.get(stairIndex).getConfiglist().get(secondaryIndex).getEndingPage();
        } else {
            mSPage = catalogueInfors.get(stairIndex).getStartingPage();
            mEPage = catalogueInfors.get(stairIndex).getEndingPage();
        }
        mSIndex = pageToNums.indexOf(new XyPageToNum(mSPage));
        mEIndex = pageToNums.indexOf(new XyPageToNum(mEPage));
        if (mSIndex <= 0) {
            mSIndex = 0;
        }
        if (mEIndex <= 0) {
            mEIndex = 0;
        }
        mSPage = pageToNums.get(mSIndex).getNums().get(0).getNum(); // 获取绝对首页
        mEPage = pageToNums.get(mEIndex).getNums().get(pageToNums.get(mEIndex).getNums().size() - 1).getNum(); // 获取绝对尾页
        XypointreadModeConfig modeConfig = XypointreadManager.getInstance(rootActivity).getConfig();
        // 判断当前模式
        if (modeConfig.getMode() == 2) {
            if (XypointreadUtils.getNumWithPosition(rvp_reading_page.getCurrentPosition(), pageIndexs) >= mEPage) {
                rvp_reading_page.setCurrentPosition(rvp_reading_page.getCurrentPosition() - (mEPage - mSPage), true, isActive);
            } else {
                if (checkPositionPermission(rvp_reading_page.getCurrentPosition() + 1)) {
                    rvp_reading_page.setCurrentPosition(rvp_reading_page.getCurrentPosition() + 1, false, isActive);
                } else {
                    listenreadModes.getPlay().setSelected(false);
                    setPurchaseTips();
                }
            }
        } else if (modeConfig.getMode() == 3) { // 复读模式
            // The first call of a repeat pass jumps to the range start and sets the flag; later
            // calls advance one position until the range end, then step back by its width, so a
            // range of 4 to 6 at position 6 returns to 4.
            if (!modeConfig.isFuduFlag()) { // 是否转向复读语段起始点
                int fuduStartPosition = modeConfig.getFuDuRange().get(0).getPage();
                if (rvp_reading_page.getCurrentPosition() > fuduStartPosition) {
                    rvp_reading_page.setCurrentPosition(fuduStartPosition, true, isActive);
                } else {
                    rvp_reading_page.setCurrentPosition(fuduStartPosition, false, isActive);
                }
                modeConfig.setFuduFlag(true);
            } else {
                if (rvp_reading_page.getCurrentPosition() >= modeConfig.getFuDuRange().get(1).getPage()) {
                    rvp_reading_page.setCurrentPosition(rvp_reading_page.getCurrentPosition() - (modeConfig.getFuDuRange().get(1).getPage() - modeConfig.getFuDuRange().get(0).getPage()), true, isActive);
                } else {
                    rvp_reading_page.setCurrentPosition(rvp_reading_page.getCurrentPosition() + 1, false, isActive);
                }
            }
        } else if (modeConfig.getMode() == 4) {
            if (rvp_reading_page.getCurrentPosition() >= pageIndexs.length - 1) {
                listenreadModes.getPlay().setSelected(false);
            } else {
                if (checkPositionPermission(rvp_reading_page.getCurrentPosition() + 1)) {
                    rvp_reading_page.setCurrentPosition(rvp_reading_page.getCurrentPosition() + 1, false, isActive);
                } else {
                    listenreadModes.getPlay().setSelected(false);
                    setPurchaseTips();
                }
            }
        } else if (modeConfig.getMode() == 1) {
            listenreadModes.getPlay().setSelected(false);
        }
    }

    @Override
    public void changePlayBtnState(boolean state) {
        listenreadModes.getPlay().setSelected(true);
    }

    @Override
    public void changePlayBtnVisiable(int visiable) {
        listenreadModes.getPlay().setVisibility(visiable);
    }

    @Override
    public void setPageTouchable(boolean touchable) {
        if (rvp_reading_page != null) {
            rvp_reading_page.setTouchable(touchable);
        }
        if (tv_title != null) {
            tv_title.setEnabled(touchable);
        }
    }

    @Override
    public void displayTranslate(int index) {
        XypointreadModeConfig modeConfig = XypointreadManager.getInstance(rootActivity).getConfig();
        if (modeConfig.isTranslate()) {
            int currentPage = XypointreadUtils.getNumWithPosition(rvp_reading_page.getCurrentPosition(), pageIndexs);
            if (pageTranslates != null) {
                int position = pageTranslates.indexOf(new XypointreadPageTranslate(currentPage));
                if (position != -1) {
                    if (pageTranslates.get(position).getReciteTranslates() != null && index < pageTranslates.get(position).getReciteTranslates().size()) {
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

    @Override
    public void setFuduTips(String text, int visiable) {
        listenreadModes.getTv_notic().setText("" + text);
        listenreadModes.setDFModeHiden(visiable);
        if ("".equals(text)) { // 提醒文本隐藏，说明可以观读
            currentPage = getCurrentPage();
            listenreadModes.getPlay().setSelected(true);
            if (currentPage != null) {
                currentPage.playModes(true);
            }
        }
    }

    @Override
    public void setPurchaseTips() {
        // Rapid repeat calls are ignored; when the permission check reports access, combo is set,
        // which lifts the free-page limit for later checkPositionPermission calls.
        if (XypointreadUtils.isFastClick()) {
            return;
        }
        XypointreadPermissionsController controller = new XypointreadPermissionsController();
        controller.judgeCurrentCoursePermissions(getModuleName(), new YouxuePermissionsController.CoursePermissionsResult() {

            @Override
            public void onCombo() {
                combo = true;
            }
        });
    }
}
