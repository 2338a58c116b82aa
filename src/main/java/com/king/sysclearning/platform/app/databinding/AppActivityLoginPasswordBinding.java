/*
 * Wraps the password recovery layout: a top bar holding a back button and a title, a content
 * container, and a plain image view. Its flow matches the other screen wrappers. A factory
 * inflates the layout or receives a view, bind verifies the tag, and the constructor copies five
 * views from the slot array into fields before scheduling one pass. That pass clears the dirty
 * flag and nothing else, because the layout declares no variables or observed fields.
 */
package com.king.sysclearning.platform.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.king.sysclearning.platform.app.R;

public class AppActivityLoginPasswordBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 through 5. Slot 0 is left for the root, which needs no id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.prl_select_course_top_bar, 1);
        sViewsWithIds.put(R.id.iv_back_getBackPsw, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.parent_layout, 4);
        sViewsWithIds.put(R.id.iv_login_img, 5);
    }
    // views
    @NonNull
    public final android.widget.ImageButton ivBackGetBackPsw;
    /**
     * Unlike the image fields in the other login layouts, this one is a plain ImageView, so it is
     * cast to that type.
     */
    @NonNull
    public final android.widget.ImageView ivLoginImg;
    @NonNull
    private final com.king.percent.support.PercentRelativeLayout mboundView0;
    @NonNull
    public final com.king.percent.support.PercentLinearLayout parentLayout;
    @NonNull
    public final com.king.percent.support.PercentRelativeLayout prlSelectCourseTopBar;
    @NonNull
    public final android.widget.TextView title;

    public AppActivityLoginPasswordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus five ids. For example, R.id.title maps to 3, and the title
        // field below is read from bindings[3] as a TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivBackGetBackPsw = (android.widget.ImageButton) bindings[2];
        this.ivLoginImg = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (com.king.percent.support.PercentRelativeLayout) bindings[0];
        // Removes the layout tag from the root view once it has served bind. setRootTag below then
        // links the root view to this binding.
        this.mboundView0.setTag(null);
        this.parentLayout = (com.king.percent.support.PercentLinearLayout) bindings[4];
        this.prlSelectCourseTopBar = (com.king.percent.support.PercentRelativeLayout) bindings[1];
        this.title = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with 0x1, which is enough to make the
                // pending check report true before the rebind request.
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
        // Returns true for every variable id and keeps nothing, since no variable fields exist
        // here.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and zeroes the flag inside the lock so the next hasPendingBindings call sees
            // no work left. The value read is not used further.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AppActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the layout id and casts the result. The
        // attachToRoot flag decides whether the view is added to root.
        return (AppActivityLoginPasswordBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.app_activity_login_password, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AppActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent and no attach, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.app_activity_login_password, null, false), bindingComponent);
    }

    @NonNull
    public static AppActivityLoginPasswordBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppActivityLoginPasswordBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A missing tag or the tag of another layout stops here with a RuntimeException that
        // reports the tag found.
        if (!"layout/app_activity_login_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppActivityLoginPasswordBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
