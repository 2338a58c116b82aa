/*
 * Exposes the views of a school toolbar layout: a root RelativeLayout, a toolTitle text and an
 * ImageButton iconRight. Every inflate path ends in bind, or in DataBindingUtil, which builds the
 * same binding. bind checks the root's layout tag before constructing. The constructor gets one
 * three-slot array from mapBindings, casts each slot into its field, clears the root's tag and
 * registers the binding on it. A single dirty-flag word under the object's lock records pending
 * work, and executeBindings only clears it.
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
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.king.sysclearning.R;

/**
 * Holds typed references to the views of the person_main_activity_info_school_toolbar layout.
 */
public class PersonMainActivityInfoSchoolToolbarBinding extends ViewDataBinding {
    /**
     * No included layouts, so no nested bindings are created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The id R.id.icon_right is given slot 2 and becomes the field iconRight. The root holds
        // slot 0, so the array size is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolTitle, 1);
        sViewsWithIds.put(R.id.icon_right, 2);
    }
    // views
    @NonNull
    public final ImageButton iconRight;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView toolTitle;
    /**
     * -1 sets every bit, so pending work is reported until executeBindings zeroes the value.
     */
    private long mDirtyFlags = -1L;
    public PersonMainActivityInfoSchoolToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Slot 2 must hold an ImageButton, or this cast throws ClassCastException.
        this.iconRight = (ImageButton) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Once this tag is cleared, the layout tag check in bind fails for this root, so a view
        // can be bound only once.
        this.mboundView0.setTag(null);
        this.toolTitle = (TextView) bindings[1];
        // Stores the binding on the root view so that it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // requestRebind is called after leaving the lock, so the lock is never held while the
            // rebind is scheduled.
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
        // Reports any variable id as set even though nothing is stored, because the layout has no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, nothing here ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags under the lock is the whole effect of a rebind here. After it,
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static PersonMainActivityInfoSchoolToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonMainActivityInfoSchoolToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PersonMainActivityInfoSchoolToolbarBinding>inflate(inflater, com.rj.syslearning.R.layout.person_main_activity_info_school_toolbar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PersonMainActivityInfoSchoolToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonMainActivityInfoSchoolToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the root comes back detached, and bind still validates its tag.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.person_main_activity_info_school_toolbar, null, false), bindingComponent);
    }
    @NonNull
    public static PersonMainActivityInfoSchoolToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonMainActivityInfoSchoolToolbarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or missing tag means the view did not come from this layout, and a
        // RuntimeException is thrown.
        if (!"layout/person_main_activity_info_school_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonMainActivityInfoSchoolToolbarBinding(bindingComponent, view);
    }
}
