/*
 * Exposes the views of the listen_activity_ever layout as typed fields, filled by one constructor
 * pass over the inflated tree. The static inflate overloads either let DataBindingUtil build the
 * binding or inflate without a parent and pass through bind, which rejects roots lacking this
 * layout's tag. A dirty-flag word, guarded by the object's monitor, links invalidateAll,
 * hasPendingBindings and executeBindings; clearing it binds no data to any view.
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
import android.widget.TextView;

import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.listen.widget.ListenPinnedHeaderExpandableListView;

public class ListenActivityEverBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives each view id the slot index that the constructor reads back. For example,
        // ib_listen_play maps to 4, and bindings[4] is cast to ibListenPlay. Changing a number
        // here without changing the matching cast mismatches fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ic_top, 1);
        sViewsWithIds.put(com.rj.syslearning.R.id.pelv_content, 2);
        sViewsWithIds.put(R.id.prl_listen_bottom, 3);
        sViewsWithIds.put(com.rj.syslearning.R.id.ib_listen_play, 4);
        sViewsWithIds.put(com.rj.syslearning.R.id.ib_listen_timing, 5);
        sViewsWithIds.put(com.rj.syslearning.R.id.tv_timing, 6);
        sViewsWithIds.put(com.rj.syslearning.R.id.ib_listen_model, 7);
        sViewsWithIds.put(com.rj.syslearning.R.id.tv_listen_model, 8);
    }
    // views
    @NonNull
    public final ImageButton ibListenModel;
    @NonNull
    public final ImageButton ibListenPlay;
    @NonNull
    public final ImageButton ibListenTiming;
    /**
     * This field is annotated nullable while the rest are not, so callers should test icTop before
     * using it.
     */
    @Nullable
    public final View icTop;
    @NonNull
    private final com.king.percent.support.PercentRelativeLayout mboundView0;
    @NonNull
    public final ListenPinnedHeaderExpandableListView pelvContent;
    @NonNull
    public final com.king.percent.support.PercentRelativeLayout prlListenBottom;
    @NonNull
    public final TextView tvListenModel;
    @NonNull
    public final TextView tvTiming;

    public ListenActivityEverBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the highest table index, 8, plus one. Slot 0 is the root layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ibListenModel = (ImageButton) bindings[7];
        this.ibListenPlay = (ImageButton) bindings[4];
        this.ibListenTiming = (ImageButton) bindings[5];
        this.icTop = (View) bindings[1];
        this.mboundView0 = (com.king.percent.support.PercentRelativeLayout) bindings[0];
        // Removes the layout tag from the root, so calling bind on this same view again throws.
        this.mboundView0.setTag(null);
        this.pelvContent = (ListenPinnedHeaderExpandableListView) bindings[2];
        this.prlListenBottom = (com.king.percent.support.PercentRelativeLayout) bindings[3];
        this.tvListenModel = (TextView) bindings[8];
        this.tvTiming = (TextView) bindings[6];
        // Attaches this binding to the root so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Marks the binding dirty right away, so hasPendingBindings is true until the scheduled
        // rebind runs.
        invalidateAll();
    }

    /**
     * Writes the one dirty bit under the lock, then requests a rebind outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or invalidateAll until executeBindings resets the flags to zero.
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
     * Returns true for any id and keeps nothing.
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
     * Resets the dirty flags under the lock; the copied value goes unused, so a rebind leaves
     * every view unchanged.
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
    public static ListenActivityEverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListenActivityEverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ListenActivityEverBinding)DataBindingUtil.inflate(inflater, com.rj.syslearning.R.layout.listen_activity_ever, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListenActivityEverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached from any parent and hands the result to bind, which checks the tag.
     */
    @NonNull
    public static ListenActivityEverBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.rj.syslearning.R.layout.listen_activity_ever, null, false), bindingComponent);
    }
    @NonNull
    public static ListenActivityEverBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListenActivityEverBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without the listen_activity_ever_0 tag, including a root already bound once,
        // causes a RuntimeException naming its tag.
        if (!"layout/listen_activity_ever_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListenActivityEverBinding(bindingComponent, view);
    }
}
