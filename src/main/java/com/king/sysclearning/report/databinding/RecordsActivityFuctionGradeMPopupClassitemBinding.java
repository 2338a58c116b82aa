/*
 * Holds the views of one book entry in the chooser grid: the book's name, a tip for books without
 * data, and the entry root. An adapter obtains it through inflate or bind; the constructor maps
 * the views once, clears the root's tag, records the binding on the root and asks for a first
 * pass. With no variables or observed fields, the flag methods only track and clear whether a pass
 * is owed, so the entry's text and visibility must be set through the public fields.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.king.sysclearning.R;

/**
 * Binding of a book of the chooser (root id item_layout): its name and the "no data" tip.
 */
public class RecordsActivityFuctionGradeMPopupClassitemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * allview goes to slot 1 and allviewTips to slot 2; the root fills slot 0.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.allview, 1);
        sViewsWithIds.put(R.id.allviewTips, 2);
    }

    @NonNull
    public final TextView allview;
    @NonNull
    public final TextView allviewTips;
    /**
     * Slot 0, the entry's root, exposed so the whole entry can be reached directly.
     */
    @NonNull
    public final RelativeLayout itemLayout;

    /**
     * Starts fully set, so the entry counts as pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    /**
     * Size 3 covers the root and both text views; the slot order must match sViewsWithIds.
     */
    public RecordsActivityFuctionGradeMPopupClassitemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.allview = (TextView) bindings[1];
        this.allviewTips = (TextView) bindings[2];
        this.itemLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared, so a later bind on the same entry view throws.
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Defers the pass to a later frame; calling executePendingBindings runs it immediately.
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
     * Always reports the variable as set while storing nothing, since the layout has no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flags under the lock; no view is touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RecordsActivityFuctionGradeMPopupClassitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false, the entry is not added to root but gets root's layout params, as
     * grid items need.
     */
    @NonNull
    public static RecordsActivityFuctionGradeMPopupClassitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RecordsActivityFuctionGradeMPopupClassitemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.records_activity_fuction_grade_m_popup_classitem, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecordsActivityFuctionGradeMPopupClassitemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMPopupClassitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.records_activity_fuction_grade_m_popup_classitem, null, false), bindingComponent);
    }
    @NonNull
    public static RecordsActivityFuctionGradeMPopupClassitemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException naming the found tag when the view is not an entry root or was
     * already bound.
     */
    @NonNull
    public static RecordsActivityFuctionGradeMPopupClassitemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/records_activity_fuction_grade_m_popup_classitem_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecordsActivityFuctionGradeMPopupClassitemBinding(bindingComponent, view);
    }
}
