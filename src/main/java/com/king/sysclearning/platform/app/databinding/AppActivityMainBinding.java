/*
 * Gives typed access to the root and the eight ID-bearing views of the app_activity_main layout,
 * so callers read fields instead of calling findViewById. The bind methods and the parentless
 * inflate build it through the public constructor: mapBindings fills an array with the views, and
 * the private constructor casts each slot into its field. The layout declares no variables and no
 * observed fields, so the dirty-flag cycle of invalidateAll, hasPendingBindings and
 * executeBindings only sets and clears a mask and never writes to a view.
 */
package com.king.sysclearning.platform.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.king.sysclearning.platform.app.R;

public class AppActivityMainBinding extends ViewDataBinding {
    
    /**
     * No included layouts, so the ID table below is all mapBindings has to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps each view ID to its slot in the bindings array. Slot 0 holds the root, so the IDs start
     * at 1, and any slot changed here must match the index read in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentPanel, 1);
        sViewsWithIds.put(R.id.bgListView, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.main_bg_top_cloud, 4);
        sViewsWithIds.put(R.id.topPanel, 5);
        sViewsWithIds.put(R.id.app_activity_main_head, 6);
        sViewsWithIds.put(R.id.bottomPanel, 7);
        sViewsWithIds.put(R.id.subject, 8);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout appActivityMainHead;
    @NonNull
    public final com.visualing.kinsun.ui.core.widget.VisualingCoreUnSpecListView bgListView;
    @NonNull
    public final com.king.percent.support.PercentFrameLayout bottomPanel;
    @NonNull
    public final com.king.percent.support.PercentFrameLayout contentPanel;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView mainBgTopCloud;
    @NonNull
    private final com.king.percent.support.PercentFrameLayout mboundView0;
    @NonNull
    public final com.king.sysclearning.platform.app.ui.main.AppMainRecyclerView recyclerView;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView subject;
    @NonNull
    public final com.king.percent.support.PercentFrameLayout topPanel;

    /**
     * Every bit starts set, so the binding counts as pending until the first executeBindings
     * clears the mask.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public AppActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at index 0 plus the eight mapped views at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AppActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing observable is registered, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            );
        // Each cast must match the view class in the layout. For example, slot 8 comes from
        // R.id.subject and must be a SimpleDraweeView, or the constructor throws
        // ClassCastException.
        this.appActivityMainHead = (android.widget.FrameLayout) bindings[6];
        this.bgListView = (com.visualing.kinsun.ui.core.widget.VisualingCoreUnSpecListView) bindings[2];
        this.bottomPanel = (com.king.percent.support.PercentFrameLayout) bindings[7];
        this.contentPanel = (com.king.percent.support.PercentFrameLayout) bindings[1];
        this.mainBgTopCloud = (com.facebook.drawee.view.SimpleDraweeView) bindings[4];
        this.mboundView0 = (com.king.percent.support.PercentFrameLayout) bindings[0];
        // Clears the layout tag once mapping is done, so a later bind() on this same root fails
        // the tag check.
        this.mboundView0.setTag(null);
        this.recyclerView = (com.king.sysclearning.platform.app.ui.main.AppMainRecyclerView) bindings[3];
        this.subject = (com.facebook.drawee.view.SimpleDraweeView) bindings[8];
        this.topPanel = (com.king.percent.support.PercentFrameLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards hasPendingBindings and executeBindings, so setting, testing and
        // clearing mDirtyFlags never interleave.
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

    /**
     * Returns true for any id and value and stores nothing, because the layout declares no
     * variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flags here is what makes hasPendingBindings turn false after a rebind.
            // No view update follows.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * The parented forms go through DataBindingUtil.inflate, which lets the parent supply layout
     * params and attaches the view only when attachToRoot is true.
     */
    @NonNull
    public static AppActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AppActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AppActivityMainBinding)DataBindingUtil.<AppActivityMainBinding>inflate(inflater, R.layout.app_activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AppActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then passes the root through bind() for the
     * tag check.
     */
    @NonNull
    public static AppActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.app_activity_main, null, false), bindingComponent);
    }
    @NonNull
    public static AppActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AppActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag passes. Any other view, or one whose tag is null,
        // throws, and the message shows the tag it found.
        if (!"layout/app_activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppActivityMainBinding(bindingComponent, view);
    }
    
}
