/*
 * Binds the funnydub_fragment_dub_result layout: a RelativeLayout root with a drawee photo, name,
 * time and result text views, a result image and a save button. The static table assigns those six
 * ids to array slots 1 through 6. The constructor pulls each slot from mapBindings and casts it
 * into a public final field. Every inflate overload reaches the constructor, and bind refuses
 * roots whose tag is not this layout's. The dirty flag marks a rebind as pending and is cleared by
 * executeBindings, which binds nothing.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrino.synstudy.english.R;

/**
 * Holds typed references to the views of the funnydub_fragment_dub_result layout.
 */
public class FunnydubFragmentDubResultBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each put pairs a layout id with its slot, 1 through 6. These numbers must agree with the
        // indices used in the constructor, or a field would receive the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_photo, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.iv_resut, 4);
        sViewsWithIds.put(R.id.tv_resut, 5);
        sViewsWithIds.put(R.id.btn_save, 6);
    }
    // views
    @NonNull
    public final Button btnSave;
    @NonNull
    public final SimpleDraweeView imgPhoto;
    @NonNull
    public final ImageView ivResut;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvResut;
    @NonNull
    public final TextView tvTime;
    /**
     * Every bit is set at first, so the binding reports pending work until executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1L;
    public FunnydubFragmentDubResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots are the root at index 0 plus six mapped views, so the count is one more than
        // the highest slot, 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnSave = (Button) bindings[6];
        // The img_photo view must be a SimpleDraweeView, or this cast throws ClassCastException.
        this.imgPhoto = (SimpleDraweeView) bindings[1];
        this.ivResut = (ImageView) bindings[4];
        // The root here is a RelativeLayout, unlike the percent-layout roots of the sibling
        // layouts, and must be one for the cast to succeed.
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Once the tag is cleared, bind() called again on this root sees null and throws.
        this.mboundView0.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvResut = (TextView) bindings[5];
        this.tvTime = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Narrows the word to the single bit this binding uses, before requestRebind is called
            // outside the lock.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means pending, so a freshly constructed binding answers true.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the dirty bits together under the monitor. No view is updated from
            // them.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FunnydubFragmentDubResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FunnydubFragmentDubResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent, attaching it when asked, and
        // returns the binding for it.
        return DataBindingUtil.<FunnydubFragmentDubResultBinding>inflate(inflater, com.rj.syslearning.R.layout.funnydub_fragment_dub_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FunnydubFragmentDubResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FunnydubFragmentDubResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns a detached root, which bind checks before
        // constructing the binding.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.funnydub_fragment_dub_result, null, false), bindingComponent);
    }
    @NonNull
    public static FunnydubFragmentDubResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FunnydubFragmentDubResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact layout tag with the _0 suffix is accepted. A null or foreign tag throws
        // with the tag shown in the message.
        if (!"layout/funnydub_fragment_dub_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FunnydubFragmentDubResultBinding(bindingComponent, view);
    }
}
