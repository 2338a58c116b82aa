/*
 * Gives typed access to the views of a layout with a PercentRelativeLayout root, one ImageView and
 * four TextViews. The constructor resolves them by id into six slots with one mapBindings pass and
 * exposes them as public fields; nothing in the layout is bound to data. The binding cycle
 * therefore sets a single dirty bit in invalidateAll and clears it in executeBindings, both under
 * synchronized(this). hasPendingBindings reports whether that bit is set.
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

import com.king.sysclearning.report.R;

public class RecordsActivityFuctionGradeTeacDialogBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Five ids fill slots 1 to 5 and the root takes slot 0, giving the array length 6 used in
        // the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_logo, 1);
        sViewsWithIds.put(R.id.tv_add_wechat1, 2);
        sViewsWithIds.put(R.id.tv_customer_service1, 3);
        sViewsWithIds.put(R.id.tv_world, 4);
        sViewsWithIds.put(R.id.tv_know, 5);
    }
    // views
    @NonNull
    public final android.widget.ImageView imgLogo;
    @NonNull
    private final com.king.percent.support.PercentRelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvAddWechat1;
    @NonNull
    public final android.widget.TextView tvCustomerService1;
    @NonNull
    public final android.widget.TextView tvKnow;
    @NonNull
    public final android.widget.TextView tvWorld;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public RecordsActivityFuctionGradeTeacDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below depends on its id's slot in the table above. For example, tv_know is
        // slot 5 and tv_world slot 4, even though the fields are declared in the other order.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imgLogo = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (com.king.percent.support.PercentRelativeLayout) bindings[0];
        // Clearing the root's layout tag means the bind() check cannot pass again for this view.
        this.mboundView0.setTag(null);
        this.tvAddWechat1 = (android.widget.TextView) bindings[2];
        this.tvCustomerService1 = (android.widget.TextView) bindings[3];
        this.tvKnow = (android.widget.TextView) bindings[5];
        this.tvWorld = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Sets the dirty bit and requests a pass, which here only clears the bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since no variable or field has a bit of its own; any nonzero
                // value reads as pending.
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
        boolean variableSet = true;
            // Accepts and ignores any variable id, since the layout declares none.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered with super, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings return false once the pass has run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RecordsActivityFuctionGradeTeacDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeTeacDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RecordsActivityFuctionGradeTeacDialogBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.records_activity_fuction_grade_teac_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RecordsActivityFuctionGradeTeacDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeTeacDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then relies on bind() to check the root's tag.
        return bind(inflater.inflate(R.layout.records_activity_fuction_grade_teac_dialog, null, false), bindingComponent);
    }

    @NonNull
    public static RecordsActivityFuctionGradeTeacDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeTeacDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, one already bound, or one with no tag at all throws a
        // RuntimeException that includes the tag it found.
        if (!"layout/records_activity_fuction_grade_teac_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecordsActivityFuctionGradeTeacDialogBinding(bindingComponent, view);
    }
}
