/*
 * Wraps an inflated funnydub_owndub_fragment view tree and exposes its SmartRefreshLayout root and
 * its RecyclerView as typed final fields. Callers get an instance from inflate or bind, and every
 * path ends in the constructor. The constructor maps the views into a slot array, copies them into
 * the fields and schedules a rebind. The dirty-flag field is the only mutable state; it is guarded
 * by the instance lock and shared by invalidateAll, hasPendingBindings and executeBindings.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrino.synstudy.english.R;

/**
 * Holds typed references to the views of the funnydub_owndub_fragment layout.
 */
public class FunnydubOwndubFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Puts the view with id rv_content into slot 1 of the bindings array. Slot 0 is always the
        // root, which is why the constructor asks mapBindings for 2 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_content, 1);
    }
    // views
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvContent;
    /**
     * Starts with every bit set (-1), so the binding reports pending work even before the
     * constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    public FunnydubOwndubFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills slot 0 with the root and slot 1 with the rv_content view, following sViewsWithIds.
        // The count 2 must match the highest slot plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.refreshLayout = (SmartRefreshLayout) bindings[0];
        // Clears the layout tag on the root that identified it while the tree was being mapped.
        this.refreshLayout.setTag(null);
        this.rvContent = (RecyclerView) bindings[1];
        // Links the root view back to this binding, so the binding can be found again from the
        // view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single dirty bit. requestRebind then schedules executeBindings, which
            // consumes that bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use, so it
        // never sees a half-finished update.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The class has no variable fields, so every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered zero observed fields, so a change notification never marks
        // anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. An invalidateAll that lands after this
        // step leaves the bit set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FunnydubOwndubFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FunnydubOwndubFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil into root, attaching the result only when attachToRoot
        // is true, and returns the binding it creates.
        return DataBindingUtil.<FunnydubOwndubFragmentBinding>inflate(inflater, com.rj.syslearning.R.layout.funnydub_owndub_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FunnydubOwndubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FunnydubOwndubFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then sends the view through bind's tag
        // check.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.funnydub_owndub_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static FunnydubOwndubFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FunnydubOwndubFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag is exactly this layout's root string. A null tag, or one
        // like layout/listen_main_fragment_0, fails the check.
        if (!"layout/funnydub_owndub_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FunnydubOwndubFragmentBinding(bindingComponent, view);
    }
}
