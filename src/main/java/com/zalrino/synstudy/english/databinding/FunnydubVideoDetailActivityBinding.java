/*
 * Wraps the views of the funnydub_video_detail_activity layout in typed public fields, so callers
 * can reach them without findViewById. Every inflate and bind factory ends in the constructor,
 * either through DataBindingUtil or through bind's tag check. The constructor resolves 25 slots in
 * one walk of the view tree, using the id-to-slot table, and then marks the binding dirty. The
 * only state the methods share is the dirty-flag word, guarded by this object's monitor:
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it without
 * touching any view.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrino.synstudy.english.R;

public class FunnydubVideoDetailActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. The slot numbers
        // must match the indexes cast in the constructor: for example, ib_back goes to slot 2 and
        // is read back as bindings[2] into ibBack. Ids from two different R classes share this one
        // table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prl_video, 1);
        sViewsWithIds.put(com.rj.syslearning.R.id.ib_back, 2);
        sViewsWithIds.put(R.id.prl_info, 3);
        sViewsWithIds.put(com.rj.syslearning.R.id.iv_resut, 4);
        sViewsWithIds.put(com.rj.syslearning.R.id.tv_resut, 5);
        sViewsWithIds.put(R.id.pll_dialog_score, 6);
        sViewsWithIds.put(R.id.tv_perfect_num, 7);
        sViewsWithIds.put(R.id.tv_perfect, 8);
        sViewsWithIds.put(R.id.tv_excellent_num, 9);
        sViewsWithIds.put(R.id.tv_excellent, 10);
        sViewsWithIds.put(R.id.tv_great_num, 11);
        sViewsWithIds.put(R.id.tv_great, 12);
        sViewsWithIds.put(R.id.tv_good_num, 13);
        sViewsWithIds.put(R.id.tv_good, 14);
        sViewsWithIds.put(R.id.v_line, 15);
        sViewsWithIds.put(com.rj.syslearning.R.id.img_photo, 16);
        sViewsWithIds.put(com.rj.syslearning.R.id.tv_name, 17);
        sViewsWithIds.put(com.rj.syslearning.R.id.tv_time, 18);
        sViewsWithIds.put(R.id.iv_dianzan, 19);
        sViewsWithIds.put(com.rj.syslearning.R.id.tv_dianzan, 20);
        sViewsWithIds.put(R.id.ib_share, 21);
        sViewsWithIds.put(R.id.prl_to_dub, 22);
        sViewsWithIds.put(com.rj.syslearning.R.id.v_bottom_line, 23);
        sViewsWithIds.put(R.id.btn_to_dub, 24);
    }
    // views
    @NonNull
    public final Button btnToDub;
    @NonNull
    public final ImageButton ibBack;
    @NonNull
    public final ImageButton ibShare;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView imgPhoto;
    @NonNull
    public final ImageView ivDianzan;
    @NonNull
    public final ImageView ivResut;
    @NonNull
    private final com.king.percent.support.PercentRelativeLayout mboundView0;
    @NonNull
    public final com.king.percent.support.PercentLinearLayout pllDialogScore;
    @NonNull
    public final com.king.percent.support.PercentRelativeLayout prlInfo;
    @NonNull
    public final com.king.percent.support.PercentRelativeLayout prlToDub;
    /**
     * Unlike the other view fields this one is annotated nullable, so code that uses prlVideo
     * should check it for null first.
     */
    @Nullable
    public final View prlVideo;
    @NonNull
    public final TextView tvDianzan;
    @NonNull
    public final TextView tvExcellent;
    @NonNull
    public final TextView tvExcellentNum;
    @NonNull
    public final TextView tvGood;
    @NonNull
    public final TextView tvGoodNum;
    @NonNull
    public final TextView tvGreat;
    @NonNull
    public final TextView tvGreatNum;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPerfect;
    @NonNull
    public final TextView tvPerfectNum;
    @NonNull
    public final TextView tvResut;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final View vBottomLine;
    @NonNull
    public final View vLine;

    public FunnydubVideoDetailActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot count of 25 is the highest index in the table (24, for btn_to_dub) plus one.
        // Slot 0 holds the root view itself, which has no entry in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.btnToDub = (Button) bindings[24];
        this.ibBack = (ImageButton) bindings[2];
        this.ibShare = (ImageButton) bindings[21];
        this.imgPhoto = (com.facebook.drawee.view.SimpleDraweeView) bindings[16];
        this.ivDianzan = (ImageView) bindings[19];
        this.ivResut = (ImageView) bindings[4];
        this.mboundView0 = (com.king.percent.support.PercentRelativeLayout) bindings[0];
        // Clearing the root's layout tag after mapping means that a second bind() on the same view
        // fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.pllDialogScore = (com.king.percent.support.PercentLinearLayout) bindings[6];
        this.prlInfo = (com.king.percent.support.PercentRelativeLayout) bindings[3];
        this.prlToDub = (com.king.percent.support.PercentRelativeLayout) bindings[22];
        this.prlVideo = (View) bindings[1];
        this.tvDianzan = (TextView) bindings[20];
        this.tvExcellent = (TextView) bindings[10];
        this.tvExcellentNum = (TextView) bindings[9];
        this.tvGood = (TextView) bindings[14];
        this.tvGoodNum = (TextView) bindings[13];
        this.tvGreat = (TextView) bindings[12];
        this.tvGreatNum = (TextView) bindings[11];
        this.tvName = (TextView) bindings[17];
        this.tvPerfect = (TextView) bindings[8];
        this.tvPerfectNum = (TextView) bindings[7];
        this.tvResut = (TextView) bindings[5];
        this.tvTime = (TextView) bindings[18];
        this.vBottomLine = (View) bindings[23];
        this.vLine = (View) bindings[15];
        // Stores this binding on the root view, so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings reports true until the first
        // executeBindings pass.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit while holding the lock, then asks the base class to schedule a
     * rebind after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is, from construction or invalidateAll until
     * executeBindings zeroes the word.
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
     * Accepts any variable id and value without storing them, and returns true in every case.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * No observable fields are registered, so a field change never causes a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    /**
     * Copies and zeroes the dirty flags under the lock. The copy is not read afterwards, so a
     * rebind only clears the pending state and changes no view.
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
    public static FunnydubVideoDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FunnydubVideoDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FunnydubVideoDetailActivityBinding)DataBindingUtil.inflate(inflater, com.rj.syslearning.R.layout.funnydub_video_detail_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FunnydubVideoDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so no parent layout params apply, and then goes through bind and
     * its tag check.
     */
    @NonNull
    public static FunnydubVideoDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.rj.syslearning.R.layout.funnydub_video_detail_activity, null, false), bindingComponent);
    }
    @NonNull
    public static FunnydubVideoDetailActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FunnydubVideoDetailActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, or a root that was already bound
        // once, throws a RuntimeException that names the tag it found.
        if (!"layout/funnydub_video_detail_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FunnydubVideoDetailActivityBinding(bindingComponent, view);
    }
}
