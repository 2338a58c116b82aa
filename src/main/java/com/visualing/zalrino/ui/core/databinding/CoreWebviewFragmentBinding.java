/*
 * Exposes the content frame and web view of the core_webview_fragment layout to a fragment. The
 * static inflate and bind methods all lead to the constructor, which fills the fields once from
 * mapBindings and marks the binding dirty. Nothing is bound to any view: setVariable ignores its
 * input, and executeBindings only resets the dirty flag that invalidateAll sets. The root frame is
 * kept privately because it has no id in the layout.
 */
package com.visualing.zalrino.ui.core.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.visualing.zalrino.ui.core.R;

/**
 * Binding for the core_webview_fragment layout, the web fragment frame: the web view in the
 * content frame and the status view. It has no variables to bind.
 */
public class CoreWebviewFragmentBinding extends android.databinding.ViewDataBinding {

    /**
     * No included layouts, so no nested bindings are created.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists which ids mapBindings should capture and the array slot for each one; slot 0 always
     * holds the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.core_base_content, 1);
        sViewsWithIds.put(R.id.core_webview, 2);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout coreBaseContent;
    @NonNull
    public final android.webkit.WebView coreWebview;
    /**
     * The root frame, reached only through slot 0 because it has no id entry.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public CoreWebviewFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size of 3 covers the root at slot 0 and the two slots assigned in the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.coreBaseContent = (android.widget.FrameLayout) bindings[1];
        this.coreWebview = (android.webkit.WebView) bindings[2];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removing the root's layout tag means a later bind on this view throws, because bind
        // compares against that tag.
        this.mboundView0.setTag(null);
        // Attaches the binding to the root view under its own key, separate from the tag cleared
        // above.
        setRootTag(root);
        // Leaves exactly one pending rebind. Before this call the field initializer holds all
        // ones, which also counts as pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true; 1 is the only flag this layout
                // needs.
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
        // Returns true for any id without storing the value, because no variables exist to receive
        // it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no watched field can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags to zero under the lock, so hasPendingBindings reports false
            // afterwards. No view update follows.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CoreWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component when none is given.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to the library, which inflates the layout, optionally attaches it to root and
        // returns the typed binding.
        return (CoreWebviewFragmentBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.core_webview_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CoreWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent, the root's layout parameters are not resolved until the view is
        // placed in a container.
        return bind(inflater.inflate(R.layout.core_webview_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static CoreWebviewFragmentBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreWebviewFragmentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view, or a root whose tag was
        // already cleared by a previous bind, throws here.
        if (!"layout/core_webview_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CoreWebviewFragmentBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
