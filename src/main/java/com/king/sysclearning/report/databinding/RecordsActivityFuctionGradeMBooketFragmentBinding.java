/*
 * Holds a page with a refreshable list and one nested empty-notice binding, created from the
 * include inside emptyView. That child is registered with setContainedBinding, so its rebind
 * requests come here. invalidateAll, hasPendingBindings and executeBindings each pass through to
 * it after handling this binding's own single dirty flag. No variables are bound, so callers drive
 * the list, spring view and empty view directly.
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
 * Binding of a book's unit list: spring view and list, the empty notice nested in emptyView.
 */
public class RecordsActivityFuctionGradeMBooketFragmentBinding extends ViewDataBinding {

    /**
     * Five slots: 0 is the root, 1 is emptyView, 2 is the nested binding, 3 is springview and 4 is
     * listview.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // For example, the include inside the view in slot 1 becomes the binding at slot 2, which
        // is why bindings[2] is cast to a binding type rather than a view.
        sIncludes.setIncludes(1,
            new String[] {"records_activity_fuction_grade_m_empty"},
            new int[] {2},
            new int[] {R.layout.records_activity_fuction_grade_m_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.springview, 3);
        sViewsWithIds.put(R.id.listview, 4);
    }

    @NonNull
    public final PercentFrameLayout emptyView;
    @NonNull
    public final ListView listview;
    @NonNull
    public final RecordsRefreshSpringView springview;

    /**
     * -1 marks a fresh page as pending until invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final PercentFrameLayout mboundView0;
    /**
     * Used without null checks in invalidateAll, hasPendingBindings and executeBindings, so the
     * include must exist in the layout.
     */
    @Nullable
    private final RecordsActivityFuctionGradeMEmptyBinding mboundView2;

    public RecordsActivityFuctionGradeMBooketFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.emptyView = (PercentFrameLayout) bindings[1];
        // emptyView and the root were found by marker tags, which are cleared once they are
        // mapped.
        this.emptyView.setTag(null);
        this.listview = (ListView) bindings[4];
        this.mboundView0 = (PercentFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (RecordsActivityFuctionGradeMEmptyBinding) bindings[2];
        // Links the child to this binding, so its rebind requests are handled as part of this
        // binding's pass.
        setContainedBinding(this.mboundView2);
        this.springview = (RecordsRefreshSpringView) bindings[3];
        setRootTag(root);
        // Comes after mboundView2 is assigned, since invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the page also invalidates the empty notice.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child makes the page pending even when its own flag is 0.
        if (mboundView2.hasPendingBindings()) {
            return true;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The child's pending bindings run here, after this binding's flag is cleared.
        executeBindingsOn(mboundView2);
    }

    @NonNull
    public static RecordsActivityFuctionGradeMBooketFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds while this layout id maps to this class in DataBindingUtil.
        return (RecordsActivityFuctionGradeMBooketFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.records_activity_fuction_grade_m_booket_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root gets no parent layout params before bind checks its tag.
        return bind(inflater.inflate(R.layout.records_activity_fuction_grade_m_booket_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views from other layouts, or views without a tag, throw, and the message shows the tag
        // that was found.
        if (!"layout/records_activity_fuction_grade_m_booket_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecordsActivityFuctionGradeMBooketFragmentBinding(bindingComponent, view);
    }
}
