/*
 * Shows a module list child and slides a catalogue list child in over it from a second container.
 * renderUI runs when the view is created and each time the fragment becomes visible. The first
 * time, it builds both children and shows the module list; after that it acts only when the book
 * ID has changed, clearing the saved stair and secondary selection and reloading the catalogue.
 * Catalogue data comes from getCatalogueListFromNet and is kept in catalogueInfors for
 * getCatalogueDatas. goToCatalogue and hideCatalogue move between the two children.
 */
package com.zalrino.english.youxue.xymainlist;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseFragment;
import com.zalrino.english.youxue.xymainlist.entity.XymainChooseCatalogue;
import com.zalrino.english.youxue.xymainlist.entity.XymainlistCatalogueInfor;
import com.zalrino.english.youxue.xymainlist.net.XymainlistActionDo;
import com.liulishuo.filedownloader.FileDownloader;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;

import java.util.ArrayList;
import java.util.List;

public class XymainlistMainFragment extends YouxueBaseFragment implements View.OnClickListener, XymainlistMainView {
    /**
     * Sets no arguments; the activity's replaceFragment fills them from its intent extras.
     */
    public static XymainlistMainFragment newInstance() {
        XymainlistMainFragment mainFragment = new XymainlistMainFragment();
        return mainFragment;
    }

    private XymainlistModuleListFragment moduleListFragment;
    private XymainlistCatalogueListFragment catalogueListFragment;
    /**
     * Empty until the first successful load; each success replaces the whole list.
     */
    private List<XymainlistCatalogueInfor> catalogueInfors = new ArrayList<>();
    public String bookId;
    //当前教材名称
    public String bookName;
    @Override
    public String getModuleName() {
        return "xymainlist";
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.xymainlist_main_activity;
    }

    @Override
    public void onViewCreated(View rootView) {
        renderUI();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        renderUI();
    }

    private void renderUI() {
        // Without a digital book only the error view is shown.
        if (iDigitalBooks() == null) {
            showError();
        } else if (!TextUtils.isEmpty(bookId)) {
            if (bookId.equals(iDigitalBooks().getBookID())) {
            } else {
                showContentView();
                iStorage().sharePreRemo("CurrStairID");
                iStorage().sharePreRemo("currStairIndex");
                iStorage().sharePreRemo("CurrStairTitle");
                iStorage().sharePreRemo("CurrSecondaryID");
                iStorage().sharePreRemo("currSecondaryIndex");
                iStorage().sharePreRemo("CurrSecondaryTitle");

                bookId = iDigitalBooks().getBookID();
                bookName = iDigitalBooks().getDigitalBookName();

                reloadCatalogue(false);
            }
        } else {
            // First render: both children are created but only the module list is switched in; the
            // catalogue list is added later by goToCatalogue.
            showContentView();
            bookId = iDigitalBooks().getBookID();
            bookName = iDigitalBooks().getDigitalBookName();
            moduleListFragment = XymainlistModuleListFragment.newInstance();
            catalogueListFragment = XymainlistCatalogueListFragment.newInstance();
            switchFragment(moduleListFragment);
        }
    }

