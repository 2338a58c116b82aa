/*
 * Gives typed access to the five mapped views of the speak_activity_fuction layout: a
 * PercentRelativeLayout root exposed publicly as rootView, plus four children found by id. A
 * static table maps those ids to slots 1 to 4 of the array that mapBindings fills, and the
 * constructor casts each slot to its field. Inflation and bind go through the same tag-checked
 * path as the other bindings. Dirty flags are tracked under a lock, but executeBindings updates no
 * view.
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

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;

/**
 * Holds typed references to the views of the speak_activity_fuction layout.
 */
public class SpeakActivityFuctionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for the four children; slot 0 is left for the root, so the indexes start at
     * 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds a PercentRelativeLayout, and slots 2 and 3 are read below as an ImageButton
        // and a TextView.
        sViewsWithIds.put(R.id.prl_account_manager_top_bar, 1);
        sViewsWithIds.put(R.id.ib_account_manager_back, 2);
        sViewsWithIds.put(R.id.tv_account_manager_title, 3);
        // Slot 4 is cast to PercentRelativeLayout, so the view with this id must be that type or
        // construction throws ClassCastException.
        sViewsWithIds.put(R.id.prl_account_manager_fragment, 4);
    }
    // views
    @NonNull
    public final ImageButton ibAccountManagerBack;
    @NonNull
    public final PercentRelativeLayout prlAccountManagerFragment;
    @NonNull
    public final PercentRelativeLayout prlAccountManagerTopBar;
    /**
     * Unlike the private root field in the single-view bindings, the root is public here and can
     * be reached directly.
     */
    @NonNull
    public final PercentRelativeLayout rootView;
    @NonNull
    public final TextView tvAccountManagerTitle;
    /**
     * -1L sets every bit, which reports a pending bind from construction onward.
     */
    private long mDirtyFlags = -1L;
    public SpeakActivityFuctionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the root at 0 plus the four ids in sViewsWithIds; the count must grow along
        // with the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ibAccountManagerBack = (ImageButton) bindings[2];
        // Fields are filled in name order, so each index must match the slot that the table gives
        // its id, here 4.
        this.prlAccountManagerFragment = (PercentRelativeLayout) bindings[4];
        this.prlAccountManagerTopBar = (PercentRelativeLayout) bindings[1];
        this.rootView = (PercentRelativeLayout) bindings[0];
        // Clears the root's "layout/..._0" tag after mapping, so a repeat bind on this view
        // throws.
        this.rootView.setTag(null);
        this.tvAccountManagerTitle = (TextView) bindings[3];
        // Registers the binding on the root view so the base class can find it later.
        setRootTag(root);
        // Narrows the flags to 0x1 and requests the first binding pass.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Locked so a concurrent executeBindings cannot clear the flags between its read and this
        // write.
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
        // Any id is accepted and reported as set, and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the super call declared no observable fields to watch.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags as one locked step, after which no pending bind is
            // reported.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static SpeakActivityFuctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpeakActivityFuctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates under the supplied parent through DataBindingUtil, which builds this binding
        // for the new root.
        return DataBindingUtil.<SpeakActivityFuctionBinding>inflate(inflater, com.rj.syslearning.R.layout.speak_activity_fuction, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SpeakActivityFuctionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpeakActivityFuctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params wait until the caller attaches the
        // view.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.speak_activity_fuction, null, false), bindingComponent);
    }
    @NonNull
    public static SpeakActivityFuctionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpeakActivityFuctionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged "layout/speak_activity_fuction_0" with a RuntimeException
        // before the constructor runs.
        if (!"layout/speak_activity_fuction_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SpeakActivityFuctionBinding(bindingComponent, view);
    }
}
