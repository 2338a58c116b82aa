/*
 * Exposes the views of the records_activity_fuction_grade_m_booket_detail_adapter_i_0 layout as
 * typed fields over a FrameLayout root. Each inflate or bind path reaches the constructor, which
 * maps the root and five id-carrying views into a six-slot array, casts them, including a
 * SimpleDraweeView, into fields and schedules a rebind. The layout carries no variables or
 * observed fields, so the dirty flags shared by invalidateAll, hasPendingBindings and
 * executeBindings only mark whether a rebind is outstanding.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.sysclearning.R;

public class RecordsActivityFuctionGradeMBooketDetailAdapterI0Binding extends ViewDataBinding {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        // Ids take slots 1 to 5 after the root's slot 0; bottom_dolphin at 4 is read back from
        // bindings[4] as a SimpleDraweeView.
        sViewsWithIds.put(R.id.ddddd, 1);
        sViewsWithIds.put(R.id.bgLayout, 2);
        sViewsWithIds.put(R.id.top, 3);
        sViewsWithIds.put(R.id.bottom_dolphin, 4);
        sViewsWithIds.put(R.id.tips, 5);
    }

    /**
     * Every view field is final and filled once in the constructor from its slot.
     */
    @NonNull
    public final RelativeLayout bgLayout;
    @NonNull
    public final SimpleDraweeView bottomDolphin;
    @NonNull
    public final TextView ddddd;
    @NonNull
    public final TextView tips;
    @NonNull
    public final LinearLayout top;
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Starting at -1, with all bits set, makes hasPendingBindings true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    public RecordsActivityFuctionGradeMBooketDetailAdapterI0Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields are declared, consistent with onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Six slots: index 0 for the root plus indices 1 to 5 from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bgLayout = (RelativeLayout) bindings[2];
        this.bottomDolphin = (SimpleDraweeView) bindings[4];
        this.ddddd = (TextView) bindings[1];
        // Slot 0 is the root view; clearing its plain tag after bind's check means the same view
        // cannot be bound a second time through bind.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tips = (TextView) bindings[5];
        this.top = (LinearLayout) bindings[3];
        // Records this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with the one in executeBindings so setting and clearing the flags cannot
        // interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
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
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketDetailAdapterI0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketDetailAdapterI0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // If root is non-null it provides layout params, and attachToRoot true also adds the
        // inflated view to it.
        return (RecordsActivityFuctionGradeMBooketDetailAdapterI0Binding)DataBindingUtil.<RecordsActivityFuctionGradeMBooketDetailAdapterI0Binding>inflate(inflater, R.layout.records_activity_fuction_grade_m_booket_detail_adapter_i_0, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketDetailAdapterI0Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketDetailAdapterI0Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the root's layout_ attributes have no container to resolve against;
        // bind then checks the tag of the inflated view.
        return bind(inflater.inflate(R.layout.records_activity_fuction_grade_m_booket_detail_adapter_i_0, null, false), bindingComponent);
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketDetailAdapterI0Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketDetailAdapterI0Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must match exactly, with the layout name ending _i_0 followed by _0; any other
        // view throws, showing the tag it carried.
        if (!"layout/records_activity_fuction_grade_m_booket_detail_adapter_i_0_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecordsActivityFuctionGradeMBooketDetailAdapterI0Binding(bindingComponent, view);
    }
}
