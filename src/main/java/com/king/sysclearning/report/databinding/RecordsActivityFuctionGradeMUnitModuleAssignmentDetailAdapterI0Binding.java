/*
 * Wraps one inflated item layout, a frame holding five views found by id, and exposes those views
 * as final fields so adapter code can reach them without repeated lookups. The constructor maps
 * the view tree once, tags the root with this binding and marks it dirty. A later executeBindings
 * pass only clears that dirty state, since no variables or expressions are attached. Every static
 * inflate and bind route ends in the constructor, either through bind or through
 * DataBindingUtil.inflate for this layout.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.sysclearning.R;

public class RecordsActivityFuctionGradeMUnitModuleAssignmentDetailAdapterI0Binding extends ViewDataBinding {

    /**
     * No include tags in this layout, so mapBindings is given null and builds no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings; slots must stay below the
     * count of 6 passed in the constructor, and slot 0 is left for the root frame.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ddddd, 1);
        sViewsWithIds.put(R.id.bgLayout, 2);
        sViewsWithIds.put(R.id.top, 3);
        sViewsWithIds.put(R.id.bottom_dolphin, 4);
        sViewsWithIds.put(R.id.tips, 5);
    }

    @NonNull
    public final RelativeLayout bgLayout;
    @NonNull
    public final SimpleDraweeView bottomDolphin;
    @NonNull
    public final TextView ddddd;
    @NonNull
    public final TextView tips;
    @NonNull
    public final LinearLayout top;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1, and any
     * nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Each cast reads the slot chosen in sViewsWithIds: R.id.tips was put at 5, so bindings[5]
     * becomes tips, and a view of another class under that id fails here with ClassCastException.
     */
    public RecordsActivityFuctionGradeMUnitModuleAssignmentDetailAdapterI0Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bgLayout = (RelativeLayout) bindings[2];
        this.bottomDolphin = (SimpleDraweeView) bindings[4];
        this.ddddd = (TextView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // After this the root's plain tag no longer holds the layout string, so calling bind a
        // second time on the same view throws.
        this.mboundView0.setTag(null);
        this.tips = (TextView) bindings[5];
        this.top = (LinearLayout) bindings[3];
        // Stores this binding on the root so DataBindingUtil can find it from the view later; it
        // runs only after every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then asks the base class to schedule
     * executeBindings; several calls before that pass collapse into one rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that executeBindings uses to clear them, so it returns
     * true from construction until the first binding pass has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any id and value, null included.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flags in one locked step, so an invalidateAll racing with this pass is
     * either cleared here or left pending for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentDetailAdapterI0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout, optionally attaches it to root and builds the binding;
     * the cast holds only while that layout resolves to this class.
     */
    @NonNull
    public static com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentDetailAdapterI0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentDetailAdapterI0Binding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.records_activity_fuction_grade_m_unit_module_assignment_detail_adapter_i_0, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentDetailAdapterI0Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so no parent layout params are applied, then
     * hands the view to bind for the tag check.
     */
    @NonNull
    public static com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentDetailAdapterI0Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.records_activity_fuction_grade_m_unit_module_assignment_detail_adapter_i_0, null, false), bindingComponent);
    }
    @NonNull
    public static com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentDetailAdapterI0Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag equals this layout's marker string; a null tag or one from
     * another layout makes equals return false and throws RuntimeException naming the tag.
     */
    @NonNull
    public static com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentDetailAdapterI0Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/records_activity_fuction_grade_m_unit_module_assignment_detail_adapter_i_0_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentDetailAdapterI0Binding(bindingComponent, view);
    }
}
