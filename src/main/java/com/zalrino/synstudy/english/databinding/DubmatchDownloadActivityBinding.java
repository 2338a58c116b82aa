/*
 * Wraps the view tree of the dubmatch_download_activity layout and exposes its back button, three
 * text views and the expandable unit list as fields, each looked up once at construction. Every
 * inflate overload ends in the constructor, either through DataBindingUtil or through bind, which
 * checks the root's tag first. The layout has no binding variables, so mDirtyFlags is the only
 * state that changes: the constructor and invalidateAll set it, hasPendingBindings reads it, and
 * executeBindings clears it.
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
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrino.synstudy.english.R;

/**
 * Holds typed references to the views of the dubmatch_download_activity layout.
 */
public class DubmatchDownloadActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array built by mapBindings; slot 0 belongs to the
        // root, so these indices start at 1 and must stay below the count of 6 passed in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ib_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_apply, 3);
        sViewsWithIds.put(R.id.tv_score, 4);
        sViewsWithIds.put(R.id.elv_units, 5);
    }
    // views
    @NonNull
    public final ExpandableListView elvUnits;
    @NonNull
    public final ImageButton ibBack;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvApply;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvTitle;
    /**
     * Starts at -1L, all 64 bits set, so pending work is reported even before invalidateAll
     * narrows it to 0x1L.
     */
    private long mDirtyFlags = -1L;
    public DubmatchDownloadActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree once: index 0 holds the root LinearLayout and indices 1 to 5 hold the
        // views from sViewsWithIds, so each cast below depends on that table.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.elvUnits = (ExpandableListView) bindings[5];
        this.ibBack = (ImageButton) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping, so calling bind again on this same view sees
        // null and throws.
        this.mboundView0.setTag(null);
        this.tvApply = (TextView) bindings[3];
        this.tvScore = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[2];
        // Attaches this binding to the root view so later lookups from that view return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than running it now, so repeated
        // invalidations collapse into one pass.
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
        // The layout declares no variables, so every id is accepted, nothing is stored and the
        // result is true.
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
            // Reads and clears under one lock, so an invalidateAll racing with this pass is either
            // consumed here or left set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static DubmatchDownloadActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DubmatchDownloadActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DubmatchDownloadActivityBinding>inflate(inflater, com.rj.syslearning.R.layout.dubmatch_download_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DubmatchDownloadActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DubmatchDownloadActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root's layout_ attributes from the
        // XML are not applied.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.dubmatch_download_activity, null, false), bindingComponent);
    }
    @NonNull
    public static DubmatchDownloadActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DubmatchDownloadActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying exactly this tag string is accepted; any other fails here rather
        // than on a cast in the constructor.
        if (!"layout/dubmatch_download_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DubmatchDownloadActivityBinding(bindingComponent, view);
    }
}
