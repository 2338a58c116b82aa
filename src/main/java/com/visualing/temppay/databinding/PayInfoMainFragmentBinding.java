/*
 * Binds the pay_info_main_fragment layout and exposes its twelve id-bearing views as typed public
 * fields. sViewsWithIds assigns each resource id a slot from 1 to 12, mapBindings fills a 13-slot
 * array from the view tree with the root at 0, and the constructor casts each slot to its field.
 * Obtain a binding through the inflate or bind methods; bind insists on the root's layout tag. The
 * dirty flag only records that a rebind is due, since the layout binds no values.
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
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.visualing.temppay.R;

/**
 * Holds typed references to the views of the pay_info_main_fragment layout.
 */
public class PayInfoMainFragmentBinding extends ViewDataBinding {
    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.paycontent, 1);
        sViewsWithIds.put(R.id.usemoney, 2);
        sViewsWithIds.put(R.id.tv_freeprice, 3);
        sViewsWithIds.put(R.id.usetime, 4);
        sViewsWithIds.put(R.id.prl_to_select_class, 5);
        sViewsWithIds.put(R.id.selected_class, 6);
        sViewsWithIds.put(R.id.prl_pay_notice, 7);
        sViewsWithIds.put(R.id.prl_yxcontent, 8);
        sViewsWithIds.put(R.id.useactivation, 9);
        sViewsWithIds.put(R.id.prl_clear_account, 10);
        sViewsWithIds.put(R.id.tv_account_money, 11);
        sViewsWithIds.put(R.id.tv_to_account, 12);
    }
    // views
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    public final TextView paycontent;
    @NonNull
    public final PercentRelativeLayout prlClearAccount;
    @NonNull
    public final PercentRelativeLayout prlPayNotice;
    @NonNull
    public final PercentRelativeLayout prlToSelectClass;
    @NonNull
    public final PercentRelativeLayout prlYxcontent;
    @NonNull
    public final TextView selectedClass;
    @NonNull
    public final TextView tvAccountMoney;
    @NonNull
    public final TextView tvFreeprice;
    @NonNull
    public final TextView tvToAccount;
    @NonNull
    public final TextView useactivation;
    @NonNull
    public final TextView usemoney;
    @NonNull
    public final TextView usetime;
    /**
     * Starts with all bits set; the constructor's invalidateAll lowers it to 1.
     */
    private long mDirtyFlags = -1L;
    public PayInfoMainFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 slots = the root at 0 plus the twelve mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // A null tag makes any later bind() on this root throw.
        this.mboundView0.setTag(null);
        this.paycontent = (TextView) bindings[1];
        // Example: prl_clear_account was given slot 10, so bindings[10] becomes prlClearAccount
        // even though it is declared second.
        this.prlClearAccount = (PercentRelativeLayout) bindings[10];
        this.prlPayNotice = (PercentRelativeLayout) bindings[7];
        this.prlToSelectClass = (PercentRelativeLayout) bindings[5];
        this.prlYxcontent = (PercentRelativeLayout) bindings[8];
        this.selectedClass = (TextView) bindings[6];
        this.tvAccountMoney = (TextView) bindings[11];
        this.tvFreeprice = (TextView) bindings[3];
        // tv_to_account was given the last slot, 12.
        this.tvToAccount = (TextView) bindings[12];
        this.useactivation = (TextView) bindings[9];
        this.usemoney = (TextView) bindings[2];
        this.usetime = (TextView) bindings[4];
        // Records the binding on the root view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit covers the whole layout.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag stays non-zero from construction until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Reports success for every id, yet stores nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and reset under the lock that invalidateAll also takes; no view is updated.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static PayInfoMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayInfoMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent passed as root supplies layout params for the inflated root.
        return DataBindingUtil.<PayInfoMainFragmentBinding>inflate(inflater, com.rj.syslearning.R.layout.pay_info_main_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PayInfoMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayInfoMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then validated by bind().
        return bind(inflater.inflate(com.rj.syslearning.R.layout.pay_info_main_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static PayInfoMainFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayInfoMainFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view still tagged for this layout is accepted; any other tag, including the null
        // left by an earlier bind, throws.
        if (!"layout/pay_info_main_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PayInfoMainFragmentBinding(bindingComponent, view);
    }
}
