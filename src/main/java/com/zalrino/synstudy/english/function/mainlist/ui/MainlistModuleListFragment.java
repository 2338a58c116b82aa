/*
 * Shows the modules of one catalogue section of the current book in a two-column grid with
 * pull-to-refresh. On view creation it asks the host activity, cast to MainlistMainView, to reload
 * the catalogue. initDataOnView restores the last saved selection from shared preferences, or
 * falls back to the first catalogue entry when the book changed or nothing was saved, and then
 * fetches the module list. Fetched lists are cached per book, stair and secondary id in
 * courseModules, so switchCatalogue can reuse them without a request. Success and failure render
 * on the main looper, and the adapter stays registered with the download manager until onDestroy.
 */
package com.zalrino.synstudy.english.function.mainlist.ui;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.mainlist.MainlistStringUtil;
import com.zalrino.synstudy.english.function.mainlist.entity.MainlistCatalogueInfor;
import com.zalrino.synstudy.english.function.mainlist.entity.MainlistChooseCatalogue;
import com.zalrino.synstudy.english.function.mainlist.entity.MainlistCourseModules;
import com.zalrino.synstudy.english.function.mainlist.entity.MainlistModuleInfo;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistDownloadManager;
import com.zalrino.synstudy.english.function.mainlist.net.MainlistActionDo;
import com.zalrino.synstudy.english.function.mainlist.net.MainlistConstant;
import com.zalrino.synstudy.english.function.support.FunctionBaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页模块列表
 */
public class MainlistModuleListFragment extends FunctionBaseFragment implements View.OnClickListener, MainlistModuleListView{

    /**
     * Current selection: index, id and title of the first-level (stair) and second-level
     * (secondary) catalogue entries. The two ids key both the network request and the
     * courseModules cache.
     */
    private int currStairIndex = 0;
    private int currSecondaryIndex = 0;
    private String currStairId;
    private String bookId;
    private String currSecondaryId;
    private String currStairTitle;
    private String currSecondaryTitle;
    private List<MainlistCatalogueInfor> catalogueInfors = new ArrayList<>();
    /**
     * The list currently shown; it is reassigned from the cache or the network, and filtrate
     * removes items from it in place.
     */
    private List<MainlistModuleInfo> moduleInfos = new ArrayList<>();
    /**
     * Cache of fetched lists, searched with a probe built from book id, stair id and secondary id,
     * so matching relies on MainlistCourseModules equality.
     */
    private List<MainlistCourseModules> courseModules = new ArrayList<>();
    //目录标题
    @Onclick
    private ImageButton ib_back;
    private TextView tv_title;
    @Onclick
    private ImageButton ib_catalogue;
    //模块列表
    private SmartRefreshLayout refresh_layout;
    private RecyclerView rv_content;
    private MainlistModuleAdapter adapter;

    /**
     * Lazily created by getNormalTypeface and reused afterwards.
     */
    private Typeface normal;
    private MainlistMainView mainView;

    public static MainlistModuleListFragment newInstance() {
        MainlistModuleListFragment contentFragment = new MainlistModuleListFragment();
        return contentFragment;
    }


    @Override
    public String getModuleName() {
        return "mainlist";
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.mainlist_module_fragment;
    }

