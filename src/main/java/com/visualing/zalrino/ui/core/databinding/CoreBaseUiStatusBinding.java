/*
 * Wraps a view tree inflated from core_base_ui_status: a root FrameLayout holding a ProgressBar
 * and a LinearLayout that contains a Button. All four views are exposed as public fields. Every
 * factory path reaches the constructor, which maps the views in one pass and then marks the
 * binding dirty. Nothing here shows or hides the views, and executeBindings only clears the dirty
 * flag, so callers drive the views directly.
 */
package com.visualing.zalrino.ui.core.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.visualing.zalrino.ui.core.R;

/**
 * Binding for the core_base_ui_status layout, the status view: loading, and the error with its
 * retry button. It has no variables to bind.
 */
public class CoreBaseUiStatusBinding extends android.databinding.ViewDataBinding {

    /**
     * No included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each ID-bearing view a slot: core_status_loading 1, core_status_error 2 and
     * core_status_retry 3. The root keeps slot 0 through its layout tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.core_status_loading, 1);
        sViewsWithIds.put(R.id.core_status_error, 2);
        sViewsWithIds.put(R.id.core_status_retry, 3);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout coreBaseStatus;
    @NonNull
    public final android.widget.LinearLayout coreStatusError;
    @NonNull
    public final android.widget.ProgressBar coreStatusLoading;
    @NonNull
    public final android.widget.Button coreStatusRetry;

    public CoreBaseUiStatusBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 4 sizes the result array for slots 0 through 3; a view missing from the
        // layout would leave its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.coreBaseStatus = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout-name tag once the views are found.
        this.coreBaseStatus.setTag(null);
        // The casts must match the layout's view types: slot 2 is the LinearLayout error block and
        // slot 3 the retry Button.
        this.coreStatusError = (android.widget.LinearLayout) bindings[2];
        this.coreStatusLoading = (android.widget.ProgressBar) bindings[1];
        this.coreStatusRetry = (android.widget.Button) bindings[3];
        setRootTag(root);
        // Flags the binding dirty so the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit covers the whole layout, since nothing else is bound.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any flag bit is set, from construction or invalidateAll until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Exposes no variables; any id and value is accepted, nothing is kept, and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step; there are no views to set.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CoreBaseUiStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreBaseUiStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil picks the binding class from
        // R.layout.core_base_ui_status.
        return (CoreBaseUiStatusBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.core_base_ui_status, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CoreBaseUiStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreBaseUiStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached so bind can still read the root's layout tag.
        return bind(inflater.inflate(R.layout.core_base_ui_status, null, false), bindingComponent);
    }

    @NonNull
    public static CoreBaseUiStatusBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreBaseUiStatusBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws when the root's tag is anything but layout/core_base_ui_status_0, null included,
        // with the message quoting the tag found.
        if (!"layout/core_base_ui_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CoreBaseUiStatusBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
