/*
 * Gives typed access to the views of one layout, resolved once in the constructor from a table of
 * view ids, with no bound variables or expressions. The static factories either inflate the layout
 * or wrap a view tree that is already inflated, and every path ends in the constructor. A single
 * long of dirty flags records whether a rebind is pending. invalidateAll sets it and
 * executeBindings clears it, both under the instance lock.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.king.percent.support.PercentFrameLayout;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;

public class DubmatchActFuctionFilmBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings. The root sits at slot 0 and
     * has no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button edebug;
    @NonNull
    public final ImageButton ibAccountManagerBack;
    @NonNull
    public final PercentFrameLayout ibAccountManagerBackLayout;
    @NonNull
    public final ImageButton ibManage;
    @NonNull
    public final PercentRelativeLayout prlAccountManagerFragment;
    @NonNull
    public final PercentRelativeLayout prlAccountManagerTopBar;
    /**
     * Starts at -1, so hasPendingBindings is true from construction until the first
     * executeBindings. Any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final PercentRelativeLayout rootView;
    @NonNull
    public final TextView tvAccountManagerTitle;
    @NonNull
    public final TextView tvManage;

    public DubmatchActFuctionFilmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: 0 for the root plus the eight ids in sViewsWithIds. For example, R.id.edebug
        // is put at 5 in the static block, so it is read back from bindings[5] below.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.edebug = (Button) bindings[5];
        this.ibAccountManagerBack = (ImageButton) bindings[3];
        this.ibAccountManagerBackLayout = (PercentFrameLayout) bindings[2];
        this.ibManage = (ImageButton) bindings[7];
        this.prlAccountManagerFragment = (PercentRelativeLayout) bindings[8];
        this.prlAccountManagerTopBar = (PercentRelativeLayout) bindings[1];
        this.rootView = (PercentRelativeLayout) bindings[0];
        // Clears the layout marker tag on the root, the same tag that bind checks before calling
        // this constructor.
        this.rootView.setTag(null);
        this.tvAccountManagerTitle = (TextView) bindings[4];
        this.tvManage = (TextView) bindings[6];
        // Attaches this binding to the root view so it can be found from the view later. This runs
        // only after every field is assigned.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once for the
        // fresh views.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        // Called outside the synchronized block, so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * This layout declares no variables, so any id is reported as handled and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observable fields are tracked, so a change never triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Reads and resets the flags in one locked step, so an invalidateAll that races with this
        // pass still leaves a pending rebind behind. With no expressions, nothing further is
        // written to views.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static DubmatchActFuctionFilmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default DataBindingComponent from
        // DataBindingUtil.
        return (DubmatchActFuctionFilmBinding)inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DubmatchActFuctionFilmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout into root, attach it only when attachToRoot is
        // true, and build the binding.
        return (DubmatchActFuctionFilmBinding) DataBindingUtil.inflate(inflater, com.rj.syslearning.R.layout.dubmatch_act_fuction_film, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DubmatchActFuctionFilmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DubmatchActFuctionFilmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the layout tag
        // is checked.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.dubmatch_act_fuction_film, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static DubmatchActFuctionFilmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DubmatchActFuctionFilmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag is exactly this layout marker is accepted. A null or different tag
        // throws, and the message quotes the tag found.
        if (!"layout/dubmatch_act_fuction_film_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DubmatchActFuctionFilmBinding(bindingComponent, view);
        }
    }

    static {
        // Each value is the index the constructor casts from, so the table and the constructor
        // must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prl_account_manager_top_bar, 1);
        sViewsWithIds.put(com.rj.syslearning.R.id.ib_account_manager_backLayout, 2);
        sViewsWithIds.put(com.rj.syslearning.R.id.ib_account_manager_back, 3);
        sViewsWithIds.put(com.rj.syslearning.R.id.tv_account_manager_title, 4);
        sViewsWithIds.put(R.id.edebug, 5);
        sViewsWithIds.put(R.id.tv_manage, 6);
        sViewsWithIds.put(R.id.ib_manage, 7);
        sViewsWithIds.put(com.rj.syslearning.R.id.prl_account_manager_fragment, 8);
    }
}
