/*
 * Holds the view binding for records_activity_fuction_grade_m_booket_adapter_i2: a LinearLayout
 * root, kept private, a TextView exposed as top, and a RecordsRefreshLinearAbsView exposed as
 * content. The static inflate and bind methods build an instance after checking the root's layout
 * tag. The constructor maps all three views, attaches this binding to the root and marks it dirty.
 * With no variables and no observed fields, a rebind only clears the dirty flag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.king.sysclearning.R;
import com.king.sysclearning.english.report.records.RecordsRefreshLinearAbsView;

/**
 * Binding of a module row: its name and the host of its item rows.
 */
public class RecordsActivityFuctionGradeMBooketAdapterI2Binding extends ViewDataBinding {

    /**
     * There are no included layouts, so only the root and the two id-mapped views below are
     * collected.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The top id goes to slot 1 and the content id to slot 2; the root always takes slot 0,
        // which gives three slots in all.
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(R.id.content, 2);
    }

    @NonNull
    public final RecordsRefreshLinearAbsView content;
    @NonNull
    public final TextView top;

    /**
     * Bit 0x1 means a rebind is pending. The field starts at -1, invalidateAll sets it to 1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public RecordsActivityFuctionGradeMBooketAdapterI2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 passed here is the number of observed local fields, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0);
        // A size of 3 covers the root, top and content, placed at the slots given in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.content = (RecordsRefreshLinearAbsView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's layout tag is cleared, now that bind has checked it.
        this.mboundView0.setTag(null);
        this.top = (TextView) bindings[1];
        // Stores this binding on the root, so the binding can be found from the view later.
        setRootTag(root);
        // Marking the binding dirty makes the first pass run executeBindings.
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
            // Stays true from construction or invalidateAll until executeBindings resets the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so any id is accepted and nothing is stored.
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
        // The flags are read and reset under the lock, so a concurrent invalidateAll is either
        // cleared here or leaves a new pending bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RecordsActivityFuctionGradeMBooketAdapterI2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketAdapterI2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RecordsActivityFuctionGradeMBooketAdapterI2Binding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.records_activity_fuction_grade_m_booket_adapter_i2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketAdapterI2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketAdapterI2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root and binds it.
        return bind(inflater.inflate(R.layout.records_activity_fuction_grade_m_booket_adapter_i2, null, false), bindingComponent);
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketAdapterI2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketAdapterI2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; any other tag, or no tag, throws before a
        // binding is built.
        if (!"layout/records_activity_fuction_grade_m_booket_adapter_i2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecordsActivityFuctionGradeMBooketAdapterI2Binding(bindingComponent, view);
    }
}
