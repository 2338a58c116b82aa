/*
 * Wraps an inflated view tree and exposes its nickname edit field, two address containers, address
 * text, school row, school text and save button as typed final fields. A static table gives each
 * view id a slot in the array that mapBindings fills while walking the tree. The constructor casts
 * each slot into its field, clears the root's layout tag and registers this binding on the root.
 * Every inflate overload ends in DataBindingUtil or in bind, which checks the root tag before
 * constructing. No variables are bound, so a rebind only clears the dirty flag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.ui.info.PersonInfoNameClearEditText;

/**
 * Holds typed references to the views of the person_fragment_personal_save_info layout.
 */
public class PersonFragmentPersonalSaveInfoBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the slot its view takes in the bindings array. Slot 0 is kept for the
        // root, so the ids use 1 to 7 and the array size given to mapBindings must be 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvNickname, 1);
        sViewsWithIds.put(R.id.addressLayout, 2);
        // R.id.address_layout is a different id from R.id.addressLayout on the line above. It
        // fills slot 3 and ends up in the field addressLayout1, not addressLayout.
        sViewsWithIds.put(R.id.address_layout, 3);
        sViewsWithIds.put(R.id.addressName, 4);
        sViewsWithIds.put(R.id.school_layout, 5);
        sViewsWithIds.put(R.id.schoolName, 6);
        sViewsWithIds.put(R.id.btn_save_info, 7);
    }
    // views
    @NonNull
    public final PercentRelativeLayout addressLayout;
    @NonNull
    public final LinearLayout addressLayout1;
    @NonNull
    public final TextView addressName;
    @NonNull
    public final Button btnSaveInfo;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout schoolLayout;
    @NonNull
    public final TextView schoolName;
    @NonNull
    public final PersonInfoNameClearEditText tvNickname;
    /**
     * Starts with all 64 bits set, so hasPendingBindings reports true until the first
     * executeBindings clears the flags.
     */
    private long mDirtyFlags = -1L;
    public PersonFragmentPersonalSaveInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 8 is one root slot plus the seven ids in the table. A view whose id is absent from
        // the inflated tree leaves its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.addressLayout = (PercentRelativeLayout) bindings[2];
        this.addressLayout1 = (LinearLayout) bindings[3];
        this.addressName = (TextView) bindings[4];
        this.btnSaveInfo = (Button) bindings[7];
        // The root LinearLayout stays private; callers reach it through the binding's root view.
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root tag has already been checked by bind and consumed by mapBindings, so it is
        // cleared here.
        this.mboundView0.setTag(null);
        this.schoolLayout = (LinearLayout) bindings[5];
        this.schoolName = (TextView) bindings[6];
        this.tvNickname = (PersonInfoNameClearEditText) bindings[1];
        // Stores this binding on the root view so the library can return it later from that view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is ever used, because there are no variables to track separately.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than running it immediately.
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
        // Reports success for any variable id without storing anything, because no variables are
        // declared for this layout.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the same lock as invalidateAll keeps a concurrent
        // invalidation from being lost. The zero here is what makes hasPendingBindings return
        // false afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static PersonFragmentPersonalSaveInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonFragmentPersonalSaveInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated layout is added to root. With false, root only
        // supplies layout parameters and may be null.
        return DataBindingUtil.<PersonFragmentPersonalSaveInfoBinding>inflate(inflater, com.rj.syslearning.R.layout.person_fragment_personal_save_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PersonFragmentPersonalSaveInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonFragmentPersonalSaveInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then routes through bind so the root tag
        // check still runs.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.person_fragment_personal_save_info, null, false), bindingComponent);
    }
    @NonNull
    public static PersonFragmentPersonalSaveInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonFragmentPersonalSaveInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this exact tag. Any other view, or a view with no
        // tag, throws and no binding is built.
        if (!"layout/person_fragment_personal_save_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonFragmentPersonalSaveInfoBinding(bindingComponent, view);
    }
}
