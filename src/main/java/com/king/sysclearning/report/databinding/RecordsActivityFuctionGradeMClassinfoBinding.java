/*
 * Holds a page with a refreshable list and an empty view, all three found by id through
 * mapBindings. Unlike the book pages, the empty view here is a plain view, not an include with its
 * own nested binding. With no variables or observed fields, binding only sets and clears one dirty
 * flag, and callers work the views directly. The inflate and bind paths all check the layout tag
 * before constructing.
 */
package com.king.sysclearning.report.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.king.percent.support.PercentFrameLayout;
import com.king.sysclearning.R;
import com.king.sysclearning.english.report.records.RecordsRefreshSpringView;

/**
 * Binding of the class list page: spring view, list and empty notice.
 */
public class RecordsActivityFuctionGradeMClassinfoBinding extends ViewDataBinding {

    /**
     * There are no includes, so no slot holds a nested binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * springview, listview and emptyView take slots 1 to 3 after the root, so 4 slots are mapped.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.springview, 1);
        sViewsWithIds.put(R.id.listview, 2);
        sViewsWithIds.put(R.id.emptyView, 3);
    }

    @NonNull
    public final PercentFrameLayout emptyView;
    @NonNull
    public final ListView listview;
    @NonNull
    public final RecordsRefreshSpringView springview;

    /**
     * Starts at -1, so a new page reads as pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final PercentFrameLayout mboundView0;

    public RecordsActivityFuctionGradeMClassinfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // emptyView is found by its id, so unlike in the pages that include it, its tag is not
        // cleared.
        this.emptyView = (PercentFrameLayout) bindings[3];
        this.listview = (ListView) bindings[2];
        this.mboundView0 = (PercentFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.springview = (RecordsRefreshSpringView) bindings[1];
        setRootTag(root);
        // Called after the fields are set, to schedule the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a later pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id and value are accepted and dropped, and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A locked read and clear of the flag; no expressions run after it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RecordsActivityFuctionGradeMClassinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMClassinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds while the layout id maps to this class.
        return (RecordsActivityFuctionGradeMClassinfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.records_activity_fuction_grade_m_classinfo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecordsActivityFuctionGradeMClassinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMClassinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.records_activity_fuction_grade_m_classinfo, null, false), bindingComponent);
    }
    @NonNull
    public static RecordsActivityFuctionGradeMClassinfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMClassinfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a view that lacks this layout's tag, reporting the tag it had.
        if (!"layout/records_activity_fuction_grade_m_classinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecordsActivityFuctionGradeMClassinfoBinding(bindingComponent, view);
    }
}
