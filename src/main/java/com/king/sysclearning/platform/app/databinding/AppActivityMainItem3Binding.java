/*
 * Binds the app_activity_main_item_3 layout and exposes three views by id: animationRoot as a
 * FrameLayout, animationView as a LottieAnimationView and subject as a SimpleDraweeView. The root
 * PercentFrameLayout stays private. sViewsWithIds fixes the array slot for each id, and the
 * constructor reads the slots into typed fields. It then clears the root's layout tag, stores the
 * binding on the root and marks it dirty. There are no variables or observed fields, so
 * mDirtyFlags, kept under this object's lock, is only set by invalidateAll, tested by
 * hasPendingBindings and reset by executeBindings.
 */
package com.king.sysclearning.platform.app.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentFrameLayout;
import com.king.sysclearning.platform.app.R;

/**
 * Holds typed references to the views of the app_activity_main_item_3 layout.
 */
public class AppActivityMainItem3Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 go to the three ids; slot 0 is left for the root carrying the layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.animationRoot, 1);
        sViewsWithIds.put(R.id.animation_view, 2);
        sViewsWithIds.put(R.id.subject, 3);
    }
    // views
    @NonNull
    public final FrameLayout animationRoot;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    private final PercentFrameLayout mboundView0;
    @NonNull
    public final SimpleDraweeView subject;
    /**
     * Fully set at start, so a new binding reports pending work; after invalidateAll only 0x1 is
     * used.
     */
    private long mDirtyFlags = -1L;
    public AppActivityMainItem3Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable fields are declared, so onFieldChange stays false.
        super(bindingComponent, root, 0);
        // 4 is the highest slot, 3, plus one; adding an id to the table also means raising this
        // count.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.animationRoot = (FrameLayout) bindings[1];
        this.animationView = (LottieAnimationView) bindings[2];
        // The root is read from slot 0, the view matched by its layout tag rather than by id.
        this.mboundView0 = (PercentFrameLayout) bindings[0];
        // Removes the layout tag from the root only; the id-bound views are left alone.
        this.mboundView0.setTag(null);
        this.subject = (SimpleDraweeView) bindings[3];
        setRootTag(root);
        // Sets the dirty bit and requests the first executeBindings.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the id and value and always answers true.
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
            // The flags go back to 0 and no view is changed.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static AppActivityMainItem3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AppActivityMainItem3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AppActivityMainItem3Binding>inflate(inflater, com.rj.syslearning.R.layout.app_activity_main_item_3, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AppActivityMainItem3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AppActivityMainItem3Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then bind checks the tag.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.app_activity_main_item_3, null, false), bindingComponent);
    }
    @NonNull
    public static AppActivityMainItem3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AppActivityMainItem3Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this exact tag passes; a null or different tag throws.
        if (!"layout/app_activity_main_item_3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppActivityMainItem3Binding(bindingComponent, view);
    }
}
