/*
 * Binds the register screen layout, whose root holds a top bar, a back image button, a title, four
 * edit fields, a timer text, a register button and two more text views. It maps twelve IDs to
 * fields of their exact widget classes, so callers reach them without lookups. Construction runs
 * in this order: the tag check in bind, mapBindings filling a thirteen-slot array, the casts into
 * fields, then invalidateAll. The layout has no expressions, so a rebind only resets the pending
 * mask and leaves the widgets as the XML set them.
 */
package com.king.sysclearning.platform.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.king.sysclearning.platform.app.R;

public class AppActivityRegisterBinding extends ViewDataBinding {
    
    /**
     * Null because this layout includes no other layouts, so no slots are reserved for included
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Slot numbers run from 1 to 12 in the order the views are listed, because 0 belongs to the
     * root. A new view with an ID needs an entry here, a larger slot count and a cast in the
     * private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.prl_select_course_top_bar, 1);
        sViewsWithIds.put(R.id.iv_back_register, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.parent_usr_psw, 4);
        sViewsWithIds.put(R.id.et_username, 5);
        sViewsWithIds.put(R.id.et_psw, 6);
        sViewsWithIds.put(R.id.et_confirmPsw, 7);
        sViewsWithIds.put(R.id.et_verifyCode, 8);
        sViewsWithIds.put(R.id.tv_timer, 9);
        sViewsWithIds.put(R.id.btn_register, 10);
        sViewsWithIds.put(R.id.tv_icon_select, 11);
        sViewsWithIds.put(R.id.tv_declaration, 12);
    }
    // views
    @NonNull
    public final android.widget.Button btnRegister;
    @NonNull
    public final android.widget.EditText etConfirmPsw;
    @NonNull
    public final android.widget.EditText etPsw;
    @NonNull
    public final android.widget.EditText etUsername;
    @NonNull
    public final android.widget.EditText etVerifyCode;
    @NonNull
    public final android.widget.ImageButton ivBackRegister;
    @NonNull
    private final com.king.percent.support.PercentRelativeLayout mboundView0;
    @NonNull
    public final com.king.percent.support.PercentLinearLayout parentUsrPsw;
    @NonNull
    public final com.king.percent.support.PercentRelativeLayout prlSelectCourseTopBar;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView tvDeclaration;
    @NonNull
    public final android.widget.TextView tvIconSelect;
    @NonNull
    public final android.widget.TextView tvTimer;

    /**
     * All ones at first so that hasPendingBindings is true from creation. invalidateAll then
     * replaces the value with bit 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public AppActivityRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 = one root slot plus twelve ID slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AppActivityRegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Reads slots by number, not by field order. For example, btnRegister is slot 10 because
        // R.id.btn_register was put at 10 above. A widget of another class in that slot throws
        // ClassCastException here.
        this.btnRegister = (android.widget.Button) bindings[10];
        this.etConfirmPsw = (android.widget.EditText) bindings[7];
        this.etPsw = (android.widget.EditText) bindings[6];
        this.etUsername = (android.widget.EditText) bindings[5];
        this.etVerifyCode = (android.widget.EditText) bindings[8];
        this.ivBackRegister = (android.widget.ImageButton) bindings[2];
        this.mboundView0 = (com.king.percent.support.PercentRelativeLayout) bindings[0];
        // After this the root's plain tag is null, so calling bind() with this view again throws
        // rather than building a second binding.
        this.mboundView0.setTag(null);
        this.parentUsrPsw = (com.king.percent.support.PercentLinearLayout) bindings[4];
        this.prlSelectCourseTopBar = (com.king.percent.support.PercentRelativeLayout) bindings[1];
        this.title = (android.widget.TextView) bindings[3];
        this.tvDeclaration = (android.widget.TextView) bindings[12];
        this.tvIconSelect = (android.widget.TextView) bindings[11];
        this.tvTimer = (android.widget.TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending, so bit 1 alone is enough to schedule
                // executeBindings through requestRebind.
                mDirtyFlags = 0x1L;
        }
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

    /**
     * Reports every variable as set without keeping it, since the layout has no variables to
     * receive.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the mask under the lock. Nothing is then applied to the widgets,
            // since there are no binding expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default component. The bindingComponent overload may receive null.
     */
    @NonNull
    public static AppActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AppActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AppActivityRegisterBinding)DataBindingUtil.<AppActivityRegisterBinding>inflate(inflater, R.layout.app_activity_register, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AppActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflating with a null parent leaves the root without parent layout params and unattached,
     * and bind() then checks its tag.
     */
    @NonNull
    public static AppActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.app_activity_register, null, false), bindingComponent);
    }
    @NonNull
    public static AppActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AppActivityRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards against binding an unrelated view. A view with a missing or different tag gets a
        // RuntimeException that includes the tag it carried.
        if (!"layout/app_activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppActivityRegisterBinding(bindingComponent, view);
    }
    
}
