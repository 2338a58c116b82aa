/*
 * Wraps the account login layout and gives direct field access to its ten views: a back button, a
 * top bar, an image, the username and password fields with their container, the login button, and
 * three text links. Callers reach an instance through inflate or bind, and both end in the
 * constructor after the layout tag has been verified. The constructor fills every field from the
 * mapBindings array, clears the root tag and marks one binding pass as pending. Because nothing is
 * bound, that pass only resets the dirty flag, and the views keep whatever state listeners or
 * callers give them.
 */
package com.king.sysclearning.platform.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.king.sysclearning.platform.app.R;

public class AppActivityLoginBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 10 follow the order of the entries below. A field reads the view stored at its
     * id's slot, so an id and a slot must stay paired when views are added or removed.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ib_select_course_back, 1);
        sViewsWithIds.put(R.id.prl_login_top_bar, 2);
        sViewsWithIds.put(R.id.iv_login_img, 3);
        sViewsWithIds.put(R.id.parent_usr_psw, 4);
        sViewsWithIds.put(R.id.et_username, 5);
        sViewsWithIds.put(R.id.et_psw, 6);
        sViewsWithIds.put(R.id.btn_login, 7);
        sViewsWithIds.put(R.id.tv_getBack_psw, 8);
        sViewsWithIds.put(R.id.tv_other_login, 9);
        sViewsWithIds.put(R.id.tv_register, 10);
    }
    // views
    @NonNull
    public final android.widget.Button btnLogin;
    @NonNull
    public final android.widget.EditText etPsw;
    @NonNull
    public final android.widget.EditText etUsername;
    @NonNull
    public final android.widget.ImageButton ibSelectCourseBack;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivLoginImg;
    /**
     * Root layout at slot 0. It is not reachable from outside and is used only to clear its tag.
     */
    @NonNull
    private final com.king.percent.support.PercentRelativeLayout mboundView0;
    @NonNull
    public final com.king.percent.support.PercentLinearLayout parentUsrPsw;
    @NonNull
    public final com.king.percent.support.PercentRelativeLayout prlLoginTopBar;
    @NonNull
    public final android.widget.TextView tvGetBackPsw;
    @NonNull
    public final android.widget.TextView tvOtherLogin;
    @NonNull
    public final android.widget.TextView tvRegister;

    public AppActivityLoginBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length of 11 covers slot 0 for the root plus the ten listed ids. For instance,
        // R.id.btn_login maps to 7, so btnLogin below reads bindings[7].
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnLogin = (android.widget.Button) bindings[7];
        this.etPsw = (android.widget.EditText) bindings[6];
        this.etUsername = (android.widget.EditText) bindings[5];
        this.ibSelectCourseBack = (android.widget.ImageButton) bindings[1];
        this.ivLoginImg = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        this.mboundView0 = (com.king.percent.support.PercentRelativeLayout) bindings[0];
        // After this the root no longer carries the layout tag that bind tests, so binding the
        // same view again throws.
        this.mboundView0.setTag(null);
        this.parentUsrPsw = (com.king.percent.support.PercentLinearLayout) bindings[4];
        this.prlLoginTopBar = (com.king.percent.support.PercentRelativeLayout) bindings[2];
        this.tvGetBackPsw = (android.widget.TextView) bindings[8];
        this.tvOtherLogin = (android.widget.TextView) bindings[9];
        this.tvRegister = (android.widget.TextView) bindings[10];
        setRootTag(root);
        // Marks the pass as pending by setting the dirty bit and calling requestRebind, which
        // replaces the all-ones starting value of the dirty field.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The local copy is taken under the lock and then left unused, since no binding expression
        // consumes dirty bits.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AppActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (AppActivityLoginBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.app_activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AppActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The inflated view has no parent. Its tag is still checked in bind before the constructor
        // runs.
        return bind(inflater.inflate(R.layout.app_activity_login, null, false), bindingComponent);
    }

    @NonNull
    public static AppActivityLoginBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppActivityLoginBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Requires the exact tag string of this layout. Any other value, including null, ends in a
        // RuntimeException rather than a partly filled binding.
        if (!"layout/app_activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppActivityLoginBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
