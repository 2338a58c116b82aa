/*
 * Exposes the thirteen views of funnydub_activity_ranklist_videodetail: back and save image
 * buttons, a drawee photo, result image and text, name and time text, a detail RecyclerView, two
 * percent layouts and a publish button under a PercentRelativeLayout root. A static table gives
 * each view id an array slot from 1 to 12, and the constructor reads those slots out of
 * mapBindings into final fields. inflate and bind both end up calling the constructor once the
 * root tag has been checked. The dirty-bit word only records pending rebinds, which update no
 * view.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;

/**
 * Holds typed references to the views of the funnydub_activity_ranklist_videodetail layout.
 */
public class FunnydubActivityRanklistVideodetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run from 1 to 12 in layout order, and 0 is reserved for the root. The
        // constructor reads the same numbers, so changing one here means changing its cast index
        // too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prl_video, 1);
        sViewsWithIds.put(R.id.ib_back, 2);
        sViewsWithIds.put(R.id.ib_save, 3);
        sViewsWithIds.put(R.id.rl_info, 4);
        sViewsWithIds.put(R.id.img_photo, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(R.id.iv_resut, 8);
        sViewsWithIds.put(R.id.tv_resut, 9);
        sViewsWithIds.put(R.id.rv_detail, 10);
        sViewsWithIds.put(R.id.prl_public_and_share, 11);
        sViewsWithIds.put(R.id.btn_publish, 12);
    }
    // views
    @NonNull
    public final Button btnPublish;
    @NonNull
    public final ImageButton ibBack;
    @NonNull
    public final ImageButton ibSave;
    @NonNull
    public final SimpleDraweeView imgPhoto;
    @NonNull
    public final ImageView ivResut;
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    public final PercentRelativeLayout prlPublicAndShare;
    @NonNull
    public final PercentRelativeLayout prlVideo;
    @NonNull
    public final RelativeLayout rlInfo;
    @NonNull
    public final RecyclerView rvDetail;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvResut;
    @NonNull
    public final TextView tvTime;
    /**
     * -1L has every bit set, so a binding counts as pending from the start. The constructor's
     * invalidateAll leaves it at 0x1.
     */
    private long mDirtyFlags = -1L;
    public FunnydubActivityRanklistVideodetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots are the root plus the twelve mapped ids. The count must be one more than
        // the largest slot number, here 12 + 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnPublish = (Button) bindings[12];
        this.ibBack = (ImageButton) bindings[2];
        this.ibSave = (ImageButton) bindings[3];
        // Requires the img_photo view to be a SimpleDraweeView. Any other class makes this cast
        // throw ClassCastException during construction.
        this.imgPhoto = (SimpleDraweeView) bindings[5];
        this.ivResut = (ImageView) bindings[8];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // After this, the root's tag is null, so bind() would reject the same view if called on it
        // again.
        this.mboundView0.setTag(null);
        this.prlPublicAndShare = (PercentRelativeLayout) bindings[11];
        this.prlVideo = (PercentRelativeLayout) bindings[1];
        this.rlInfo = (RelativeLayout) bindings[4];
        this.rvDetail = (RecyclerView) bindings[10];
        this.tvName = (TextView) bindings[6];
        this.tvResut = (TextView) bindings[9];
        this.tvTime = (TextView) bindings[7];
        setRootTag(root);
        // Called last so the rebind request happens after every field and the root tag are in
        // place.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is set here, because the binding tracks a single dirty condition.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the word under the same monitor that invalidateAll and executeBindings use, so
            // it never sees a half-finished update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declared zero observed fields, so there is no field id to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroes the pending bits in one locked step. hasPendingBindings reports false
            // afterward until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FunnydubActivityRanklistVideodetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FunnydubActivityRanklistVideodetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands parent and attachToRoot to DataBindingUtil, which inflates this layout and builds
        // the binding.
        return DataBindingUtil.<FunnydubActivityRanklistVideodetailBinding>inflate(inflater, com.rj.syslearning.R.layout.funnydub_activity_ranklist_videodetail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FunnydubActivityRanklistVideodetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FunnydubActivityRanklistVideodetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind to verify the tag
        // before constructing.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.funnydub_activity_ranklist_videodetail, null, false), bindingComponent);
    }
    @NonNull
    public static FunnydubActivityRanklistVideodetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FunnydubActivityRanklistVideodetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the exact tag for this layout with the _0 suffix. Anything else,
        // null included, throws with the tag it found.
        if (!"layout/funnydub_activity_ranklist_videodetail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FunnydubActivityRanklistVideodetailBinding(bindingComponent, view);
    }
}
