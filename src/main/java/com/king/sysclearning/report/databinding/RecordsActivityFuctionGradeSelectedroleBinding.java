/*
 * Gives typed access to the views of a layout with a PercentRelativeLayout root. The root holds a
 * bar with an ImageButton and a title TextView, an image container with two ImageViews, and two
 * further TextViews. The constructor fills nine slots by id in one mapBindings pass and exposes
 * them as public fields, leaving all behaviour to callers. Nothing is bound to data, so
 * invalidateAll, hasPendingBindings and executeBindings only manage one dirty bit held under
 * synchronized(this).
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

public class RecordsActivityFuctionGradeSelectedroleBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot order follows this table, not the field order: bindings[2] is the ImageButton and
        // bindings[8] the last TextView. The constructor's casts must stay in step with it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prl_op_bar, 1);
        sViewsWithIds.put(R.id.ib_feedback_back, 2);
        sViewsWithIds.put(R.id.tv_feedback_title, 3);
        sViewsWithIds.put(R.id.image_layout, 4);
        sViewsWithIds.put(R.id.teacher_role, 5);
        sViewsWithIds.put(R.id.student_role, 6);
        sViewsWithIds.put(R.id.text, 7);
        sViewsWithIds.put(R.id.sure_button, 8);
    }
    // views
    @NonNull
    public final android.widget.ImageButton ibFeedbackBack;
    @NonNull
    public final com.king.percent.support.PercentRelativeLayout imageLayout;
    @NonNull
    private final com.king.percent.support.PercentRelativeLayout mboundView0;
    @NonNull
    public final com.king.percent.support.PercentRelativeLayout prlOpBar;
    @NonNull
    public final android.widget.ImageView studentRole;
    @NonNull
    public final android.widget.TextView sureButton;
    @NonNull
    public final android.widget.ImageView teacherRole;
    @NonNull
    public final android.widget.TextView text;
    @NonNull
    public final android.widget.TextView tvFeedbackTitle;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public RecordsActivityFuctionGradeSelectedroleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, which needs no id entry; with eight ids the array length is 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ibFeedbackBack = (android.widget.ImageButton) bindings[2];
        this.imageLayout = (com.king.percent.support.PercentRelativeLayout) bindings[4];
        this.mboundView0 = (com.king.percent.support.PercentRelativeLayout) bindings[0];
        // Clearing the root's layout tag before setRootTag means a second bind() on this view
        // throws instead of building another binding.
        this.mboundView0.setTag(null);
        this.prlOpBar = (com.king.percent.support.PercentRelativeLayout) bindings[1];
        this.studentRole = (android.widget.ImageView) bindings[6];
        this.sureButton = (android.widget.TextView) bindings[8];
        this.teacherRole = (android.widget.ImageView) bindings[5];
        this.text = (android.widget.TextView) bindings[7];
        this.tvFeedbackTitle = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Marks the binding dirty and schedules a pass; with nothing bound, that pass only clears
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The initial -1 is replaced with one bit because this layout has no per-variable
                // bits; both values read as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is nonzero from construction or invalidateAll until executeBindings clears
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so the argument is ignored and true is
        // returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were passed to super, so there is no field change to handle and
        // no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing inside the lock pairs with the write in invalidateAll, so the 64-bit flag is
            // never read or written half-way.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RecordsActivityFuctionGradeSelectedroleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeSelectedroleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which maps the layout id to its binding class;
        // the cast relies on that mapping.
        return (RecordsActivityFuctionGradeSelectedroleBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.records_activity_fuction_grade_selectedrole, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RecordsActivityFuctionGradeSelectedroleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeSelectedroleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.records_activity_fuction_grade_selectedrole, null, false), bindingComponent);
    }

    @NonNull
    public static RecordsActivityFuctionGradeSelectedroleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeSelectedroleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views inflated from any other layout, views with no tag, and roots already bound
        // here, whose tag the constructor cleared.
        if (!"layout/records_activity_fuction_grade_selectedrole_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecordsActivityFuctionGradeSelectedroleBinding(bindingComponent, view);
    }
}
