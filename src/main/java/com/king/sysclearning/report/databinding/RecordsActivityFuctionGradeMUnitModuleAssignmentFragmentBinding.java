/*
 * Binds a list screen whose root frame holds one empty-state frame with an included layout and a
 * list view, keeping the included layout's binding as a child. The constructor maps four slots in
 * one tree walk, links the child, tags the root and marks both dirty. Invalidation, the pending
 * check and the binding pass each cover this binding first and the child after it, so a single
 * scheduled pass refreshes the whole screen. All static inflate and bind methods end in the
 * constructor once the root's tag matches this layout.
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
import android.widget.ListView;

import com.king.percent.support.PercentFrameLayout;
import com.king.sysclearning.report.R;

public class RecordsActivityFuctionGradeMUnitModuleAssignmentFragmentBinding extends ViewDataBinding {

    /**
     * Describes the single include, so mapBindings creates a child binding for it.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: 0 root frame, 1 empty frame, 2 the included empty binding, 3 the list view.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include inside slot 1 is the empty layout, and its binding is stored at slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"records_activity_fuction_grade_m_empty"},
            new int[] {2},
            new int[] {R.layout.records_activity_fuction_grade_m_empty});
        // The list view is found by id only and takes the last slot, 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listview, 3);
    }

    @NonNull
    public final PercentFrameLayout emptyView;
    @NonNull
    public final ListView listview;

    /**
     * All bits set until the constructor's invalidateAll leaves 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final PercentFrameLayout mboundView0;
    @Nullable
    private final RecordsActivityFuctionGradeMEmptyBinding mboundView1;

    /**
     * Slot 2 holds a binding object, not a view; setContainedBinding links it so its rebind
     * requests are routed through this binding.
     */
    public RecordsActivityFuctionGradeMUnitModuleAssignmentFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyView = (PercentFrameLayout) bindings[1];
        // Clearing the root's plain tag below removes the marker string, so a second bind on this
        // view throws.
        this.emptyView.setTag(null);
        this.listview = (ListView) bindings[3];
        this.mboundView0 = (PercentFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecordsActivityFuctionGradeMEmptyBinding) bindings[2];
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        // Stays last because invalidateAll calls into mboundView1, which must already be assigned
        // and linked.
        invalidateAll();
    }

    /**
     * Dirties this binding and the included one, then schedules one pass that refreshes both.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work while either this binding's flags or the child's are nonzero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Keeps nothing and reports true for any id and value, so the included layout gets no variable
     * from here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing is observed, so this never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroes the own flags under the lock, then runs the child's pending bindings in the same
     * pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView1);
    }

    @NonNull
    public static com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id comes from the app's R class; the cast relies on DataBindingUtil mapping it to
     * this class.
     */
    @NonNull
    public static com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.king.sysclearning.R.layout.records_activity_fuction_grade_m_unit_module_assignment_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent or attachment, then checks the tag through bind.
     */
    @NonNull
    public static com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.king.sysclearning.R.layout.records_activity_fuction_grade_m_unit_module_assignment_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A view with a null or foreign tag throws RuntimeException here instead of reaching the casts
     * in the constructor.
     */
    @NonNull
    public static com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/records_activity_fuction_grade_m_unit_module_assignment_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentFragmentBinding(bindingComponent, view);
    }
}
