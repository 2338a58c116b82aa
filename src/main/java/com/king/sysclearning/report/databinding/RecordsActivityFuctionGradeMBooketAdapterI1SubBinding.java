/*
 * Gives typed access to the views of the records_activity_fuction_grade_m_booket_adapter_i1_sub
 * layout. Every inflate and bind path ends in the constructor, which maps the root and seven
 * id-carrying views into an eight-slot array, casts each slot into a field and schedules a rebind.
 * No variables or observed fields exist, so setVariable, onFieldChange and executeBindings set
 * nothing on any view; the dirty flags they share only record whether a rebind is pending.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.king.sysclearning.R;

public class RecordsActivityFuctionGradeMBooketAdapterI1SubBinding extends ViewDataBinding {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        // Slot 0 is reserved for the root, so these ids take slots 1 to 7; for example,
        // clickLayout is later read back from bindings[1].
        sViewsWithIds.put(R.id.clickLayout, 1);
        sViewsWithIds.put(R.id.dd_tip, 2);
        sViewsWithIds.put(com.king.sysclearning.report.R.id.nameLayout, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.tipsred, 5);
        sViewsWithIds.put(R.id.nodata, 6);
        sViewsWithIds.put(R.id.datago, 7);
    }

    /**
     * Each view field is assigned once, in the constructor, from its mapped slot.
     */
    @NonNull
    public final LinearLayout clickLayout;
    @NonNull
    public final ImageView datago;
    @NonNull
    public final View ddTip;
    @NonNull
    public final TextView name;
    @NonNull
    public final LinearLayout nameLayout;
    @NonNull
    public final TextView nodata;
    @NonNull
    public final ImageView tipsred;
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * All bits start set, so hasPendingBindings is already true before the constructor's
     * invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;
    public RecordsActivityFuctionGradeMBooketAdapterI1SubBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 declares no observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 plus the seven registered ids at 1 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.clickLayout = (LinearLayout) bindings[1];
        this.datago = (ImageView) bindings[7];
        this.ddTip = (View) bindings[2];
        // bindings[0] is the root passed in; because its plain tag is cleared after bind has
        // checked it, passing the same view to bind again throws.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name = (TextView) bindings[4];
        this.nameLayout = (LinearLayout) bindings[3];
        this.nodata = (TextView) bindings[6];
        this.tipsred = (ImageView) bindings[5];
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read-and-clear in executeBindings.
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
    public static RecordsActivityFuctionGradeMBooketAdapterI1SubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketAdapterI1SubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RecordsActivityFuctionGradeMBooketAdapterI1SubBinding)DataBindingUtil.<RecordsActivityFuctionGradeMBooketAdapterI1SubBinding>inflate(inflater, R.layout.records_activity_fuction_grade_m_booket_adapter_i1_sub, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketAdapterI1SubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketAdapterI1SubBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent leaves the root's layout_ attributes without a container to
        // resolve against; the result must then pass the tag check in bind.
        return bind(inflater.inflate(R.layout.records_activity_fuction_grade_m_booket_adapter_i1_sub, null, false), bindingComponent);
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketAdapterI1SubBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketAdapterI1SubBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag; any other view, including one
        // with a null tag, throws, for example with message view tag isn't correct on view:null.
        if (!"layout/records_activity_fuction_grade_m_booket_adapter_i1_sub_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecordsActivityFuctionGradeMBooketAdapterI1SubBinding(bindingComponent, view);
    }
}
