/*
 * Wraps the views of the activity_fuction_school_endssigment_dialog_shared layout in public typed
 * fields. All four inflate overloads and both bind overloads build the binding through the
 * constructor, where mapBindings fills a 13-slot array from the id table in the static block and
 * each slot is cast to its field type. The binding carries no variables; its dirty flag, guarded
 * by the instance lock, only marks whether executeBindings still has to run. That method clears
 * the flag and changes no view.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.sz.syslearning.R;

public class ActivityFuctionSchoolEndssigmentDialogSharedBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView imgWechat;
    @NonNull
    public final ImageView imgWechatZone;
    @NonNull
    public final PercentRelativeLayout prlClose;
    @NonNull
    public final PercentRelativeLayout prlMainContent;
    @NonNull
    public final PercentRelativeLayout prlSharedImg;
    @NonNull
    public final PercentRelativeLayout prlSharedWeixinFriend;
    @NonNull
    public final PercentRelativeLayout prlSharedWeixinZone;
    @NonNull
    public final PercentRelativeLayout prlSharedWorld;
    @NonNull
    public final PercentRelativeLayout rootView;
    @NonNull
    public final TextView sharedWorld;
    @NonNull
    public final TextView textClose;
    @NonNull
    public final TextView tvWechat;
    @NonNull
    public final TextView tvWechatZone;
    /**
     * Starts as -1, becomes 1 through invalidateAll, and returns to 0 once executeBindings runs.
     */
    private long mDirtyFlags;

    public ActivityFuctionSchoolEndssigmentDialogSharedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 13 slots match indexes 0 to 12. For example, R.id.text_close maps to 12 below, so
        // bindings[12] is cast to the TextView textClose; a changed index in the table must change
        // here too.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.imgWechat = (ImageView) bindings[6];
        this.imgWechatZone = (ImageView) bindings[9];
        this.prlClose = (PercentRelativeLayout) bindings[11];
        this.prlMainContent = (PercentRelativeLayout) bindings[1];
        this.prlSharedImg = (PercentRelativeLayout) bindings[4];
        this.prlSharedWeixinFriend = (PercentRelativeLayout) bindings[5];
        this.prlSharedWeixinZone = (PercentRelativeLayout) bindings[8];
        this.prlSharedWorld = (PercentRelativeLayout) bindings[2];
        this.rootView = (PercentRelativeLayout) bindings[0];
        // Drops the layout marker tag after mapping; setRootTag then links the root view back to
        // this binding.
        this.rootView.setTag(null);
        this.sharedWorld = (TextView) bindings[3];
        this.textClose = (TextView) bindings[12];
        this.tvWechat = (TextView) bindings[7];
        this.tvWechatZone = (TextView) bindings[10];
        setRootTag(root);
        // Marks the binding dirty right away, so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Locked so that a concurrent executeBindings can't clear the flag between this write
            // and its own read.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings resets the flag.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing a value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so changes are never reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read-and-reset happens atomically under the lock; after it, the binding is no longer
            // pending.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityFuctionSchoolEndssigmentDialogSharedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFuctionSchoolEndssigmentDialogSharedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding, optionally into root when
        // attachToRoot is true.
        return (ActivityFuctionSchoolEndssigmentDialogSharedBinding)DataBindingUtil.<ActivityFuctionSchoolEndssigmentDialogSharedBinding>inflate(inflater, R.layout.activity_fuction_school_endssigment_dialog_shared, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFuctionSchoolEndssigmentDialogSharedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFuctionSchoolEndssigmentDialogSharedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and without a parent, then validates the result through bind.
        return bind(inflater.inflate(R.layout.activity_fuction_school_endssigment_dialog_shared, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFuctionSchoolEndssigmentDialogSharedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFuctionSchoolEndssigmentDialogSharedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's root marker is accepted; any other tag,
        // including none, throws with the actual tag in the message.
        if (!"layout/activity_fuction_school_endssigment_dialog_shared_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFuctionSchoolEndssigmentDialogSharedBinding(bindingComponent, view);
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prl_main_content, 1);
        sViewsWithIds.put(R.id.prl_shared_world, 2);
        sViewsWithIds.put(R.id.shared_world, 3);
        sViewsWithIds.put(R.id.prl_shared_img, 4);
        sViewsWithIds.put(R.id.prl_shared_weixin_friend, 5);
        sViewsWithIds.put(R.id.img_wechat, 6);
        sViewsWithIds.put(R.id.tv_wechat, 7);
        sViewsWithIds.put(R.id.prl_shared_weixin_zone, 8);
        sViewsWithIds.put(R.id.img_wechat_zone, 9);
        sViewsWithIds.put(R.id.tv_wechat_zone, 10);
        sViewsWithIds.put(R.id.prl_close, 11);
        sViewsWithIds.put(R.id.text_close, 12);
    }
}
