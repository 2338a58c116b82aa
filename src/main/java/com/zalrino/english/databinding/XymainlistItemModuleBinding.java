/*
 * Binds the xymainlist_item_module layout, whose PercentRelativeLayout root holds an
 * ExtGifImageView, a TextView, a ProgressBar and an ImageButton, all exposed as public fields. The
 * static id table gives each child a slot number; mapBindings fills a five-slot array from the
 * inflated tree, and the constructor casts each slot into its field. Unlike the other bindings
 * here, the root is public too, as rootShowView. Static inflate and bind overloads all lead to the
 * constructor, and a lock-guarded dirty flag tracks pending rebinds although no data is bound.
 */
package com.zalrino.english.databinding;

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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import xl.kings.gif.ExtGifImageView;

/**
 * Holds typed references to the views of the xymainlist_item_module layout.
 */
public class XymainlistItemModuleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers begin at 1 because 0 is the root; each number here has to agree with the
        // bindings[...] index the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sdv_item_grid_module, 1);
        sViewsWithIds.put(R.id.tv_item_grid_module, 2);
        // pgs_item_grid_module takes slot 3, so bindings[3] is cast to ProgressBar and becomes
        // pgsItemGridModule.
        sViewsWithIds.put(R.id.pgs_item_grid_module, 3);
        sViewsWithIds.put(R.id.ib_item_grid_module, 4);
    }
    // views
    @NonNull
    public final ImageButton ibItemGridModule;
    @NonNull
    public final ProgressBar pgsItemGridModule;
    /**
     * Public reference to the root view, which is the same object getRoot() returns.
     */
    @NonNull
    public final PercentRelativeLayout rootShowView;
    @NonNull
    public final ExtGifImageView sdvItemGridModule;
    @NonNull
    public final TextView tvItemGridModule;
    /**
     * Starting at -1L sets every bit, so hasPendingBindings answers true even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;
    public XymainlistItemModuleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots are the root plus four id-mapped children; a child whose id is absent from
        // the layout leaves a null slot and a null field.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Each cast trusts the layout's declared view type, and a different type there throws
        // ClassCastException at this point.
        this.ibItemGridModule = (ImageButton) bindings[4];
        this.pgsItemGridModule = (ProgressBar) bindings[3];
        this.rootShowView = (PercentRelativeLayout) bindings[0];
        // Only the root holds the layout tag; clearing it means that a later bind on this same
        // view throws.
        this.rootShowView.setTag(null);
        this.sdvItemGridModule = (ExtGifImageView) bindings[1];
        this.tvItemGridModule = (TextView) bindings[2];
        // Makes the binding retrievable from the root through DataBindingUtil.getBinding.
        setRootTag(root);
        // Sets bit 0x1 and schedules executeBindings, whose only effect here is to clear that bit.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bit 0x1 from invalidateAll is the only flag in use once construction is done.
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
        // No observable field is tracked, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock keeps an invalidateAll made on another thread from
        // being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static XymainlistItemModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XymainlistItemModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root and attaches the view only when attachToRoot is true.
        return DataBindingUtil.<XymainlistItemModuleBinding>inflate(inflater, com.rj.syslearning.R.layout.xymainlist_item_module, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static XymainlistItemModuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XymainlistItemModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Because it inflates without a parent, the root's layout_ parameters are not applied
        // against any container, and the caller attaches the view itself.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.xymainlist_item_module, null, false), bindingComponent);
    }
    @NonNull
    public static XymainlistItemModuleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XymainlistItemModuleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's exact tag; any other value, or null, raises a
        // RuntimeException showing what was found.
        if (!"layout/xymainlist_item_module_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new XymainlistItemModuleBinding(bindingComponent, view);
    }
}
