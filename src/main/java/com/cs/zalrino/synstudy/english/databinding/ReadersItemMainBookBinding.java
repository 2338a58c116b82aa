/*
 * Exposes the image, title and loc views of an inflated readers_item_main_book tree as typed
 * fields. Each factory leads to the constructor, which gathers the views with mapBindings, tags
 * the root with this binding and schedules a first pass. The dirty-flag word is the only shared
 * state: invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it, each
 * under this object's lock. With no variables declared, a pass changes no view.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import xl.kings.gif.ExtGifImageView;

/**
 * Holds references to the 3 identified views of readers_item_main_book. The layout declares no
 * variables, so no values are bound.
 */
public class ReadersItemMainBookBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the order of this table, not the order of the fields. Loc is slot 3
        // and title is slot 2, and those are the slots the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cs.zalrino.synstudy.english.R.id.readersMainItemBookImg, 1);
        sViewsWithIds.put(com.cs.zalrino.synstudy.english.R.id.readersMainItemBookTitle, 2);
        sViewsWithIds.put(com.cs.zalrino.synstudy.english.R.id.readersMainItemBookLoc, 3);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final SimpleDraweeView readersMainItemBookImg;
    @NonNull
    public final ExtGifImageView readersMainItemBookLoc;
    @NonNull
    public final TextView readersMainItemBookTitle;

    public ReadersItemMainBookBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 is the root plus the slots mapped; keep it in step with the map above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removes the layout tag from the root; setRootTag then stores this binding there.
        this.mboundView0.setTag(null);
        // Each cast assumes the view class used in the layout. A view of another class under that
        // id throws ClassCastException during construction.
        this.readersMainItemBookImg = (SimpleDraweeView) bindings[1];
        this.readersMainItemBookLoc = (ExtGifImageView) bindings[3];
        this.readersMainItemBookTitle = (TextView) bindings[2];
        setRootTag(root);
        // Overwrites the all-ones initial mDirtyFlags with 1, so hasPendingBindings reports true
        // until the first pass clears it.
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
            // Any nonzero value counts as pending, whether it is the initial all-ones or the 1 set
            // by invalidateAll.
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
            // Reading and zeroing under one lock keeps a concurrent invalidateAll from being lost.
            // A flag set after this point leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ReadersItemMainBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReadersItemMainBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ReadersItemMainBookBinding)DataBindingUtil.inflate(inflater, com.rj.syslearning.R.layout.readers_item_main_book, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ReadersItemMainBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReadersItemMainBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Uses a null parent, so the root's attributes that need a parent's LayoutParams are not
        // applied. bind then checks the tag.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.readers_item_main_book, null, false), bindingComponent);
    }
    @NonNull
    public static ReadersItemMainBookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReadersItemMainBookBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag stored in the layout must match exactly. A null tag or another layout's tag
        // throws RuntimeException, and the message names that tag.
        if (!"layout/readers_item_main_book_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReadersItemMainBookBinding(bindingComponent, view);
    }
}
