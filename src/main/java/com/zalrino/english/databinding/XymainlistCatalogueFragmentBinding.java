/*
 * Binds the xymainlist_catalogue_fragment layout, a LinearLayout root that holds a close TextView,
 * an ExpandableListView and a Button. The static id table gives each child an index, mapBindings
 * fills an array of four slots by walking the view tree, and the constructor casts each slot into
 * its public field. Every static factory ends in that constructor after the root tag has been
 * checked. No variables are bound; a synchronized dirty flag lets invalidateAll,
 * hasPendingBindings and executeBindings agree on whether a rebind is pending.
 */
package com.zalrino.english.databinding;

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
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrino.english.R;

/**
 * Holds typed references to the views of the xymainlist_catalogue_fragment layout.
 */
public class XymainlistCatalogueFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indexes start at 1 because mapBindings puts the root at index 0; each index must match
        // the slot the constructor reads.
        sViewsWithIds = new SparseIntArray();
        // For example, tv_close gets 1, so bindings[1] is cast to TextView and stored in tvClose.
        sViewsWithIds.put(R.id.tv_close, 1);
        sViewsWithIds.put(R.id.pelv_content, 2);
        sViewsWithIds.put(R.id.btn_notic, 3);
    }
    // views
    @NonNull
    public final Button btnNotic;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ExpandableListView pelvContent;
    @NonNull
    public final TextView tvClose;
    /**
     * All bits start set, so the binding is pending from creation until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;
    public XymainlistCatalogueFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at index 0 plus three id-mapped views; a view missing from the
        // layout leaves its slot, and so its field, null.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The casts assume the view types the layout declares; a changed view type makes the
        // matching cast throw ClassCastException.
        this.btnNotic = (Button) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared after matching, so calling bind again on this view
        // fails; the id-found children have no such tag.
        this.mboundView0.setTag(null);
        this.pelvContent = (ExpandableListView) bindings[2];
        this.tvClose = (TextView) bindings[1];
        // Records this binding on the root so DataBindingUtil.getBinding can recover it from the
        // view.
        setRootTag(root);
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
            // Any set bit means a rebind is pending, and 0x1 is the only bit set after
            // construction.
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
        // No observable field is registered, so false is always returned and nothing becomes dirty
        // this way.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock makes read-and-clear one step against invalidateAll on other threads.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static XymainlistCatalogueFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XymainlistCatalogueFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<XymainlistCatalogueFragmentBinding>inflate(inflater, com.rj.syslearning.R.layout.xymainlist_catalogue_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static XymainlistCatalogueFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XymainlistCatalogueFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless inflation hands bind the bare root, and the caller must add it to a
        // container.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.xymainlist_catalogue_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static XymainlistCatalogueFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XymainlistCatalogueFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view lacking this exact tag, including one already bound, ends in a RuntimeException
        // that shows the tag found.
        if (!"layout/xymainlist_catalogue_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new XymainlistCatalogueFragmentBinding(bindingComponent, view);
    }
}
