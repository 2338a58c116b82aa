/*
 * Holds one version list item's views: a PercentFrameLayout root, a name TextView and a plain View
 * used as a line. The static factories inflate or accept a view, check its layout tag and
 * construct the binding. The constructor fills the fields from the mapBindings array and starts
 * the dirty-flag cycle. No variables are bound, so each rebind only resets the flags.
 */
package com.king.sysclearning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.king.percent.support.PercentFrameLayout;
import com.king.sysclearning.R;

/**
 * Holds typed references to the views of the course_main_activity_version_item layout.
 */
public class CourseMainActivityVersionItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The name maps to slot 1 and the line to slot 2, with slot 0 kept for the root.
        sViewsWithIds.put(R.id.versionName, 1);
        sViewsWithIds.put(R.id.versionLine, 2);
    }
    // views
    @NonNull
    public final PercentFrameLayout versionLayout;
    @NonNull
    public final View versionLine;
    @NonNull
    public final TextView versionName;
    /**
     * Starting at -1, every bit set, makes a fresh item count as pending before any invalidation.
     */
    private long mDirtyFlags = -1L;
    public CourseMainActivityVersionItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 covers the root and the two mapped views. Lowering it below 3 would leave no room for
        // slot 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.versionLayout = (PercentFrameLayout) bindings[0];
        // Clears the marker tag that bind tests. Binding this root again afterwards throws.
        this.versionLayout.setTag(null);
        // Only a View cast is needed here, so the line can be any view type in the layout.
        this.versionLine = (View) bindings[2];
        this.versionName = (TextView) bindings[1];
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
            // Any set bit, whether from construction or invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, and the value is discarded.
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
            // Taking and zeroing the flags under the lock ends the pending state. No view is
            // changed after it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static CourseMainActivityVersionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CourseMainActivityVersionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CourseMainActivityVersionItemBinding>inflate(inflater, com.rj.syslearning.R.layout.course_main_activity_version_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CourseMainActivityVersionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CourseMainActivityVersionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation: with no parent and no attaching, the view goes straight to bind's
        // tag check.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.course_main_activity_version_item, null, false), bindingComponent);
    }
    @NonNull
    public static CourseMainActivityVersionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CourseMainActivityVersionItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact marker string for this layout passes. A null tag or another layout's tag
        // throws RuntimeException.
        if (!"layout/course_main_activity_version_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CourseMainActivityVersionItemBinding(bindingComponent, view);
    }
}
