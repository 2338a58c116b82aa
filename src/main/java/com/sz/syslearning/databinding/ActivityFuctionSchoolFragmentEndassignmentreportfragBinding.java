/*
 * Binds the views of the activity_fuction_school_fragment_endassignmentreportfrag layout to typed
 * fields. Callers can then reach the report's top bar, score texts, bottom buttons and list
 * without looking views up by id. The static inflate and bind methods produce an instance. Its
 * constructor resolves all 14 slots in one mapBindings walk, clears the root's marker tag and
 * schedules a first pass. There are no variables, observables or includes, so invalidating,
 * checking for pending work and executing only set, read or clear mDirtyFlags under the instance
 * lock.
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.sz.syslearning.R;

public class ActivityFuctionSchoolFragmentEndassignmentreportfragBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView ibDoLook;
    @NonNull
    public final TextView ibDoOnemoretime;
    @NonNull
    public final ImageButton ibFeedbackBack;
    @NonNull
    public final ListView listview;
    /**
     * Starts with all bits set, and the constructor's invalidateAll resets it to 1. Zero means no
     * pass is pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    public final PercentRelativeLayout prlBottom;
    @NonNull
    public final PercentRelativeLayout prlList;
    @NonNull
    public final PercentRelativeLayout prlOpBar;
    @NonNull
    public final PercentRelativeLayout scoreLayout;
    @NonNull
    public final TextView textdate;
    @NonNull
    public final TextView textscore;
    @NonNull
    public final TextView totalscore;
    @NonNull
    public final TextView tvBestscore;
    @NonNull
    public final TextView tvTitle;

    public ActivityFuctionSchoolFragmentEndassignmentreportfragBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 slots in all. Slot 0 is the root, the only view found by its binding tag, and slots 1
        // to 13 are found by id through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.ibDoLook = (TextView) bindings[11];
        this.ibDoOnemoretime = (TextView) bindings[10];
        this.ibFeedbackBack = (ImageButton) bindings[2];
        this.listview = (ListView) bindings[13];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // The root's tag only marked it for mapBindings, so it is cleared once the root is
        // resolved.
        this.mboundView0.setTag(null);
        this.prlBottom = (PercentRelativeLayout) bindings[9];
        this.prlList = (PercentRelativeLayout) bindings[12];
        this.prlOpBar = (PercentRelativeLayout) bindings[1];
        this.scoreLayout = (PercentRelativeLayout) bindings[4];
        this.textdate = (TextView) bindings[8];
        this.textscore = (TextView) bindings[6];
        this.totalscore = (TextView) bindings[5];
        this.tvBestscore = (TextView) bindings[7];
        this.tvTitle = (TextView) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the flag under the lock before requesting a rebind, so a concurrent executeBindings
        // cannot clear it unseen.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // requestRebind schedules executeBindings for a later frame rather than running it here.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock the writers use, so a flag set on another thread is seen.
            return this.mDirtyFlags != 0L;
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
        // Takes and clears the flags as one step. With nothing bound to data, there is no further
        // work in the pass.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityFuctionSchoolFragmentEndassignmentreportfragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default component. Every overload ends in either
        // DataBindingUtil.inflate or bind.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFuctionSchoolFragmentEndassignmentreportfragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil looks up the binding class registered for the layout id and can attach
        // the view to root. The cast fails if that layout maps to another class.
        return (ActivityFuctionSchoolFragmentEndassignmentreportfragBinding) DataBindingUtil.inflate(inflater, com.rj.syslearning.R.layout.activity_fuction_school_fragment_endassignmentreportfrag, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFuctionSchoolFragmentEndassignmentreportfragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFuctionSchoolFragmentEndassignmentreportfragBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then checks the root's tag in
        // bind.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.activity_fuction_school_fragment_endassignmentreportfrag, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFuctionSchoolFragmentEndassignmentreportfragBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFuctionSchoolFragmentEndassignmentreportfragBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view throws here, before the
        // constructor can cast its slots to the wrong types.
        if (!"layout/activity_fuction_school_fragment_endassignmentreportfrag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityFuctionSchoolFragmentEndassignmentreportfragBinding(bindingComponent, view);
        }
    }

    static {
        // There are no included layouts, so mapBindings fills no include slots.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The slot numbers must match the
        // casts in the constructor, or a ClassCastException follows.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prl_op_bar, 1);
        sViewsWithIds.put(com.rj.syslearning.R.id.ib_feedback_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.score_layout, 4);
        sViewsWithIds.put(R.id.totalscore, 5);
        sViewsWithIds.put(R.id.textscore, 6);
        sViewsWithIds.put(R.id.tv_bestscore, 7);
        sViewsWithIds.put(R.id.textdate, 8);
        sViewsWithIds.put(R.id.prl_bottom, 9);
        sViewsWithIds.put(com.rj.syslearning.R.id.ib_do_onemoretime, 10);
        sViewsWithIds.put(com.rj.syslearning.R.id.ib_do_look, 11);
        sViewsWithIds.put(R.id.prl_list, 12);
        sViewsWithIds.put(R.id.listview, 13);
    }
}
