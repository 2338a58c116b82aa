/*
 * Binds the pay_info_select_yh_ticket layout: a PercentRelativeLayout root with the ivClose
 * ImageView, the headContent TextView, the etContent EditText and the btnSure TextView.
 * mapBindings fills five slots from the inflated tree, the root at 0 and each child at the slot
 * sViewsWithIds gives its id, and the constructor casts them into the public fields. Every inflate
 * overload reaches the constructor, through bind's tag check or through DataBindingUtil. With no
 * variables or observed fields, a rebind just resets the dirty flags.
 */
package com.visualing.temppay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.visualing.temppay.R;

/**
 * Holds typed references to the views of the pay_info_select_yh_ticket layout.
 */
public class PayInfoSelectYhTicketBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots by id: iv_close 1, head_content 2, et_content 3, btn_sure 4; slot 0 is the root.
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.head_content, 2);
        sViewsWithIds.put(R.id.et_content, 3);
        sViewsWithIds.put(R.id.btn_sure, 4);
    }
    // views
    @NonNull
    public final TextView btnSure;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final TextView headContent;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final PercentRelativeLayout rootView;
    /**
     * Every bit is set, so the binding is dirty from the start until executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    public PayInfoSelectYhTicketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields, hence the 0 and the empty onFieldChange.
        super(bindingComponent, root, 0);
        // The count of 5 is the root plus the four ids; each cast below reads the slot its id was
        // given.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnSure = (TextView) bindings[4];
        this.etContent = (EditText) bindings[3];
        this.headContent = (TextView) bindings[2];
        this.ivClose = (ImageView) bindings[1];
        this.rootView = (PercentRelativeLayout) bindings[0];
        // The root's layout tag is cleared after mapping.
        this.rootView.setTag(null);
        setRootTag(root);
        // Requests the first rebind for the freshly mapped views.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single dirty bit used by this binding.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no declared variables, every id gets true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags out under the lock so a racing invalidateAll is either taken here or
            // left for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static PayInfoSelectYhTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayInfoSelectYhTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns this type; with attachToRoot true the
        // views are added to root.
        return DataBindingUtil.<PayInfoSelectYhTicketBinding>inflate(inflater, com.rj.syslearning.R.layout.pay_info_select_yh_ticket, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PayInfoSelectYhTicketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayInfoSelectYhTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so layout_ attributes on the root wait for a later parent; bind
        // then checks the tag.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.pay_info_select_yh_ticket, null, false), bindingComponent);
    }
    @NonNull
    public static PayInfoSelectYhTicketBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayInfoSelectYhTicketBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a view that is not this layout's root, quoting its tag or null.
        if (!"layout/pay_info_select_yh_ticket_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PayInfoSelectYhTicketBinding(bindingComponent, view);
    }
}
