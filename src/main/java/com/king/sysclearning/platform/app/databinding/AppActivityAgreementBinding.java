/*
 * Typed access to the app_activity_agreement layout: a PercentRelativeLayout root and one WebView.
 * mapBindings fills a two-slot array, and the constructor casts each slot to its field.
 * mDirtyFlags is the only state, raised by invalidateAll and cleared by executeBindings under the
 * lock. There are no variables, so rebinding does nothing beyond clearing the flag.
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
import android.webkit.WebView;

import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.platform.app.R;

/**
 * Holds typed references to the views of the app_activity_agreement layout.
 */
public class AppActivityAgreementBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps R.id.wv_content to slot 1, so mapBindings places the view with that id at
        // bindings[1].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wv_content, 1);
    }
    // views
    @NonNull
    private final PercentRelativeLayout mboundView0;
    /**
     * Public so callers can load content into the WebView directly. It is never null after
     * construction, or the cast would have failed.
     */
    @NonNull
    public final WebView wvContent;
    /**
     * Starts as all bits set, so the binding counts as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;
    public AppActivityAgreementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 2 is the slot count: slot 0 for the root and slot 1 for the WebView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // Drops the root's layout-name tag, and setRootTag below then stores this binding there.
        this.mboundView0.setTag(null);
        // If the view with that id is not a WebView, this cast throws ClassCastException.
        this.wvContent = (WebView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Asks for a later executeBindings pass instead of binding immediately.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero, including the initial -1, means an invalidation is still waiting for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the value is ignored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag under the lock; no expressions exist to evaluate.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static AppActivityAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AppActivityAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from the app's R class, while the view ids come from the module's R.
        return DataBindingUtil.<AppActivityAgreementBinding>inflate(inflater, com.rj.syslearning.R.layout.app_activity_agreement, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AppActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AppActivityAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and sends the root through bind's tag check.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.app_activity_agreement, null, false), bindingComponent);
    }
    @NonNull
    public static AppActivityAgreementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AppActivityAgreementBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/app_activity_agreement_0" is accepted. Any other view throws
        // a RuntimeException that shows its tag.
        if (!"layout/app_activity_agreement_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppActivityAgreementBinding(bindingComponent, view);
    }
}
