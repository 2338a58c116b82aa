/*
 * Wraps the version list layout: a PercentFrameLayout root holding one RecyclerView. Every inflate
 * path funnels into bind or DataBindingUtil, and from there into the constructor. The constructor
 * maps the two views, links the root to this binding and marks it dirty. The dirty-flag methods
 * keep the data binding base class cycle, but since nothing is bound, a rebind just clears the
 * flags.
 */
package com.king.sysclearning.databinding;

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

import com.king.percent.support.PercentFrameLayout;
import com.king.sysclearning.R;

/**
 * Holds typed references to the views of the course_main_activity_version layout.
 */
public class CourseMainActivityVersionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The only mapped id. It sits at index 1 because index 0 is the root.
        sViewsWithIds.put(R.id.versionRecyclerView, 1);
    }
    // views
    @NonNull
    private final PercentFrameLayout mboundView0;
    @NonNull
    public final RecyclerView versionRecyclerView;
    /**
     * -1 has all bits set, so pending bindings are reported until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public CourseMainActivityVersionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 2 entries: the root and the RecyclerView. This count must stay at least one more than
        // the highest mapped index.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (PercentFrameLayout) bindings[0];
        // Clearing the root's layout tag after mapping makes a repeat bind on this view throw.
        this.mboundView0.setTag(null);
        this.versionRecyclerView = (RecyclerView) bindings[1];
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
            // Nonzero means invalidateAll or construction has left work for the next rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and keeps nothing from the value.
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
            // The read and the reset share the lock with hasPendingBindings, so the pending state
            // ends here. Nothing else runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static CourseMainActivityVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CourseMainActivityVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CourseMainActivityVersionBinding>inflate(inflater, com.rj.syslearning.R.layout.course_main_activity_version, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CourseMainActivityVersionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CourseMainActivityVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with no attaching gives a detached tree, which bind then verifies by its
        // tag.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.course_main_activity_version, null, false), bindingComponent);
    }
    @NonNull
    public static CourseMainActivityVersionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CourseMainActivityVersionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged with this exact layout marker, so a view from another layout
        // cannot be wrapped by mistake.
        if (!"layout/course_main_activity_version_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CourseMainActivityVersionBinding(bindingComponent, view);
    }
}
