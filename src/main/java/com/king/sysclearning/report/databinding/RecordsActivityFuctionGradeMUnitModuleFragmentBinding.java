/*
 * Gives typed access to nine views of a layout. A PercentLinearLayout root holds a nav row and a
 * ViewPager, and the nav row holds two LinearLayout groups, each with a TextView and a plain View.
 * The constructor resolves every view by id in one mapBindings pass into nine slots and stores
 * them in public fields for callers to use directly. With no includes, variables or observable
 * fields, the binding cycle only sets and clears one dirty bit under synchronized(this), and
 * executeBindings updates no view.
 */
package com.king.sysclearning.report.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.king.sysclearning.report.R;

public class RecordsActivityFuctionGradeMUnitModuleFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has no include tags, so null is handed to mapBindings.
        sIncludes = null;
        // Ids map to slots 1 to 8 and slot 0 is the root, hence the size 9 passed to mapBindings.
        // An id added or moved here needs a matching cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav, 1);
        sViewsWithIds.put(R.id.qupeiyinLayout, 2);
        sViewsWithIds.put(R.id.qupeiyin, 3);
        sViewsWithIds.put(R.id.qupeiyinTips, 4);
        sViewsWithIds.put(R.id.qimokaoshiLayout, 5);
        sViewsWithIds.put(R.id.qimokaoshi, 6);
        sViewsWithIds.put(R.id.qimokaoshiTips, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
    }
    // views
    @NonNull
    private final com.king.percent.support.PercentLinearLayout mboundView0;
    @NonNull
    public final com.king.percent.support.PercentLinearLayout nav;
    @NonNull
    public final android.widget.TextView qimokaoshi;
    @NonNull
    public final android.widget.LinearLayout qimokaoshiLayout;
    @NonNull
    public final android.view.View qimokaoshiTips;
    @NonNull
    public final android.widget.TextView qupeiyin;
    @NonNull
    public final android.widget.LinearLayout qupeiyinLayout;
    @NonNull
    public final android.view.View qupeiyinTips;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public RecordsActivityFuctionGradeMUnitModuleFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A listed id missing from the inflated layout leaves its slot null, so the non-null
        // fields depend on the layout containing every id in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (com.king.percent.support.PercentLinearLayout) bindings[0];
        // The root carried the only binding tag. Once it is cleared, another bind() on this view
        // fails the tag check.
        this.mboundView0.setTag(null);
        this.nav = (com.king.percent.support.PercentLinearLayout) bindings[1];
        this.qimokaoshi = (android.widget.TextView) bindings[6];
        this.qimokaoshiLayout = (android.widget.LinearLayout) bindings[5];
        this.qimokaoshiTips = (android.view.View) bindings[7];
        this.qupeiyin = (android.widget.TextView) bindings[3];
        this.qupeiyinLayout = (android.widget.LinearLayout) bindings[2];
        this.qupeiyinTips = (android.view.View) bindings[4];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[8];
        // Stores this binding on the root view so DataBindingUtil can look it up from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with a single bit; hasPendingBindings only tests for
                // nonzero, so both read as pending.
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
        // Every id is accepted and ignored, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were passed to super, so there is nothing here to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the value and zeroing it under the lock is all a pass does, and it is what
            // turns hasPendingBindings false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RecordsActivityFuctionGradeMUnitModuleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMUnitModuleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, so this cast holds only when
        // that layout resolves to this class.
        return (RecordsActivityFuctionGradeMUnitModuleFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.king.sysclearning.R.layout.records_activity_fuction_grade_m_unit_module_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RecordsActivityFuctionGradeMUnitModuleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMUnitModuleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent to measure the root's layout params against, then
        // verifies the layout tag through bind().
        return bind(inflater.inflate(com.king.sysclearning.R.layout.records_activity_fuction_grade_m_unit_module_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static RecordsActivityFuctionGradeMUnitModuleFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMUnitModuleFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's string passes. Any other tag, null included,
        // throws with the actual value in the message.
        if (!"layout/records_activity_fuction_grade_m_unit_module_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecordsActivityFuctionGradeMUnitModuleFragmentBinding(bindingComponent, view);
    }
}
