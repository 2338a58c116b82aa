/*
 * Gives typed access to the views of a layout whose PercentFrameLayout root holds a ListView and
 * an empty-state PercentFrameLayout, which includes a second layout with its own binding class.
 * The constructor resolves four slots in one mapBindings pass, keeps the views and the nested
 * binding, tags the root and marks everything dirty. Dirty state is one bit in mDirtyFlags guarded
 * by synchronized(this). invalidateAll, hasPendingBindings and executeBindings each also act on
 * the nested binding, so the included layout is refreshed in the same pass.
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
import com.king.sysclearning.report.R;

public class RecordsActivityFuctionGradeMUnitModuleDubbingFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are four slots in all. The include sits inside slot 1 and its binding lands in
        // slot 2, which is why bindings[2] is cast to a binding rather than a View.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1,
            new String[] {"records_activity_fuction_grade_m_empty"},
            new int[] {2},
            new int[] {R.layout.records_activity_fuction_grade_m_empty});
        sViewsWithIds = new SparseIntArray();
        // Only the list view is found by id, at slot 3; slots 0 and 1 are tagged views.
        sViewsWithIds.put(R.id.listview, 3);
    }
    // views
    @NonNull
    public final PercentFrameLayout emptyView;
    @NonNull
    public final ListView listview;

    @NonNull
    private final PercentFrameLayout mboundView0;
    @Nullable
    private final RecordsActivityFuctionGradeMEmptyBinding mboundView1;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public RecordsActivityFuctionGradeMUnitModuleDubbingFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The returned array is indexed by those slot numbers, so each cast below must match the
        // view or binding type the layout puts at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyView = (PercentFrameLayout) bindings[1];
            this.emptyView.setTag(null);
        this.listview = (ListView) bindings[3];
        this.mboundView0 = (PercentFrameLayout) bindings[0];
        // With the root's tag cleared, a second bind() on the same view no longer finds the layout
        // string and throws.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecordsActivityFuctionGradeMEmptyBinding) bindings[2];
        // Links the nested binding to this one as its container. mboundView1 must already be
        // assigned, because invalidateAll below calls into it.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending. The field starts at -1, and only one bit is set
                // because nothing bound here has a bit of its own.
                mDirtyFlags = 0x1L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here even when this binding's own
        // flag is zero.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids exist for this layout, so nothing is stored and every id is reported as
        // set.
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
            // Reading and zeroing under the lock that invalidateAll writes means an invalidation
            // during this pass is either consumed now or stays set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The nested layout's pending bindings run inside this pass, after this binding's own flag
        // is cleared.
        executeBindingsOn(mboundView1);
    }

    @NonNull
    public static RecordsActivityFuctionGradeMUnitModuleDubbingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMUnitModuleDubbingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RecordsActivityFuctionGradeMUnitModuleDubbingFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.king.sysclearning.R.layout.records_activity_fuction_grade_m_unit_module_dubbing_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RecordsActivityFuctionGradeMUnitModuleDubbingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMUnitModuleDubbingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the bare root view comes back, and bind()
        // then checks its tag.
        return bind(inflater.inflate(com.king.sysclearning.R.layout.records_activity_fuction_grade_m_unit_module_dubbing_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static RecordsActivityFuctionGradeMUnitModuleDubbingFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMUnitModuleDubbingFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one already bound here, fails this check, and
        // the exception message shows the tag actually found.
        if (!"layout/records_activity_fuction_grade_m_unit_module_dubbing_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecordsActivityFuctionGradeMUnitModuleDubbingFragmentBinding(bindingComponent, view);
    }
}
