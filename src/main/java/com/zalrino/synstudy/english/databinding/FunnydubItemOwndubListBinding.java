/*
 * Gives typed access to one own-dub list row: a spacer view, day and month labels, a
 * SimpleDraweeView image, a check ImageButton, a title, a score image, and a lower
 * PercentRelativeLayout holding two divider views around a share label. Creation runs from the
 * static inflate overloads into bind, which rejects a root whose tag is not this layout's. It then
 * runs into the constructor, which fills a twelve-slot array through mapBindings and casts each
 * slot into a field. The lifecycle overrides share mDirtyFlags under the instance lock; nothing is
 * bound from data, so they only track whether a rebind is pending.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;

/**
 * Holds typed references to the views of the funnydub_item_owndub_list layout.
 */
public class FunnydubItemOwndubListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots run 1 through 11, one per id, and slot 0 is kept for the root, which gives the
        // count of 12 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space, 1);
        sViewsWithIds.put(R.id.tv_day, 2);
        sViewsWithIds.put(R.id.tv_month, 3);
        sViewsWithIds.put(R.id.sdv_video_img, 4);
        sViewsWithIds.put(R.id.ib_check, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.iv_score, 7);
        sViewsWithIds.put(R.id.prl_down, 8);
        sViewsWithIds.put(R.id.line_left, 9);
        sViewsWithIds.put(R.id.tv_share, 10);
        sViewsWithIds.put(R.id.line_right, 11);
    }
    // views
    @NonNull
    public final ImageButton ibCheck;
    @NonNull
    public final ImageView ivScore;
    @NonNull
    public final View lineLeft;
    @NonNull
    public final View lineRight;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final PercentRelativeLayout prlDown;
    @NonNull
    public final SimpleDraweeView sdvVideoImg;
    @NonNull
    public final View space;
    @NonNull
    public final TextView tvDay;
    @NonNull
    public final TextView tvMonth;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final TextView tvTitle;
    /**
     * All bits are set at first; the constructor's invalidateAll replaces this with 0x1 before the
     * object is returned.
     */
    private long mDirtyFlags = -1L;
    public FunnydubItemOwndubListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills every slot in one pass over the tree, so the casts below depend on the
        // map. For example, R.id.tv_share is 10, hence tvShare reads bindings[10]. If the layout
        // gives an id to a different view type, it fails in these casts at construction rather
        // than later.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.ibCheck = (ImageButton) bindings[5];
        this.ivScore = (ImageView) bindings[7];
        this.lineLeft = (View) bindings[9];
        this.lineRight = (View) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root tag is cleared after bind has read it, so binding the same row view a second
        // time throws.
        this.mboundView0.setTag(null);
        this.prlDown = (PercentRelativeLayout) bindings[8];
        this.sdvVideoImg = (SimpleDraweeView) bindings[4];
        this.space = (View) bindings[1];
        this.tvDay = (TextView) bindings[2];
        this.tvMonth = (TextView) bindings[3];
        this.tvShare = (TextView) bindings[10];
        this.tvTitle = (TextView) bindings[6];
        setRootTag(root);
        // Requests the initial rebind, so hasPendingBindings reports true until executeBindings
        // runs.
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
        // Always false, because this layout has no observed fields and a change notification never
        // needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the pending state under the lock, so hasPendingBindings returns false until
            // the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FunnydubItemOwndubListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FunnydubItemOwndubListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout against the given parent and returns the binding for
        // it. attachToRoot decides whether the row is added to that parent.
        return DataBindingUtil.<FunnydubItemOwndubListBinding>inflate(inflater, com.rj.syslearning.R.layout.funnydub_item_owndub_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FunnydubItemOwndubListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FunnydubItemOwndubListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the row is inflated detached and gets no container layout params
        // before bind checks its tag.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.funnydub_item_owndub_list, null, false), bindingComponent);
    }
    @NonNull
    public static FunnydubItemOwndubListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FunnydubItemOwndubListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The comparison calls equals on the literal, so a null tag fails as well, and the message
        // then ends in null.
        if (!"layout/funnydub_item_owndub_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FunnydubItemOwndubListBinding(bindingComponent, view);
    }
}
