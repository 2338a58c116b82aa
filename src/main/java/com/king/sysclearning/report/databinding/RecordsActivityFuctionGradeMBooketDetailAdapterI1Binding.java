/*
 * Wraps one inflated row layout, finding its ten id-bearing views once in the constructor and
 * exposing them as final fields, so callers set text and images on them directly. The class holds
 * no variables and observes no fields, so its bind cycle only sets and clears one dirty flag. The
 * constructor calls invalidateAll, which sets the flag and schedules a rebind, and executeBindings
 * later clears it. The static inflate and bind methods all end in the constructor, either directly
 * or through DataBindingUtil, and bind refuses any view whose layout tag is not this row's.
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.sysclearning.R;

/**
 * Binding of a ranked student row: rank badge, face, name, times and date, score.
 */
public class RecordsActivityFuctionGradeMBooketDetailAdapterI1Binding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings gets null here and every slot is filled from
     * the root or from sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings fills. Slot 0 is kept for the root,
     * so the ids take slots 1 to 10 and the array needs 11 slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clickLayout, 1);
        sViewsWithIds.put(R.id.left, 2);
        sViewsWithIds.put(R.id.rankLayout, 3);
        sViewsWithIds.put(R.id.rankText, 4);
        sViewsWithIds.put(R.id.rankTextSort, 5);
        sViewsWithIds.put(R.id.head, 6);
        sViewsWithIds.put(R.id.name, 7);
        sViewsWithIds.put(R.id.desc, 8);
        sViewsWithIds.put(R.id.score, 9);
        sViewsWithIds.put(R.id.paly, 10);
    }

    @NonNull
    public final FrameLayout clickLayout;
    @NonNull
    public final TextView desc;
    @NonNull
    public final SimpleDraweeView head;
    @NonNull
    public final ImageView left;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView paly;
    @NonNull
    public final FrameLayout rankLayout;
    @NonNull
    public final ImageView rankText;
    @NonNull
    public final TextView rankTextSort;
    @NonNull
    public final TextView score;

    /**
     * Starts with every bit set, so a fresh binding counts as pending. invalidateAll narrows it to
     * the one bit 0x1 and executeBindings clears it to 0; it is read and written only under the
     * binding's own lock.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Walks root once through mapBindings, which places each view at the slot sViewsWithIds gives
     * its id, then casts each slot to its field type. A layout whose view at an id has a different
     * class fails here with ClassCastException.
     */
    public RecordsActivityFuctionGradeMBooketDetailAdapterI1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields are declared, which matches onFieldChange never acting.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.clickLayout = (FrameLayout) bindings[1];
        this.desc = (TextView) bindings[8];
        this.head = (SimpleDraweeView) bindings[6];
        this.left = (ImageView) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the marker tag mapBindings used to find the root, before setRootTag links this
        // binding to the view.
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[7];
        this.paly = (ImageView) bindings[10];
        this.rankLayout = (FrameLayout) bindings[3];
        this.rankText = (ImageView) bindings[4];
        this.rankTextSort = (TextView) bindings[5];
        this.score = (TextView) bindings[9];
        setRootTag(root);
        // Runs last, so the first pass is scheduled only once all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it now, so
        // several invalidations in a row cost one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts, so both the starting -1 and the 0x1 set by invalidateAll
            // report pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids exist for this layout, so every id and value is accepted, nothing is
        // stored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under one lock, so an invalidateAll racing with this
            // pass is not lost between the read and the clear. With no bound expressions, nothing
            // else runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RecordsActivityFuctionGradeMBooketDetailAdapterI1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketDetailAdapterI1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, and the cast holds as long
        // as that layout maps to this class.
        return (RecordsActivityFuctionGradeMBooketDetailAdapterI1Binding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.records_activity_fuction_grade_m_booket_detail_adapter_i_1, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketDetailAdapterI1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketDetailAdapterI1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent-specific layout params, then goes
        // through the tag check in bind.
        return bind(inflater.inflate(R.layout.records_activity_fuction_grade_m_booket_detail_adapter_i_1, null, false), bindingComponent);
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketDetailAdapterI1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecordsActivityFuctionGradeMBooketDetailAdapterI1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, a view from another layout, or one with no tag, fails this equals check,
        // and the message shows its tag, or "null" when there is none.
        if (!"layout/records_activity_fuction_grade_m_booket_detail_adapter_i_1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecordsActivityFuctionGradeMBooketDetailAdapterI1Binding(bindingComponent, view);
    }
}
