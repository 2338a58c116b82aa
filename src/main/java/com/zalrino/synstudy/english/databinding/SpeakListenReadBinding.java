/*
 * Gives typed access to the views of the speak_listen_read layout. A static id table and
 * mapBindings fill a 16-slot array, and the constructor casts each slot into a field. The root and
 * one untagged-by-id container at slot 1 have their tags cleared after mapping. The inflate
 * overloads go through bind or DataBindingUtil into the same constructor. The dirty-flag methods
 * only track whether a pass is pending, since nothing is bound.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.king.percent.support.PercentFrameLayout;
import com.king.percent.support.PercentLinearLayout;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;

import pl.droidsonroids.gif.GifImageView;

public class SpeakListenReadBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 15 are keyed by id. Slot 0 is the root, and slot 1 has no entry, so it is not
     * found by id. Keys mix com.zalrino.synstudy.english.R (imported) and com.rj.syslearning.R,
     * and the layout itself is inflated from com.rj.syslearning.R.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_layout, 2);
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(com.rj.syslearning.R.id.img_start, 4);
        sViewsWithIds.put(com.rj.syslearning.R.id.fuction_speak_action_sea_result_prefect_layout, 5);
        sViewsWithIds.put(com.rj.syslearning.R.id.fuction_speak_action_sea_result_prefect, 6);
        sViewsWithIds.put(R.id.tv_dis, 7);
        sViewsWithIds.put(R.id.do_layout, 8);
        sViewsWithIds.put(com.rj.syslearning.R.id.tv_share, 9);
        sViewsWithIds.put(com.rj.syslearning.R.id.tv_again, 10);
        sViewsWithIds.put(com.rj.syslearning.R.id.play_layout, 11);
        sViewsWithIds.put(com.rj.syslearning.R.id.img2, 12);
        sViewsWithIds.put(com.rj.syslearning.R.id.img_read, 13);
        sViewsWithIds.put(com.rj.syslearning.R.id.my_list2, 14);
        sViewsWithIds.put(com.rj.syslearning.R.id.my_list, 15);
    }
    // views
    @NonNull
    public final PercentLinearLayout doLayout;
    @NonNull
    public final GifImageView fuctionSpeakActionSeaResultPrefect;
    @NonNull
    public final PercentRelativeLayout fuctionSpeakActionSeaResultPrefectLayout;
    /**
     * This is the only field marked nullable, and it is typed as a plain View, so callers should
     * null-check it before use.
     */
    @Nullable
    public final View headLayout;
    @NonNull
    public final ImageView img2;
    @NonNull
    public final ImageView imgRead;
    @NonNull
    public final GifImageView imgStart;
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    public final ListView myList;
    @NonNull
    public final ListView myList2;
    @NonNull
    public final PercentRelativeLayout playLayout;
    /**
     * Slot 1 has no id entry in the table, so mapBindings reaches this view through its own
     * binding tag; the constructor clears that tag afterward.
     */
    @NonNull
    public final PercentRelativeLayout showControl;
    @NonNull
    public final PercentFrameLayout titleLayout;
    @NonNull
    public final TextView tvAgain;
    @NonNull
    public final TextView tvDis;
    @NonNull
    public final TextView tvShare;
    /**
     * Starts at -1 with every bit set, so the binding reads as pending from the moment it is
     * created.
     */
    private long mDirtyFlags = -1L;
    public SpeakListenReadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // use mapBindings api
        super(bindingComponent, root, 0);
        // Array size 16 covers slots 0 to 15. For example, id my_list maps to 15 and becomes
        // myList, and my_list2 maps to 14 and becomes myList2.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.doLayout = (PercentLinearLayout) bindings[8];
        this.fuctionSpeakActionSeaResultPrefect = (GifImageView) bindings[6];
        this.fuctionSpeakActionSeaResultPrefectLayout = (PercentRelativeLayout) bindings[5];
        this.headLayout = (View) bindings[2];
        this.img2 = (ImageView) bindings[12];
        this.imgRead = (ImageView) bindings[13];
        this.imgStart = (GifImageView) bindings[4];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // The root and showControl have their binding tags cleared. After that, bind on this same
        // root throws, because its tag no longer matches.
        this.mboundView0.setTag(null);
        this.myList = (ListView) bindings[15];
        this.myList2 = (ListView) bindings[14];
        this.playLayout = (PercentRelativeLayout) bindings[11];
        this.showControl = (PercentRelativeLayout) bindings[1];
        this.showControl.setTag(null);
        this.titleLayout = (PercentFrameLayout) bindings[3];
        this.tvAgain = (TextView) bindings[10];
        this.tvDis = (TextView) bindings[7];
        this.tvShare = (TextView) bindings[9];
        setRootTag(root);
        // Sets the flags to 0x1 and requests a pass, so a new binding reports pending until
        // executeBindings runs.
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
            // Any non-zero value, including the starting -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Returns true for every variableId and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since 0 was given to super, so no id reaches a case and the
        // result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the same lock as invalidateAll, which ends the pending
        // state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static SpeakListenReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpeakListenReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SpeakListenReadBinding>inflate(inflater, com.rj.syslearning.R.layout.speak_listen_read, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SpeakListenReadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpeakListenReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns a detached root whose layout attributes
        // are not resolved against any parent.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.speak_listen_read, null, false), bindingComponent);
    }
    @NonNull
    public static SpeakListenReadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpeakListenReadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/speak_listen_read_0" is accepted. A null or foreign tag
        // throws a RuntimeException that names the tag it found.
        if (!"layout/speak_listen_read_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SpeakListenReadBinding(bindingComponent, view);
    }
}
