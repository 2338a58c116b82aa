/*
 * Binds a screen made of a root layout, two frames that each host an included layout, a refresh
 * view and a list, keeping the two included layouts' bindings as children of this one. The
 * constructor maps the tree once, registers the child bindings, tags the root and marks everything
 * dirty. invalidateAll, hasPendingBindings and executeBindings each pass through to both children,
 * so a refresh of this binding also refreshes the included layouts in the same pass. Instances
 * come from the static inflate or bind methods, which all end in the constructor after the layout
 * tag is checked.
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
import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.english.report.records.RecordsRefreshSpringView;
import com.king.sysclearning.report.R;

public class RecordsActivityFuctionGradeMUnitModuleAssignmentDetailFragmentBinding extends ViewDataBinding {

    /**
     * Lists the included layouts, so mapBindings places their bindings into the array in place of
     * plain views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: 0 root, 1 top frame, 2 empty frame, 3 and 4 the included bindings, 5
        // springview, 6 listview.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include under slot 1, the top frame, is the detail-top layout, and its binding goes
        // into slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"records_activity_fuction_grade_m_booket_detail_top"},
            new int[] {3},
            new int[] {R.layout.records_activity_fuction_grade_m_booket_detail_top});
        // The include under slot 2, the empty frame, is the empty layout, and its binding goes
        // into slot 4.
        sIncludes.setIncludes(2, 
            new String[] {"records_activity_fuction_grade_m_empty"},
            new int[] {4},
            new int[] {R.layout.records_activity_fuction_grade_m_empty});
        // Only views without a binding tag but with an id are listed here, at slots 5 and 6 after
        // the include slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.springview, 5);
        sViewsWithIds.put(R.id.listview, 6);
    }

    @NonNull
    public final PercentFrameLayout emptyView;
    @NonNull
    public final ListView listview;
    @NonNull
    public final RecordsRefreshSpringView springview;
    @NonNull
    public final PercentFrameLayout top;

    /**
     * All bits set until the constructor's invalidateAll sets it to 0x1; the children keep their
     * own flags.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @Nullable
    private final RecordsActivityFuctionGradeMBooketDetailTopBinding mboundView1;
    @Nullable
    private final RecordsActivityFuctionGradeMEmptyBinding mboundView2;

    /**
     * Reads slots 3 and 4 as binding objects rather than views; setContainedBinding makes each
     * child send its rebind requests through this binding, so the children are refreshed only as
     * part of this binding's pass.
     */
    public RecordsActivityFuctionGradeMUnitModuleAssignmentDetailFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.emptyView = (PercentFrameLayout) bindings[2];
        // Clears the plain tag on the empty frame and, below, on the top frame and root; on the
        // root this removes the layout string that bind checks, so binding the same view again
        // throws.
        this.emptyView.setTag(null);
        this.listview = (ListView) bindings[6];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecordsActivityFuctionGradeMBooketDetailTopBinding) bindings[3];
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (RecordsActivityFuctionGradeMEmptyBinding) bindings[4];
        setContainedBinding(this.mboundView2);
        this.springview = (RecordsRefreshSpringView) bindings[5];
        this.top = (PercentFrameLayout) bindings[1];
        this.top.setTag(null);
        // Attaches this binding to the root only after the fields and child links exist.
        setRootTag(root);
        // Must stay after both included bindings are assigned, since invalidateAll calls into
        // mboundView1 and mboundView2.
        invalidateAll();
    }

    /**
     * Marks this binding dirty and invalidates both children before a single requestRebind, so one
     * scheduled pass covers all three.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        mboundView1.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding or either child still has work; the children are checked only after the
     * own flags read zero.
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
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Nothing is stored and true is returned for every id and value, so the included layouts
     * receive no variable from here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are tracked, so change notices never cause a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the own flags under the lock, then executeBindingsOn runs each child's pending
     * bindings, top first then empty, within this same pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
    }

    @NonNull
    public static com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The fragment layout is taken from the app's R class, while the included layouts come from
     * the report module's R; the cast holds while that resource maps to this class.
     */
    @NonNull
    public static com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentDetailFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.king.sysclearning.R.layout.records_activity_fuction_grade_m_unit_module_assignment_detail_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then lets bind verify the tag.
     */
    @NonNull
    public static com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.king.sysclearning.R.layout.records_activity_fuction_grade_m_unit_module_assignment_detail_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentDetailFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException for a view whose tag is null or names a different layout, before any
     * casting in the constructor can fail.
     */
    @NonNull
    public static com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentDetailFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/records_activity_fuction_grade_m_unit_module_assignment_detail_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.king.sysclearning.report.databinding.RecordsActivityFuctionGradeMUnitModuleAssignmentDetailFragmentBinding(bindingComponent, view);
    }
}
