/*
 * Holds the views of the book and module page and owns the binding of the chooser panel included
 * inside it. One walk of the view tree fills eight slots: the root, the chooser container, the
 * nested panel binding, and five id'd views for the book bar, tips, picture, list and empty
 * notice. Every invalidate, pending check and pass on this binding is forwarded to the nested
 * panel binding, so both stay in one rebind cycle. No variables are bound, so a pass changes no
 * view at either level.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.king.percent.support.PercentFrameLayout;
import com.king.percent.support.PercentLinearLayout;
import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.R;

/**
 * Binding of the book and module page: the chosen book bar, the module list and the book chooser,
 * whose panel is a nested binding of its host popupwindow.
 */
public class RecordsActivityFuctionGradeMFuctionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots in all; setIncludes says the view in slot 1 holds one included layout whose
        // binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
            new String[] {"records_activity_fuction_grade_m_popup"},
            new int[] {2},
            new int[] {R.layout.records_activity_fuction_grade_m_popup});
        // Slots 3 to 7 are the views found by id rather than by a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topIndex, 3);
        sViewsWithIds.put(R.id.tips, 4);
        sViewsWithIds.put(R.id.index, 5);
        sViewsWithIds.put(R.id.listview, 6);
        sViewsWithIds.put(R.id.emptyView, 7);
    }

    @NonNull
    public final PercentFrameLayout emptyView;
    @NonNull
    public final ImageView index;
    @NonNull
    public final ListView listview;
    @NonNull
    public final PercentLinearLayout popupwindow;
    @NonNull
    public final TextView tips;
    @NonNull
    public final PercentLinearLayout topIndex;

    /**
     * Every bit set until the constructor's invalidateAll narrows it to the single pending bit.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final PercentRelativeLayout mboundView0;
    /**
     * Filled by mapBindings from the included layout rather than constructed here; its root sits
     * inside popupwindow.
     */
    @Nullable
    private final RecordsActivityFuctionGradeMPopupBinding mboundView2;

    /**
     * Slot numbers here must match those in sIncludes and sViewsWithIds, for example index 5 must
     * stay the ImageView or the cast throws.
     */
    public RecordsActivityFuctionGradeMFuctionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.emptyView = (PercentFrameLayout) bindings[7];
        this.index = (ImageView) bindings[5];
        this.listview = (ListView) bindings[6];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (RecordsActivityFuctionGradeMPopupBinding) bindings[2];
        // Links the panel binding to this one, so its rebind requests run through this binding's
        // schedule.
        setContainedBinding(this.mboundView2);
        this.popupwindow = (PercentLinearLayout) bindings[1];
        // The container's tag is cleared like the root's, since mapBindings already used it to
        // place the view in slot 1.
        this.popupwindow.setTag(null);
        this.tips = (TextView) bindings[4];
        this.topIndex = (PercentLinearLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Marks the panel binding dirty too, so a full invalidate redraws both levels.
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
        // True when either this binding or the panel binding still owes a pass.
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
        // Runs the panel binding's pending pass within this one, so the panel never lags behind
        // the page.
        executeBindingsOn(mboundView2);
    }

    @NonNull
    public static RecordsActivityFuctionGradeMFuctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * attachToRoot true adds the page to root; false only borrows root's layout params.
     */
    @NonNull
    public static RecordsActivityFuctionGradeMFuctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RecordsActivityFuctionGradeMFuctionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.records_activity_fuction_grade_m_fuction, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecordsActivityFuctionGradeMFuctionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMFuctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.records_activity_fuction_grade_m_fuction, null, false), bindingComponent);
    }
    @NonNull
    public static RecordsActivityFuctionGradeMFuctionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException when the view's tag is not this page's root tag; calling bind
     * again on an already bound page fails here because its tag was cleared.
     */
    @NonNull
    public static RecordsActivityFuctionGradeMFuctionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/records_activity_fuction_grade_m_fuction_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecordsActivityFuctionGradeMFuctionBinding(bindingComponent, view);
    }
}
