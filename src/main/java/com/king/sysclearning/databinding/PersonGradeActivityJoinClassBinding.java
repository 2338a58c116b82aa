/*
 * Gives typed handles to a LinearLayout root holding a FrameLayout, exposed as
 * prlJoinClassFragment, and a PercentRelativeLayout, exposed as prlJoinClassWeinxin. The id table
 * decides which slot of the mapBindings array each child lands in. The constructor then casts the
 * slots into final fields and registers itself on the root. Callers get an instance from inflate
 * or bind, and bind refuses a view whose tag is not this layout's root tag. No variables or
 * observables are bound, so dirty-flag handling is the only state.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.R;

/**
 * Holds typed references to the views of the person_grade_activity_join_class layout.
 */
public class PersonGradeActivityJoinClassBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two ids take slots 1 and 2; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prl_join_class_fragment, 1);
        sViewsWithIds.put(R.id.prl_join_class_weinxin, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final FrameLayout prlJoinClassFragment;
    @NonNull
    public final PercentRelativeLayout prlJoinClassWeinxin;
    /**
     * All bits start set, so the binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public PersonGradeActivityJoinClassBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Array size 3 is the root plus two table entries; a missing id leaves its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root tag after mapping, so this view no longer passes the tag check in bind.
        this.mboundView0.setTag(null);
        this.prlJoinClassFragment = (FrameLayout) bindings[1];
        this.prlJoinClassWeinxin = (PercentRelativeLayout) bindings[2];
        // Attaches this binding to the root so the library can look it up from the view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because no variables exist to give their own bits.
            mDirtyFlags = 0x1L;
        }
        // Queues executeBindings instead of running it at once.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out under the lock is the whole rebind; no view is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static PersonGradeActivityJoinClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonGradeActivityJoinClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Attaches to root only when attachToRoot is true; otherwise root just supplies layout
        // parameters.
        return DataBindingUtil.<PersonGradeActivityJoinClassBinding>inflate(inflater, com.rj.syslearning.R.layout.person_grade_activity_join_class, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PersonGradeActivityJoinClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonGradeActivityJoinClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and goes through bind, so the root tag check applies.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.person_grade_activity_join_class, null, false), bindingComponent);
    }
    @NonNull
    public static PersonGradeActivityJoinClassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonGradeActivityJoinClassBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that is not this layout's root, or has no tag, throws before any binding is made.
        if (!"layout/person_grade_activity_join_class_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonGradeActivityJoinClassBinding(bindingComponent, view);
    }
}
