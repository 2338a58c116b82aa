/*
 * Binds the views of the activity_kekelian layout to typed fields: a non-swiping pager, record and
 * play buttons, a recording-progress GIF view and a fragment container. Instances come from the
 * static inflate and bind methods. The constructor resolves 7 slots through mapBindings and the id
 * table in the static block, then schedules a first pass. Nothing is bound to data, so the only
 * shared state is mDirtyFlags, which invalidateAll sets and executeBindings clears under the
 * instance lock.
 */
package com.sz.syslearning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.sunnytask.myview.NoScrollViewPager;
import com.sz.syslearning.R;

import pl.droidsonroids.gif.GifImageView;

public class ActivityKekelianBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView btnPlayM1;
    @NonNull
    public final ImageView btnRecordM1;
    @NonNull
    public final LinearLayout fragmentContainer;
    private long mDirtyFlags = -1L;
    @NonNull
    public final GifImageView m28ProgressRecord;
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    public final NoScrollViewPager pager;
    /**
     * Can be null, because mapBindings leaves slot 1 empty when the inflated layout has no view
     * with the relativeLayout_back id. Callers must check it before use. Its type is plain View,
     * so no cast can fail whatever class carries that id.
     */
    @Nullable
    public final View relativeLayoutBack;

    public ActivityKekelianBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, and slots 1 to 6 come from sViewsWithIds in the order set in the
        // static block.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnPlayM1 = (ImageView) bindings[5];
        this.btnRecordM1 = (ImageView) bindings[3];
        this.fragmentContainer = (LinearLayout) bindings[6];
        this.m28ProgressRecord = (GifImageView) bindings[4];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // The root's tag only marked it for mapBindings, so it is cleared once the root is
        // resolved.
        this.mboundView0.setTag(null);
        this.pager = (NoScrollViewPager) bindings[2];
        this.relativeLayoutBack = (View) bindings[1];
        this.setRootTag(root);
        // Sets the flags and requests the first rebind, so hasPendingBindings returns true until
        // that pass runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock that hasPendingBindings and executeBindings also hold, so no
            // update is lost between threads.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Takes and clears the flags as one step. No view depends on them, so the pass does
            // nothing more.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityKekelianBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityKekelianBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class registered for this layout and can attach the
        // view to root.
        return (ActivityKekelianBinding) DataBindingUtil.inflate(inflater, com.rj.syslearning.R.layout.activity_kekelian, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityKekelianBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityKekelianBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then checks the root in bind.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.activity_kekelian, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityKekelianBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityKekelianBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_kekelian carries this tag. Any other view throws rather than
        // being cast into the wrong fields.
        if (!"layout/activity_kekelian_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityKekelianBinding(bindingComponent, view);
        }
    }

    static {
        // There are no included layouts. Each entry below maps a view id to the slot the
        // constructor casts, so the two must stay in step.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout_back, 1);
        sViewsWithIds.put(com.rj.syslearning.R.id.pager, 2);
        sViewsWithIds.put(com.rj.syslearning.R.id.btn_record_m1, 3);
        sViewsWithIds.put(com.rj.syslearning.R.id.m28_progress_record, 4);
        sViewsWithIds.put(com.rj.syslearning.R.id.btn_play_m1, 5);
        sViewsWithIds.put(com.rj.syslearning.R.id.fragment_container, 6);
    }
}
