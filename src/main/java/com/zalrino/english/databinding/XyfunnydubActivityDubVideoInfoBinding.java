/*
 * Gives the dub video info screen typed references to its video area, back button, info block,
 * title, difficulty rating, description, pager and start button. Each inflate or bind overload
 * ends in the constructor, which receives a slot array from mapBindings and casts each slot to its
 * view type. There are no variables or observables, so invalidateAll only sets a dirty flag and
 * executeBindings only clears it. All real view work is left to the code that holds this binding.
 */
package com.zalrino.english.databinding;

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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;

/**
 * Holds typed references to the views of the xyfunnydub_activity_dub_video_info layout.
 */
public class XyfunnydubActivityDubVideoInfoBinding extends ViewDataBinding {
    /**
     * No included layouts, so there are no child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs each needed view id with an array slot from 1 to 8; slot 0 is the root. The
     * constructor must read the same numbers, or a cast goes to the wrong view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prl_video, 1);
        sViewsWithIds.put(R.id.ib_back, 2);
        sViewsWithIds.put(R.id.ll_info, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.rb_difficulty, 5);
        sViewsWithIds.put(R.id.tv_desc, 6);
        sViewsWithIds.put(R.id.vp_page, 7);
        sViewsWithIds.put(R.id.btn_start, 8);
    }
    // views
    @NonNull
    public final Button btnStart;
    @NonNull
    public final ImageButton ibBack;
    @NonNull
    public final LinearLayout llInfo;
    /**
     * The root layout, held privately because it has no id entry and is found at slot 0.
     */
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    public final PercentRelativeLayout prlVideo;
    @NonNull
    public final RatingBar rbDifficulty;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ViewPager vpPage;
    /**
     * Starts at all bits set, so a new binding counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public XyfunnydubActivityDubVideoInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 9: the root plus the eight mapped views. The size must be larger than the highest
        // slot in the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnStart = (Button) bindings[8];
        this.ibBack = (ImageButton) bindings[2];
        this.llInfo = (LinearLayout) bindings[3];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // Clearing the root's plain tag makes a second bind on the same view fail the tag check.
        this.mboundView0.setTag(null);
        this.prlVideo = (PercentRelativeLayout) bindings[1];
        this.rbDifficulty = (RatingBar) bindings[5];
        this.tvDesc = (TextView) bindings[6];
        this.tvTitle = (TextView) bindings[4];
        this.vpPage = (ViewPager) bindings[7];
        // Registers the binding on the root under a separate key, leaving the cleared tag as it
        // is.
        setRootTag(root);
        // Sets the dirty flag to 1 and asks for the first rebind, which does nothing to the views.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because nothing is bound; any nonzero value means a rebind is due.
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
        // Every id is reported as set, but nothing is stored, because the layout defines no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable field is tracked, so no change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and zeroes them in one locked step, so a call to invalidateAll made
            // during this is either cleared here or kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static XyfunnydubActivityDubVideoInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyfunnydubActivityDubVideoInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library inflates the layout id given here and returns the binding it creates,
        // attaching the view to root only if asked.
        return DataBindingUtil.<XyfunnydubActivityDubVideoInfoBinding>inflate(inflater, com.rj.syslearning.R.layout.xyfunnydub_activity_dub_video_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static XyfunnydubActivityDubVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyfunnydubActivityDubVideoInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout parameters wait for the caller to add
        // the view to a container.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.xyfunnydub_activity_dub_video_info, null, false), bindingComponent);
    }
    @NonNull
    public static XyfunnydubActivityDubVideoInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyfunnydubActivityDubVideoInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root still carrying this layout's tag. A foreign view, or one already
        // bound, throws with its current tag.
        if (!"layout/xyfunnydub_activity_dub_video_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new XyfunnydubActivityDubVideoInfoBinding(bindingComponent, view);
    }
}
