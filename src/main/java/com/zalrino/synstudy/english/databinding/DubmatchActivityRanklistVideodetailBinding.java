/*
 * Exposes seventeen views of one layout, looked up once in the constructor: sixteen public view
 * fields come from an id table, and the root is kept privately. No variables or expressions are
 * bound. The static inflate overloads either let DataBindingUtil build the binding, or inflate
 * detached and pass the view to bind, which checks the layout tag before constructing. Rebind
 * state is a single long under the instance lock, raised by invalidateAll and cleared by
 * executeBindings.
 */
package com.zalrino.synstudy.english.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;

public class DubmatchActivityRanklistVideodetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys sixteen view ids to slots 1 through 16, one per public view field. Slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnDoagain;
    @NonNull
    public final Button btnPublish;
    @NonNull
    public final ImageButton ibBack;
    @NonNull
    public final ImageButton ibShare;
    @NonNull
    public final SimpleDraweeView imgPhoto;
    @NonNull
    public final ImageView ivResut;
    /**
     * The initial -1 has every bit set, so the binding reports pending work even before the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root layout, which callers reach through getRoot rather than a public field.
     */
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    public final PercentRelativeLayout prlInfo;
    @NonNull
    public final PercentRelativeLayout prlPublicAndShare;
    /**
     * Declared as possibly null, unlike every other view field here.
     */
    @Nullable
    public final View prlVideo;
    @NonNull
    public final RecyclerView rvDetail;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvResut;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final View vBottomLine;
    @NonNull
    public final View vTopLine;

    public DubmatchActivityRanklistVideodetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seventeen slots cover the root at 0 and ids 1 to 16. Slots do not follow field order;
        // for example, btn_publish is 14 and btn_doagain is 15.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.btnDoagain = (Button) bindings[15];
        this.btnPublish = (Button) bindings[14];
        this.ibBack = (ImageButton) bindings[2];
        this.ibShare = (ImageButton) bindings[3];
        this.imgPhoto = (SimpleDraweeView) bindings[5];
        this.ivResut = (ImageView) bindings[8];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // Clears the layout marker on the root after the root is captured.
        this.mboundView0.setTag(null);
        this.prlInfo = (PercentRelativeLayout) bindings[4];
        this.prlPublicAndShare = (PercentRelativeLayout) bindings[13];
        this.prlVideo = (View) bindings[1];
        this.rvDetail = (RecyclerView) bindings[12];
        this.tvName = (TextView) bindings[6];
        this.tvResut = (TextView) bindings[9];
        this.tvTime = (TextView) bindings[7];
        this.tvTips = (TextView) bindings[10];
        this.vBottomLine = (View) bindings[16];
        this.vTopLine = (View) bindings[11];
        // Binds this object to the root view only after every field is assigned; invalidateAll
        // then queues the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Set to a single bit rather than -1; any nonzero value still counts as pending.
            this.mDirtyFlags = 1L;
        }

        // The rebind is scheduled after the lock is released.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * No variable ids exist here, so every call returns true and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Returns false for every field change, since nothing observable is held.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and then zeroes the flags under the lock, so an invalidate that arrives after
            // this point is kept for the next pass. There are no expressions to apply.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static DubmatchActivityRanklistVideodetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component.
        return (DubmatchActivityRanklistVideodetailBinding)inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DubmatchActivityRanklistVideodetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching only if attachToRoot is true, and returns
        // the binding, cast to this type.
        return (DubmatchActivityRanklistVideodetailBinding)DataBindingUtil.inflate(inflater, com.rj.syslearning.R.layout.dubmatch_activity_ranklist_videodetail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DubmatchActivityRanklistVideodetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DubmatchActivityRanklistVideodetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then calls bind, which enforces the tag
        // check.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.dubmatch_activity_ranklist_videodetail, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static DubmatchActivityRanklistVideodetailBinding bind(@NonNull View view) {
        // Wraps an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DubmatchActivityRanklistVideodetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's tag passes. A null or foreign tag throws with the tag in the message,
        // so a view inflated from another layout cannot be wrapped.
        if (!"layout/dubmatch_activity_ranklist_videodetail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DubmatchActivityRanklistVideodetailBinding(bindingComponent, view);
        }
    }

    static {
        // Each index must equal the slot the constructor casts from. For example, img_photo at 5
        // becomes imgPhoto as a SimpleDraweeView, and a mismatched slot could fail that cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prl_video, 1);
        sViewsWithIds.put(com.rj.syslearning.R.id.ib_back, 2);
        sViewsWithIds.put(R.id.ib_share, 3);
        sViewsWithIds.put(R.id.prl_info, 4);
        sViewsWithIds.put(com.rj.syslearning.R.id.img_photo, 5);
        sViewsWithIds.put(com.rj.syslearning.R.id.tv_name, 6);
        sViewsWithIds.put(com.rj.syslearning.R.id.tv_time, 7);
        sViewsWithIds.put(com.rj.syslearning.R.id.iv_resut, 8);
        sViewsWithIds.put(com.rj.syslearning.R.id.tv_resut, 9);
        sViewsWithIds.put(com.rj.syslearning.R.id.tv_tips, 10);
        sViewsWithIds.put(R.id.v_top_line, 11);
        sViewsWithIds.put(R.id.rv_detail, 12);
        sViewsWithIds.put(R.id.prl_public_and_share, 13);
        sViewsWithIds.put(R.id.btn_publish, 14);
        sViewsWithIds.put(R.id.btn_doagain, 15);
        sViewsWithIds.put(com.rj.syslearning.R.id.v_bottom_line, 16);
    }
}
