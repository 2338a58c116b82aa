/*
 * Wraps the phone login layout and exposes sixteen views as fields. These are the phone, password
 * and verification-code inputs, a code button and a button field named tvTimer, the login button,
 * an agreement image and several text links. Construction goes through inflate or bind, which
 * confirm the layout tag before the constructor fills each field from the slot array returned by
 * mapBindings. The constructor then clears the root tag, records the root link and schedules one
 * binding pass. The pass only resets the dirty flag, since the layout binds no variables and
 * observes no fields. All other behaviour of these views comes from code that uses the public
 * fields.
 */
package com.king.sysclearning.platform.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.king.sysclearning.platform.app.R;

public class AppActivityLoginPhoneBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Sixteen ids map to slots 1 through 16 in the order listed, and slot 0 is kept for the root.
     * The constructor reads each field from its id's slot, so a changed number here must also
     * change there.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.prl_login_top_bar, 1);
        sViewsWithIds.put(R.id.iv_login_img, 2);
        sViewsWithIds.put(R.id.parent_usr_psw, 3);
        sViewsWithIds.put(R.id.et_username, 4);
        sViewsWithIds.put(R.id.btn_code, 5);
        sViewsWithIds.put(R.id.img1, 6);
        sViewsWithIds.put(R.id.et_psw, 7);
        sViewsWithIds.put(R.id.et_verifyCode, 8);
        sViewsWithIds.put(R.id.tv_timer, 9);
        sViewsWithIds.put(R.id.btn_login, 10);
        sViewsWithIds.put(R.id.iv_agreement, 11);
        sViewsWithIds.put(R.id.tv_getBack_psw, 12);
        sViewsWithIds.put(R.id.tv_use_agreement, 13);
        sViewsWithIds.put(R.id.tv_register, 14);
        sViewsWithIds.put(R.id.hw_register, 15);
        sViewsWithIds.put(R.id.jumpToMain, 16);
    }
    // views
    @NonNull
    public final android.widget.Button btnCode;
    @NonNull
    public final android.widget.Button btnLogin;
    @NonNull
    public final android.widget.EditText etPsw;
    @NonNull
    public final android.widget.EditText etUsername;
    @NonNull
    public final android.widget.EditText etVerifyCode;
    @NonNull
    public final android.widget.TextView hwRegister;
    @NonNull
    public final android.widget.ImageView img1;
    @NonNull
    public final android.widget.ImageView ivAgreement;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivLoginImg;
    @NonNull
    public final android.widget.TextView jumpToMain;
    @NonNull
    private final com.king.percent.support.PercentRelativeLayout mboundView0;
    @NonNull
    public final com.king.percent.support.PercentLinearLayout parentUsrPsw;
    @NonNull
    public final com.king.percent.support.PercentRelativeLayout prlLoginTopBar;
    @NonNull
    public final android.widget.TextView tvGetBackPsw;
    @NonNull
    public final android.widget.TextView tvRegister;
    /**
     * Cast to Button despite its text-view style name, because the view at slot 9 is declared as a
     * Button.
     */
    @NonNull
    public final android.widget.Button tvTimer;
    @NonNull
    public final android.widget.TextView tvUseAgreement;

    public AppActivityLoginPhoneBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array length of 17 is sixteen ids plus the root. For example, R.id.et_verifyCode
        // maps to 8, so etVerifyCode reads bindings[8], and R.id.jumpToMain maps to 16, the last
        // valid index.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.btnCode = (android.widget.Button) bindings[5];
        this.btnLogin = (android.widget.Button) bindings[10];
        this.etPsw = (android.widget.EditText) bindings[7];
        this.etUsername = (android.widget.EditText) bindings[4];
        this.etVerifyCode = (android.widget.EditText) bindings[8];
        this.hwRegister = (android.widget.TextView) bindings[15];
        this.img1 = (android.widget.ImageView) bindings[6];
        this.ivAgreement = (android.widget.ImageView) bindings[11];
        this.ivLoginImg = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.jumpToMain = (android.widget.TextView) bindings[16];
        this.mboundView0 = (com.king.percent.support.PercentRelativeLayout) bindings[0];
        // Clears the root tag after bind matched it, so calling bind again on this view throws
        // instead of creating a second binding.
        this.mboundView0.setTag(null);
        this.parentUsrPsw = (com.king.percent.support.PercentLinearLayout) bindings[3];
        this.prlLoginTopBar = (com.king.percent.support.PercentRelativeLayout) bindings[1];
        this.tvGetBackPsw = (android.widget.TextView) bindings[12];
        this.tvRegister = (android.widget.TextView) bindings[14];
        this.tvTimer = (android.widget.Button) bindings[9];
        this.tvUseAgreement = (android.widget.TextView) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the dirty field to 0x1 in place of its all-ones start, then asks for a
                // rebind so that the pending pass runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks the flag under the same lock used to set and clear it. Any non-zero value means a
        // pass is still outstanding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id by returning true without storing the value, because the
        // layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so changes never mark this binding as dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass consists only of copying and zeroing the flag under the lock. No view is
        // written to, so the views keep the state that callers set on them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AppActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The result of DataBindingUtil.inflate is cast to this class for the phone login layout.
        // The root and attachToRoot arguments are passed through unchanged.
        return (AppActivityLoginPhoneBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.app_activity_login_phone, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AppActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the XML layout parameters of the root are dropped, then
        // binds through the tag check.
        return bind(inflater.inflate(R.layout.app_activity_login_phone, null, false), bindingComponent);
    }

    @NonNull
    public static AppActivityLoginPhoneBinding bind(@NonNull View view) {
        // Falls back to the default binding component when the caller supplies none.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppActivityLoginPhoneBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the exact tag of this layout passes. A null tag or any other tag throws a
        // RuntimeException that includes the tag seen.
        if (!"layout/app_activity_login_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppActivityLoginPhoneBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
