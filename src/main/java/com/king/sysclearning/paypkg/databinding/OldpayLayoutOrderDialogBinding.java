/*
 * Binds the oldpay_layout_order_dialog layout: the constructor walks the inflated tree once and
 * stores the root FrameLayout and five id-marked views in public fields. The layout declares no
 * variables or observables, so the dirty-flag machinery only tracks one pending flag and
 * executeBindings has nothing to apply. Callers get instances from the static inflate or bind
 * factories, and bind rejects any view that is not this layout's tagged root.
 */
package com.king.sysclearning.paypkg.databinding;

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

import com.rj.syslearning.R;

public class OldpayLayoutOrderDialogBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // This id comes from the com.rj.syslearning R class, while the other four use the paypkg R
        // class.
        sViewsWithIds.put(R.id.cancel, 1);
        sViewsWithIds.put(com.king.sysclearning.paypkg.R.id.orderName, 2);
        sViewsWithIds.put(com.king.sysclearning.paypkg.R.id.orderPrice, 3);
        sViewsWithIds.put(com.king.sysclearning.paypkg.R.id.orderDesc, 4);
        sViewsWithIds.put(com.king.sysclearning.paypkg.R.id.methods, 5);
    }
    // views
    @NonNull
    public final ImageView cancel;
    @NonNull
    public final LinearLayout methods;
    @NonNull
    public final TextView orderDesc;
    @NonNull
    public final TextView orderName;
    @NonNull
    public final TextView orderPrice;
    @NonNull
    private final FrameLayout mboundView0;

    public OldpayLayoutOrderDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 6 slots: index 0 is the root and indices 1 to 5 follow the sViewsWithIds
        // table, which is why the casts below pair each field with that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cancel = (ImageView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's layout tag is cleared once it has been matched, so the view no longer looks
        // like an unbound layout root.
        this.mboundView0.setTag(null);
        this.methods = (LinearLayout) bindings[5];
        this.orderDesc = (TextView) bindings[4];
        this.orderName = (TextView) bindings[2];
        this.orderPrice = (TextView) bindings[3];
        // Stores this binding on the root view so DataBindingUtil can find it again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so hasPendingBindings reports true from here until
                // executeBindings clears it.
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
            // No variables exist, so every id is accepted, the value is ignored and true is
            // returned.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset together under the lock so an invalidate from another
            // thread is not lost between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @NonNull
    public static OldpayLayoutOrderDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OldpayLayoutOrderDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil honours root and attachToRoot, so the parent's layout parameters apply
        // to the inflated view.
        return DataBindingUtil.<OldpayLayoutOrderDialogBinding>inflate(inflater, R.layout.oldpay_layout_order_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OldpayLayoutOrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OldpayLayoutOrderDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout parameters that would come from a container are not
        // applied.
        return bind(inflater.inflate(R.layout.oldpay_layout_order_dialog, null, false), bindingComponent);
    }

    @NonNull
    public static OldpayLayoutOrderDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OldpayLayoutOrderDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view is rejected with a
        // RuntimeException showing the tag it had.
        if (!"layout/oldpay_layout_order_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OldpayLayoutOrderDialogBinding(bindingComponent, view);
    }
}
