/*
 * Binds a layout whose only view is its root TextView, exposed as tvNum. Every inflate and bind
 * path ends in the constructor, where mapBindings fills a one-slot array holding that root. The
 * dirty flag only marks whether a rebind is pending, and executeBindings clears it without
 * touching the view. Callers therefore set the text through tvNum themselves.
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
import android.widget.TextView;

/**
 * Holds typed references to the views of the person_grade_join_teacher_text layout.
 */
public class PersonGradeJoinTeacherTextBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is found by id; the root is the only view bound.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final TextView tvNum;
    /**
     * Starts with all bits set; invalidateAll narrows it to 1 and executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1L;
    public PersonGradeJoinTeacherTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Uses a single slot, and index 0 is the root. That is why tvNum and the root view are the
        // same object.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.tvNum = (TextView) bindings[0];
        // Clearing tvNum's tag clears the root's layout tag, so passing this view to bind again
        // fails the tag check.
        this.tvNum.setTag(null);
        setRootTag(root);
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
        // Stays true from construction until executeBindings runs, because the constructor's
        // invalidateAll leaves the flag at 1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id without keeping the value, since no field exists to hold one.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset happen inside one lock so that no flag set by invalidateAll is lost
            // between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static PersonGradeJoinTeacherTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonGradeJoinTeacherTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PersonGradeJoinTeacherTextBinding>inflate(inflater, com.rj.syslearning.R.layout.person_grade_join_teacher_text, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PersonGradeJoinTeacherTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonGradeJoinTeacherTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching. The result then goes through bind's tag
        // check like any externally supplied view.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.person_grade_join_teacher_text, null, false), bindingComponent);
    }
    @NonNull
    public static PersonGradeJoinTeacherTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonGradeJoinTeacherTextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag string, and the exception message
        // includes the tag that was actually found.
        if (!"layout/person_grade_join_teacher_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonGradeJoinTeacherTextBinding(bindingComponent, view);
    }
}
