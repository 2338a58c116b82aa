/*
 * Binds a FrameLayout root holding a title TextView, an EditText, a tips TextView and two Buttons,
 * and exposes the five children as final fields. The id table assigns each child a slot in the
 * six-slot array that mapBindings fills from the view tree. The constructor then casts each slot
 * into its field. It also clears the root tag and registers the binding on the root. Instances
 * come only from the constructor, through inflate or through bind, and bind rejects a view without
 * this layout's root tag. No data is bound, so the rebind cycle only sets and clears one dirty
 * bit.
 */
package com.king.sysclearning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.king.sysclearning.R;

/**
 * Holds typed references to the views of the person_grade_dialog_join_class layout.
 */
public class PersonGradeDialogJoinClassBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Order here sets the slots: the title takes slot 1, the EditText slot 2, the tips slot 3,
        // the cancel button slot 4 and the confirm button slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_djc_title, 1);
        sViewsWithIds.put(R.id.et_djc_truename, 2);
        sViewsWithIds.put(R.id.tv_djc_tips, 3);
        sViewsWithIds.put(R.id.btn_djc_cancel, 4);
        sViewsWithIds.put(R.id.btn_djc_confirm, 5);
    }
    // views
    @NonNull
    public final Button btnDjcCancel;
    @NonNull
    public final Button btnDjcConfirm;
    /**
     * The EditText's content is not tracked by this binding; callers read its text directly.
     */
    @NonNull
    public final EditText etDjcTruename;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final TextView tvDjcTips;
    @NonNull
    public final TextView tvDjcTitle;
    /**
     * -1L sets every bit, so the binding reports pending work until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public PersonGradeDialogJoinClassBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 6 covers the root and the five table ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Slot 4 must hold a Button; a different view type under btn_djc_cancel makes this cast
        // throw.
        this.btnDjcCancel = (Button) bindings[4];
        this.btnDjcConfirm = (Button) bindings[5];
        this.etDjcTruename = (EditText) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root tag that bind matched, now that mapping is done.
        this.mboundView0.setTag(null);
        this.tvDjcTips = (TextView) bindings[3];
        this.tvDjcTitle = (TextView) bindings[1];
        // Stores this binding on the root so it can be found from the view.
        setRootTag(root);
        // Sets bit 0 and queues a rebind, which clears it again.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only one bit is needed because no variables exist.
            mDirtyFlags = 0x1L;
        }
        // executeBindings is scheduled, not run inline.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are captured and zeroed under the lock, which ends the pending state;
            // nothing else is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static PersonGradeDialogJoinClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonGradeDialogJoinClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the FrameLayout is added to root; otherwise root only supplies
        // layout parameters.
        return DataBindingUtil.<PersonGradeDialogJoinClassBinding>inflate(inflater, com.rj.syslearning.R.layout.person_grade_dialog_join_class, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PersonGradeDialogJoinClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonGradeDialogJoinClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then applies bind's tag check.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.person_grade_dialog_join_class, null, false), bindingComponent);
    }
    @NonNull
    public static PersonGradeDialogJoinClassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonGradeDialogJoinClassBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's root tag passes; any other tag, or none, throws before construction.
        if (!"layout/person_grade_dialog_join_class_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonGradeDialogJoinClassBinding(bindingComponent, view);
    }
}
