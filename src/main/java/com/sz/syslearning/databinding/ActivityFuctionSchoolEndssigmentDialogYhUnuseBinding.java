/*
 * Binds the activity_fuction_school_endssigment_dialog_yh_unuse layout: a PercentRelativeLayout
 * root and eight child views, with validDate and statetips joining the six views of the plain yh
 * dialog. No variables exist, so the only state is one dirty flag guarded by the object's lock.
 * All inflate paths reach bind, which checks the root tag. The constructor then casts each slot of
 * a nine-entry array and queues the first pass.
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
import android.widget.Button;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.sz.syslearning.R;

/**
 * Holds typed references to the views of the activity_fuction_school_endssigment_dialog_yh_unuse layout.
 */
public class ActivityFuctionSchoolEndssigmentDialogYhUnuseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers 1 to 8 are the indexes the constructor reads; valid_date at 5 shifts tips
        // to 6 and btn_use to 8, compared with the plain dialog.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_back, 1);
        sViewsWithIds.put(R.id.tv_title_big, 2);
        sViewsWithIds.put(R.id.tv_yh_content, 3);
        sViewsWithIds.put(R.id.tv_yh_yuan, 4);
        sViewsWithIds.put(R.id.valid_date, 5);
        sViewsWithIds.put(R.id.tips, 6);
        sViewsWithIds.put(R.id.statetips, 7);
        sViewsWithIds.put(R.id.btn_use, 8);
    }
    // views
    @NonNull
    public final Button btnUse;
    @NonNull
    public final PercentRelativeLayout imgBack;
    /**
     * The root view, kept public as rootView, unlike layouts that keep their root private.
     */
    @NonNull
    public final PercentRelativeLayout rootView;
    @NonNull
    public final TextView statetips;
    @NonNull
    public final TextView tips;
    @NonNull
    public final TextView tvTitleBig;
    @NonNull
    public final TextView tvYhContent;
    @NonNull
    public final TextView tvYhYuan;
    @NonNull
    public final TextView validDate;
    private long mDirtyFlags = -1L;
    public ActivityFuctionSchoolEndssigmentDialogYhUnuseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: root at 0 plus the eight ids above. A smaller count would leave slots out of
        // range.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Each cast assumes the layout declares that id with this view type; a different type
        // throws ClassCastException during construction.
        this.btnUse = (Button) bindings[8];
        this.imgBack = (PercentRelativeLayout) bindings[1];
        this.rootView = (PercentRelativeLayout) bindings[0];
        // Drops the marker tag checked by bind.
        this.rootView.setTag(null);
        this.statetips = (TextView) bindings[7];
        this.tips = (TextView) bindings[6];
        this.tvTitleBig = (TextView) bindings[2];
        this.tvYhContent = (TextView) bindings[3];
        this.tvYhYuan = (TextView) bindings[4];
        // Slot 5 is valid_date, the slot that slot-based code copied from the plain dialog would
        // mistake for tips.
        this.validDate = (TextView) bindings[5];
        // Stores the binding on the root so it can be retrieved from the view.
        setRootTag(root);
        // Sets the dirty bit and queues the first executeBindings.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Invalidation is just the one bit 0x1, since nothing finer needs tracking.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id counts as set; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No bound observables, so a change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The pass only takes and clears the flags under the lock; the views keep whatever
            // callers set on them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityFuctionSchoolEndssigmentDialogYhUnuseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFuctionSchoolEndssigmentDialogYhUnuseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the resource from com.rj.syslearning.R and yields this binding
        // type for it.
        return DataBindingUtil.<ActivityFuctionSchoolEndssigmentDialogYhUnuseBinding>inflate(inflater, com.rj.syslearning.R.layout.activity_fuction_school_endssigment_dialog_yh_unuse, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFuctionSchoolEndssigmentDialogYhUnuseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFuctionSchoolEndssigmentDialogYhUnuseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attachment, then validation in bind.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.activity_fuction_school_endssigment_dialog_yh_unuse, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFuctionSchoolEndssigmentDialogYhUnuseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFuctionSchoolEndssigmentDialogYhUnuseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's marker tag passes; the plain dialog's root carries a different tag,
        // so the two bindings cannot be swapped.
        if (!"layout/activity_fuction_school_endssigment_dialog_yh_unuse_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFuctionSchoolEndssigmentDialogYhUnuseBinding(bindingComponent, view);
    }
}
