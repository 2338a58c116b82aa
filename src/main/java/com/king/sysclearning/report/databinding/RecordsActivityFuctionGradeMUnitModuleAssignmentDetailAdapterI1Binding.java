/*
 * Holds one inflated list row: a root frame and ten views located by id, published as final fields
 * for adapter code to fill in by hand. The constructor collects the views in a single tree walk,
 * attaches the binding to the root and sets a pending rebind. The binding pass that follows only
 * resets the flags, because the row declares nothing to bind. Callers obtain an instance through
 * the static inflate or bind methods, and every path ends in the constructor after the layout's
 * tag is confirmed.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.sysclearning.R;

public class RecordsActivityFuctionGradeMUnitModuleAssignmentDetailAdapterI1Binding extends ViewDataBinding {

    /**
     * The row has no included layouts, so no nested bindings are created.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives ten ids slots 1 to 10 in the mapped array; these must stay below the size of 11 used
     * in the constructor, or the view at the extra slot would not be stored.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clickLayout, 1);
        sViewsWithIds.put(R.id.left, 2);
        sViewsWithIds.put(R.id.head, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.desc, 5);
        sViewsWithIds.put(R.id.score, 6);
        sViewsWithIds.put(R.id.paly, 7);
        sViewsWithIds.put(R.id.rankLayout, 8);
        sViewsWithIds.put(R.id.rankText, 9);
        sViewsWithIds.put(R.id.rankTextSort, 10);
    }

    @NonNull
    public final FrameLayout clickLayout;
    @NonNull
    public final TextView desc;
    @NonNull
    public final SimpleDraweeView head;
    @NonNull
    public final ImageView left;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView paly;
    @NonNull
    public final FrameLayout rankLayout;
    @NonNull
    public final ImageView rankText;
    @NonNull
    public final TextView rankTextSort;
    @NonNull
    public final TextView score;

    /**
     * Every bit set until the constructor calls invalidateAll, which leaves only 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * mapBindings walks the tree once and returns 11 entries; for example R.id.rankTextSort was
     * placed at 10, so bindings[10] is cast to TextView, and R.id.paly at 7 is cast to ImageView.
     * A layout change that alters a view's class must match these casts or construction fails.
     */
    public RecordsActivityFuctionGradeMUnitModuleAssignmentDetailAdapterI1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.clickLayout = (FrameLayout) bindings[1];
        this.desc = (TextView) bindings[5];
        this.head = (SimpleDraweeView) bindings[3];
        this.left = (ImageView) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root frame's plain tag, which held the layout marker string that bind checks,
        // so the same view cannot be bound twice.
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[4];
        this.paly = (ImageView) bindings[7];
        this.rankLayout = (FrameLayout) bindings[8];
        this.rankText = (ImageView) bindings[9];
        this.rankTextSort = (TextView) bindings[10];
        this.score = (TextView) bindings[6];
        // Links the root view to this binding; it follows the field assignments so a lookup from
        // the view finds a complete object.
        setRootTag(root);
        // Runs last because it schedules the first pass, which needs the fields above already set.
        invalidateAll();
    }

    /**
     * One dirty bit covers the whole row; setting it and calling requestRebind defers the work
     * until the next scheduled pass rather than doing it now.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Nonzero flags mean invalidateAll ran after the last executeBindings; the lock keeps this
     * read consistent with a concurrent reset.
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
     * Keeps no reference to the value and reports success for every id, so passing any variable
     * leaves the row's views unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false because no observable fields are registered, so a field change notice never
     * schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags together under the lock; with no expressions to evaluate,
     * hasPendingBindings turns false once this returns.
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
    public static com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentDetailAdapterI1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast depends on DataBindingUtil mapping this layout resource to this class.
     */
    @NonNull
    public static com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentDetailAdapterI1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentDetailAdapterI1Binding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.records_activity_fuction_grade_m_unit_module_assignment_detail_adapter_i_1, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentDetailAdapterI1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached from any parent, so the returned root has no parent layout params until
     * the caller adds it somewhere.
     */
    @NonNull
    public static com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentDetailAdapterI1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.records_activity_fuction_grade_m_unit_module_assignment_detail_adapter_i_1, null, false), bindingComponent);
    }
    @NonNull
    public static com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentDetailAdapterI1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A view whose tag is missing or belongs to another layout fails the equals check and throws
     * RuntimeException rather than returning a binding over the wrong views.
     */
    @NonNull
    public static com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentDetailAdapterI1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/records_activity_fuction_grade_m_unit_module_assignment_detail_adapter_i_1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentDetailAdapterI1Binding(bindingComponent, view);
    }
}
