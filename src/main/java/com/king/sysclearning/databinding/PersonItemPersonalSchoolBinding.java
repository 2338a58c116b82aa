/*
 * Exposes the views of the person_item_personal_school layout as typed fields: a top spacer, an
 * image, title and data texts, a PersonExtraSettingSwitchView, an arrow image and a divider. All
 * inflate and bind paths converge on the constructor. The constructor gets one array from
 * mapBindings, with the root at slot 0 and the other views at the slots set in the static block,
 * then casts each into its field and marks the binding dirty. The dirty flags are shared between
 * invalidateAll, hasPendingBindings and executeBindings under the object's lock. No variables or
 * observed fields feed any view.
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
import com.king.sysclearning.platform.person.ui.PersonExtraSettingSwitchView;

/**
 * Holds typed references to the views of the person_item_personal_school layout.
 */
public class PersonItemPersonalSchoolBinding extends ViewDataBinding {
    /**
     * Null, so mapBindings builds no nested bindings for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must agree with the indices cast in the constructor. Seven ids plus
        // the root give the array size of 8 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewTop, 1);
        sViewsWithIds.put(R.id.ivIpcImg, 2);
        sViewsWithIds.put(R.id.tvIpcTitle, 3);
        sViewsWithIds.put(R.id.tvIpcData, 4);
        sViewsWithIds.put(R.id.ssvIpcOnOff, 5);
        sViewsWithIds.put(R.id.ivIpcArrows, 6);
        sViewsWithIds.put(R.id.driverLine, 7);
    }
    // views
    @NonNull
    public final View driverLine;
    @NonNull
    public final ImageView ivIpcArrows;
    @NonNull
    public final ImageView ivIpcImg;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final PersonExtraSettingSwitchView ssvIpcOnOff;
    @NonNull
    public final TextView tvIpcData;
    @NonNull
    public final TextView tvIpcTitle;
    @NonNull
    public final View viewTop;
    /**
     * All bits set from the start, so the binding reports pending work until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    public PersonItemPersonalSchoolBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the root's view tree and places each view with a listed id into its
        // slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.driverLine = (View) bindings[7];
        this.ivIpcArrows = (ImageView) bindings[6];
        this.ivIpcImg = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared here, so bind cannot succeed twice on the same view.
        this.mboundView0.setTag(null);
        // Slot 5 comes from R.id.ssvIpcOnOff above. If the layout held a different view type
        // there, this cast would throw ClassCastException.
        this.ssvIpcOnOff = (PersonExtraSettingSwitchView) bindings[5];
        this.tvIpcData = (TextView) bindings[4];
        this.tvIpcTitle = (TextView) bindings[3];
        this.viewTop = (View) bindings[1];
        // Attaches this binding to the root so that it can be recovered from the view later.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is ever set, so any nonzero value means a rebind is pending.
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
        // Any variable id is accepted and ignored, because the layout declares none.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags atomically. The copy drives no view update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static PersonItemPersonalSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonItemPersonalSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PersonItemPersonalSchoolBinding>inflate(inflater, com.rj.syslearning.R.layout.person_item_personal_school, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PersonItemPersonalSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonItemPersonalSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks the tag through bind.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.person_item_personal_school, null, false), bindingComponent);
    }
    @NonNull
    public static PersonItemPersonalSchoolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonItemPersonalSchoolBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards against binding a view from another layout. The exception text includes the tag
        // actually found, or null.
        if (!"layout/person_item_personal_school_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonItemPersonalSchoolBinding(bindingComponent, view);
    }
}
