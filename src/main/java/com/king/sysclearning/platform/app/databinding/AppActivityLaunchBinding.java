/*
 * Wraps the launch screen layout and exposes its five image views as fields, which are looked up
 * once in the constructor. The static inflate and bind factories either inflate the layout or take
 * an already inflated view. They check its layout tag and pass it to the constructor, which
 * resolves views through the id-to-slot table and then schedules a first binding pass. No
 * variables or observable fields are bound, so the dirty flag only records whether that pass has
 * run, and executeBindings clears it without updating any view.
 */
package com.king.sysclearning.platform.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.king.sysclearning.platform.app.R;

public class AppActivityLaunchBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings. Slot 0 is reserved for
     * the root, so the slots here run from 1 to 5.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_launch_img, 1);
        sViewsWithIds.put(R.id.iv_launch_tips, 2);
        sViewsWithIds.put(R.id.iv_launch_surfing, 3);
        sViewsWithIds.put(R.id.iv_launch_shqg2, 4);
        sViewsWithIds.put(R.id.iv_launch_shqg1, 5);
    }
    // views
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivLaunchImg;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivLaunchShqg1;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivLaunchShqg2;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivLaunchSurfing;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivLaunchTips;
    /**
     * Root layout of the screen, held at slot 0. It has no entry in the id table and is kept
     * private.
     */
    @NonNull
    private final com.king.percent.support.PercentRelativeLayout mboundView0;

    public AppActivityLaunchBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 6 is the five table entries plus the root slot. For example,
        // R.id.iv_launch_img maps to 1, so bindings[1] is that view and is cast below. Any slot
        // number at or above the count would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivLaunchImg = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.ivLaunchShqg1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[5];
        this.ivLaunchShqg2 = (com.facebook.drawee.view.SimpleDraweeView) bindings[4];
        this.ivLaunchSurfing = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        this.ivLaunchTips = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.mboundView0 = (com.king.percent.support.PercentRelativeLayout) bindings[0];
        // Clears the root's plain view tag after bind has matched it, so a second bind on the same
        // view fails the tag check and throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The dirty field starts with every bit set. This call resets it to the single bit 0x1 and
        // requests a rebind, so hasPendingBindings reports true until executeBindings runs.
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
        // Reads and clears the dirty flag under the same lock that invalidateAll and
        // hasPendingBindings take, so a flag set concurrently is not lost. Nothing else is updated
        // because no expressions are bound.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AppActivityLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppActivityLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (AppActivityLaunchBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.app_activity_launch, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AppActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppActivityLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.app_activity_launch, null, false), bindingComponent);
    }

    @NonNull
    public static AppActivityLaunchBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppActivityLaunchBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/app_activity_launch_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppActivityLaunchBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
