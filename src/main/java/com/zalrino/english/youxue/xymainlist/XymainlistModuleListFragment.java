/*
 * Shows the module grid for one unit and lesson of the book held by the parent module page.
 * initDataOnView restores or seeds the current unit and lesson from shared preferences, and
 * switchCatalogue replaces them with a catalogue choice. Either way the title is redrawn and that
 * lesson's modules are fetched. The processor dresses the fetched modules and unusable ones are
 * dropped. The adapter is created once and registered with the download manager, and it is
 * unregistered on destroy.
 */
package com.zalrino.english.youxue.xymainlist;

import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseFragment;
import com.zalrino.english.youxue.xymainlist.entity.XymainChooseCatalogue;
import com.zalrino.english.youxue.xymainlist.entity.XymainlistCatalogueInfor;
import com.zalrino.english.youxue.xymainlist.entity.XymainlistModuleInfo;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistDownloadManager;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistMethodService;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleInfoProcessor;
import com.zalrino.english.youxue.xymainlist.net.XymainlistActionDo;

import java.util.ArrayList;
import java.util.List;

/**
 * The youxue module grid of the chosen unit and lesson (GetModuleConfigurationByFirstIDSecondID):
 * only the modules the processor finds usable. The title opens the catalogue.
 */
public class XymainlistModuleListFragment extends YouxueBaseFragment implements View.OnClickListener, XymainlistModuleListView {

    @Onclick
    private TextView tv_title;
    private RecyclerView rv_content;
    private XymainlistModuleAdapter adapter;
    private XymainlistMainView mainView;
    private Typeface normal;

    private String currStairId;
    private int currStairIndex;
    private String currStairTitle;
    private String currSecondaryId;
    private int currSecondaryIndex;
    private String currSecondaryTitle;

    public static XymainlistModuleListFragment newInstance() {
        return new XymainlistModuleListFragment();
    }

    @Override
    public String getModuleName() {
        return "xymainlist";
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.xymainlist_module_fragment;
    }

    @Override
    public void onViewCreated(View contentView) {
        // The parent fragment must implement XymainlistMainView, or this cast throws
        // ClassCastException.
        mainView = (XymainlistMainView) getParentFragment();
        rv_content.setLayoutManager(new GridLayoutManager(rootActivity, 2));
        showContentView();
        // Nothing is fetched here; modules load only when initDataOnView or switchCatalogue runs.
        mainView.reloadCatalogue(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // The adapter exists only after the first list arrived, so a fragment that never got
            // data has nothing to unregister.
            XymainlistDownloadManager.getInstance(this).unRegisterObserver(adapter);
        }
    }

    /**
     * After the catalogue loaded: the saved unit and lesson of this book, else the first ones
     * (saved), then their modules.
     */
    public void initDataOnView() {
        List<XymainlistCatalogueInfor> catalogue = mainView.getCatalogueDatas();
        String lastBookId = iStorage().sharePreGet("CurrBookID");
        currStairId = iStorage().sharePreGet("CurrStairID");
        currSecondaryId = iStorage().sharePreGet("CurrSecondaryID");
        // Indices are stored as strings and parsed back with convertStringToInt.
        currStairIndex = XymainlistMethodService.convertStringToInt(iStorage().sharePreGet("currStairIndex"));
        currSecondaryIndex = XymainlistMethodService.convertStringToInt(iStorage().sharePreGet("currSecondaryIndex"));
        currStairTitle = iStorage().sharePreGet("CurrStairTitle");
        currSecondaryTitle = iStorage().sharePreGet("CurrSecondaryTitle");
        // The saved position is reset when nothing was saved, when it belongs to another book, or
        // when no unit id was kept. For example, saved book "A" with current book "B" starts B at
        // unit 0, lesson 0.
        if (TextUtils.isEmpty(lastBookId) || !lastBookId.equals(mainView.getBookId()) || TextUtils.isEmpty(currStairId)) {
            iStorage().sharePreSave("CurrBookID", mainView.getBookId());
            currStairIndex = 0;
            currSecondaryIndex = 0;
            currStairId = null;
            currStairTitle = null;
            currSecondaryId = null;
            currSecondaryTitle = null;
            // A null or empty catalogue leaves every id and title null, and a first unit without
            // lessons leaves only the lesson null.
            if (catalogue != null && catalogue.size() > 0) {
                currStairId = catalogue.get(0).getFirstTitileID();
                currStairTitle = catalogue.get(0).getFirstTitle();
                if (catalogue.get(0).getConfiglist() != null && catalogue.get(0).getConfiglist().size() > 0) {
                    currSecondaryId = catalogue.get(0).getConfiglist().get(0).getSecondTitleID();
                    currSecondaryTitle = catalogue.get(0).getConfiglist().get(0).getSecondTitle();
                }
            }
            // Saved at once, so the next visit to this book restores this position even if no
            // other choice is made.
            iStorage().sharePreSave("CurrStairID", currStairId);
            iStorage().sharePreSave("currStairIndex", "" + currStairIndex);
            iStorage().sharePreSave("CurrStairTitle", currStairTitle);
            iStorage().sharePreSave("CurrSecondaryID", currSecondaryId);
            iStorage().sharePreSave("currSecondaryIndex", "" + currSecondaryIndex);
            iStorage().sharePreSave("CurrSecondaryTitle", currSecondaryTitle);
        }
        showCatalogueTitle();
        getModuleListFromNet(true);
    }

