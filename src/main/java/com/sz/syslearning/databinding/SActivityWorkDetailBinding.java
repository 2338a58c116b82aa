/*
 * Binds the views of the s_activity_work_detail layout to typed fields: a JazzViewPager, a
 * fragment container, an optional back view and a group of undo-count views. Callers create an
 * instance through the static inflate or bind methods. The constructor resolves 8 slots through
 * mapBindings and the static id table, clears the root's marker tag and schedules a first pass. No
 * data is bound. Invalidating, checking for pending work and executing only set, read or clear
 * mDirtyFlags under the instance lock.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.sunnytask.myview.JazzViewPager;
import com.sz.syslearning.R;

public class SActivityWorkDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout fragmentContainer;
    /**
     * Starts with all bits set, and the constructor's invalidateAll resets it to 1. Zero means no
     * pass is pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    public final JazzViewPager pager;
    /**
     * Can be null, because mapBindings leaves slot 1 empty if the inflated layout has no view with
     * the relativeLayout_back id. Callers must check it.
     */
    @Nullable
    public final View relativeLayoutBack;
    @NonNull
    public final FrameLayout undoLayout;
    @NonNull
    public final TextView undoNum;
    @NonNull
    public final ImageView undoNumImage;
    @NonNull
    public final RelativeLayout undoNumLayout;

    public SActivityWorkDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 slots in all. Slot 0 is the root, and slots 1 to 7 are found by id through
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.fragmentContainer = (LinearLayout) bindings[3];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // The root's tag only marked it for mapBindings, so it is cleared once the root is
        // resolved.
        this.mboundView0.setTag(null);
        this.pager = (JazzViewPager) bindings[2];
        this.relativeLayoutBack = (View) bindings[1];
        this.undoLayout = (FrameLayout) bindings[4];
        this.undoNum = (TextView) bindings[7];
        this.undoNumImage = (ImageView) bindings[5];
        this.undoNumLayout = (RelativeLayout) bindings[6];
        this.setRootTag(root);
        // Marks the binding dirty and requests the first rebind, so hasPendingBindings is true
        // until that pass runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock that executeBindings also holds, so a pass running on another
            // thread cannot lose this update.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock as the writers, so a flag set elsewhere is seen.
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
            // Takes and clears the flags as one step. No view reads them, so the pass ends here.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static SActivityWorkDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SActivityWorkDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class registered for this layout id and can attach the
        // view to root. The cast fails if another class is registered.
        return (SActivityWorkDetailBinding) DataBindingUtil.inflate(inflater, com.rj.syslearning.R.layout.s_activity_work_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SActivityWorkDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SActivityWorkDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then checks the root's tag in
        // bind.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.s_activity_work_detail, null, false), bindingComponent);
    }

    @NonNull
    public static SActivityWorkDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SActivityWorkDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of s_activity_work_detail carries this tag. Any other view throws here
        // rather than being cast into the wrong fields.
        if (!"layout/s_activity_work_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new SActivityWorkDetailBinding(bindingComponent, view);
        }
    }

    static {
        // There are no included layouts. Each id below maps to the slot the constructor casts, so
        // renumbering one side requires the same change on the other.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout_back, 1);
        sViewsWithIds.put(com.rj.syslearning.R.id.pager, 2);
        sViewsWithIds.put(com.rj.syslearning.R.id.fragment_container, 3);
        sViewsWithIds.put(com.rj.syslearning.R.id.undoLayout, 4);
        sViewsWithIds.put(com.rj.syslearning.R.id.undoNumImage, 5);
        sViewsWithIds.put(com.rj.syslearning.R.id.undoNumLayout, 6);
        sViewsWithIds.put(com.rj.syslearning.R.id.undoNum, 7);
    }
}
