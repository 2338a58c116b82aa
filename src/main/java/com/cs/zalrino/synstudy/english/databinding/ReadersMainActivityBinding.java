/*
 * Wraps readers_main_activity, a LinearLayout holding a ViewPager and an included
 * readers_ui_toolbar whose binding is exposed as readersMainToolbar. mapBindings creates the
 * toolbar binding in slot 1 and finds the pager in slot 2. The constructor then registers the
 * toolbar binding as contained and invalidates both. Afterwards, invalidateAll, hasPendingBindings
 * and executeBindings always handle this binding's dirty-flag word and then forward to the toolbar
 * binding, so the pair is treated as one unit.
 */
package com.cs.zalrino.synstudy.english.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds references to the 1 identified view and to the binding of its include readers_ui_toolbar
 * of readers_main_activity. The layout declares no variables, so no values are bound.
 */
public class ReadersMainActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // the includes sit directly under the root (slot 0)
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Parent slot 0 receives one include: readers_ui_toolbar, built into slot 1. The size 3
        // passed above covers slots 0 to 2.
        sIncludes.setIncludes(0,
            new String[] {"readers_ui_toolbar"},
            new int[] {1},
            new int[] {com.rj.syslearning.R.layout.readers_ui_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The pager takes slot 2, after the include.
        sViewsWithIds.put(com.cs.zalrino.synstudy.english.R.id.readersMainPager, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ViewPager readersMainPager;
    @Nullable
    public final ReadersUiToolbarBinding readersMainToolbar;

    public ReadersMainActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the root plus the slots mapped; keep it in step with the map above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root; setRootTag then stores this binding there.
        this.mboundView0.setTag(null);
        this.readersMainPager = (ViewPager) bindings[2];
        this.readersMainToolbar = (ReadersUiToolbarBinding) bindings[1];
        // Registers this binding as the container of the toolbar binding, so the toolbar's rebind
        // requests are routed here.
        setContainedBinding(this.readersMainToolbar);
        setRootTag(root);
        // Called last, after readersMainToolbar is set, because invalidateAll also invalidates the
        // toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The toolbar's flags are set before requestRebind, so the pass scheduled here finds both
        // bindings dirty.
        readersMainToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar can be pending on its own, so its state is checked even when this word is 0.
        if (readersMainToolbar.hasPendingBindings()) {
            return true;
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
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending pass inside this one. Neither binding has variables, so each
        // only clears its flags.
        executeBindingsOn(readersMainToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ReadersMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReadersMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ReadersMainActivityBinding)DataBindingUtil.inflate(inflater, com.rj.syslearning.R.layout.readers_main_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ReadersMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReadersMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the root's layout_ attributes yield no LayoutParams. The inflated tree
        // then goes through the tag check in bind.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.readers_main_activity, null, false), bindingComponent);
    }
    @NonNull
    public static ReadersMainActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReadersMainActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a null tag or a tag from another layout, before the toolbar include is
        // mapped.
        if (!"layout/readers_main_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReadersMainActivityBinding(bindingComponent, view);
    }
}
