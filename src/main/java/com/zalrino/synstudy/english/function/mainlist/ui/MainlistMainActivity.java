/*
 * Hosts the module list and catalogue fragments for one digital book and owns the catalogue data
 * they share. On the first resume it builds both fragments and shows the module list. On later
 * resumes it compares the stored book id with the current digital book: if they differ, it clears
 * the saved selection and reloads; if they match, it only refreshes the module list. Catalogue
 * loads go through MainlistActionDo, replace the shared list and then notify whichever fragment is
 * visible. Navigation, reloads and closing the page are offered to the fragments through
 * MainlistMainView.
 */
package com.zalrino.synstudy.english.function.mainlist.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.mainlist.entity.MainlistCatalogueInfor;
import com.zalrino.synstudy.english.function.mainlist.entity.MainlistChooseCatalogue;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistModuleService;
import com.zalrino.synstudy.english.function.mainlist.net.MainlistActionDo;
import com.zalrino.synstudy.english.function.support.FunctionBaseBarNoFragmentActivity;
import com.liulishuo.filedownloader.FileDownloader;
import com.visualing.kinsun.core.VisualingCoreOnAction;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.AccessPermissionEntity;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录主界面
 */

@Route(path = "/mainlist/MainlistMain")
public class MainlistMainActivity extends FunctionBaseBarNoFragmentActivity implements View.OnClickListener, MainlistMainView {

    /**
     * Created inside the runnable that renderUI posts, so it stays null until that runnable has
     * run after the first resume.
     */
    private MainlistModuleListFragment moduleListFragment;

    private MainlistCatalogueListFragment catalogueListFragment;

    /**
     * Empty until the first resume's posted runnable runs. renderUI uses this emptiness to tell
     * the first resume from later ones.
     */
    public String bookId;

    public String bookName;

    /**
     * The shared catalogue tree. Each successful load assigns a new list, so fragments reach it
     * through getCatalogueDatas.
     */
    private List<MainlistCatalogueInfor> catalogueInfors = new ArrayList<>();

    /**
     * 获取子模块名
     *
     * @return 子模块名
     */
    @Override
    public String getModuleName() {
        return "mainlist";
    }

    /**
     * 获取该Activity的布局Id
     *
     * @return Activity的布局Id
     */
    @Override
    public int getUserLayoutId() {
        return R.layout.mainlist_main_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a book changed on another screen is picked up when the user
        // returns.
        renderUI();
    }

    //初始化界面
    @Override
    public void initFragment() {

    }

