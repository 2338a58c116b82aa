/*
 * Binds the person_dialog_takephoto_head layout: a root RelativeLayout exposed publicly as
 * dialogLayout, plus three TextViews with ids select_imgage, take_photo and cancel. Inflating or
 * binding always ends in the constructor, which fills four slots through mapBindings, casts each
 * slot into its field, stores the binding on the root and schedules a rebind. No data is bound, so
 * a rebind only clears the dirty flags, and the fields serve as typed lookups for the three
 * choices and their container.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.king.sysclearning.R;

/**
 * Holds typed references to the views of the person_dialog_takephoto_head layout.
 */
public class PersonDialogTakephotoHeadBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 1, 2 and 3 to the three TextViews in that order. Slot 0 belongs to the
        // root, which is found by its layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_imgage, 1);
        sViewsWithIds.put(R.id.take_photo, 2);
        sViewsWithIds.put(R.id.cancel, 3);
    }
    // views
    @NonNull
    public final TextView cancel;
    @NonNull
    public final RelativeLayout dialogLayout;
    @NonNull
    public final TextView selectImgage;
    @NonNull
    public final TextView takePhoto;
    /**
     * Begins with all bits set, becomes 1 in invalidateAll, and reaches 0 in executeBindings.
     */
    private long mDirtyFlags = -1L;
    public PersonDialogTakephotoHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots hold the root and three TextViews. Raising an index in sViewsWithIds past 3
        // would need a larger count here.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Fields are read by slot index. For example, cancel was mapped to 3, so it comes from
        // bindings[3] even though it is assigned first.
        this.cancel = (TextView) bindings[3];
        this.dialogLayout = (RelativeLayout) bindings[0];
        // The root, unlike the other bound views here, is public, and its layout tag is cleared
        // once mapping is done.
        this.dialogLayout.setTag(null);
        this.selectImgage = (TextView) bindings[1];
        this.takePhoto = (TextView) bindings[2];
        // Stores this binding on the root so DataBindingUtil can later return it for that view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to a later frame.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clears the flags inside the same lock as invalidateAll, so hasPendingBindings never
            // sees a half-updated value.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static PersonDialogTakephotoHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonDialogTakephotoHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PersonDialogTakephotoHeadBinding>inflate(inflater, com.rj.syslearning.R.layout.person_dialog_takephoto_head, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PersonDialogTakephotoHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonDialogTakephotoHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, so the root gets no parent layout params, then
        // checks it through bind.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.person_dialog_takephoto_head, null, false), bindingComponent);
    }
    @NonNull
    public static PersonDialogTakephotoHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonDialogTakephotoHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException for a null tag or one from another layout, quoting the found tag
        // in the message.
        if (!"layout/person_dialog_takephoto_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonDialogTakephotoHeadBinding(bindingComponent, view);
    }
}
