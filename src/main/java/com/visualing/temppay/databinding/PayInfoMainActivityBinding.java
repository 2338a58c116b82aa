/*
 * Binds the pay_info_main_activity layout, exposing its header, back button, image and fragment
 * container as public fields. sViewsWithIds maps each resource id to a slot in the array that
 * mapBindings fills from the view tree. The constructor then casts every slot to its view type.
 * The layout has no variables or expressions, so the dirty flag is set once and cleared by
 * executeBindings without touching the views.
 */
package com.visualing.temppay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentRelativeLayout;
import com.visualing.temppay.R;

/**
 * Holds typed references to the views of the pay_info_main_activity layout.
 */
public class PayInfoMainActivityBinding extends ViewDataBinding {
    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prl_head, 1);
        sViewsWithIds.put(R.id.ib_feedback_back, 2);
        sViewsWithIds.put(R.id.selected_class_image, 3);
        sViewsWithIds.put(R.id.prl_account_manager_fragment, 4);
    }
    // views
    @NonNull
    public final ImageButton ibFeedbackBack;
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    public final FrameLayout prlAccountManagerFragment;
    @NonNull
    public final PercentRelativeLayout prlHead;
    @NonNull
    public final SimpleDraweeView selectedClassImage;
    /**
     * All bits are set at first; invalidateAll in the constructor lowers this to 1.
     */
    private long mDirtyFlags = -1L;
    public PayInfoMainActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots cover the root plus the four mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Slot numbers come from sViewsWithIds: ib_feedback_back maps to 2, so bindings[2] is the
        // back button.
        this.ibFeedbackBack = (ImageButton) bindings[2];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // With the layout tag cleared, bind() cannot wrap this root twice.
        this.mboundView0.setTag(null);
        this.prlAccountManagerFragment = (FrameLayout) bindings[4];
        this.prlHead = (PercentRelativeLayout) bindings[1];
        this.selectedClassImage = (SimpleDraweeView) bindings[3];
        // Records the binding on the root view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single dirty bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Claims every variable as set, though none is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock, which ends the pending state; nothing is written to the
            // views.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static PayInfoMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayInfoMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent given here supplies the root's layout params when attachToRoot is false.
        return DataBindingUtil.<PayInfoMainActivityBinding>inflate(inflater, com.rj.syslearning.R.layout.pay_info_main_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PayInfoMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayInfoMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then routed through bind() for the tag check.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.pay_info_main_activity, null, false), bindingComponent);
    }
    @NonNull
    public static PayInfoMainActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayInfoMainActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root still carrying the layout tag passes; an already bound root has a null tag
        // and throws.
        if (!"layout/pay_info_main_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PayInfoMainActivityBinding(bindingComponent, view);
    }
}
