/*
 * Gives typed access to the views of the activity_fuction_school layout. Inflating or binding a
 * view runs the constructor, which maps the view tree into an 8-slot array, keyed by the id table
 * from the static block, and casts each slot into a field. Root is slot 0 and exposed as rootView.
 * Rebind state is a single flag read and written under the instance lock; executeBindings resets
 * it and binds no data, because setVariable and onFieldChange track nothing.
 */
package com.sz.syslearning.databinding;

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
import android.widget.ImageButton;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.rj.syslearning.R;

public class ActivityFuctionSchoolBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button edebug;
    @NonNull
    public final ImageButton ibAccountManagerBack;
    @NonNull
    public final ImageButton ibManage;
    @NonNull
    public final PercentRelativeLayout prlAccountManagerFragment;
    @NonNull
    public final PercentRelativeLayout prlAccountManagerTopBar;
    @NonNull
    public final PercentRelativeLayout rootView;
    @NonNull
    public final TextView tvAccountManagerTitle;
    @NonNull
    public final TextView tvManage;
    /**
     * Nonzero while a rebind is pending; hasPendingBindings reports exactly this.
     */
    private long mDirtyFlags;

    public ActivityFuctionSchoolBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Size 8 covers slots 0 to 7. For example, R.id.edebug is registered as 4 below, so
        // bindings[4] becomes the Button edebug.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.edebug = (Button) bindings[4];
        this.ibAccountManagerBack = (ImageButton) bindings[2];
        this.ibManage = (ImageButton) bindings[6];
        this.prlAccountManagerFragment = (PercentRelativeLayout) bindings[7];
        this.prlAccountManagerTopBar = (PercentRelativeLayout) bindings[1];
        this.rootView = (PercentRelativeLayout) bindings[0];
        // Removes the marker tag that bind checked, before setRootTag records this binding on the
        // root.
        this.rootView.setTag(null);
        this.tvAccountManagerTitle = (TextView) bindings[3];
        this.tvManage = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the single dirty bit under the lock, then requestRebind schedules executeBindings.
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as handled, though none is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0 to super), so no change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Only clears the flags; the local copy is never used to update views.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityFuctionSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFuctionSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityFuctionSchoolBinding)DataBindingUtil.<ActivityFuctionSchoolBinding>inflate(inflater, R.layout.activity_fuction_school, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFuctionSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFuctionSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so layout params from a parent aren't applied; bind then validates
        // the root tag.
        return bind(inflater.inflate(R.layout.activity_fuction_school, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFuctionSchoolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFuctionSchoolBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root carries "layout/activity_fuction_school_0",
        // which guards against building this binding over some other layout.
        if (!"layout/activity_fuction_school_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFuctionSchoolBinding(bindingComponent, view);
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prl_account_manager_top_bar, 1);
        sViewsWithIds.put(R.id.ib_account_manager_back, 2);
        sViewsWithIds.put(R.id.tv_account_manager_title, 3);
        sViewsWithIds.put(R.id.edebug, 4);
        sViewsWithIds.put(R.id.tv_manage, 5);
        sViewsWithIds.put(R.id.ib_manage, 6);
        sViewsWithIds.put(R.id.prl_account_manager_fragment, 7);
    }
}
