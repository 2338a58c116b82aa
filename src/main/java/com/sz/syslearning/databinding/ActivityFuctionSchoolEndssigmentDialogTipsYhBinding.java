/*
 * Binds the views of the activity_fuction_school_endssigment_dialog_tips_yh layout to typed public
 * fields. A view reaches the constructor through inflate or bind, and bind first checks its root
 * tag. The constructor lets mapBindings collect 13 views by the id-to-slot table from the static
 * block, then casts them into fields, with the root in slot 0 as rootView. A lock-guarded dirty
 * flag tracks pending rebinds; because there are no variables or observed fields, executeBindings
 * just clears it.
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

public class ActivityFuctionSchoolEndssigmentDialogTipsYhBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnUse;
    @NonNull
    public final PercentRelativeLayout imgBack;
    @NonNull
    public final PercentRelativeLayout prlMainContent;
    @NonNull
    public final PercentRelativeLayout prlNewcsharedBigbg;
    @NonNull
    public final PercentRelativeLayout prlSharedImg;
    @NonNull
    public final PercentRelativeLayout prlTitle;
    @NonNull
    public final PercentRelativeLayout rootView;
    @NonNull
    public final TextView tips;
    @NonNull
    public final TextView tipsYh;
    @NonNull
    public final TextView tvTitleBig;
    @NonNull
    public final TextView tvTitleSmall;
    @NonNull
    public final TextView tvYhContent;
    @NonNull
    public final TextView tvYhYuan;
    /**
     * Pending flag, guarded by this object's monitor in every read and write shown.
     */
    private long mDirtyFlags;

    public ActivityFuctionSchoolEndssigmentDialogTipsYhBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 13 is the highest slot (12, for btn_use) plus one. So btnUse reads bindings[12] and the
        // root is bindings[0].
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnUse = (Button) bindings[12];
        this.imgBack = (PercentRelativeLayout) bindings[3];
        this.prlMainContent = (PercentRelativeLayout) bindings[1];
        this.prlNewcsharedBigbg = (PercentRelativeLayout) bindings[2];
        this.prlSharedImg = (PercentRelativeLayout) bindings[7];
        this.prlTitle = (PercentRelativeLayout) bindings[4];
        this.rootView = (PercentRelativeLayout) bindings[0];
        // Clears the marker tag that bind validated; setRootTag then stores this binding on the
        // root view.
        this.rootView.setTag(null);
        this.tips = (TextView) bindings[11];
        this.tipsYh = (TextView) bindings[10];
        this.tvTitleBig = (TextView) bindings[5];
        this.tvTitleSmall = (TextView) bindings[6];
        this.tvYhContent = (TextView) bindings[8];
        this.tvYhYuan = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1 is the only dirty bit, since nothing else can be invalidated; requestRebind runs
            // after the lock is released.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // False only after executeBindings has zeroed the flag and before any new
            // invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always true and stores nothing, whatever the id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no field is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Captures and clears the flags in one locked step; no view update follows.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityFuctionSchoolEndssigmentDialogTipsYhBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component, then delegates to the overload that takes a
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFuctionSchoolEndssigmentDialogTipsYhBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout with the given parent and attach setting and builds
        // the binding.
        return (ActivityFuctionSchoolEndssigmentDialogTipsYhBinding)DataBindingUtil.<ActivityFuctionSchoolEndssigmentDialogTipsYhBinding>inflate(inflater, com.rj.syslearning.R.layout.activity_fuction_school_endssigment_dialog_tips_yh, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFuctionSchoolEndssigmentDialogTipsYhBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFuctionSchoolEndssigmentDialogTipsYhBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given and the view is not attached; bind then checks the tag on the
        // inflated root.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.activity_fuction_school_endssigment_dialog_tips_yh, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFuctionSchoolEndssigmentDialogTipsYhBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFuctionSchoolEndssigmentDialogTipsYhBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException for any tag other than this layout's root marker; a missing tag
        // shows as "null" in the message.
        if (!"layout/activity_fuction_school_endssigment_dialog_tips_yh_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFuctionSchoolEndssigmentDialogTipsYhBinding(bindingComponent, view);
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prl_main_content, 1);
        sViewsWithIds.put(R.id.prl_newcshared_bigbg, 2);
        sViewsWithIds.put(com.rj.syslearning.R.id.img_back, 3);
        sViewsWithIds.put(R.id.prl_title, 4);
        sViewsWithIds.put(R.id.tv_title_big, 5);
        sViewsWithIds.put(R.id.tv_title_small, 6);
        sViewsWithIds.put(R.id.prl_shared_img, 7);
        sViewsWithIds.put(com.rj.syslearning.R.id.tv_yh_content, 8);
        sViewsWithIds.put(R.id.tv_yh_yuan, 9);
        sViewsWithIds.put(R.id.tips_yh, 10);
        sViewsWithIds.put(R.id.tips, 11);
        sViewsWithIds.put(com.rj.syslearning.R.id.btn_use, 12);
    }
}
