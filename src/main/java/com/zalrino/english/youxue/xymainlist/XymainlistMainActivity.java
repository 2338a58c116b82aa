/*
 * Hosts one page at a time in a single content container: a point-read or listen-read reading
 * fragment, or the module and catalogue fragment. On resume it calls changeChooseBook, which takes
 * the download key from storage or fetches, decrypts and saves it through the activation request.
 * onSuccessDownloadKeyInfo then hands the key to the module service, resets the intent extras and
 * shows the page. isTingdu, set in initFragment, decides which reading fragment is used, and
 * currentIndex records which page is up so a book change rebuilds the same page. isLoading keeps
 * loads from overlapping.
 */
package com.zalrino.english.youxue.xymainlist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseBarFragmentActivity;
import com.zalrino.english.tempay.pay.entity.activation.PayDownloadKey;
import com.zalrino.english.tempay.pay.entity.activation.PayDownloadKeyInfo;
import com.zalrino.english.tempay.pay.logic.PayEnAndDescryption;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistMethodService;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleService;
import com.zalrino.english.youxue.xymainlist.net.XymainlistActivationDo;
import com.zalrino.english.youxue.xypointread.XyListenreadMainFragment;
import com.zalrino.english.youxue.xypointread.XypointreadMainFragment;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.loading.LoadingInterface;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;
import com.visualing.kinsun.ui.core.VisualingCoreActivityDefiner;
import com.visualing.kinsun.ui.core.bar.VisualingCoreStatusBarColor;
import com.visualing.kinsun.ui.core.support.VisualingCoreUiToolbarSupport;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>Module:优学主业务流程 xymainlist</p>
 * <p>Description:点读、听读模块切换</p>
 */
@Route(path = "/xymainlist/XymainlistMainActivity")
public class XymainlistMainActivity extends YouxueBaseBarFragmentActivity implements View.OnClickListener {

    /**
     * Created once in geteUiToolbarSupport and then reused; the load callbacks toggle its switch
     * state through setCanSwitch.
     */
    XymainlistMainToolbarImpl mUiToolbarSupport;
    XymainlistMainFragment mMainFragment;
    /**
     * Set when td_config.json exists in the resource directory; switchToRead, switchToConfig and
     * onBackPressed use it to pick the listen-read fragment over the point-read one.
     */
    boolean isTingdu = false;
    XyListenreadMainFragment mListenreadMain;
    XypointreadMainFragment mPointreadMain;
    /**
     * Filled by the generated injector from the intent; when true the module service is told this
     * is an SDK launch, the up arrow shows and a single back press leaves.
     */
    @Autowired
    boolean isSdk;
    @Autowired(name = "select_start_index")
    int stairIndex;
    @Autowired(name = "select_secondary_index")
    int secondaryIndex;
    @Autowired(name = "module_resource_url")
    String resourceUrl;

    @Override
    public VisualingCoreUiToolbarSupport geteUiToolbarSupport(VisualingCoreActivityDefiner coreLoadingDefiner) {
        // Builds the toolbar only on the first call. isSdk is pushed to the singleton service only
        // when true, so a false value never overwrites an earlier true.
        if (mUiToolbarSupport != null) {
            return mUiToolbarSupport;
        } else {
            if (isSdk) {
                XymainlistModuleService.getInstance().setCurrentModuleIsSDK(isSdk);
            }

            mUiToolbarSupport = new XymainlistMainToolbarImpl(coreLoadingDefiner, isSdk);
            return mUiToolbarSupport;
        }
    }


    @Override
    public int getUserLayoutId() {
        return R.layout.xymainlist_main_activity_enter;
    }

    @Override
    public String getModuleName() {

        return "xymainlist";
    }

    @Override
    public int getFragmentContentId() {
        return R.id.mainContent;
    }

    @Override
    public void initFragment() {
        // Tints the status bar with the page's theme colour; the title defaults to point-read and
        // initFragment switches it when the listen-read config is found.
        VisualingCoreStatusBarColor.StatusBarLightMode(this, iResource().getColorById(getColorThemeId()));
        setTitle("点读");
        // a listen-read config file in the resource directory switches the page to listen-read mode
        File tinduConfig = new File(resourceUrl + File.separator + "td_config.json");
        if (tinduConfig.exists()) {
            isTingdu = true;
            setTitle("听读");
        }
    }

