/*
 * Feeds module infos into grid cells and listens to the download manager. It keeps the holders
 * that are currently bound, so a download state change redraws only the cell showing that very
 * module object. The redraw is posted to the main thread, so it runs there whichever thread
 * reports the change.
 */
package com.zalrino.english.youxue.xymainlist;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zalrino.english.youxue.xymainlist.entity.XymainlistModuleInfo;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistDownloadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The youxue module grid's cells; a download's progress redraws the cell showing its module.
 */
public class XymainlistModuleAdapter extends RecyclerView.Adapter<XymainlistModuleViewHolder> implements XymainlistDownloadManager.ModularDownloadObserver {

    private final XymainlistModuleListView moduleListView;
    private List<XymainlistModuleInfo> datas;
    /**
     * Holds the holders that are bound and not yet recycled; a holder appears once however often
     * it is rebound.
     */
    private final List<XymainlistModuleViewHolder> displayHolders = new ArrayList<XymainlistModuleViewHolder>();

    public XymainlistModuleAdapter(XymainlistModuleListView moduleListView, List<XymainlistModuleInfo> datas) {
        this.moduleListView = moduleListView;
        this.datas = datas;
    }

    public void setDatas(List<XymainlistModuleInfo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public XymainlistModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new XymainlistModuleViewHolder(moduleListView, parent);
    }

    @Override
    public void onBindViewHolder(XymainlistModuleViewHolder holder, int position) {
        holder.setData(datas.get(position));
        if (!displayHolders.contains(holder)) {
            displayHolders.add(holder);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onViewRecycled(XymainlistModuleViewHolder holder) {
        super.onViewRecycled(holder);
        displayHolders.remove(holder);
    }

    @Override
    public void onDownloadStateChanged(final XymainlistModuleInfo data) {
        for (final XymainlistModuleViewHolder holder : displayHolders) {
            // Matching uses identity, not equals, so the notified object must be the same instance
            // held in datas. After setDatas brings new objects, updates for the old instances no
            // longer reach any cell.
            if (holder.getData() == data) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        holder.setProgress();
                    }
                });
            }
        }
    }
}
