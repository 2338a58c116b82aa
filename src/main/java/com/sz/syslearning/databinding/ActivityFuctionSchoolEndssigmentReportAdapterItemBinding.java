/*
 * Binds the activity_fuction_school_endssigment_report_adapter_item layout: a LinearLayout root
 * holding itemTitle, itemScore and a ZalriNoGridView, with no variables. A caller obtains a
 * binding per inflated item through inflate or bind. The constructor casts the four slots of
 * mapBindings' array to these fields and schedules an initial executeBindings pass, which only
 * clears the dirty flag kept under the object's lock.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sz.syslearning.R;
import com.zalrino.sunnytask.myview.ZalriNoGridView;

/**
 * Holds typed references to the views of the activity_fuction_school_endssigment_report_adapter_item layout.
 */
public class ActivityFuctionSchoolEndssigmentReportAdapterItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 hold the title, score and grid; slot 0 is the root, kept private as
        // mboundView0.
        sViewsWithIds.put(R.id.item_title, 1);
        sViewsWithIds.put(R.id.item_score, 2);
        sViewsWithIds.put(R.id.gridview, 3);
    }
    // views
    @NonNull
    public final ZalriNoGridView gridview;
    @NonNull
    public final TextView itemScore;
    @NonNull
    public final TextView itemTitle;
    /**
     * Private because callers reach the root through the binding's root view instead.
     */
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;
    public ActivityFuctionSchoolEndssigmentReportAdapterItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root and the three ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.gridview = (ZalriNoGridView) bindings[3];
        this.itemScore = (TextView) bindings[2];
        this.itemTitle = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag that bind required on the root.
        this.mboundView0.setTag(null);
        // Stores the binding on the root, so it can be retrieved again from that view.
        setRootTag(root);
        // Marks the binding dirty and queues the first pass.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only one used.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, though none is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flag for zero under the lock ends the pass; no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityFuctionSchoolEndssigmentReportAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component on to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFuctionSchoolEndssigmentReportAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent and attachToRoot false, the parent supplies layout parameters without the
        // root being added to it.
        return DataBindingUtil.<ActivityFuctionSchoolEndssigmentReportAdapterItemBinding>inflate(inflater, com.rj.syslearning.R.layout.activity_fuction_school_endssigment_report_adapter_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFuctionSchoolEndssigmentReportAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFuctionSchoolEndssigmentReportAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout parameters, then checks it
        // through bind.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.activity_fuction_school_endssigment_report_adapter_item, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFuctionSchoolEndssigmentReportAdapterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFuctionSchoolEndssigmentReportAdapterItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's marker tag, so a view from another layout
        // cannot be wrapped.
        if (!"layout/activity_fuction_school_endssigment_report_adapter_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFuctionSchoolEndssigmentReportAdapterItemBinding(bindingComponent, view);
    }
}
