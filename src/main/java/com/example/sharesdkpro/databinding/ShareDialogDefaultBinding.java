/*
 * Gives the share dialog layout's root RelativeLayout, cancel TextView and RecyclerView to callers
 * as typed fields, so they need no view lookups. Every inflate and bind overload ends in the
 * constructor. The constructor maps the view tree into an array by id, keeps three entries, links
 * the root to this binding and marks the binding dirty. The dirty flags follow the data binding
 * base class protocol, but no values are bound, so a rebind only clears them.
 */
package com.example.sharesdkpro.databinding;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rj.syslearning.R;

/**
 * Holds typed references to the views of the share_dialog_default layout.
 */
public class ShareDialogDefaultBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives each view id its slot in the array that mapBindings fills. Slot 0 belongs to the
        // root, so the list lands at index 1 and the cancel view at index 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.share_recyclerView, 1);
        sViewsWithIds.put(R.id.share_cancel, 2);
    }
    // views
    @NonNull
    public final RelativeLayout dialogLayout;
    @NonNull
    public final TextView shareCancel;
    @NonNull
    public final RecyclerView shareRecyclerView;
    /**
     * All bits are set, so a new binding reports pending bindings from the moment it exists.
     */
    private long mDirtyFlags = -1L;
    public ShareDialogDefaultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 3 is the root plus the two ids in sViewsWithIds. It must cover the highest slot
        // used, which is 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.dialogLayout = (RelativeLayout) bindings[0];
        // This clears the layout tag that bind checks. A second bind call on the same root view
        // then fails the tag test and throws.
        this.dialogLayout.setTag(null);
        this.shareCancel = (TextView) bindings[2];
        this.shareRecyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still owed. The lock pairs with the reset in
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is kept: the value is dropped and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under one lock, so hasPendingBindings turns false
            // here. No view is written afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ShareDialogDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareDialogDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ShareDialogDefaultBinding>inflate(inflater, com.rj.syslearning.R.layout.share_dialog_default, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ShareDialogDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareDialogDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, which needs the
        // layout tag.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.share_dialog_default, null, false), bindingComponent);
    }
    @NonNull
    public static ShareDialogDefaultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareDialogDefaultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with exactly this layout's marker is accepted. A null tag or another
        // layout's tag throws RuntimeException, with the tag in the message.
        if (!"layout/share_dialog_default_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShareDialogDefaultBinding(bindingComponent, view);
    }
}
