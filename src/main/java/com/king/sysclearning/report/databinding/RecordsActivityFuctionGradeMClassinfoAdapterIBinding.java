/*
 * Gives a list row's views as final fields, located once by id through mapBindings in the
 * constructor. There are no variables or observed fields, so the bind cycle is just one dirty flag
 * that invalidateAll sets and executeBindings clears. Callers set the texts and images themselves.
 * Every inflate path leads to bind or DataBindingUtil, and bind accepts only a view carrying this
 * row layout's tag.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.king.sysclearning.R;

/**
 * Binding of a class row: name, "not studied" note, red dot, pictures and the tap area.
 */
public class RecordsActivityFuctionGradeMClassinfoAdapterIBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids map to slots 1 to 6 after the root at 0, so mapBindings is asked for 7 slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clickLayout, 1);
        sViewsWithIds.put(R.id.graddc, 2);
        sViewsWithIds.put(R.id.graddd, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.nodata, 5);
        sViewsWithIds.put(R.id.tipsred, 6);
    }

    @NonNull
    public final FrameLayout clickLayout;
    @NonNull
    public final ImageView graddc;
    @NonNull
    public final ImageView graddd;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView nodata;
    @NonNull
    public final ImageView tipsred;

    /**
     * Starts as -1, so a new row is pending before its first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;

    public RecordsActivityFuctionGradeMClassinfoAdapterIBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.clickLayout = (FrameLayout) bindings[1];
        this.graddc = (ImageView) bindings[2];
        this.graddd = (ImageView) bindings[3];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Only the root had a marker tag to clear; the other views were found by id.
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[4];
        this.nodata = (TextView) bindings[5];
        this.tipsred = (ImageView) bindings[6];
        setRootTag(root);
        // This is the last step, after all fields are set, so the first pass sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The pass is scheduled, not run at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Both -1 and 0x1 count as pending; only executeBindings returns the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so any id and value are accepted and ignored, and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change marks the row dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A locked read and reset of the flag; nothing is bound afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RecordsActivityFuctionGradeMClassinfoAdapterIBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMClassinfoAdapterIBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil finds the class from the layout id, and the cast depends on that
        // mapping.
        return (RecordsActivityFuctionGradeMClassinfoAdapterIBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.records_activity_fuction_grade_m_classinfo_adapter_i, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecordsActivityFuctionGradeMClassinfoAdapterIBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMClassinfoAdapterIBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, followed by the tag check in bind.
        return bind(inflater.inflate(R.layout.records_activity_fuction_grade_m_classinfo_adapter_i, null, false), bindingComponent);
    }
    @NonNull
    public static RecordsActivityFuctionGradeMClassinfoAdapterIBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMClassinfoAdapterIBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's tag throws, and the message shows the tag it had.
        if (!"layout/records_activity_fuction_grade_m_classinfo_adapter_i_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecordsActivityFuctionGradeMClassinfoAdapterIBinding(bindingComponent, view);
    }
}
