/*
 * Binds the five views of the mainlist_item_module layout, root included, to typed fields, such as
 * a gif view, a label, a progress bar and a button. Callers either inflate through DataBindingUtil
 * or inflate detached and pass the view to bind, which checks the layout tag before the
 * constructor maps views by slot. The constructor then clears the root tag and sets a dirty bit
 * that hasPendingBindings reports and executeBindings clears under the same lock.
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
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrino.synstudy.english.R;

import xl.kings.gif.ExtGifImageView;

public class MainlistItemModuleBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id's value is the slot the constructor reads. For example, pgs_item_grid_module is
        // slot 3, cast to ProgressBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sdv_item_grid_module, 1);
        sViewsWithIds.put(R.id.tv_item_grid_module, 2);
        sViewsWithIds.put(R.id.pgs_item_grid_module, 3);
        sViewsWithIds.put(R.id.ib_item_grid_module, 4);
    }
    // views
    @NonNull
    public final ImageButton ibItemGridModule;
    @NonNull
    private final com.king.percent.support.PercentRelativeLayout mboundView0;
    @NonNull
    public final ProgressBar pgsItemGridModule;
    @NonNull
    public final ExtGifImageView sdvItemGridModule;
    @NonNull
    public final TextView tvItemGridModule;

    public MainlistItemModuleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: index 4 is the highest, plus slot 0 for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ibItemGridModule = (ImageButton) bindings[4];
        this.mboundView0 = (com.king.percent.support.PercentRelativeLayout) bindings[0];
        // After this, the root no longer carries the layout tag, so a second bind on it fails.
        this.mboundView0.setTag(null);
        this.pgsItemGridModule = (ProgressBar) bindings[3];
        this.sdvItemGridModule = (ExtGifImageView) bindings[1];
        this.tvItemGridModule = (TextView) bindings[2];
        setRootTag(root);
        // Pending bindings are reported from here until the first executeBindings.
        invalidateAll();
    }

    /**
     * Raises the dirty bit under the lock, then requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the lock and reports any non-zero value as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every id and value, with nothing stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Swaps the flags to zero under the lock; no view changes follow.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static MainlistItemModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainlistItemModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MainlistItemModuleBinding)DataBindingUtil.inflate(inflater, com.rj.syslearning.R.layout.mainlist_item_module, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainlistItemModuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, then goes through bind's tag check.
     */
    @NonNull
    public static MainlistItemModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.rj.syslearning.R.layout.mainlist_item_module, null, false), bindingComponent);
    }
    @NonNull
    public static MainlistItemModuleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainlistItemModuleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root with any other tag, or one already bound, throws a RuntimeException naming the
        // tag.
        if (!"layout/mainlist_item_module_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainlistItemModuleBinding(bindingComponent, view);
    }
}