    /**
     * lastOperation keeps the changBook flag of the latest load so onRefresh repeats the same
     * kind; isLoading is true from the start of a load until its result or failure is handled.
     */
    boolean lastOperation = false;
    boolean isLoading = false;

    /**
     * @param changBook true:从其他界面过来会刷新课本  false：不会刷新课本
     */
    private void changeChooseBook(boolean changBook) {
        // Drops the call while a load runs. Every branch below clears isLoading again; the network
        // branch does so inside its callbacks.
        if (isLoading) {
            return;
        }
        isLoading = true;
        lastOperation = changBook;
        // Needs a logged-in user with an ID and then a selected digital book; otherwise a toast
        // explains which one is missing.
        if (!moduleService().isEmpty(iUser()) && !moduleService().isEmpty(iUser().getUserID())) {
            if (!moduleService().isEmpty(iDigitalBooks())) {
                // On a book change the saved stair and secondary selection is cleared and a dialog
                // is shown; that dialog is dismissed only in onSuccessDownloadKeyInfo or onFailed,
                // and only when changBook is true.
                if (changBook) {
                    mLoading.showDialog(rootActivity, "正在刷新课本");
                    iStorage().sharePreRemo("CurrStairID");
                    iStorage().sharePreRemo("currStairIndex");
                    iStorage().sharePreRemo("CurrStairTitle");
                    iStorage().sharePreRemo("CurrSecondaryID");
                    iStorage().sharePreRemo("currSecondaryIndex");
                    iStorage().sharePreRemo("CurrSecondaryTitle");
                }


                // Null when no key is stored, the stored string is empty, or the key is out of
                // time, in which case a fresh key is requested.
                PayDownloadKeyInfo payDownloadKeyInfo = getDownloadKeyInfo();
                if (payDownloadKeyInfo == null) {
                    new XymainlistActivationDo().setListener(new NetSuccessFailedListener() {
                        @Override
                        public void onSuccess(AbstractNetRecevier recevier, String url, String result) {
                            try {
                                isLoading = false;
                                PayDownloadKey info = (PayDownloadKey) recevier.fromType(result);

                                PayEnAndDescryption descryption = new PayEnAndDescryption();
                                // The response is parsed into a PayDownloadKey and decrypted, with
                                // the receiver's object passed as text; a null JSON result is
                                // handled as a failure.
                                JSONObject downLoadJsonObject = descryption.handleEncryptMessage(info, recevier.getObj() + "");
                                TestNetRecevier r = (TestNetRecevier) recevier;
                                if (downLoadJsonObject != null) {
                                    PayDownloadKeyInfo des = r.getGson().fromJson(downLoadJsonObject.toString(), PayDownloadKeyInfo.class);
                                    // User and book IDs are stamped on the key before it is saved
                                    // as JSON under the save key, so getDownloadKeyInfo returns it
                                    // on later loads until it is out of time.
                                    des.UserID = iUser().getUserID();
                                    des.CourseID = iDigitalBooks().getBookID();
                                    String download_key = r.getGson().toJson(des);
                                    String downSaveKey = XymainlistMethodService.getDownSaveKey();
                                    iStorage().sharePreSave(downSaveKey, download_key);
                                    onSuccessDownloadKeyInfo(des, changBook);
                                } else {
                                    onFailed(recevier, url, result);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                onFailed(recevier, url, result);
                            }
                        }

                        @Override
                        public void onFailed(AbstractNetRecevier recevier, String url, String result) {
                            isLoading = false;
                            // Without a key the toolbar may not switch pages and the error view is
                            // shown.
                            mUiToolbarSupport.setCanSwitch(false);
                            showError();
                            if (changBook) {
                                mLoading.dismissDialog();
                            }
                        }
                    }).doUseVerifyCourseActivateKeyCanFree(false, rootActivity, true);
                } else {
                    onSuccessDownloadKeyInfo(payDownloadKeyInfo, changBook);
                    // The cached key is used straight away with no network call, and the guard is
                    // released afterwards.
                    isLoading = false;
                }
            } else {
                isLoading = false;
                ToastUtil.toastShow("用户未选择书籍");
            }
        } else {
            isLoading = false;
            ToastUtil.toastShow("用户未登录");
        }
    }

    /**
     * 0 means the reading page is shown and 1 the module page; switchToRead and switchToConfig set
     * it.
     */
    int currentIndex = 0;//记录当前所在界面

    @Override
    public void onRefresh() {
        // Ignored while loading; otherwise shows the loading view and retries the last load with
        // its flag.
        if (isLoading) {
            return;
        }
        showLoading();
        changeChooseBook(lastOperation);
    }

    /**
     * Dialog used for the book-refresh messages in changeChooseBook and onResume.
     */
    LoadingInterface mLoading = new DefaultDialogLoading();

    private void onSuccessDownloadKeyInfo(PayDownloadKeyInfo des, boolean changBook) {
        // The indices are reset to 0 and the resource URL to the book's unzip directory;
        // replaceFragment copies these extras into each new fragment's arguments. The resourceUrl
        // field and isTingdu are not recomputed here.
        XymainlistModuleService.getInstance().writeDownloadKey(des);
        getIntent().putExtra("select_start_index", 0);
        getIntent().putExtra("select_secondary_index", 0);
        getIntent().putExtra("module_resource_url", iDigitalBooks().getUnZipStorageSpace());

        showContentView();
        mUiToolbarSupport.setCanSwitch(true);
        // Without a book change the reading page is reused. With one, the page currently shown is
        // rebuilt: for example currentIndex 1 leads to switchToConfig(true), which creates a new
        // module fragment.
        if (!changBook) {
            switchToRead(false);
        } else if (currentIndex == 0) {
            switchToRead(true);
        } else if (currentIndex == 1) {
            switchToConfig(true);
        }
        if (changBook) {
            if (mLoading != null) {
                mLoading.dismissDialog();
            }
        }
    }

    @Override
    public void replaceFragment(Fragment fragment) {
        // Removes every hosted fragment whose class simple name differs from the new one, so only
        // one page stays in the container.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment f : fragments) {
                if (!f.getClass().getSimpleName().equals(fragment.getClass().getSimpleName())) {
                    fragmentTransaction.remove(f);
                }
            }
        }
        // Merges the activity's intent extras into the fragment's arguments, keeping any arguments
        // it already had.
        if (fragment.getArguments() == null) {
            fragment.setArguments(getIntent().getExtras());
        } else {
            fragment.getArguments().putAll(getIntent().getExtras());
        }
        // Tagged with the class simple name; commitAllowingStateLoss lets the commit go ahead even
        // after the activity state has been saved.
        fragmentTransaction.replace(getFragmentContentId(), fragment, fragment.getClass().getSimpleName());
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Reads the key JSON saved under the save key. It returns null for a missing or empty value,
     * or when isOutTime reports the key as expired.
     */
    public PayDownloadKeyInfo getDownloadKeyInfo() {
        PayDownloadKeyInfo payDownloadKeyInfo = null;
        String downSaveKey = XymainlistMethodService.getDownSaveKey();
        String keyInfo = iStorage().sharePreGet(downSaveKey);
        if (keyInfo == null || "".equals(keyInfo)) {
            payDownloadKeyInfo = null;
        } else {
            Gson gson = new Gson();
            payDownloadKeyInfo = gson.fromJson(keyInfo, PayDownloadKeyInfo.class);
            if (XymainlistMethodService.isOutTime(payDownloadKeyInfo)) {
                payDownloadKeyInfo = null;
            }
        }
        return payDownloadKeyInfo;
    }

