/*
 * Wraps an inflated list page and exposes its SmartRefreshLayout, RecyclerView, the not-joined
 * PercentRelativeLayout, its TextView and a join Button as typed fields. The static inflate
 * overloads build the view tree and pass its root to bind, which checks the root's layout tag
 * before running the constructor. The constructor has mapBindings walk the tree once and fill a
 * six-slot array, placing each view by the slot that sViewsWithIds gives its id, then casts each
 * slot into a field. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under
 * the instance lock, and since no variables are bound, a rebind only clears that flag.
 */
package com.zalrino.synstudy.english.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrino.synstudy.english.R;

/**
 * Holds typed references to the views of the funnydub_item_dub_multiple_list layout.
 */
public class FunnydubItemDubMultipleListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for
        // the root, so ids start at 1, and the highest slot, 5, sets the array size of 6 that the
        // constructor passes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.rv_list, 2);
        sViewsWithIds.put(R.id.prl_not_join_class, 3);
        sViewsWithIds.put(R.id.tv_not_join_class, 4);
        sViewsWithIds.put(R.id.btn_join, 5);
    }
    // views
    @NonNull
    public final Button btnJoin;
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    public final PercentRelativeLayout prlNotJoinClass;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvNotJoinClass;
    /**
     * Starts with every bit set, so the binding already counts as pending before the constructor's
     * invalidateAll narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;
    public FunnydubItemDubMultipleListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Example: R.id.btn_join maps to 5 above, so the Button is read from bindings[5]. Changing
        // an index here without changing the map would cast the wrong view and throw
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnJoin = (Button) bindings[5];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // Clears the layout tag that bind has just checked. A second bind on the same root then
        // sees a null tag and throws.
        this.mboundView0.setTag(null);
        this.prlNotJoinClass = (PercentRelativeLayout) bindings[3];
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.rvList = (RecyclerView) bindings[2];
        this.tvNotJoinClass = (TextView) bindings[4];
        // Stores this binding on the root so it can be found from the view later, then schedules
        // the first rebind.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single dirty bit is written under the lock, so a concurrent executeBindings
            // cannot interleave with the write. requestRebind then runs outside the lock.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts. With one bit in use, this reads true from construction
            // until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change report never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags in one locked step, so an invalidateAll that arrives
            // afterwards sets the bit again and stays pending. No view values are written here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FunnydubItemDubMultipleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FunnydubItemDubMultipleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FunnydubItemDubMultipleListBinding>inflate(inflater, com.rj.syslearning.R.layout.funnydub_item_dub_multiple_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FunnydubItemDubMultipleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FunnydubItemDubMultipleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container. It is then validated through bind.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.funnydub_item_dub_multiple_list, null, false), bindingComponent);
    }
    @NonNull
    public static FunnydubItemDubMultipleListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FunnydubItemDubMultipleListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected tag belongs to this layout. A view from another layout, or one already
        // bound, fails here, and its tag is put in the message.
        if (!"layout/funnydub_item_dub_multiple_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FunnydubItemDubMultipleListBinding(bindingComponent, view);
    }
}
