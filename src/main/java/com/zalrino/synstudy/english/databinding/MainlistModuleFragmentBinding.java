/*
 * Wraps an inflated mainlist_module_fragment view tree and exposes two ImageButtons, a title
 * TextView, a SmartRefreshLayout and a RecyclerView as typed fields. The PercentLinearLayout root
 * is kept private. The static id table gives each child a fixed slot. The constructor asks
 * mapBindings for six slots and casts each slot to its field, so the table, the slot count and the
 * casts must stay in step. A locked dirty flag tracks pending rebinds, which only clear it.
 */
package com.zalrino.synstudy.english.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.king.percent.support.PercentLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrino.synstudy.english.R;

/**
 * Holds typed references to the views of the mainlist_module_fragment layout.
 */
public class MainlistModuleFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each put gives an id a slot number. For example, R.id.tv_title maps to slot 2, so the
        // TextView found with that id lands in bindings[2] and becomes tvTitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ib_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ib_catalogue, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        // Slot 5 is the highest, so the array needs 6 entries; slot 0 stays reserved for the root.
        sViewsWithIds.put(R.id.rv_content, 5);
    }
    // views
    @NonNull
    public final ImageButton ibBack;
    @NonNull
    public final ImageButton ibCatalogue;
    @NonNull
    private final PercentLinearLayout mboundView0;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    public final TextView tvTitle;
    /**
     * All bits set (-1) at first, so hasPendingBindings is true until executeBindings runs. The
     * constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    public MainlistModuleFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 6 covers the root at 0 plus slots 1 to 5 from sViewsWithIds. A smaller count
        // would leave some of those views out of the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Reads slot 1, which sViewsWithIds assigned to ib_back. Every cast here must match the
        // view type carrying that id in the layout.
        this.ibBack = (ImageButton) bindings[1];
        this.ibCatalogue = (ImageButton) bindings[3];
        this.mboundView0 = (PercentLinearLayout) bindings[0];
        // Only the root's layout tag is cleared; the children were located by id.
        this.mboundView0.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[4];
        this.rvContent = (RecyclerView) bindings[5];
        // tv_title sits in slot 2, even though its field is assigned last.
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the dirty bit, then requestRebind schedules executeBindings to consume it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Locks on this, like the flag's writers, so the check sees their latest value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variable fields, so every id returns true and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered (zero in the super call), so field changes never
        // cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the flags under the lock. None of the five child views has a bound
            // expression, so the reset is the only effect.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static MainlistModuleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainlistModuleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaches only when attachToRoot is true,
        // and returns this binding.
        return DataBindingUtil.<MainlistModuleFragmentBinding>inflate(inflater, com.rj.syslearning.R.layout.mainlist_module_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainlistModuleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainlistModuleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then checks and wraps the view through bind.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.mainlist_module_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static MainlistModuleFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainlistModuleFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must be tagged exactly layout/mainlist_module_fragment_0. Any other tag, or
        // none, throws before the constructor can miscast slots.
        if (!"layout/mainlist_module_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainlistModuleFragmentBinding(bindingComponent, view);
    }
}
