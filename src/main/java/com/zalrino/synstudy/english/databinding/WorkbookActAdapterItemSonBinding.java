/*
 * Binds the workbook_act_adapter_item_son view tree and exposes three views: the RelativeLayout
 * layoutSon, the TextView tvSonContent and the ImageView sound. mapBindings fills a four-slot
 * array from the root plus the ids listed in sViewsWithIds, and the constructor casts each slot to
 * its field type. A rebind is requested at the end of construction. The only mutable state is a
 * single dirty flag guarded by the instance lock. With no variables or observed fields, a rebind
 * only clears that flag.
 */
package com.zalrino.synstudy.english.databinding;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrino.synstudy.english.R;

/**
 * Holds typed references to the views of the workbook_act_adapter_item_son layout.
 */
public class WorkbookActAdapterItemSonBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to the index of its slot in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_son, 1);
        sViewsWithIds.put(R.id.tv_son_content, 2);
        // Slot 3 is the highest, which is why mapBindings is asked for 4 slots; a higher slot
        // would need a larger count.
        sViewsWithIds.put(R.id.sound, 3);
    }
    // views
    @NonNull
    public final RelativeLayout layoutSon;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView sound;
    @NonNull
    public final TextView tvSonContent;
    /**
     * Starts at all bits set and is 1 after construction, 0 after each executeBindings.
     */
    private long mDirtyFlags = -1L;
    public WorkbookActAdapterItemSonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Example: the view with id R.id.sound lands in bindings[3] and becomes the sound field.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // A layout_son view that is not a RelativeLayout fails here with ClassCastException.
        this.layoutSon = (RelativeLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared; the three id-mapped views keep whatever they had.
        this.mboundView0.setTag(null);
        this.sound = (ImageView) bindings[3];
        this.tvSonContent = (TextView) bindings[2];
        setRootTag(root);
        // Called only once every field is set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag in use.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Nonzero means pending; the root and child views have no expressions waiting,
                // only the flag.
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps nothing and reports true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flag under one lock keeps it consistent with a concurrent
            // invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static WorkbookActAdapterItemSonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WorkbookActAdapterItemSonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<WorkbookActAdapterItemSonBinding>inflate(inflater, com.rj.syslearning.R.layout.workbook_act_adapter_item_son, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WorkbookActAdapterItemSonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WorkbookActAdapterItemSonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's container layout params are not applied, then
        // checks the tag in bind.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.workbook_act_adapter_item_son, null, false), bindingComponent);
    }
    @NonNull
    public static WorkbookActAdapterItemSonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WorkbookActAdapterItemSonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: a parent row view, tagged layout/workbook_act_adapter_item_parent_0, throws
        // here.
        if (!"layout/workbook_act_adapter_item_son_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WorkbookActAdapterItemSonBinding(bindingComponent, view);
    }
}
