/*
 * Ties a page with a refreshable list to two nested bindings, the report head and the empty
 * notice. mapBindings creates both when it expands the include tags inside the top and emptyView
 * hosts. The parent owns both children: setContainedBinding routes their rebind requests through
 * it, and invalidateAll and hasPendingBindings reach into them. executeBindings runs each child's
 * pending pass after clearing its own flag. Holding no variables, the page itself binds nothing,
 * and the list and spring view are used directly by whoever holds this binding.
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
import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.R;
import com.king.sysclearning.english.report.records.RecordsRefreshSpringView;

/**
 * Binding of a class report page: the head and the empty notice are nested bindings of their
 * include hosts (top, emptyView); invalidation and execution are passed on to both.
 */
public class RecordsActivityFuctionGradeMBooketDetailFragmentBinding extends ViewDataBinding {

    /**
     * Seven slots in all: 0 is the root, 1 is top, 2 is emptyView, 3 and 4 are the nested
     * bindings, 5 is springview and 6 is listview.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The layout included inside the view in slot 1 gets its binding stored at slot 3, so
        // bindings[3] is a binding object, not a view.
        sIncludes.setIncludes(1,
            new String[] {"records_activity_fuction_grade_m_booket_detail_top"},
            new int[] {3},
            new int[] {R.layout.records_activity_fuction_grade_m_booket_detail_top});
        // Likewise, the include inside slot 2 becomes the binding at slot 4.
        sIncludes.setIncludes(2,
            new String[] {"records_activity_fuction_grade_m_empty"},
            new int[] {4},
            new int[] {R.layout.records_activity_fuction_grade_m_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.springview, 5);
        sViewsWithIds.put(R.id.listview, 6);
    }

    @NonNull
    public final PercentFrameLayout emptyView;
    @NonNull
    public final ListView listview;
    @NonNull
    public final RecordsRefreshSpringView springview;
    @NonNull
    public final PercentFrameLayout top;

    /**
     * All bits are set until invalidateAll first runs, so a new page counts as pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final PercentRelativeLayout mboundView0;
    /**
     * mapBindings creates this from the include. invalidateAll, hasPendingBindings and
     * executeBindings dereference it with no null check, so the include must be present.
     */
    @Nullable
    private final RecordsActivityFuctionGradeMBooketDetailTopBinding mboundView3;
    @Nullable
    private final RecordsActivityFuctionGradeMEmptyBinding mboundView4;

    public RecordsActivityFuctionGradeMBooketDetailFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.emptyView = (PercentFrameLayout) bindings[2];
        // Host views that were found by marker tags have those tags cleared once they are mapped.
        this.emptyView.setTag(null);
        this.listview = (ListView) bindings[6];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (RecordsActivityFuctionGradeMBooketDetailTopBinding) bindings[3];
        // Makes this binding the child's container, so the child's own rebind requests go through
        // this one instead of being scheduled separately.
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (RecordsActivityFuctionGradeMEmptyBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.springview = (RecordsRefreshSpringView) bindings[5];
        this.top = (PercentFrameLayout) bindings[1];
        this.top.setTag(null);
        setRootTag(root);
        // Must follow the assignments of mboundView3 and mboundView4, since invalidateAll calls
        // into both; moving it earlier would hit null fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The children are invalidated too, so one call here redraws the whole page, including the
        // head and the empty notice.
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or either child is; the children are checked after the own flag,
        // outside the lock.
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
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
        // The own flag is cleared first, then each child's pending bindings run within this pass,
        // the head before the empty notice.
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
    }

    @NonNull
    public static RecordsActivityFuctionGradeMBooketDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds while DataBindingUtil maps this layout id to this class.
        return (RecordsActivityFuctionGradeMBooketDetailFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.records_activity_fuction_grade_m_booket_detail_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the root keeps no parent layout params, and bind then checks its tag.
        return bind(inflater.inflate(R.layout.records_activity_fuction_grade_m_booket_detail_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketDetailFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketDetailFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is missing or belongs to another layout throws, and the message carries
        // the tag that was found.
        if (!"layout/records_activity_fuction_grade_m_booket_detail_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecordsActivityFuctionGradeMBooketDetailFragmentBinding(bindingComponent, view);
    }
}
