/*
 * Maps each row of the shared list to one of four holder kinds by its view type, then forwards
 * binding and the window attach and detach events to holders that define those hooks. Subject and
 * end holders get the data together with the position; blank holders get only the data. Attach and
 * detach reach only subject and end holders, so the other row kinds never start or stop anything.
 */
package com.king.sysclearning.platform.app.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.king.sysclearning.platform.app.R;
import com.king.sysclearning.platform.app.entity.AppMainDataEntity;

import java.util.List;

/**
 * 主页科目列表的适配器，行类型取 AppMainDataEntity.mViewType：
 * 0 头部（item_0，空白），1 科目（AppMainHolderSubject），2 科目间的分割（item_2，空白），3 底部（AppMainHolderEnd）。
 * 列表与 AppMainActivity 共用同一个 List，数据填好后由 AppMainActivity 调 notifyDataSetChanged。
 */
public class AppMainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values must match what AppMainDataEntity.getViewType returns; a type with no case in
     * onCreateViewHolder is rendered as the blank header.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_SUBJECT = 1;
    private static final int TYPE_DIVIDER = 2;
    private static final int TYPE_END = 3;

    private final AppMainActivity appMainActivity;
    private final List<AppMainDataEntity> mainDatas;

    public AppMainListAdapter(AppMainActivity appMainActivity, List<AppMainDataEntity> mainDatas) {
        this.appMainActivity = appMainActivity;
        this.mainDatas = mainDatas;
    }

    @Override
    public int getItemViewType(int position) {
        // This has no null guard, unlike getItemCount. RecyclerView asks only for positions below
        // the reported count, so a null list is never reached here.
        return mainDatas.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows.
        return mainDatas == null ? 0 : mainDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_SUBJECT:
                return new AppMainHolderSubject(appMainActivity, parent);
            case TYPE_DIVIDER:
                return new AppMainHolderEmpty(parent, R.layout.app_activity_main_item_2);
            case TYPE_END:
                return new AppMainHolderEnd(parent);
            case TYPE_HEAD:
            default:
                // Unknown view types fall through to the blank header layout rather than failing.
                return new AppMainHolderEmpty(parent, R.layout.app_activity_main_item_0);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppMainDataEntity dataEntity = mainDatas.get(position);
        // Dispatch goes by holder class, not by view type, so each holder receives the bind call
        // with the arguments its own class defines.
        if (holder instanceof AppMainHolderSubject) {
            ((AppMainHolderSubject) holder).onBindViewHolder(dataEntity, position);
        } else if (holder instanceof AppMainHolderEnd) {
            ((AppMainHolderEnd) holder).onBindViewHolder(dataEntity, position);
        } else if (holder instanceof AppMainHolderEmpty) {
            ((AppMainHolderEmpty) holder).onBindViewHolder(dataEntity);
        }
    }

    /**
     * 行可见时开始 Lottie 动画
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof AppMainHolderSubject) {
            ((AppMainHolderSubject) holder).onViewAttachedToWindow();
        } else if (holder instanceof AppMainHolderEnd) {
            ((AppMainHolderEnd) holder).onViewAttachedToWindow();
        }
    }

    /**
     * 行不可见时停止动画
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof AppMainHolderSubject) {
            ((AppMainHolderSubject) holder).onViewDetachedFromWindow();
        } else if (holder instanceof AppMainHolderEnd) {
            ((AppMainHolderEnd) holder).onViewDetachedFromWindow();
        }
    }
}