    @Override
    public void onViewCreated(View contentView) {
        // Throws ClassCastException if the host activity does not implement MainlistMainView.
        mainView = (MainlistMainView) getActivity();
        initView();
        showContentView();
        mainView.reloadCatalogue(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerObserver in setModuleDatas, which runs on the first successful
        // render.
        MainlistDownloadManager.getInstance(this).unRegisterObserver(adapter);
    }

    private void initView() {
        refresh_layout.setDragRate(0.5f);
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        refresh_layout.setRefreshHeader(classicsHeader);
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh fetches without a dialog, because the refresh header already
                // shows progress.
                getModuleListFromNet(false);
            }
        });
    }

    public void initDataOnView() {
        catalogueInfors = mainView.getCatalogueDatas();
        //获取上一次阶段ID
        String lastStairId = iStorage().sharePreGet("CurrStairID");
        //获取上一次阶段索引
        int lastStairIndex = MainlistStringUtil.convertStringToInt(iStorage().sharePreGet("currStairIndex"));
        //获取上一次课程ID
        String lastSecondaryId = iStorage().sharePreGet("CurrSecondaryID");
        //获取上一次课程索引
        int lastSecondaryIndex = MainlistStringUtil.convertStringToInt(iStorage().sharePreGet("currSecondaryIndex"));
        //获取当前阶段标题
        String lastStairTitle = iStorage().sharePreGet("CurrStairTitle");
        //获取当前课程标题
        String lastSecondaryTitle = iStorage().sharePreGet("CurrSecondaryTitle");
        //获取上一次选中课本ID
        String lastBookId = iStorage().sharePreGet("CurrBookID");
        // If no book was saved or the book changed, both ids are cleared so the fallback below
        // picks the first entry, and the new book id is stored.
        if (TextUtils.isEmpty(lastBookId) || !lastBookId.equals(iDigitalBooks().getBookID())){
            currStairId = null;
          currSecondaryId = null;
          iStorage().sharePreSave("CurrBookID",iDigitalBooks().getBookID());
        } else if (!TextUtils.isEmpty(lastStairId) && lastStairId.equals(currStairId) && !TextUtils.isEmpty(lastSecondaryId) &&  lastSecondaryId.equals(currSecondaryId)) {
            return;
        } else if (!TextUtils.isEmpty(lastStairId)) {
            // Restores the whole saved selection, including indices parsed by convertStringToInt.
            currStairId = lastStairId;
            currStairIndex = lastStairIndex;
            currSecondaryId = lastSecondaryId;
            currSecondaryIndex = lastSecondaryIndex;
            currStairTitle = lastStairTitle;
            currSecondaryTitle = lastSecondaryTitle;
        }
        // Fallback to the first entry. For example, a catalogue [{stair A, configlist [B, C]}]
        // gives stair A and secondary B, both at index 0. With an empty catalogue the ids stay
        // null and null is saved.
        if (currStairId == null && currSecondaryId == null){
            currStairIndex = 0;
            currSecondaryIndex = 0;
            if (catalogueInfors != null && catalogueInfors.size() > 0){
                currStairId = catalogueInfors.get(0).getFirstTitileID();
                currStairTitle = catalogueInfors.get(0).getFirstTitle();
                if (catalogueInfors.get(0).getConfiglist() != null && catalogueInfors.get(0).getConfiglist().size() > 0){
                    currSecondaryId = catalogueInfors.get(0).getConfiglist().get(0).getSecondTitleID();
                    currSecondaryTitle = catalogueInfors.get(0).getConfiglist().get(0).getSecondTitle();
                }
            }
            // Persisting the selection means a later call with the same book takes the restore
            // branch.
            iStorage().sharePreSave("CurrStairID",currStairId);
            iStorage().sharePreSave("currStairIndex",""+currStairIndex);
            iStorage().sharePreSave("CurrStairTitle",currStairTitle);
            iStorage().sharePreSave("CurrSecondaryID",currSecondaryId);
            iStorage().sharePreSave("currSecondaryIndex",""+currSecondaryIndex);
            iStorage().sharePreSave("CurrSecondaryTitle",currSecondaryTitle);
        }
        tv_title.setText(MainlistStringUtil.organizeTitle(currStairTitle,currSecondaryTitle));
        // Fetches with a dialog whether or not courseModules already holds this section.
        getModuleListFromNet(true);
    }

    /**
     * 响应目录切换，重新加载模块列表
     * @param chooseCatalogue
     */
    public void switchCatalogue(MainlistChooseCatalogue chooseCatalogue) {
        if (chooseCatalogue == null){
            initDataOnView();
        }else {
            catalogueInfors = mainView.getCatalogueDatas();
            currStairId = chooseCatalogue.getCurrStairId();
            currStairIndex = chooseCatalogue.getCurrStairIndex();
            currSecondaryId = chooseCatalogue.getCurrSecondaryId();
            currSecondaryIndex = chooseCatalogue.getCurrSecondaryIndex();
            currStairTitle = chooseCatalogue.getCurrStairTitle();
            currSecondaryTitle = chooseCatalogue.getCurrSecondaryTitle();
            tv_title.setText(MainlistStringUtil.organizeTitle(currStairTitle, currSecondaryTitle));
            getModuleListOnSwitchCatalogue();
        }
    }

    /**
     * 刷新列表
     */
    public void notifyList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void getModuleListOnSwitchCatalogue() {
        // On a cache hit, for example the same book, stair and secondary seen before, the cached
        // list is rendered without a request.
        MainlistCourseModules currCourseModules = new MainlistCourseModules(mainView.getBookId(), currStairId, currSecondaryId);
        int index = courseModules.indexOf(currCourseModules);
        if (index >= 0){
            moduleInfos = courseModules.get(index).getModularInfors();
            getModuleListSuccessRenderUI();
        } else {
            getModuleListFromNet(true);
        }
    }

    private void getModuleListFromNet(boolean dialog) {
        new MainlistActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
                try {
                    // The cast is unchecked. Any exception here, including one from
                    // addModularList, goes to the failure path and the error view.
                    List<MainlistModuleInfo> recieves = (List<MainlistModuleInfo>) recevier.fromType(msg);
                    addModularList(recieves);
                    getModuleListSuccessRenderUI();
                } catch (Exception e) {
                    e.printStackTrace();
                    getModuleListFailedRenderUI();
                    showError();
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                getModuleListFailedRenderUI();
                showError();
            }
        }).getModuleListByCatalogueId(mainView.getBookId(), currStairId, currSecondaryId, dialog);
    }

    /**
     * For modules whose id passes isModuleBinderOnCourse, the fresh entry is replaced by the
     * object with the same book and module id already in moduleInfos. That list is the one shown
     * before, which may belong to another section.
     */
    private void addModularList(List<MainlistModuleInfo> modularInfors) {
        for (int i = 0; i < modularInfors.size(); i++){
            if (MainlistStringUtil.isModuleBinderOnCourse(modularInfors.get(i).getModuleID())){
                for (int j = 0; j < moduleInfos.size(); j++){
                    if (modularInfors.get(i).getBookID().equals(moduleInfos.get(j).getBookID()) &&
                            modularInfors.get(i).getModuleID().equals(moduleInfos.get(j).getModuleID())){
                        modularInfors.set(i, moduleInfos.get(j));
                        break;
                    }
                }
            }
        }
        MainlistCourseModules temp = new MainlistCourseModules(mainView.getBookId(), currStairId, currSecondaryId, modularInfors);
        // A known section has its cached entry updated and shows that entry's list. A new section
        // is added to the cache.
        if (courseModules.contains(temp)){
            MainlistCourseModules oldModulars = courseModules.get(courseModules.indexOf(temp));
            oldModulars.updateModularInfors(modularInfors);
            moduleInfos = oldModulars.getModularInfors();
        }else {
            courseModules.add(temp);
            moduleInfos = modularInfors;
        }
    }

    private void getModuleListSuccessRenderUI() {
        // Rendering is posted to the main looper, so views are touched on the UI thread whatever
        // thread the callback runs on.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // finishRefresh is called only when a pull-to-refresh is in progress.
                if (refresh_layout.isRefreshing())
                    refresh_layout.finishRefresh();
                setModuleDatas(moduleInfos);
            }
        });
    }

    private void getModuleListFailedRenderUI() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (refresh_layout.isRefreshing())
                    refresh_layout.finishRefresh(false);
            }
        });
    }

    private void setModuleDatas(List<MainlistModuleInfo> moduleDatas) {
        // filtrate removes items from the given list itself, and that list is also the one held in
        // courseModules.
        List<MainlistModuleInfo> list = filtrate(moduleDatas);
        if (adapter == null) {
            adapter = new MainlistModuleAdapter(this, list);
            rv_content.setAdapter(adapter);
            // A two-column grid, built only on the first render. Later renders just replace the
            // adapter's data.
            rv_content.setLayoutManager(new GridLayoutManager(rootActivity, 2));
            MainlistDownloadManager.getInstance(this).registerObserver(adapter);
        } else {
            adapter.setDatas(list);
        }
    }

    /**
     * 模块数据处理
     * 过滤掉不在支持列表中的模块
     * @param moduleDatas
     */
    private List<MainlistModuleInfo> filtrate(List<MainlistModuleInfo> moduleDatas) {
        if (moduleDatas != null && moduleDatas.size() != 0) {
            // Iterates backwards so each removal does not shift indices still to be visited.
            // Module ids are trimmed before they are compared with MainlistConstant.MODULAR_ID.
            for (int i = moduleDatas.size() - 1 ; i >= 0 ; i--) {
                if (!Arrays.asList(MainlistConstant.MODULAR_ID).contains(moduleDatas.get(i).getModuleID().trim())) {
                    moduleDatas.remove(i);
                }
            }
        }
        return moduleDatas;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The fragment-level refresh fetches with a dialog, unlike pull-to-refresh.
        getModuleListFromNet(true);
    }

    @Override
    public void onClick(View view) {
        if (view == ib_back) {
            mainView.finishPage();
        } else if (view == ib_catalogue){
            mainView.goToCatalogue();
        }
    }

    @Override
    public void saveModuleInfoInFile(MainlistModuleInfo info) {
        try {
            // Builds the preference key prefix. Modules bound on the course use book id + module
            // id. Others insert the secondary id, or the first title id when the secondary id is
            // empty. For example, "B1" + "S2" + "M3" gives the keys "B1S2M3ds", "B1S2M3up" and
            // "B1S2M3vc".
            String prefix = info.getBookID() + info.getModuleID();
            if (!MainlistStringUtil.isModuleBinderOnCourse(info.getModuleID())){
                if (!TextUtils.isEmpty(info.getSecondTitleID())){
                    prefix = info.getBookID() + info.getSecondTitleID() + info.getModuleID();
                }else {
                    prefix = info.getBookID() + info.getFirstTitleID() + info.getModuleID();
                }
            }
            iStorage().sharePreSave(prefix + "ds", info.getDownloadingState() + "");
            iStorage().sharePreSave(prefix + "up", info.getUnzipFileName());
            iStorage().sharePreSave(prefix + "vc", info.getModuleVersion());
        } catch (Exception e) {
            // Save failures are only logged, so a partial write can remain.
            e.printStackTrace();
        }
    }

    @Override
    public String getCatalogueJson() {
        // Stays null if serialization throws.
        String s = null;
        try {
            s = new Gson().toJson(mainView.getCatalogueDatas());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    @Override
    public String getBookId() {
        return mainView.getBookId();
    }

    @Override
    public Typeface getNormalTypeface() {
        // The asset font is loaded on the first call and reused on later calls.
        if (normal == null) {
            normal = Typeface.createFromAsset(rootActivity.getAssets(), "function/mainlist/fonts/module_name.TTF");
        }
        return normal;
    }
}