    public void switchToConfig(boolean isNew) {

        // A new module fragment replaces the container, and the active reading fragment is
        // interrupted and its reference dropped. Otherwise the existing module fragment is reused
        // through switchFragment, and the reading fragment is interrupted but kept, so
        // switchToRead(false) can bring it back.
        if (isNew) {
            mMainFragment = XymainlistMainFragment.newInstance();
            if (isTingdu) {
                if (mListenreadMain != null) {
                    mListenreadMain.onInterrupt();
                }
                mListenreadMain = null;
            } else {
                if (mPointreadMain != null) {
                    mPointreadMain.onInterrupt();
                }
                mPointreadMain = null;
            }
            currentIndex = 1;
            replaceFragment(mMainFragment);
            mMainFragment.refreshModules();
        } else {
            if (mMainFragment == null) {
                mMainFragment = XymainlistMainFragment.newInstance();
            }
            if (isTingdu) {
                if (mListenreadMain != null) {
                    mListenreadMain.onInterrupt();
                }
            } else {
                if (mPointreadMain != null) {
                    mPointreadMain.onInterrupt();
                }
            }
            currentIndex = 1;
            switchFragment(mMainFragment);
            // Runs right after the switch; refreshModules updates only child fragments that are
            // visible.
            mMainFragment.refreshModules();
        }
    }

