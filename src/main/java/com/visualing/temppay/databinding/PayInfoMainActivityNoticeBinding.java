/*
 * Binds the pay_info_main_activity_notice layout: a root FrameLayout holding the WebView exposed
 * as wvNotice. mapBindings fills a two-slot array with the root in slot 0 and, through
 * sViewsWithIds, the wv_notice view in slot 1. The static inflate and bind methods both end in the
 * constructor, which requires the root's layout tag. Rebinding amounts to setting and clearing one
 * dirty bit, because the layout has no expressions.
 */
package com.visualing.temppay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.visualing.temppay.R;

/**
 * Holds typed references to the views of the pay_info_main_activity_notice layout.
 */
public class PayInfoMainActivityNoticeBinding extends ViewDataBinding {
    /**
     * The layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wv_notice, 1);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final WebView wvNotice;
    /**
     * All bits are set until invalidateAll in the constructor sets this to 1.
     */
    private long mDirtyFlags = -1L;
    public PayInfoMainActivityNoticeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and wv_notice.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the tag stops a second bind() of this root.
        this.mboundView0.setTag(null);
        this.wvNotice = (WebView) bindings[1];
        // Stores this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit marks the whole layout as needing a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // True for any id; no value is kept.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the lock; there is nothing to write into the views.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static PayInfoMainActivityNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayInfoMainActivityNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, so the parent's layout params apply.
        return DataBindingUtil.<PayInfoMainActivityNoticeBinding>inflate(inflater, com.rj.syslearning.R.layout.pay_info_main_activity_notice, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PayInfoMainActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayInfoMainActivityNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and no attachment, the root's layout_ attributes are not resolved
        // against a container.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.pay_info_main_activity_notice, null, false), bindingComponent);
    }
    @NonNull
    public static PayInfoMainActivityNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayInfoMainActivityNoticeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: once the constructor has run, the tag is null, so a second bind of the same
        // view throws with "view tag isn't correct on view:null".
        if (!"layout/pay_info_main_activity_notice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PayInfoMainActivityNoticeBinding(bindingComponent, view);
    }
}
