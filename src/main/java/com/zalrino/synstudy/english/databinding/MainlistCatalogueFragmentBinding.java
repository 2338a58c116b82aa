/*
 * Gives typed access to the views of the mainlist_catalogue_fragment layout, including the
 * SmartRefreshLayout and the ExpandableListView inside it. The inflate overloads lead either to
 * DataBindingUtil or, when no parent is given, to bind, which verifies the root's layout tag
 * before constructing. The constructor resolves eight slots from the id table, clears the root tag
 * and marks the binding dirty. invalidateAll, hasPendingBindings and executeBindings share one
 * dirty-flag word under the object's monitor; no data is pushed into the views.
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
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalrino.synstudy.english.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainlistCatalogueFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must equal the indexes cast in the constructor. For example,
        // refresh_layout maps to 6, and bindings[6] becomes refreshLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prl_top_bar, 1);
        sViewsWithIds.put(com.rj.syslearning.R.id.ib_back, 2);
        sViewsWithIds.put(com.rj.syslearning.R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ib_course, 4);
        sViewsWithIds.put(com.rj.syslearning.R.id.prl_content, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(com.rj.syslearning.R.id.pelv_content, 7);
    }
    // views
    @NonNull
    public final ImageButton ibBack;
    @NonNull
    public final ImageButton ibCourse;
    @NonNull
    private final com.king.percent.support.PercentRelativeLayout mboundView0;
    @NonNull
    public final ExpandableListView pelvContent;
    @NonNull
    public final com.king.percent.support.PercentRelativeLayout prlContent;
    @NonNull
    public final com.king.percent.support.PercentRelativeLayout prlTopBar;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvTitle;

    public MainlistCatalogueFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the largest table index, 7, plus one for zero-based indexing. Slot 0 is the
        // root.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ibBack = (ImageButton) bindings[2];
        this.ibCourse = (ImageButton) bindings[4];
        this.mboundView0 = (com.king.percent.support.PercentRelativeLayout) bindings[0];
        // Clearing the root tag makes a repeated bind on this view throw, because the tag check
        // then sees null.
        this.mboundView0.setTag(null);
        this.pelvContent = (ExpandableListView) bindings[7];
        this.prlContent = (com.king.percent.support.PercentRelativeLayout) bindings[5];
        this.prlTopBar = (com.king.percent.support.PercentRelativeLayout) bindings[1];
        this.refreshLayout = (SmartRefreshLayout) bindings[6];
        this.tvTitle = (TextView) bindings[3];
        // Links this binding to the root so DataBindingUtil.getBinding can retrieve it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the dirty bit under lock and schedules a rebind once the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true until executeBindings has zeroed the flags.
     */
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
     * Every variable id is reported as handled, and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    /**
     * Only consumes the dirty flags under the lock; no view is updated by a rebind.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static MainlistCatalogueFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets DataBindingUtil inflate the layout into an optional parent and return this binding
     * type.
     */
    @NonNull
    public static MainlistCatalogueFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MainlistCatalogueFragmentBinding)DataBindingUtil.inflate(inflater, com.rj.syslearning.R.layout.mainlist_catalogue_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainlistCatalogueFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and without attaching, then relies on bind to check the tag and
     * construct.
     */
    @NonNull
    public static MainlistCatalogueFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.rj.syslearning.R.layout.mainlist_catalogue_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static MainlistCatalogueFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainlistCatalogueFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged mainlist_catalogue_fragment_0 is accepted; any other tag, or a null
        // tag after an earlier bind, raises a RuntimeException.
        if (!"layout/mainlist_catalogue_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainlistCatalogueFragmentBinding(bindingComponent, view);
    }
}
