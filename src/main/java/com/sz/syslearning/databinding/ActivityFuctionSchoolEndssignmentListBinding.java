/*
 * Binds the views of the activity_fuction_school_endssignment_list layout to typed fields, and
 * keeps the binding of one included empty-state layout in step with its own. A static inflate or
 * bind method creates the instance. The constructor then resolves every view in one mapBindings
 * walk, using the slot tables from the static block, and calls invalidateAll to schedule a first
 * pass. Dirty state lives in mDirtyFlags under the instance lock. Every invalidate, pending check
 * and execution pass is passed on to mboundView1, so both bindings rebind together.
 */
package com.sz.syslearning.databinding;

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
import com.king.sysclearning.english.sunnytask.assignment.widget.AssignmentSpringView;
import com.sz.syslearning.R;

public class ActivityFuctionSchoolEndssignmentListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, and the constructor's invalidateAll resets it to 1. Zero means no
     * pass is pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final PercentFrameLayout emptyView;
    @NonNull
    private final PercentFrameLayout mboundView0;
    /**
     * Binding of the included empty-state layout. mapBindings builds it into slot 2 from the
     * sIncludes table, and setContainedBinding ties it to this binding's lifecycle.
     */
    @Nullable
    private final ActivityFuctionGradeMEmptyBinding mboundView1;
    @NonNull
    public final ListView listview;

    @NonNull
    public final AssignmentSpringView springview;

    public ActivityFuctionSchoolEndssignmentListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills 5 slots. Slot 0 is the root, slot 1 the tagged
        // emptyView, slot 2 the included binding, and slots 3 and 4 are found by id through
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.emptyView = (PercentFrameLayout) bindings[1];
        // The tag was only a marker for mapBindings to find this view, so it is cleared once the
        // view is resolved.
        this.emptyView.setTag(null);
        this.listview = (ListView) bindings[4];
        this.mboundView0 = (PercentFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ActivityFuctionGradeMEmptyBinding) bindings[2];
        this.setContainedBinding(this.mboundView1);
        this.springview = (AssignmentSpringView) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Without this call the included binding would keep its old flags and would not rebind
        // along with this one.
        this.mboundView1.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // A pass is pending if either this binding or the included one still has dirty flags.
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Runs the included binding's pending pass now, inside this pass, instead of waiting for
        // it to schedule its own.
        executeBindingsOn(this.mboundView1);
    }

    @NonNull
    public static ActivityFuctionSchoolEndssignmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFuctionSchoolEndssignmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityFuctionSchoolEndssignmentListBinding) DataBindingUtil.inflate(inflater, com.rj.syslearning.R.layout.activity_fuction_school_endssignment_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFuctionSchoolEndssignmentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFuctionSchoolEndssignmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then checks the root's tag in
        // bind.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.activity_fuction_school_endssignment_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFuctionSchoolEndssignmentListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFuctionSchoolEndssignmentListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag. Any other view fails here, before the
        // constructor can cast its slots to the wrong types.
        if (!"layout/activity_fuction_school_endssignment_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityFuctionSchoolEndssignmentListBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 1 (emptyView) hosts a single include. Its binding goes into slot 2 and is inflated
        // from activity_fuction_grade_m_empty. The size 5 matches the slot count passed to
        // mapBindings.
        int includeIndex = 1;
        int[] includeBindingIndexes = new int[]{2};
        int[] includeLayoutIds = new int[]{R.layout.activity_fuction_grade_m_empty};
        sIncludes.setIncludes(includeIndex, new String[]{"activity_fuction_grade_m_empty"}, includeBindingIndexes, includeLayoutIds);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.springview, 3);
        sViewsWithIds.put(R.id.listview, 4);
    }
}
