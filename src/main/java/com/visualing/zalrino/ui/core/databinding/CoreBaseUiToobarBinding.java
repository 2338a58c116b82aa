/*
 * Wraps a view tree inflated from core_base_ui_toobar: a private root RelativeLayout with an
 * ImageButton and a TextView. The two children are exposed as coreToolbarBack and
 * coreToolbarTitle. The factories inflate the layout and reach the constructor, and the detached
 * path goes through the tag check in bind. The constructor maps all three views in one pass,
 * clears the root tag and marks the binding dirty. No listeners or text are bound here, so setting
 * the title or handling back clicks is up to the caller.
 */
package com.visualing.zalrino.ui.core.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.visualing.zalrino.ui.core.R;

/**
 * Binding for the core_base_ui_toobar layout, the default toolbar: back button and title. It has
 * no variables to bind.
 */
public class CoreBaseUiToobarBinding extends android.databinding.ViewDataBinding {

    /**
     * No included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * core_toolbar_back goes to slot 1 and core_toolbar_title to slot 2; slot 0 is the root, found
     * by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.core_toolbar_back, 1);
        sViewsWithIds.put(R.id.core_toolbar_title, 2);
    }
    // views
    @NonNull
    public final android.widget.ImageButton coreToolbarBack;
    @NonNull
    public final android.widget.TextView coreToolbarTitle;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CoreBaseUiToobarBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the RelativeLayout root, 1 the ImageButton and 2 the TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.coreToolbarBack = (android.widget.ImageButton) bindings[1];
        this.coreToolbarTitle = (android.widget.TextView) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag, which mapBindings needed only to locate slot 0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the new binding dirty so a first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Under the lock, replaces whatever flags were set with the single bit this layout
                // uses.
                mDirtyFlags = 0x1L;
        }
        // Requests the rebind outside the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There is nothing to set; every call returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field because none is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags under the lock; no view is touched.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CoreBaseUiToobarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreBaseUiToobarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil attaches to root when attachToRoot is true; the cast depends on
        // R.layout.core_base_ui_toobar mapping to this class.
        return (CoreBaseUiToobarBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.core_base_ui_toobar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CoreBaseUiToobarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreBaseUiToobarBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so bind sees the untouched root tag.
        return bind(inflater.inflate(R.layout.core_base_ui_toobar, null, false), bindingComponent);
    }

    @NonNull
    public static CoreBaseUiToobarBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreBaseUiToobarBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged layout/core_base_ui_toobar_0 passes; any other tag, or none, throws
        // with the tag in the message.
        if (!"layout/core_base_ui_toobar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CoreBaseUiToobarBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