    private void renderUI() {
        // Permissions are requested on every resume without a wait dialog. The result is only used
        // to redraw the module list.
        loadUserPermissions(false);
        if (!TextUtils.isEmpty(bookId)) {
            if (iDigitalBooks() != null) {
                // A different current book makes the saved selection invalid. All seven selection
                // keys, CurrBookID included, are removed before the new book's catalogue loads
                // with a wait dialog.
                if (!bookId.equals(iDigitalBooks().getBookID())) {
                    //删除之前的cache
                    iStorage().sharePreRemo("CurrBookID");
                    iStorage().sharePreRemo("CurrStairID");
                    iStorage().sharePreRemo("currStairIndex");
                    iStorage().sharePreRemo("CurrStairTitle");
                    iStorage().sharePreRemo("CurrSecondaryID");
                    iStorage().sharePreRemo("currSecondaryIndex");
                    iStorage().sharePreRemo("CurrSecondaryTitle");

                    bookId = iDigitalBooks().getBookID();
                    bookName = iDigitalBooks().getDigitalBookName();
                    reloadCatalogue(true);
                } else {
                    // Same book: the module list is redrawn only when the current book passes the
                    // permission check.
                    if (isCurrentCourseHasPermissions()) {
                        //更新列表
                        moduleListFragment.notifyList();
                    }
                }
            }
        } else {
            // First resume: creating the fragments and the first switch are posted to the main
            // thread. The catalogue fragment is created here but stays unshown until
            // goToCatalogue.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showContentView();
                    bookId = iDigitalBooks().getBookID();
                    bookName = iDigitalBooks().getDigitalBookName();
                    moduleListFragment = MainlistModuleListFragment.newInstance();
                    catalogueListFragment = MainlistCatalogueListFragment.newInstance();
                    switchFragment(moduleListFragment);
                }
            });
        }
    }

    private void loadUserPermissions(boolean isShowWaitDialog) {
        getSourceService().iAppAction().loadUserPermissions(getModuleName(), isShowWaitDialog, new VisualingCoreOnAction() {
            @Override
            public void onFailed(String result) {
            }

            @Override
            public void onResult(String result) {
                // The callback can arrive before renderUI's runnable has created the fragment,
                // hence the null check.
                if (moduleListFragment != null) {
                    //更新列表
                    moduleListFragment.notifyList();
                }
            }
        });
    }

    /**
     * Returns false when the module service has no app action. Otherwise the permission check on
     * the current digital book's id decides the result.
     */
    private boolean isCurrentCourseHasPermissions() {
        boolean hasPes = false;
        if (MainlistModuleService.getInstance().iAppAction() != null) {
            hasPes = MainlistModuleService.getInstance().iAppAction().hasPermissionsAccess(new AccessPermissionEntity(MainlistModuleService.getInstance().iDigitalBooks().getBookID()));
            if (hasPes) {
                hasPes = true;
            }
        }
        return hasPes;
    }

    private void getCatalogueListFromNet(boolean isShowDailog) {
        MainlistActionDo mainlistActionDo = new MainlistActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                try {
                    showContentView();

                    // Parsing uses the receiver's own Gson and entity type. Any exception here,
                    // including a failed cast or a failed parse, goes to the catch block below.
                    TestNetRecevier testNetRecevier = (TestNetRecevier) abstractNetRecevier;
                    Gson gson = testNetRecevier.getGson();
                    catalogueInfors = gson.fromJson(msg, testNetRecevier.getEntity().getType());
                    // A visible catalogue fragment gets the new data directly. Otherwise the
                    // module list rebuilds from the shared list.
                    if (catalogueListFragment != null && catalogueListFragment.isVisible()) {
                        catalogueListFragment.getCatalogueListSuccessRenderUI();
                    } else {
                        moduleListFragment.initDataOnView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failure handling depends on the screen in view. On the catalogue, the page
                    // stays and only the refresh header reports failure. On any other screen, the
                    // whole page shows the error view.
                    if (catalogueListFragment != null && catalogueListFragment.isVisible()) {
                        showContentView();
                        catalogueListFragment.getCatalogueListFailedRenderUI();
                    } else {
                        showError();
                    }
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                if (catalogueListFragment != null && catalogueListFragment.isVisible()) {
                    showContentView();
                    catalogueListFragment.getCatalogueListFailedRenderUI();
                } else {
                    showError();
                }
            }
        });
        // isShowDailog is true for a book change and for onRefresh, and false for pull-to-refresh.
        mainlistActionDo.getCatalogueListByBookId(bookId, isShowDailog);
    }

    @Override
    public int getFragmentContentId() {
        return R.id.prl_content;
    }

    /**
     * 按钮点击事件
     *
     * @param view 被点击的按钮
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //监测到返回键按下
            if (moduleListFragment != null && moduleListFragment.isVisible()) {
                finishPage();
            } else if (catalogueListFragment != null && catalogueListFragment.isVisible()) {
                goToModules();
            } else {
                return super.onKeyDown(keyCode, event);
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reloads with a wait dialog after the base class's refresh handling.
        reloadCatalogue(true);
    }

    @Override
    public String getBookId() {
        return bookId;
    }

    @Override
    public String getBookName() {
        return bookName;
    }

    @Override
    public int getColorThemeId() {
        return iResource().getColorId("mainlist_bg_color_blue");
    }

    @Override
    public List<MainlistCatalogueInfor> getCatalogueDatas() {
        return catalogueInfors;
    }

    @Override
    public void switchCatalogue(MainlistChooseCatalogue chooseCatalogue) {
        // The module list is shown before the selection is delivered. chooseCatalogue may be null,
        // as the catalogue fragment's back button passes.
        goToModules();
        moduleListFragment.switchCatalogue(chooseCatalogue);
    }

    @Override
    public void reloadCatalogue(boolean isShowWaitDialog) {
        getCatalogueListFromNet(isShowWaitDialog);
    }

    @Override
    public void goToCatalogue() {
        switchFragment(catalogueListFragment);
    }

    @Override
    public void goToModules() {
        switchFragment(moduleListFragment);
    }

    @Override
    public void finishPage() {
        // All FileDownloader tasks are paused before the activity finishes.
        FileDownloader.getImpl().pauseAll();
        finish();
    }
}
