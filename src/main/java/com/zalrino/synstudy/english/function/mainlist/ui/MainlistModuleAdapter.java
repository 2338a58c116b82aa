/*
 * Binds module entries to MainlistModuleViewHolder rows and updates a row's progress when its
 * download changes state. Bound holders are tracked in displayHolders: added on bind and removed
 * on recycle. A download state change is matched to rows by object identity with each row's data.
 * Each matching row's setProgress is posted to the main looper, so the view update runs on the UI
 * thread whatever thread reported the change.
 */
package com.zalrino.synstudy.english.function.mainlist.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zalrino.synstudy.english.function.mainlist.entity.MainlistModuleInfo;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistDownloadManager;

import java.util.ArrayList;
import java.util.List;

//重用RecyViewHolder的作用就是达到省资源的目的

public class MainlistModuleAdapter extends RecyclerView.Adapter implements MainlistDownloadManager.ModularDownloadObserver {

    private Context context;

    private List<MainlistModuleInfo> datas;

    /**
     * Holders that have been bound and not yet recycled. Only these receive progress updates.
     */
    private List<MainlistModuleViewHolder> displayHolders = new ArrayList<>();

    //模块列表界面
    private MainlistModuleListView moduleListView;

    public MainlistModuleAdapter(MainlistModuleListView moduleListView, List<MainlistModuleInfo> datas) {
        this.moduleListView = moduleListView;

        // The view is cast to MainlistModuleListFragment to reach its activity, so any other
        // MainlistModuleListView implementation throws ClassCastException here.
        context = ((MainlistModuleListFragment)moduleListView).getActivity();

        // A null list becomes an empty one, so getItemCount and onBindViewHolder never work on
        // null.
        if (datas != null) {
            this.datas = datas;
        } else {
            this.datas = new ArrayList<>();
        }
    }

    public void setDatas(List<MainlistModuleInfo> datas) {
        if (datas != null) {
            this.datas = datas;
        } else {
            this.datas = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    //做了一个ViewHolder是提高列表性能的重复利用
    //MainlistModuleViewHolder里面的item被重复利用了
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MainlistModuleViewHolder(moduleListView,parent);
	}

    //绑定并显示数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MainlistModuleViewHolder mholder = (MainlistModuleViewHolder) holder;
        mholder.setData(datas.get(position));
        displayHolders.add(mholder);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        MainlistModuleViewHolder moduleViewHolder = (MainlistModuleViewHolder) holder;
        displayHolders.remove(moduleViewHolder);
    }


    @Override
    public void onDownloadStateChanged(final MainlistModuleInfo data) {
        for (int i = 0; i < displayHolders.size(); i++) {
            final MainlistModuleViewHolder holder = displayHolders.get(i);
            // This compares object identity, so an equal but distinct MainlistModuleInfo does not
            // match. The observer must receive the same instances the adapter binds.
            if (data == holder.getData()) {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        holder.setProgress();
                    }
                });
            }
        }
    }
}
