/*
 * Wraps the dubmatch_download_group_item_first layout, which uses the same view ids as the plain
 * group row: a RelativeLayout root exposed as rlGroup, a title, three image views and a
 * DubmatchProgress bar. The constructor maps all six views in one pass, clears the root's tag,
 * attaches itself to the root and queues the first binding pass. bind checks the root's tag before
 * constructing, so a view from the plain group layout is rejected here despite the identical ids.
 */
package com.zalrino.synstudy.english.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.dubmatch.ui.DubmatchProgress;

/**
 * Holds typed references to the views of the dubmatch_download_group_item_first layout.
 */
public class DubmatchDownloadGroupItemFirstBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indices 1 to 5 in this table are the ones the constructor casts; index 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_group_title, 1);
        sViewsWithIds.put(R.id.iv_group_down, 2);
        sViewsWithIds.put(R.id.iv_download, 3);
        sViewsWithIds.put(R.id.iv_complete, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }
    // views
    @NonNull
    public final ImageView ivComplete;
    @NonNull
    public final ImageView ivDownload;
    @NonNull
    public final ImageView ivGroupDown;
    @NonNull
    public final DubmatchProgress progressBar;
    @NonNull
    public final RelativeLayout rlGroup;
    @NonNull
    public final TextView tvGroupTitle;
    /**
     * Nonzero from the start; the constructor narrows it to 0x1L and executeBindings resets it to
     * 0.
     */
    private long mDirtyFlags = -1L;
    public DubmatchDownloadGroupItemFirstBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Count 6 covers the root plus the five mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivComplete = (ImageView) bindings[4];
        this.ivDownload = (ImageView) bindings[3];
        this.ivGroupDown = (ImageView) bindings[2];
        this.progressBar = (DubmatchProgress) bindings[5];
        this.rlGroup = (RelativeLayout) bindings[0];
        // The root's tag is cleared once it is mapped, so bind on the same view afterwards throws.
        this.rlGroup.setTag(null);
        this.tvGroupTitle = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Requests a rebind rather than running executeBindings directly; the pass runs later.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag bit remains, that is from creation until the first pass
            // completes.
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
        // Nothing is observed, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and reset under the lock; an invalidateAll arriving afterwards sets the flag
            // again and schedules another pass.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static DubmatchDownloadGroupItemFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DubmatchDownloadGroupItemFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Attaches to root only when attachToRoot is true; with a null root nothing is attached.
        return DataBindingUtil.<DubmatchDownloadGroupItemFirstBinding>inflate(inflater, com.rj.syslearning.R.layout.dubmatch_download_group_item_first, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DubmatchDownloadGroupItemFirstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DubmatchDownloadGroupItemFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.rj.syslearning.R.layout.dubmatch_download_group_item_first, null, false), bindingComponent);
    }
    @NonNull
    public static DubmatchDownloadGroupItemFirstBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DubmatchDownloadGroupItemFirstBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected tag names this layout, not the plain group layout, so their views cannot be
        // bound with each other's class.
        if (!"layout/dubmatch_download_group_item_first_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DubmatchDownloadGroupItemFirstBinding(bindingComponent, view);
    }
}
