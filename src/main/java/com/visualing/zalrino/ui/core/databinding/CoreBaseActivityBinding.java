/*
 * Wraps a view inflated from core_base_activity: a root LinearLayout holding a toolbar FrameLayout
 * and a content FrameLayout, exposed as final fields. The inflate overloads lead to bind or to
 * DataBindingUtil, and both reach the constructor, which looks the views up through mapBindings.
 * With no variables in the layout, the dirty-flag bookkeeping only records the one pass that
 * invalidateAll requests, and executeBindings clears it.
 */
package com.visualing.zalrino.ui.core.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.visualing.zalrino.ui.core.R;

/**
 * Binding for the core_base_activity layout, the page frame with a toolbar: toolbar frame, content
 * frame and the status view. It has no variables to bind.
 */
public class CoreBaseActivityBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.core_base_toolbar, 1);
        sViewsWithIds.put(R.id.core_base_content, 2);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout coreBaseContent;
    @NonNull
    public final android.widget.LinearLayout coreBaseFrame;
    @NonNull
    public final android.widget.FrameLayout coreBaseToolbar;

    public CoreBaseActivityBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array holds three views: the root plus the two that are listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.coreBaseContent = (android.widget.FrameLayout) bindings[2];
        this.coreBaseFrame = (android.widget.LinearLayout) bindings[0];
        // The layout tag is dropped once it has been used, so calling bind again on the same root
        // fails its tag check.
        this.coreBaseFrame.setTag(null);
        this.coreBaseToolbar = (android.widget.FrameLayout) bindings[1];
        setRootTag(root);
        // Queues a first binding pass; since there are no variables it changes no view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, because there are no variables to give their own bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // Nothing observable is bound, so field changes never lead to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapping the flags to 0 under the lock ends the pending pass; nothing else needs
            // doing.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CoreBaseActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreBaseActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The parent and attachToRoot go to DataBindingUtil, which inflates the layout and creates
        // this class for its layout id.
        return (CoreBaseActivityBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.core_base_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CoreBaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreBaseActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no layout parameters come from one, then runs the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.core_base_activity, null, false), bindingComponent);
    }

    @NonNull
    public static CoreBaseActivityBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreBaseActivityBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/core_base_activity_0".equals(view.getTag())) {
            // Rejects views from other layouts, and also a root that an earlier binding has
            // already stripped of its tag.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CoreBaseActivityBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
