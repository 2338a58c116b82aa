/*
 * Binds the views of the records_activity_fuction_grade_m_booket_adapter_i2_sub layout, whose root
 * is a RelativeLayout, to typed public fields. Inflating or binding a view leads to the
 * constructor, which collects the root plus seven views by id into an array, casts them into
 * fields and requests a first rebind. Because the layout has no variables or observed fields, a
 * rebind only clears the shared dirty flags and writes nothing to the views.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.king.sysclearning.R;

public class RecordsActivityFuctionGradeMBooketAdapterI2SubBinding extends ViewDataBinding {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        // Indices run from 1 because 0 holds the root; linebottom, registered last at 7, is read
        // back from bindings[7] as an ImageView.
        sViewsWithIds.put(R.id.clickLayout, 1);
        sViewsWithIds.put(R.id.datago, 2);
        sViewsWithIds.put(R.id.total, 3);
        sViewsWithIds.put(com.king.sysclearning.report.R.id.line, 4);
        sViewsWithIds.put(R.id.num, 5);
        sViewsWithIds.put(R.id.tips, 6);
        sViewsWithIds.put(R.id.linebottom, 7);
    }

    /**
     * Each field is final and taken from its slot once, in the constructor.
     */
    @NonNull
    public final RelativeLayout clickLayout;
    @NonNull
    public final ImageView datago;
    @NonNull
    public final TextView line;
    @NonNull
    public final ImageView linebottom;
    @NonNull
    public final TextView num;
    @NonNull
    public final TextView tips;
    @NonNull
    public final TextView total;
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * The initial value -1 has every bit set, so a pending rebind is reported even before
     * invalidateAll sets the flags to 1.
     */
    private long mDirtyFlags = -1L;
    public RecordsActivityFuctionGradeMBooketAdapterI2SubBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields are declared here, which is why onFieldChange can simply return
        // false.
        super(bindingComponent, root, 0);
        // Eight covers index 0 for the root and indices 1 to 7 from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.clickLayout = (RelativeLayout) bindings[1];
        this.datago = (ImageView) bindings[2];
        this.line = (TextView) bindings[4];
        this.linebottom = (ImageView) bindings[7];
        // Slot 0 is the root view itself; its plain tag, already verified by bind, is cleared
        // here, so a second bind on the same view fails the tag check.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.num = (TextView) bindings[5];
        this.tips = (TextView) bindings[6];
        this.total = (TextView) bindings[3];
        // Stores this binding on the root view so it can be recovered from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronizing here and in executeBindings keeps the flag writes and the read-and-clear
        // from interleaving.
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
    public static RecordsActivityFuctionGradeMBooketAdapterI2SubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketAdapterI2SubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A non-null root supplies layout params for the inflated view; with attachToRoot true the
        // view is also added to that root.
        return (RecordsActivityFuctionGradeMBooketAdapterI2SubBinding)DataBindingUtil.<RecordsActivityFuctionGradeMBooketAdapterI2SubBinding>inflate(inflater, R.layout.records_activity_fuction_grade_m_booket_adapter_i2_sub, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketAdapterI2SubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketAdapterI2SubBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and sends the view through bind, so the layout tag check still
        // applies on this path.
        return bind(inflater.inflate(R.layout.records_activity_fuction_grade_m_booket_adapter_i2_sub, null, false), bindingComponent);
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketAdapterI2SubBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketAdapterI2SubBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one whose tag was cleared, fails this equality and
        // raises a RuntimeException naming the tag it found.
        if (!"layout/records_activity_fuction_grade_m_booket_adapter_i2_sub_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecordsActivityFuctionGradeMBooketAdapterI2SubBinding(bindingComponent, view);
    }
}
