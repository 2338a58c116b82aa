/*
 * Exposes the views of a screen made of a top bar (back ImageButton, title and record labels) and
 * a video area holding a FunnydubViewPager with a title label underneath. bind accepts only a root
 * tagged for this layout and hands it to the constructor. There, mapBindings returns an eight-slot
 * array that is cast into final fields, after which the root is tagged with this binding and a
 * first rebind is requested. mDirtyFlags, guarded by the instance lock, connects invalidateAll,
 * hasPendingBindings and executeBindings; no data is bound, so only the pending state changes.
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
import com.zalrino.synstudy.english.function.funnydub.ui.FunnydubViewPager;

/**
 * Holds typed references to the views of the funnydub_main_activity layout.
 */
public class FunnydubMainActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven ids take slots 1 to 7. The pager gets slot 6 and is read from bindings[6] in the
        // constructor, and the root keeps slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prl_top, 1);
        sViewsWithIds.put(R.id.ib_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_my_record, 4);
        sViewsWithIds.put(R.id.prl_videolist, 5);
        sViewsWithIds.put(R.id.vp_videolist, 6);
        sViewsWithIds.put(R.id.tv_video_title, 7);
    }
    // views
    @NonNull
    public final ImageButton ibBack;
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    public final PercentRelativeLayout prlTop;
    @NonNull
    public final PercentRelativeLayout prlVideolist;
    @NonNull
    public final TextView tvMyRecord;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvVideoTitle;
    @NonNull
    public final FunnydubViewPager vpVideolist;
    private long mDirtyFlags = -1L;
    public FunnydubMainActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots hold the root and the seven mapped views. The array lives only inside the
        // constructor, because each view is copied into its own final field.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ibBack = (ImageButton) bindings[2];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // Removes the layout tag from the root, so a later bind on this view throws instead of
        // making a second binding.
        this.mboundView0.setTag(null);
        this.prlTop = (PercentRelativeLayout) bindings[1];
        this.prlVideolist = (PercentRelativeLayout) bindings[5];
        this.tvMyRecord = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[3];
        this.tvVideoTitle = (TextView) bindings[7];
        this.vpVideolist = (FunnydubViewPager) bindings[6];
        // setRootTag runs before invalidateAll, so the root already carries this binding when the
        // first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Only the flag write is locked; requestRebind is called after the lock is released.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set. invalidateAll only ever sets 0x1, and executeBindings
            // resets it to 0.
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
        // Returns false because no observable field is registered here, so no field change marks
        // the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a copy and zeroes the shared flags in one locked block. An invalidateAll after
            // this point leaves the binding pending again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FunnydubMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FunnydubMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the supplied component, which may be null per the annotation. The overloads without
        // a component pass DataBindingUtil.getDefaultComponent() instead.
        return DataBindingUtil.<FunnydubMainActivityBinding>inflate(inflater, com.rj.syslearning.R.layout.funnydub_main_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FunnydubMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FunnydubMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and attachToRoot false, then the detached root
        // goes through the same tag check as any other view.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.funnydub_main_activity, null, false), bindingComponent);
    }
    @NonNull
    public static FunnydubMainActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FunnydubMainActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout, or one whose tag was already cleared by an earlier bind,
        // ends here with a RuntimeException.
        if (!"layout/funnydub_main_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FunnydubMainActivityBinding(bindingComponent, view);
    }
}
