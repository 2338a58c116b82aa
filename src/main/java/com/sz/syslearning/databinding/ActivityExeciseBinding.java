/*
 * Holds typed references to the views of the activity_execise layout and ties them to its root
 * view. Each static inflate and bind path ends in the constructor, which has
 * ViewDataBinding.mapBindings walk the tree and fill an 11-slot array using the id-to-slot table
 * from the static block, then casts each slot into a public field. A dirty-flag word, guarded by
 * the object's lock, records whether a rebind is pending. No variables or observed fields exist,
 * so executeBindings only clears that flag.
 */
package com.sz.syslearning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;

import xl.kings.gif.R;

public class ActivityExeciseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final PercentRelativeLayout llRg;
    @NonNull
    public final RadioButton rbCp;
    @NonNull
    public final RadioGroup rbEx;
    @NonNull
    public final RadioButton rbKy;
    @NonNull
    public final RadioButton rbTt;
    @NonNull
    public final PercentRelativeLayout title;
    @NonNull
    public final TextView toolTitle;
    @NonNull
    public final ViewPager viewpager;
    /**
     * Pending-rebind bits: set to 1 by invalidateAll and reset to 0 by executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    private final PercentRelativeLayout mboundView0;

    public ActivityExeciseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 11 is one more than the highest slot in sViewsWithIds (10), and each index read below
        // must match that table or a field gets the wrong view.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[10];
        this.ivBack = (ImageView) bindings[3];
        this.llRg = (PercentRelativeLayout) bindings[4];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // Clears the layout marker tag on the root; setRootTag below then attaches this binding to
        // the root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        this.rbCp = (RadioButton) bindings[7];
        this.rbEx = (RadioGroup) bindings[5];
        this.rbKy = (RadioButton) bindings[8];
        this.rbTt = (RadioButton) bindings[6];
        this.title = (PercentRelativeLayout) bindings[1];
        this.toolTitle = (TextView) bindings[2];
        this.viewpager = (ViewPager) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the same lock that executeBindings uses to read and clear the flags; 1 is
        // the only bit this binding ever sets.
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every variable id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and zeroes the flags in one locked step, which makes hasPendingBindings
            // false; no view is updated afterwards.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityExeciseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityExeciseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityExeciseBinding)DataBindingUtil.<ActivityExeciseBinding>inflate(inflater, com.rj.syslearning.R.layout.activity_execise, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityExeciseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityExeciseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind so the root tag check
        // still applies.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.activity_execise, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityExeciseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityExeciseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag isn't this layout's root marker is rejected; a view with no tag fails
        // too, and the message then shows "null".
        if (!"layout/activity_execise_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityExeciseBinding(bindingComponent, view);
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.sz.syslearning.R.id.toolTitle, 2);
        sViewsWithIds.put(com.rj.syslearning.R.id.iv_back, 3);
        sViewsWithIds.put(com.sz.syslearning.R.id.ll_rg, 4);
        sViewsWithIds.put(com.rj.syslearning.R.id.rb_ex, 5);
        sViewsWithIds.put(com.rj.syslearning.R.id.rb_tt, 6);
        sViewsWithIds.put(com.rj.syslearning.R.id.rb_cp, 7);
        sViewsWithIds.put(com.rj.syslearning.R.id.rb_ky, 8);
        sViewsWithIds.put(com.rj.syslearning.R.id.viewpager, 9);
        sViewsWithIds.put(R.id.container, 10);
    }
}
