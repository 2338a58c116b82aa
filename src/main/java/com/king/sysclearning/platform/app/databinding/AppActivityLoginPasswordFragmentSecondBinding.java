/*
 * Typed access to the second password-reset step: a PercentLinearLayout root with password and
 * confirm fields and an OK button. mapBindings fills four slots by the id table, and the
 * constructor casts them to public fields. mDirtyFlags is the only state, set by invalidateAll and
 * zeroed by executeBindings. Without variables, rebinding does nothing beyond clearing that flag.
 */
package com.king.sysclearning.platform.app.databinding;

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

import com.king.percent.support.PercentLinearLayout;
import com.king.sysclearning.platform.app.R;

/**
 * Holds typed references to the views of the app_activity_login_password_fragment_second layout.
 */
public class AppActivityLoginPasswordFragmentSecondBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fixed slots from 1 to 3 for the three ids, with slot 0 reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_psw, 1);
        sViewsWithIds.put(R.id.et_confirmPsw, 2);
        sViewsWithIds.put(R.id.btn_ok, 3);
    }
    // views
    @NonNull
    public final Button btnOk;
    @NonNull
    public final EditText etConfirmPsw;
    @NonNull
    public final EditText etPsw;
    /**
     * The root is mapped but kept private, since callers reach it through the binding's root.
     */
    @NonNull
    private final PercentLinearLayout mboundView0;
    /**
     * Every bit set to begin with, so the binding counts as pending before its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    public AppActivityLoginPasswordFragmentSecondBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 4 is the root plus the three mapped ids, and it must grow if a view is added.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // bindings[3] is btn_ok, per the table above. A view of another type there throws
        // ClassCastException.
        this.btnOk = (Button) bindings[3];
        this.etConfirmPsw = (EditText) bindings[2];
        this.etPsw = (EditText) bindings[1];
        this.mboundView0 = (PercentLinearLayout) bindings[0];
        // Clears the root's layout-name tag so setRootTag can put this binding in its place.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first binding pass.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Locked against executeBindings, which reads and clears the same flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero, including the initial -1, means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is accepted, nothing is stored, and true comes back.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flag under the lock; nothing else is bound.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static AppActivityLoginPasswordFragmentSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AppActivityLoginPasswordFragmentSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from the app's R class, unlike the view ids, which come from this
        // module's R.
        return DataBindingUtil.<AppActivityLoginPasswordFragmentSecondBinding>inflate(inflater, com.rj.syslearning.R.layout.app_activity_login_password_fragment_second, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AppActivityLoginPasswordFragmentSecondBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AppActivityLoginPasswordFragmentSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds through the tag check in bind.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.app_activity_login_password_fragment_second, null, false), bindingComponent);
    }
    @NonNull
    public static AppActivityLoginPasswordFragmentSecondBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AppActivityLoginPasswordFragmentSecondBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/app_activity_login_password_fragment_second_0". Any
        // other view throws a RuntimeException that names the tag found.
        if (!"layout/app_activity_login_password_fragment_second_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppActivityLoginPasswordFragmentSecondBinding(bindingComponent, view);
    }
}
