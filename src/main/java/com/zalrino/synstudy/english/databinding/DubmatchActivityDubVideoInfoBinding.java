/*
 * Gives typed access to the twelve views of one layout, resolved once in the constructor, with no
 * variables or expressions. Ten views are found through a table of view ids, and the root and one
 * more view are found by their tags. Every factory method funnels into the constructor, either
 * through bind or through DataBindingUtil, whether it inflates the layout or wraps a view already
 * inflated. A single long of dirty flags, guarded by the instance lock, is set by invalidateAll
 * and consumed by executeBindings.
 */
package com.zalrino.synstudy.english.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;

public class DubmatchActivityDubVideoInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds ten id-to-slot entries for slots 2 to 11. Slots 0 and 1 are not keyed by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnStart;
    @NonNull
    public final CoordinatorLayout cdlRefresh;
    @NonNull
    public final ImageButton ibBack;
    /**
     * -1 has every bit set, so a binding counts as pending from the moment it exists.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final PercentRelativeLayout prlTop;
    @Nullable
    public final View prlVideo;
    @NonNull
    public final RatingBar rbDifficulty;
    @NonNull
    public final TabLayout tlRankTitle;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vBottomLine;
    @NonNull
    public final View vLine;
    @NonNull
    public final ViewPager vpPage;

    public DubmatchActivityDubVideoInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots, 0 to 11. For example, tv_title is mapped to 4 in the static block, so
        // tvTitle is read from bindings[4].
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnStart = (Button) bindings[7];
        this.cdlRefresh = (CoordinatorLayout) bindings[0];
        // The root sits at slot 0, and its tag is cleared once the root is captured.
        this.cdlRefresh.setTag(null);
        this.ibBack = (ImageButton) bindings[3];
        // Slot 1 has no id entry in sViewsWithIds, so this view reaches the array through its tag,
        // which is then cleared like the root's.
        this.prlTop = (PercentRelativeLayout) bindings[1];
        this.prlTop.setTag(null);
        this.prlVideo = (View) bindings[2];
        this.rbDifficulty = (RatingBar) bindings[5];
        this.tlRankTitle = (TabLayout) bindings[9];
        this.tvDesc = (TextView) bindings[6];
        this.tvTitle = (TextView) bindings[4];
        this.vBottomLine = (View) bindings[8];
        this.vLine = (View) bindings[10];
        this.vpPage = (ViewPager) bindings[11];
        // Ties the binding to the root view, then marks everything dirty and requests a rebind.
        // Both happen after every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, including the initial -1.
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Accepts any id and keeps nothing, because the layout declares no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Nothing observable is registered, so this never asks for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and the reset happen together under the lock, so a concurrent invalidateAll
        // is not lost. No view values are set afterwards.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static DubmatchActivityDubVideoInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default binding component.
        return (DubmatchActivityDubVideoInfoBinding)inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DubmatchActivityDubVideoInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding. When attachToRoot is false,
        // root only supplies layout parameters.
        return (DubmatchActivityDubVideoInfoBinding)DataBindingUtil.inflate(inflater, com.rj.syslearning.R.layout.dubmatch_activity_dub_video_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DubmatchActivityDubVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DubmatchActivityDubVideoInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then passes the view to bind, so a layout without
        // the expected tag fails there.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.dubmatch_activity_dub_video_info, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static DubmatchActivityDubVideoInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DubmatchActivityDubVideoInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view tagged for any other layout, or untagged, is rejected with a RuntimeException
        // naming the tag it carried.
        if (!"layout/dubmatch_activity_dub_video_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DubmatchActivityDubVideoInfoBinding(bindingComponent, view);
        }
    }

    static {
        // Values here must match the indices the constructor casts from. For example, v_line at 10
        // is read as vLine.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prl_video, 2);
        sViewsWithIds.put(com.rj.syslearning.R.id.ib_back, 3);
        sViewsWithIds.put(com.rj.syslearning.R.id.tv_title, 4);
        sViewsWithIds.put(R.id.rb_difficulty, 5);
        sViewsWithIds.put(R.id.tv_desc, 6);
        sViewsWithIds.put(R.id.btn_start, 7);
        sViewsWithIds.put(com.rj.syslearning.R.id.v_bottom_line, 8);
        sViewsWithIds.put(R.id.tl_rank_title, 9);
        sViewsWithIds.put(R.id.v_line, 10);
        sViewsWithIds.put(R.id.vp_page, 11);
    }
}