    /** a unit or lesson chosen in the catalogue; null: the saved one again */
    public void switchCatalogue(XymainChooseCatalogue chooseCatalogue) {
        if (chooseCatalogue == null) {
            initDataOnView();
            return;
        }
        // A choice lives only in these fields and is not written to preferences, so re-entering
        // the page returns to the last saved position.
        currStairId = chooseCatalogue.getCurrStairId();
        currStairIndex = chooseCatalogue.getCurrStairIndex();
        currStairTitle = chooseCatalogue.getCurrStairTitle();
        currSecondaryId = chooseCatalogue.getCurrSecondaryId();
        currSecondaryIndex = chooseCatalogue.getCurrSecondaryIndex();
        currSecondaryTitle = chooseCatalogue.getCurrSecondaryTitle();
        showCatalogueTitle();
        getModuleListFromNet(true);
    }

    public void showCatalogueTitle() {
        tv_title.setText(XymainlistMethodService.organizeTitle(currStairTitle, currSecondaryTitle));
    }

    /**
     * Requests the modules of the current book, unit and lesson, with the loading dialog if asked.
     * A failed request ends in showError.
     */
    private void getModuleListFromNet(boolean dialog) {
        new XymainlistActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
                // Any exception, whether from parsing the body or from building the list, is
                // caught and turned into the error view.
                try {
                    setModuleDatas(recevier.fromType(msg));
                } catch (Exception e) {
                    e.printStackTrace();
                    showError();
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                showError();
            }
        }).getModuleListByCatalogueId(mainView.getBookId(), currStairId, currSecondaryId, dialog);
    }

    /** each module dressed by the processor; the unusable ones are left out */
    private void setModuleDatas(List<XymainlistModuleInfo> modules) {
        List<XymainlistModuleInfo> usable = new ArrayList<XymainlistModuleInfo>();
        for (XymainlistModuleInfo info : modules) {
            // The processor sets each module's usable flag before the check below. That flag
            // defaults to false, so checking first would drop every module.
            XymainlistModuleInfoProcessor.processModuleDatas(info);
            if (info.isAvaialbeUse()) {
                usable.add(info);
            }
        }
        // The first result creates the adapter and registers it with the download manager once;
        // later results only swap its data.
        if (adapter == null) {
            adapter = new XymainlistModuleAdapter(this, usable);
            rv_content.setAdapter(adapter);
            XymainlistDownloadManager.getInstance(this).registerObserver(adapter);
        } else {
            adapter.setDatas(usable);
        }
    }

    @Override
    public void onRefresh() {
        getModuleListFromNet(true);
    }

    @Override
    public void onClick(View view) {
        if (view == tv_title) {
            mainView.goToCatalogue();
        }
    }

    /** the module's state, unzip path and version under its key (book + [lesson|unit] + module) */
    @Override
    public void saveModuleInfoInFile(XymainlistModuleInfo info) {
        // A module bound to the book is keyed by book plus module. Otherwise the lesson id, or the
        // unit id when the lesson id is empty, sits between them. For example, book "B1", unit
        // "U2", no lesson and module "M3" give "B1U2M3".
        String prefix = info.getBookID() + info.getModuleID();
        if (!info.isBinderOnCourse()) {
            prefix = info.getBookID() + (TextUtils.isEmpty(info.getSecondTitleID()) ? info.getFirstTitleID() : info.getSecondTitleID())
                    + info.getModuleID();
        }
        // Three entries share the key with the suffixes "ds" for the download state as text, "up"
        // for the unzip folder and "vc" for the module version.
        iStorage().sharePreSave(prefix + "ds", info.getDownloadingState() + "");
        iStorage().sharePreSave(prefix + "up", info.getUnzipFileName());
        iStorage().sharePreSave(prefix + "vc", info.getModuleVersion());
    }

    @Override
    public String getCatalogueJson() {
        // Serialises the parent's current catalogue with Gson on every call.
        return new Gson().toJson(mainView.getCatalogueDatas());
    }

    @Override
    public Typeface getNormalTypeface() {
        // Loaded from assets on first use and reused afterwards; a missing font file makes
        // createFromAsset throw.
        if (normal == null) {
            normal = Typeface.createFromAsset(rootActivity.getAssets(), "function/mainlist/fonts/module_name.TTF");
        }
        return normal;
    }
}
