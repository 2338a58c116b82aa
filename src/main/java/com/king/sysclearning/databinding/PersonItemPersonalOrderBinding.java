/*
 * Binds the views of the person_item_personal_order layout to typed fields, so callers reach an
 * icon, five text views and a divider view without looking them up by id. Every static inflate and
 * bind overload ends in the constructor. The constructor has mapBindings fill one array of views,
 * with slot 0 for the root and slots 1 to 7 as numbered in sViewsWithIds, and then casts each slot
 * into its field. A dirty-flag word, read and written under the object's lock, tracks whether a
 * rebind is pending. The binding has no variables or observed fields, so a rebind only clears that
 * flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.king.sysclearning.R;

/**
 * Holds typed references to the views of the person_item_personal_order layout.
 */
public class PersonItemPersonalOrderBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id is given the array slot its view will fill in the constructor. Slot 0 stays free
        // for the root, which is why the highest slot is 7 and the array size passed to
        // mapBindings is 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvOrderid, 3);
        sViewsWithIds.put(R.id.tvCreate, 4);
        sViewsWithIds.put(R.id.tvTime, 5);
        sViewsWithIds.put(R.id.tvMoney, 6);
        sViewsWithIds.put(R.id.driverLine, 7);
    }
    // views
    @NonNull
    public final View driverLine;
    @NonNull
    public final ImageView icon;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvCreate;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvOrderid;
    @NonNull
    public final TextView tvTime;
    /**
     * Starting at -1 sets every bit, so the binding reads as pending even before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    public PersonItemPersonalOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Each cast must match a slot numbered above. For example, R.id.tvMoney was put at 6, so
        // bindings[6] becomes tvMoney. A different view type in that slot would make the cast
        // throw ClassCastException.
        this.driverLine = (View) bindings[7];
        this.icon = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // After the root's tag is cleared, a second bind on the same view fails the tag check and
        // throws "view tag isn't correct on view:null".
        this.mboundView0.setTag(null);
        this.tvCreate = (TextView) bindings[4];
        this.tvMoney = (TextView) bindings[6];
        this.tvName = (TextView) bindings[2];
        this.tvOrderid = (TextView) bindings[3];
        this.tvTime = (TextView) bindings[5];
        // Stores this binding on the root view so that it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // The lock keeps this write consistent with hasPendingBindings and executeBindings on
        // other threads. requestRebind runs only after the lock is released.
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
        // With no layout variables, every id is reported as set, yet nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock makes hasPendingBindings return false
        // afterwards. No view is written from them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static PersonItemPersonalOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonItemPersonalOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PersonItemPersonalOrderBinding>inflate(inflater, com.rj.syslearning.R.layout.person_item_personal_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PersonItemPersonalOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonItemPersonalOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then routes through bind so the layout tag
        // is still checked.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.person_item_personal_order, null, false), bindingComponent);
    }
    @NonNull
    public static PersonItemPersonalOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonItemPersonalOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view freshly inflated from this layout carries this exact tag. Any other view
        // throws here.
        if (!"layout/person_item_personal_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonItemPersonalOrderBinding(bindingComponent, view);
    }
}