    public void switchToRead(boolean isNew) {
        // isTingdu picks listen-read or point-read. A new instance replaces the container and
        // drops the module fragment reference; otherwise the kept instance, or a fresh one if none
        // exists, is shown through switchFragment.
        if (isTingdu) {
            if (isNew) {
                mListenreadMain = XyListenreadMainFragment.newInstance();
                mMainFragment = null;
                currentIndex = 0;
                replaceFragment(mListenreadMain);
                // Listen-read also asks for its catalogue position after every switch; point-read
                // has no such step.
                mListenreadMain.getCatalogueLocation();
            } else {
                if (mListenreadMain == null) {
                    mListenreadMain = XyListenreadMainFragment.newInstance();
                }
                currentIndex = 0;
                switchFragment(mListenreadMain);
                mListenreadMain.getCatalogueLocation();
            }
        } else {
            if (isNew) {
                mPointreadMain = XypointreadMainFragment.newInstance();
                mMainFragment = null;
                currentIndex = 0;
                replaceFragment(mPointreadMain);
            } else {
                if (mPointreadMain == null) {
                    mPointreadMain = XypointreadMainFragment.newInstance();
                }
                currentIndex = 0;
                switchFragment(mPointreadMain);
            }
        }
    }

    /**
     * Book ID seen on the last resume; a different current ID means the user changed books
     * elsewhere.
     */
    String bookId;

    @Override
    protected void onResume() {
        // On the first resume bookId is empty, so the key is loaded without clearing anything. A
        // later resume with the same book does nothing, and a different book clears the saved
        // selection, including CurrBookID, and reloads.
        if (!TextUtils.isEmpty(bookId)) {
            if (bookId.equals(iDigitalBooks().getBookID())) {

            } else {//更新课本
                mLoading.showDialog(rootActivity, "正在刷新课本");
                iStorage().sharePreRemo("CurrBookID");
                iStorage().sharePreRemo("CurrStairID");
                iStorage().sharePreRemo("currStairIndex");
                iStorage().sharePreRemo("CurrStairTitle");
                iStorage().sharePreRemo("CurrSecondaryID");
                iStorage().sharePreRemo("currSecondaryIndex");
                iStorage().sharePreRemo("CurrSecondaryTitle");
                bookId = iDigitalBooks().getBookID();
                // The reload with changBook true runs 500 ms later through the activity handler,
                // after the dialog is shown.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeChooseBook(true);
                    }
                }, 500);
            }
        } else {
            bookId = iDigitalBooks().getBookID();
            changeChooseBook(false);
        }
        super.onResume();
        // Refreshes the user image on each resume once the toolbar exists.
        if (mUiToolbarSupport != null) {
            mUiToolbarSupport.setUserImage();
        }
    }

    @Override
    protected boolean getDisplayHomeAsUpEnabled() {
        // The up arrow is shown only in SDK mode.
        return isSdk;
    }

    @Override
    public int getColorThemeId() {
        return iResource().getColorId("xymainlist_theme_white");
    }

    @Override
    public int getPageBgColor() {
        return iResource().getColorId("xymainlist_progress_bg");
    }


    @Override
    protected int getBackIconId() {
        return iResource().getDrawableId("xymainlist_main_activity_enter_version_return_arrow");
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public XymainlistModuleService getSourceService() {
        return XymainlistModuleService.getInstance();
    }

    @Override
    public void onDestroy() {
        // Releases the singleton module service before the activity is torn down.
        XymainlistModuleService.getInstance().destroyModuleService();
        super.onDestroy();

    }

    /**
     * Time of the last back press that showed the exit toast; 0 until the first one.
     */
    private long mExitTime;

    @Override
    public void onBackPressed() {

        // The reading fragment gets onKeyBack and its reference is dropped before the exit
        // decision, even when the press only shows the toast.
        if (isTingdu) {
            if (mListenreadMain != null) {
                mListenreadMain.onKeyBack();
            }
            mListenreadMain = null;
        } else {
            if (mPointreadMain != null) {
                mPointreadMain.onKeyBack();
            }
            mPointreadMain = null;
        }
        if (isSdk) {
            super.onBackPressed();
        } else {
            // Outside SDK mode leaving takes two presses within 2000 ms: the first shows the toast
            // and records the time, and a press 1500 ms later exits. A press after 2500 ms shows
            // the toast again and restarts the window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(rootActivity, "再按一次退出优学", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
            }
        }
    }
}
