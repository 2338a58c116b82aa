/*
 * Data-binding class for readers_activity_learn. The constructor has mapBindings walk the inflated
 * tree once, putting the root in slot 0 and each view whose id is in sViewsWithIds in that view's
 * slot; the public fields then take their views from those slots. The static inflate and bind
 * methods all end in the same constructor, and bind first checks the root's layout tag. With no
 * variables, setVariable accepts anything and stores nothing, and executeBindings only clears the
 * flags that invalidateAll set, so a rebind changes no view.
 */
package com.cs.zalrino.synstudy.english.databinding;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cs.zalrino.synstudy.english.csfunction.readers.ReadersBookView;

/**
 * Holds references to the 5 identified views of readers_activity_learn. The layout declares no
 * variables, so no values are bound.
 */
public class ReadersActivityLearnBinding extends ViewDataBinding {

    /**
     * No included layouts are bound through this class.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view id to slot index; slot 0 is the root, so the five views take slots 1 to 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cs.zalrino.synstudy.english.R.id.readersLearnModeBar, 1);
        sViewsWithIds.put(com.cs.zalrino.synstudy.english.R.id.readersLearnBackBtn, 2);
        sViewsWithIds.put(com.cs.zalrino.synstudy.english.R.id.readersLearnAutoBtn, 3);
        sViewsWithIds.put(com.cs.zalrino.synstudy.english.R.id.readersLearnFlowmeBtn, 4);
        sViewsWithIds.put(com.cs.zalrino.synstudy.english.R.id.readersLearnBookview, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView readersLearnAutoBtn;
    @NonNull
    public final ImageButton readersLearnBackBtn;
    @NonNull
    public final ReadersBookView readersLearnBookview;
    @NonNull
    public final TextView readersLearnFlowmeBtn;
    @NonNull
    public final LinearLayout readersLearnModeBar;

    /**
     * The 0 passed to super is the number of observed fields, none here.
     */
    public ReadersActivityLearnBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 is the root plus the slots mapped; keep it in step with the map above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag from the root; setRootTag then stores this binding there.
        this.mboundView0.setTag(null);
        // Slots are read by the numbers in sViewsWithIds, not in field order: the auto button is
        // slot 3, the back button slot 2.
        this.readersLearnAutoBtn = (TextView) bindings[3];
        this.readersLearnBackBtn = (ImageButton) bindings[2];
        this.readersLearnBookview = (ReadersBookView) bindings[5];
        this.readersLearnFlowmeBtn = (TextView) bindings[4];
        this.readersLearnModeBar = (LinearLayout) bindings[1];
        // The tag is set only after the views are taken, so the root then leads back to this
        // binding.
        setRootTag(root);
        // Marks everything dirty and requests a rebind, which here only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit stands for invalidateAll; no variable has a bit of its own.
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
        // Returns true for every id, so callers see each variable as accepted although none is
        // kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock so an invalidateAll from another thread is
        // not lost; no view depends on the value read.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ReadersActivityLearnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component set as default in DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReadersActivityLearnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate chooses this class from the layout's tag and attaches the view
        // to root only when attachToRoot is true.
        return (ReadersActivityLearnBinding)DataBindingUtil.inflate(inflater, com.rj.syslearning.R.layout.readers_activity_learn, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ReadersActivityLearnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReadersActivityLearnBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the tag is checked.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.readers_activity_learn, null, false), bindingComponent);
    }
    @NonNull
    public static ReadersActivityLearnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReadersActivityLearnBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout throws here, before the constructor casts any
        // slots.
        if (!"layout/readers_activity_learn_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReadersActivityLearnBinding(bindingComponent, view);
    }
}
