/*
 * Binds the phone-verification login layout. The constructor walks the inflated view tree once
 * through mapBindings, which fills a nine-slot array using the id-to-slot table in sViewsWithIds,
 * and then casts each slot into a typed field. The layout declares no variables, so the dirty-flag
 * logic tracks only one "invalidate all" bit, and executeBindings clears that bit without updating
 * any view. The static inflate helpers either let DataBindingUtil inflate the layout or inflate it
 * directly and go through bind, which checks the root tag before constructing.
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
import android.widget.ImageView;

import com.king.percent.support.PercentLinearLayout;
import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.platform.app.R;

public class AppActivityLoginPhoneNextBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final Button btnCode;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final EditText etPsw;
    @NonNull
    public final EditText etUsername;
    @NonNull
    public final EditText etVerifyCode;
    @NonNull
    public final ImageView img1;
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    public final PercentLinearLayout parentUsrPsw;
    @NonNull
    public final Button tvTimer;

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
     * bit 0 (0x1).
     */
    private long mDirtyFlags = -1L;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which
        // mapBindings finds by its layout tag rather than by an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent_usr_psw, 1);
        sViewsWithIds.put(R.id.et_username, 2);
        sViewsWithIds.put(R.id.btn_code, 3);
        sViewsWithIds.put(R.id.img1, 4);
        sViewsWithIds.put(R.id.et_psw, 5);
        sViewsWithIds.put(R.id.et_verifyCode, 6);
        sViewsWithIds.put(R.id.tv_timer, 7);
        sViewsWithIds.put(R.id.btn_login, 8);
    }

    public AppActivityLoginPhoneNextBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // 9 is the root plus the eight views with ids. A slot whose view is not in the inflated
        // tree stays null, and its field then ends up null.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnCode = (Button) bindings[3];
        this.btnLogin = (Button) bindings[8];
        this.etPsw = (EditText) bindings[5];
        this.etUsername = (EditText) bindings[2];
        this.etVerifyCode = (EditText) bindings[6];
        this.img1 = (ImageView) bindings[4];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // The root's layout tag has already been checked in bind, so it is cleared here;
        // setRootTag then attaches this binding to the root view.
        this.mboundView0.setTag(null);
        this.parentUsrPsw = (PercentLinearLayout) bindings[1];
        this.tvTimer = (Button) bindings[7];
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag write happens under the same lock that executeBindings uses for its
        // read-and-clear, so the two cannot interleave.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until executeBindings first runs and zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no layout variables, so any id returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change notification ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock. The local copy is not used further
            // because the layout has no expressions to evaluate.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @NonNull
    public static AppActivityLoginPhoneNextBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppActivityLoginPhoneNextBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (AppActivityLoginPhoneNextBinding) DataBindingUtil.<AppActivityLoginPhoneNextBinding>inflate(inflater, com.king.sysclearning.platform.app.R.layout.app_activity_login_phone_next, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AppActivityLoginPhoneNextBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppActivityLoginPhoneNextBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // applies on this path too.
        return bind(inflater.inflate(com.king.sysclearning.platform.app.R.layout.app_activity_login_phone_next, null, false), bindingComponent);
    }

    @NonNull
    public static AppActivityLoginPhoneNextBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppActivityLoginPhoneNextBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The tag is the one the layout's root carries. A view inflated from any other layout
        // fails here with its actual tag in the message.
        if (!"layout/app_activity_login_phone_next_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppActivityLoginPhoneNextBinding(bindingComponent, view);
    }
}
