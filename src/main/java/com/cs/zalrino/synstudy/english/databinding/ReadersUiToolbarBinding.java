/*
 * Wraps readers_ui_toolbar, a RelativeLayout with a back ImageButton and a title TextView.
 * ReadersMainActivityBinding also builds this binding for its included toolbar. Built on its own
 * through inflate or bind, it tags its root and schedules its own passes. Built as an include, the
 * activity binding registers itself as container and drives invalidateAll, hasPendingBindings and
 * executeBindings on it. Its only state is the dirty-flag word, guarded by this object's lock.
 */
package com.cs.zalrino.synstudy.english.databinding;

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

/**
 * Holds references to the 2 identified views of readers_ui_toolbar. The layout declares no
 * variables, so no values are bound.
 */
public class ReadersUiToolbarBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The back button takes slot 1 and the title slot 2, and the constructor reads them from
        // those slots.
        sViewsWithIds.put(com.cs.zalrino.synstudy.english.R.id.readersToolbarBack, 1);
        sViewsWithIds.put(com.cs.zalrino.synstudy.english.R.id.readersToolbarTitle, 2);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageButton readersToolbarBack;
    @NonNull
    public final TextView readersToolbarTitle;

    public ReadersUiToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the root plus the slots mapped; keep it in step with the map above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag from the root; setRootTag then stores this binding there.
        this.mboundView0.setTag(null);
        // The casts expect an ImageButton and a TextView under these ids; any other class throws
        // ClassCastException at construction.
        this.readersToolbarBack = (ImageButton) bindings[1];
        this.readersToolbarTitle = (TextView) bindings[2];
        setRootTag(root);
        // Sets the flag word to 1, replacing its all-ones start value, and requests the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // When this binding is included, the base class passes the request to the containing
        // activity binding, which then runs this pass through executeBindingsOn.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The activity binding relies on this result to decide whether its own
            // hasPendingBindings reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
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
            // Snapshot and reset under one lock, so a flag set by a concurrent invalidateAll is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ReadersUiToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReadersUiToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ReadersUiToolbarBinding)DataBindingUtil.inflate(inflater, com.rj.syslearning.R.layout.readers_ui_toolbar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ReadersUiToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReadersUiToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is inflated with a null parent and gets no LayoutParams from its layout_
        // attributes.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.readers_ui_toolbar, null, false), bindingComponent);
    }
    @NonNull
    public static ReadersUiToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReadersUiToolbarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Requires the exact tag of this layout. A null or different tag throws RuntimeException
        // with that tag in the message.
        if (!"layout/readers_ui_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReadersUiToolbarBinding(bindingComponent, view);
    }
}
