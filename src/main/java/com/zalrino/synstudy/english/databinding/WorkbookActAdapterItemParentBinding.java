/*
 * Binds the workbook_act_adapter_item_parent view tree: a LinearLayout root, the TextView tvParent
 * and the WorkbookLinSpecListView content. The static sViewsWithIds table tells mapBindings which
 * array slot each id-bearing view fills, and the constructor casts those slots into the public
 * fields. No variables or observed fields exist. The only state is a dirty flag that invalidateAll
 * sets, hasPendingBindings reads and executeBindings clears, all under the instance lock.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.workbook.WorkbookLinSpecListView;

/**
 * Holds typed references to the views of the workbook_act_adapter_item_parent layout.
 */
public class WorkbookActAdapterItemParentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Built once per class load and shared read-only by every instance.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must stay below the 3 passed to mapBindings and match the indexes the
        // constructor reads; slot 0 belongs to the root.
        sViewsWithIds.put(R.id.tv_parent, 1);
        sViewsWithIds.put(R.id.content, 2);
    }
    // views
    @NonNull
    public final WorkbookLinSpecListView content;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvParent;
    /**
     * Every bit set at first; invalidateAll in the constructor leaves only bit 0.
     */
    private long mDirtyFlags = -1L;
    public WorkbookActAdapterItemParentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root, 1 is the R.id.tv_parent view, 2 is the R.id.content view; a
        // slot whose view is not found stays null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // A content view of any other class fails this cast with ClassCastException.
        this.content = (WorkbookLinSpecListView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; tvParent and content are not touched.
        this.mboundView0.setTag(null);
        this.tvParent = (TextView) bindings[1];
        setRootTag(root);
        // Runs last, after every field is assigned, so the requested rebind sees a complete
        // binding.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; any id returns true.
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
            // Resetting the flag is all that happens; the text and list views are left as the
            // caller sets them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static WorkbookActAdapterItemParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WorkbookActAdapterItemParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<WorkbookActAdapterItemParentBinding>inflate(inflater, com.rj.syslearning.R.layout.workbook_act_adapter_item_parent, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WorkbookActAdapterItemParentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WorkbookActAdapterItemParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and no attach, then bind, so the tag check runs on this path too.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.workbook_act_adapter_item_parent, null, false), bindingComponent);
    }
    @NonNull
    public static WorkbookActAdapterItemParentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WorkbookActAdapterItemParentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: a child row view, tagged layout/workbook_act_adapter_item_son_0, is rejected
        // here with RuntimeException.
        if (!"layout/workbook_act_adapter_item_parent_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WorkbookActAdapterItemParentBinding(bindingComponent, view);
    }
}
