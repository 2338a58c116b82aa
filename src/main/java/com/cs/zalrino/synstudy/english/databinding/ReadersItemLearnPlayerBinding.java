/*
 * Data-binding class for readers_item_learn_player: the root and the one view with an id,
 * readersLearnPlayerPrgGif, which mapBindings finds in one walk of the tree. The static inflate
 * and bind methods all end in the constructor, and bind checks the root's layout tag before
 * anything is cast. The layout has no variables, so setVariable stores nothing and executeBindings
 * only resets the dirty flags that invalidateAll sets.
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

import xl.kings.gif.ExtGifImageView;

/**
 * Holds references to the 1 identified view of readers_item_learn_player. The layout declares no
 * variables, so no values are bound.
 */
public class ReadersItemLearnPlayerBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot; slot 0 is kept for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The GIF view takes slot 1, read back in the constructor.
        sViewsWithIds.put(com.cs.zalrino.synstudy.english.R.id.readersLearnPlayerPrgGif, 1);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final ExtGifImageView readersLearnPlayerPrgGif;

    /**
     * super gets 0 observed fields; the public field is read from the slots mapBindings fills.
     */
    public ReadersItemLearnPlayerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 2 is the root plus the slot mapped; keep it in step with the map above.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removes the layout tag from the root; setRootTag then stores this binding there.
        this.mboundView0.setTag(null);
        // Slot 1, as set in sViewsWithIds above.
        this.readersLearnPlayerPrgGif = (ExtGifImageView) bindings[1];
        // The root's plain tag is cleared first, then this binding is stored on it.
        setRootTag(root);
        // Schedules one rebind, which leaves the views unchanged.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the binding stale; there are no per-variable bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are reset under the same lock invalidateAll takes; no view depends on them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ReadersItemLearnPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReadersItemLearnPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil choosing this class from the layout's tag.
        return (ReadersItemLearnPlayerBinding)DataBindingUtil.inflate(inflater, com.rj.syslearning.R.layout.readers_item_learn_player, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ReadersItemLearnPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReadersItemLearnPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attaches to none, then goes through the tag check in bind.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.readers_item_learn_player, null, false), bindingComponent);
    }
    @NonNull
    public static ReadersItemLearnPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReadersItemLearnPlayerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's throws here, before a slot is cast.
        if (!"layout/readers_item_learn_player_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReadersItemLearnPlayerBinding(bindingComponent, view);
    }
}
