package com.zalrino.english.databinding;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrino.english.R;

/**
 * Holds typed references to the views of the xymainlist_main_activity_enter_toolbar layout.
 */
public class XymainlistMainActivityEnterToolbarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Built once when the class loads and shared by all instances; each view id maps to the array
     * slot its view lands in.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is left for the root, so child slots start at 1.
        sViewsWithIds.put(R.id.tool_head, 1);
        sViewsWithIds.put(R.id.tool_title, 2);
        sViewsWithIds.put(R.id.tool_copyright, 3);
        sViewsWithIds.put(R.id.tool_switch, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView toolCopyright;
    @NonNull
    public final SimpleDraweeView toolHead;
    @NonNull
    public final TextView toolSwitch;
    @NonNull
    public final TextView toolTitle;
    /**
     * Starts at -1L, all bits set, until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;
    public XymainlistMainActivityEnterToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 5 is the root plus the four mapped ids; a new id in the table needs a
        // larger count.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the root's tag makes a second bind on the same view throw.
        this.mboundView0.setTag(null);
        // Slot 3 is tool_copyright in the table above; a slot out of step would hand a field the
        // wrong view or fail the cast.
        this.toolCopyright = (TextView) bindings[3];
        this.toolHead = (SimpleDraweeView) bindings[1];
        this.toolSwitch = (TextView) bindings[4];
        this.toolTitle = (TextView) bindings[2];
        setRootTag(root);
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
            // Stays true from construction until executeBindings zeroes the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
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
    }
    @NonNull
    public static XymainlistMainActivityEnterToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XymainlistMainActivityEnterToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil attaches the view to root only when attachToRoot is true.
        return DataBindingUtil.<XymainlistMainActivityEnterToolbarBinding>inflate(inflater, com.rj.syslearning.R.layout.xymainlist_main_activity_enter_toolbar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static XymainlistMainActivityEnterToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XymainlistMainActivityEnterToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so layout params from a parent are not applied, then
        // validates through bind.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.xymainlist_main_activity_enter_toolbar, null, false), bindingComponent);
    }
    @NonNull
    public static XymainlistMainActivityEnterToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XymainlistMainActivityEnterToolbarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with any other tag, null included, throws with the tag in the message.
        if (!"layout/xymainlist_main_activity_enter_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new XymainlistMainActivityEnterToolbarBinding(bindingComponent, view);
    }
}
