/*
 * Gives typed access to the four mapped views of the speak_fragment layout: a
 * PercentRelativeLayout root exposed as viewPagerContainer, two ImageViews and a
 * SpeakMainViewPager, found by id. The static id table assigns the children slots 1 to 3, and the
 * constructor casts each slot of the mapBindings array to its field. Entry points inflate through
 * DataBindingUtil or inflate without a parent and bind after a layout-tag check. Dirty flags are
 * kept under a lock, and executeBindings only clears them.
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

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.speak.SpeakMainViewPager;

/**
 * Holds typed references to the views of the speak_fragment layout.
 */
public class SpeakFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three child ids to slots 1 to 3, leaving slot 0 for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fuction_speak_sun, 1);
        sViewsWithIds.put(R.id.fuction_speak_sun_index, 2);
        // Slot 3 is cast to SpeakMainViewPager in the constructor, so the view with this id must
        // be that class.
        sViewsWithIds.put(R.id.viewPager, 3);
    }
    // views
    @NonNull
    public final ImageView fuctionSpeakSun;
    @NonNull
    public final ImageView fuctionSpeakSunIndex;
    @NonNull
    public final SpeakMainViewPager viewPager;
    /**
     * Root of the layout, held in slot 0 and exposed publicly under this name.
     */
    @NonNull
    public final PercentRelativeLayout viewPagerContainer;
    /**
     * Every bit is set at start (-1L), so hasPendingBindings is true until executeBindings first
     * clears it.
     */
    private long mDirtyFlags = -1L;
    public SpeakFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 is the root plus the three table entries; the count and the table must change
        // together.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.fuctionSpeakSun = (ImageView) bindings[1];
        this.fuctionSpeakSunIndex = (ImageView) bindings[2];
        this.viewPager = (SpeakMainViewPager) bindings[3];
        this.viewPagerContainer = (PercentRelativeLayout) bindings[0];
        // The root's layout tag is cleared after mapping, so a second bind on this view fails the
        // tag check.
        this.viewPagerContainer.setTag(null);
        // Stores the binding on the root view for lookup from that view.
        setRootTag(root);
        // Sets the flags to 0x1 and schedules the first executeBindings.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // The lock keeps this write apart from the read-and-clear in executeBindings, so no
        // invalidation goes missing.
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
        // Reports any variable id as set without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were registered in the super call, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and zeroes them under the lock; no view changes as a result.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static SpeakFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpeakFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent, applying its layout params, and returns
        // the binding it creates.
        return DataBindingUtil.<SpeakFragmentBinding>inflate(inflater, com.rj.syslearning.R.layout.speak_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SpeakFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpeakFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent and attachToRoot false leave the root detached, with its layout params
        // unset until a caller adds it to a container.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.speak_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static SpeakFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpeakFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than "layout/speak_fragment_0", null included, produces a RuntimeException
        // that names the tag seen.
        if (!"layout/speak_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SpeakFragmentBinding(bindingComponent, view);
    }
}
