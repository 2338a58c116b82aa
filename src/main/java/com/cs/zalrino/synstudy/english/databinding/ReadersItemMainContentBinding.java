/*
 * Wraps readers_item_main_content, a LinearLayout with two TextViews and an included
 * readers_item_main_book whose binding is exposed as readersMainBookContent. mapBindings builds
 * that included binding in slot 1, and the constructor registers it as contained, so its rebind
 * requests go through this binding. invalidateAll, hasPendingBindings and executeBindings each
 * handle this binding's dirty-flag word and then pass on to the included binding, so the two are
 * marked, queried and bound together.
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
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds references to the 2 identified views and to the binding of its include
 * readers_item_main_book of readers_item_main_content. The layout declares no variables, so no
 * values are bound.
 */
public class ReadersItemMainContentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // the includes sit directly under the root (slot 0)
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Index 0 is the parent slot. The include's layout name, target slot 1 and layout id are
        // given as parallel arrays. The size 4 passed above equals the total number of slots.
        sIncludes.setIncludes(0,
            new String[] {"readers_item_main_book"},
            new int[] {1},
            new int[] {com.rj.syslearning.R.layout.readers_item_main_book});
        sViewsWithIds = new SparseIntArray();
        // The two TextViews take slots 2 and 3, after the include's slot 1, so title comes from
        // bindings[2] and detail from bindings[3].
        sViewsWithIds.put(com.cs.zalrino.synstudy.english.R.id.readersMainBookTitle, 2);
        sViewsWithIds.put(com.cs.zalrino.synstudy.english.R.id.readersMainBookDetail, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    public final ReadersItemMainBookBinding readersMainBookContent;
    @NonNull
    public final TextView readersMainBookDetail;
    @NonNull
    public final TextView readersMainBookTitle;

    public ReadersItemMainContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 is the root plus the slots mapped; keep it in step with the map above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root; setRootTag then stores this binding there.
        this.mboundView0.setTag(null);
        this.readersMainBookContent = (ReadersItemMainBookBinding) bindings[1];
        // Makes this binding the container of the include, so a rebind the include requests is
        // scheduled through this binding.
        setContainedBinding(this.readersMainBookContent);
        this.readersMainBookDetail = (TextView) bindings[3];
        this.readersMainBookTitle = (TextView) bindings[2];
        setRootTag(root);
        // Must come after readersMainBookContent is assigned, because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Marks the included binding dirty as well, so one invalidateAll here refreshes both.
        readersMainBookContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true when either binding has a flag set. For example, this word may be 0 after a
        // pass while the include was invalidated on its own.
        if (readersMainBookContent.hasPendingBindings()) {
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
        // Runs the include's pending pass as part of this one; the include's own flags decide
        // whether it does any work.
        executeBindingsOn(readersMainBookContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ReadersItemMainContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReadersItemMainContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ReadersItemMainContentBinding)DataBindingUtil.inflate(inflater, com.rj.syslearning.R.layout.readers_item_main_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ReadersItemMainContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReadersItemMainContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the LinearLayout root gets no LayoutParams from its layout_ attributes.
        // bind then verifies the tag.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.readers_item_main_content, null, false), bindingComponent);
    }
    @NonNull
    public static ReadersItemMainContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReadersItemMainContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tagged for another layout, or with no tag, is rejected here before the include is
        // built.
        if (!"layout/readers_item_main_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReadersItemMainContentBinding(bindingComponent, view);
    }
}
