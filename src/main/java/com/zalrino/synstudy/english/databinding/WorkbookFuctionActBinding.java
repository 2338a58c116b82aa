/*
 * Exposes the views of the workbook_fuction_act layout, a top bar with a title and back button, a
 * list, and a bottom bar with previous, play and next buttons, as typed fields. The static id
 * table steers mapBindings into a 9-slot array, and the constructor casts each slot and marks the
 * binding dirty. Each static inflate or bind call reaches that constructor, and bind rejects any
 * view without the expected layout tag. There are no bound variables, so executeBindings only
 * resets the pending flags.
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;

public class WorkbookFuctionActBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every slot from 1 to 8 has an id entry, and slot 0 is the root, which fits the array size of
     * 9. The ids come from both com.zalrino.synstudy.english.R and com.rj.syslearning.R.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_exercise_topBar, 1);
        sViewsWithIds.put(com.rj.syslearning.R.id.tv_exercise_title, 2);
        sViewsWithIds.put(com.rj.syslearning.R.id.ib_exercise_back, 3);
        sViewsWithIds.put(com.rj.syslearning.R.id.list, 4);
        sViewsWithIds.put(R.id.rl_exercise_bottomBar, 5);
        sViewsWithIds.put(com.rj.syslearning.R.id.ib_exercise_previous, 6);
        sViewsWithIds.put(com.rj.syslearning.R.id.ib_exercise_play, 7);
        sViewsWithIds.put(com.rj.syslearning.R.id.ib_exercise_next, 8);
    }
    // views
    @NonNull
    public final ImageButton ibExerciseBack;
    @NonNull
    public final ImageButton ibExerciseNext;
    @NonNull
    public final ImageButton ibExercisePlay;
    @NonNull
    public final ImageButton ibExercisePrevious;
    @NonNull
    public final ListView list;
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    public final PercentRelativeLayout rlExerciseBottomBar;
    @NonNull
    public final PercentRelativeLayout rlExerciseTopBar;
    @NonNull
    public final TextView tvExerciseTitle;
    /**
     * Begins at -1 so the binding counts as dirty before the constructor's invalidateAll sets it
     * to 0x1.
     */
    private long mDirtyFlags = -1L;
    public WorkbookFuctionActBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // use mapBindings api
        super(bindingComponent, root, 0);
        // Fills slots 0 to 8. For example, ib_exercise_play is mapped to 7 and cast to
        // ibExercisePlay, and rl_exercise_topBar is mapped to 1 and becomes rlExerciseTopBar.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ibExerciseBack = (ImageButton) bindings[3];
        this.ibExerciseNext = (ImageButton) bindings[8];
        this.ibExercisePlay = (ImageButton) bindings[7];
        this.ibExercisePrevious = (ImageButton) bindings[6];
        this.list = (ListView) bindings[4];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // Clearing the root tag means this view no longer passes bind's tag check. setRootTag
        // attaches this binding to the root instead.
        this.mboundView0.setTag(null);
        this.rlExerciseBottomBar = (PercentRelativeLayout) bindings[5];
        this.rlExerciseTopBar = (PercentRelativeLayout) bindings[1];
        this.tvExerciseTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Flags are written under the instance lock that executeBindings also takes, so a reset
        // and an invalidation cannot interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Accepts any id and object, keeps neither, and returns true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 given to super registers no observed fields, so the switch is empty and false is
        // returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroes the flags atomically with respect to invalidateAll, which is what clears
        // hasPendingBindings.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static WorkbookFuctionActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WorkbookFuctionActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the default or given component to DataBindingUtil, which attaches the view to
        // root when attachToRoot is true.
        return DataBindingUtil.<WorkbookFuctionActBinding>inflate(inflater, com.rj.syslearning.R.layout.workbook_fuction_act, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WorkbookFuctionActBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WorkbookFuctionActBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.rj.syslearning.R.layout.workbook_fuction_act, null, false), bindingComponent);
    }
    @NonNull
    public static WorkbookFuctionActBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WorkbookFuctionActBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must be tagged "layout/workbook_fuction_act_0". Otherwise a RuntimeException
        // reports the tag found, for example null for an untagged view.
        if (!"layout/workbook_fuction_act_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WorkbookFuctionActBinding(bindingComponent, view);
    }
}
