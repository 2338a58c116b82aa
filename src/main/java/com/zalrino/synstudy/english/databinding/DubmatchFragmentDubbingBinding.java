/*
 * Wraps the inflated dubmatch_fragment_dubbing view tree in an object that exposes its eight
 * id-carrying views as typed fields. The static inflate and bind helpers either inflate the layout
 * or take an already inflated root. They check the root's layout tag and then run the constructor,
 * where mapBindings uses the sViewsWithIds table to fill an index array and each slot is cast to
 * its field. The dirty-flag methods take part in ViewDataBinding's rebind cycle, but with no
 * variables or observed fields a rebind only clears mDirtyFlags.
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
import com.zalrino.synstudy.english.function.dubmatch.ui.DubmatchViewPager;
import xl.kings.gif.ExtGifImageView;

/**
 * Holds typed references to the views of the dubmatch_fragment_dubbing layout.
 */
public class DubmatchFragmentDubbingBinding extends ViewDataBinding {
    /**
     * Null because this binding builds no separate binding objects for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root, so ids start at 1, and the highest slot, 8, is why the constructor asks for 9
        // slots. For example, ib_record maps to 5, so that view lands in bindings[5] and becomes
        // ibRecord.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prl_dialog, 1);
        sViewsWithIds.put(R.id.vp_dialog, 2);
        sViewsWithIds.put(R.id.tv_remain_title, 3);
        sViewsWithIds.put(R.id.tv_remain, 4);
        sViewsWithIds.put(R.id.ib_record, 5);
        sViewsWithIds.put(R.id.egiv_record_gif, 6);
        sViewsWithIds.put(R.id.tv_preview_title, 7);
        sViewsWithIds.put(R.id.tv_preview, 8);
    }
    // views
    @NonNull
    public final ExtGifImageView egivRecordGif;
    @NonNull
    public final ImageButton ibRecord;
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    public final PercentRelativeLayout prlDialog;
    @NonNull
    public final TextView tvPreview;
    @NonNull
    public final TextView tvPreviewTitle;
    @NonNull
    public final TextView tvRemain;
    @NonNull
    public final TextView tvRemainTitle;
    @NonNull
    public final DubmatchViewPager vpDialog;
    /**
     * Starts with every bit set, so the binding reports pending work even before invalidateAll
     * narrows the flags to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;
    public DubmatchFragmentDubbingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells ViewDataBinding that no observable local fields are tracked, which matches
        // onFieldChange never asking for a rebind.
        super(bindingComponent, root, 0);
        // Walks the tree under root and returns 9 slots. The root goes in slot 0, and each view
        // whose id is in sViewsWithIds goes to its mapped slot. Every index in that table must
        // stay below this count.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.egivRecordGif = (ExtGifImageView) bindings[6];
        this.ibRecord = (ImageButton) bindings[5];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // Clears the plain layout tag that bind checked, so calling bind again on this same root
        // finds a null tag and throws.
        this.mboundView0.setTag(null);
        this.prlDialog = (PercentRelativeLayout) bindings[1];
        this.tvPreview = (TextView) bindings[8];
        this.tvPreviewTitle = (TextView) bindings[7];
        this.tvRemain = (TextView) bindings[4];
        this.tvRemainTitle = (TextView) bindings[3];
        this.vpDialog = (DubmatchViewPager) bindings[2];
        // Stores this binding on the root view so DataBindingUtil can find it later from that
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // The lock stops this write from interleaving with executeBindings, which reads and clears
        // the same field.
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
        // Returns true for any variableId, and the passed value is not kept anywhere in this
        // class.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step. An invalidateAll that arrives after the
        // swap sets a fresh bit and schedules another pass rather than being lost. No view is
        // updated here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static DubmatchFragmentDubbingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DubmatchFragmentDubbingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil looks up the layout id and builds the matching binding, adding the view
        // to root only when attachToRoot is true.
        return DataBindingUtil.<DubmatchFragmentDubbingBinding>inflate(inflater, com.rj.syslearning.R.layout.dubmatch_fragment_dubbing, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DubmatchFragmentDubbingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DubmatchFragmentDubbingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then goes through bind
        // and its tag check.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.dubmatch_fragment_dubbing, null, false), bindingComponent);
    }
    @NonNull
    public static DubmatchFragmentDubbingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DubmatchFragmentDubbingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root still carrying this layout tag passes. Any other view, or a root this class
        // has already bound once, fails with a RuntimeException that shows the tag it found.
        if (!"layout/dubmatch_fragment_dubbing_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DubmatchFragmentDubbingBinding(bindingComponent, view);
    }
}
