/*
 * Wraps a list-row layout: a LinearLayout root plus three child views, clickLayout, name and nums,
 * found by id. The static id table tells mapBindings which array slot each child goes into, and
 * the constructor casts each slot to its field type. Callers get instances through the inflate
 * overloads, which end in DataBindingUtil.inflate or in bind, and bind refuses a root whose tag
 * doesn't match. mDirtyFlags, guarded by synchronized(this), is the only mutable state:
 * invalidateAll sets it and executeBindings resets it without touching any view.
 */
package com.sz.syslearning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sz.syslearning.R;

/**
 * Holds typed references to the views of the activity_fuction_school_endssignment_list_adapter_i layout.
 */
public class ActivityFuctionSchoolEndssignmentListAdapterIBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns; slot 0 is kept for the root,
     * so the children take 1 to 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads and only read afterwards, by every constructor call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clickLayout, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.nums, 3);
    }
    // views
    @NonNull
    public final FrameLayout clickLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView nums;
    private long mDirtyFlags = -1L;
    public ActivityFuctionSchoolEndssignmentListAdapterIBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 4 is the root plus the three mapped ids; an id in the table with a slot at or
        // above this count would not fit in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // For example, the view whose id is R.id.clickLayout lands in bindings[1] and is cast
        // here; if that view were not a FrameLayout, the cast would throw ClassCastException.
        this.clickLayout = (FrameLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's plain tag is cleared, which makes bind reject this view from now on; the
        // children's tags are left as they are.
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[2];
        this.nums = (TextView) bindings[3];
        setRootTag(root);
        // Sets the dirty flag and schedules the first pass of executeBindings.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Written under the lock that hasPendingBindings and executeBindings share;
            // requestRebind is called after the lock is released.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // True from construction, because of the -1L start and then 0x1L, until executeBindings
        // runs.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags atomically, so an invalidateAll that lands during the pass
        // sets them again rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityFuctionSchoolEndssignmentListAdapterIBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument overload accepts a custom one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFuctionSchoolEndssignmentListAdapterIBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the row, taking layout params from root and attaching it only
        // if attachToRoot is true, and then constructs this binding.
        return DataBindingUtil.<ActivityFuctionSchoolEndssignmentListAdapterIBinding>inflate(inflater, com.rj.syslearning.R.layout.activity_fuction_school_endssignment_list_adapter_i, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFuctionSchoolEndssignmentListAdapterIBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFuctionSchoolEndssignmentListAdapterIBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with a null parent, so the root gets no parent-derived layout params; bind then
        // checks the tag.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.activity_fuction_school_endssignment_list_adapter_i, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFuctionSchoolEndssignmentListAdapterIBinding bind(@NonNull View view) {
        // Binds a view that was inflated elsewhere, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFuctionSchoolEndssignmentListAdapterIBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with a null tag, a tag from another layout, or one this class already bound,
        // whose tag was cleared, throws RuntimeException quoting the tag.
        if (!"layout/activity_fuction_school_endssignment_list_adapter_i_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFuctionSchoolEndssignmentListAdapterIBinding(bindingComponent, view);
    }
}