    private void getCatalogueListFromNet(boolean showDialog) {
        new XymainlistActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String result) {
                try {
                    TestNetRecevier r = (TestNetRecevier) recevier;
                    Gson gson = r.getGson();
                    // The result is parsed into the list type the receiver's entity declares.
                    catalogueInfors = gson.fromJson(result, r.getEntity().getType());
                    // A visible catalogue list is told the load succeeded; otherwise the module
                    // list sets up its data.
                    if (catalogueListFragment != null && catalogueListFragment.isVisible()) {
                        catalogueListFragment.getCatalogueListSuccessRenderUI();
                    } else {
                        moduleListFragment.initDataOnView();
                    }
                } catch (Exception e) {
                    // A parse error is handled like a network failure: the visible catalogue list
                    // shows its failure state, or this fragment shows its error view.
                    e.printStackTrace();
                    if (catalogueListFragment != null && catalogueListFragment.isVisible()) {
                        catalogueListFragment.getCatalogueListFailedRenderUI();
                    } else {
                        showError();
                    }
                }

            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String result) {
                if (catalogueListFragment != null && catalogueListFragment.isVisible()) {
                    catalogueListFragment.getCatalogueListFailedRenderUI();
                } else {
                    showError();
                }
            }
        }).getCatalogueListByBookId(bookId, showDialog);
    }

    @Override
    public int getFragmentContentId() {
        return R.id.prl_content;
    }

    PercentRelativeLayout prl_content;

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onRefresh() {
        // Reloads without a dialog, and only when a digital book exists.
        if (iDigitalBooks() != null) {
            reloadCatalogue(false);
        }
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
        return iResource().getColorId("xymainlist_bg_color_blue");
    }


    @Override
    public List<XymainlistCatalogueInfor> getCatalogueDatas() {
        return catalogueInfors;
    }

    @Override
    public void reloadCatalogue(boolean showDialog) {
        getCatalogueListFromNet(showDialog);
    }

    @Override
    public void goToCatalogue() {
        // Needs catalogueListFragment from the first render. If a fragment with its class-name tag
        // is already added it is shown; otherwise this fragment's arguments are merged into it and
        // it is added to the catalogue container. Both paths push a back-stack entry.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Enter, exit, pop-enter and pop-exit animations, in that order.
        fragmentTransaction.setCustomAnimations(com.visualing.zalrino.ui.core.R.anim.core_base_activity_left_in, com.visualing.zalrino.ui.core.R.anim.core_base_activity_right_out, com.visualing.zalrino.ui.core.R.anim.core_base_activity_right_in, com.visualing.zalrino.ui.core.R.anim.core_base_activity_left_out);
        if (fragmentManager.findFragmentByTag(catalogueListFragment.getClass().getSimpleName()) != null) {
            fragmentTransaction.show(catalogueListFragment);
            fragmentTransaction.addToBackStack(null);
        } else {
            if (catalogueListFragment.getArguments() == null) {
                if (getArguments() != null)
                    catalogueListFragment.setArguments(getArguments());
            } else {
                if (getArguments() != null)
                    catalogueListFragment.getArguments().putAll(getArguments());
            }
            fragmentTransaction.add(R.id.prl_content_catalog, catalogueListFragment, catalogueListFragment.getClass().getSimpleName());
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void hideCatalogue(final XymainChooseCatalogue chooseCatalogue) {
        // Hides the catalogue list without a back-stack entry, only when it has been added.
        if (catalogueListFragment != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(com.visualing.zalrino.ui.core.R.anim.core_base_activity_left_in, com.visualing.zalrino.ui.core.R.anim.core_base_activity_right_out, com.visualing.zalrino.ui.core.R.anim.core_base_activity_right_in, com.visualing.zalrino.ui.core.R.anim.core_base_activity_left_out);
            if (catalogueListFragment.isAdded()) {
                fragmentTransaction.hide(catalogueListFragment);
            }
            fragmentTransaction.commitAllowingStateLoss();
        }
        // wait for the hide animation before updating the module list
        prl_content.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs 460 ms later. A chosen catalogue switches the module list to it;
                        // null only shows the catalogue title again.
                        if (chooseCatalogue != null) {
                            moduleListFragment.switchCatalogue(chooseCatalogue);
                        } else {
                            moduleListFragment.showCatalogueTitle();
                        }
                    }
                }
                , 460);
    }

    @Override
    public void goToModules() {
        switchFragment(moduleListFragment);
    }


    @Override
    public void finishPage() {
        // Pauses every running FileDownloader task when the page is finished.
        FileDownloader.getImpl().pauseAll();
    }

    public void refreshModules() {
        // Only visible children are updated: the module list is switched with a null catalogue,
        // and the catalogue list resets its data.
        if (moduleListFragment != null && moduleListFragment.isVisible()) {
            moduleListFragment.switchCatalogue(null);
        }
        if (catalogueListFragment != null && catalogueListFragment.isVisible()) {
            catalogueListFragment.setCatalogueDatas();
        }
    }

}
