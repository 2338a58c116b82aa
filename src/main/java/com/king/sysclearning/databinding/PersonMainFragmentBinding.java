/*
 * Binds the person_main_fragment layout. inflate or bind first checks the root's layout tag, then
 * the constructor maps the tagged views into fields through mapBindings: the root FrameLayout goes
 * to slot 0 and the text view to slot 1. No variables or observed fields are declared, so
 * executeBindings only reads and clears the dirty flags. mDirtyFlags is guarded by the instance
 * lock and starts with every bit set, so hasPendingBindings is true until the first rebind.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.king.sysclearning.R;

/**
 * Holds typed references to the views of the person_main_fragment layout.
 */
public class PersonMainFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The id maps to index 1 of the array that mapBindings fills. Index 0 is the root, and the
        // 2 passed to mapBindings is the array size.
        sViewsWithIds.put(R.id.empty_layout_text, 1);
    }
    // views
    @NonNull
    public final TextView emptyLayoutText;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * -1 sets every bit, so a binding is pending from construction. invalidateAll then narrows it
     * to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;
    public PersonMainFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.emptyLayoutText = (TextView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the root's tag removes the layout marker that bind checks for. setRootTag then
        // stores this binding on the root, so DataBindingUtil can find it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // The flags are read and cleared under the same lock that invalidateAll takes, so an
            // invalidation cannot land between the read and the clear.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static PersonMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PersonMainFragmentBinding>inflate(inflater, com.rj.syslearning.R.layout.person_main_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PersonMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, so it comes back unattached with default layout
        // params. bind then checks its tag.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.person_main_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static PersonMainFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonMainFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is the marker data binding writes on this layout's root. Any other view, or a
        // root whose tag was already cleared by the constructor, throws here instead of being
        // bound as the wrong layout.
        if (!"layout/person_main_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonMainFragmentBinding(bindingComponent, view);
    }
}
