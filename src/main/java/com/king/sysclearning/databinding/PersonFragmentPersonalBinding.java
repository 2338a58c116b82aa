/*
 * Wraps the views of the person_fragment_personal layout in final, typed fields, so callers reach
 * the header, nickname, invite, list and guide views without looking them up. The static
 * sViewsWithIds table gives each view id a slot. The constructor asks mapBindings to fill a
 * 15-slot array from the inflated tree, then casts each slot into its field. Every inflate and
 * bind factory ends in that constructor, either directly or through DataBindingUtil, and bind
 * rejects any view whose tag does not name this layout. The dirty-flag methods only track whether
 * a pass is pending, because executeBindings writes nothing to the views.
 */
package com.king.sysclearning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentLinearLayout;
import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.R;

/**
 * Holds typed references to the views of the person_fragment_personal layout.
 */
public class PersonFragmentPersonalBinding extends ViewDataBinding {
    /**
     * No included layouts are declared, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the array slot the constructor reads back. Slot 0 is kept for the root,
     * so the ids use 1 to 14, and the size passed to mapBindings must be one more than the highest
     * index. Adding a view means adding a put here, a matching cast in the constructor, and
     * raising that size.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.person_head, 1);
        sViewsWithIds.put(R.id.ibPersonalCenterBack, 2);
        sViewsWithIds.put(R.id.ivPersonalCenterHead, 3);
        sViewsWithIds.put(R.id.personal_nickname_layout, 4);
        sViewsWithIds.put(R.id.tvPersonalCenterName, 5);
        sViewsWithIds.put(R.id.ivPersonalEdit, 6);
        sViewsWithIds.put(R.id.tvPersonalInviteNum, 7);
        sViewsWithIds.put(R.id.layout_personal_invite, 8);
        sViewsWithIds.put(R.id.personal_invite_word_add, 9);
        sViewsWithIds.put(R.id.personal_invite_word, 10);
        sViewsWithIds.put(R.id.lvPersonalCenterContent, 11);
        sViewsWithIds.put(R.id.guideLayout, 12);
        sViewsWithIds.put(R.id.person_guide_text, 13);
        sViewsWithIds.put(R.id.guide_btn, 14);
    }
    // views
    @NonNull
    public final PercentRelativeLayout contentPanel;
    @NonNull
    public final TextView guideBtn;
    @NonNull
    public final PercentRelativeLayout guideLayout;
    @NonNull
    public final ImageButton ibPersonalCenterBack;
    @NonNull
    public final SimpleDraweeView ivPersonalCenterHead;
    @NonNull
    public final ImageView ivPersonalEdit;
    @NonNull
    public final PercentLinearLayout layoutPersonalInvite;
    @NonNull
    public final RecyclerView lvPersonalCenterContent;
    @NonNull
    public final TextView personGuideText;
    @NonNull
    public final RelativeLayout personHead;
    @NonNull
    public final TextView personalInviteWord;
    @NonNull
    public final ImageView personalInviteWordAdd;
    @NonNull
    public final LinearLayout personalNicknameLayout;
    @NonNull
    public final TextView tvPersonalCenterName;
    @NonNull
    public final TextView tvPersonalInviteNum;
    /**
     * Starts at -1, with every bit set, and is narrowed to 0x1 by the invalidateAll call that ends
     * the constructor. Any nonzero value means a pass is still pending, and executeBindings resets
     * it to 0.
     */
    private long mDirtyFlags = -1L;
    public PersonFragmentPersonalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 15 slots: the 14 ids from sViewsWithIds plus the root at index 0, which is why
        // contentPanel is read from bindings[0].
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.contentPanel = (PercentRelativeLayout) bindings[0];
        // Clears the layout marker tag on the root. After this, calling bind on the same view sees
        // a null tag and throws.
        this.contentPanel.setTag(null);
        this.guideBtn = (TextView) bindings[14];
        this.guideLayout = (PercentRelativeLayout) bindings[12];
        this.ibPersonalCenterBack = (ImageButton) bindings[2];
        this.ivPersonalCenterHead = (SimpleDraweeView) bindings[3];
        this.ivPersonalEdit = (ImageView) bindings[6];
        this.layoutPersonalInvite = (PercentLinearLayout) bindings[8];
        this.lvPersonalCenterContent = (RecyclerView) bindings[11];
        this.personGuideText = (TextView) bindings[13];
        this.personHead = (RelativeLayout) bindings[1];
        this.personalInviteWord = (TextView) bindings[10];
        this.personalInviteWordAdd = (ImageView) bindings[9];
        this.personalNicknameLayout = (LinearLayout) bindings[4];
        this.tvPersonalCenterName = (TextView) bindings[5];
        this.tvPersonalInviteNum = (TextView) bindings[7];
        // Attaches this binding to the root view, so the binding can be found again from that
        // view.
        setRootTag(root);
        // Runs last, after every field is assigned, so the pass it schedules sees a fully built
        // object.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this lock, here and in hasPendingBindings and
        // executeBindings.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now, so hasPendingBindings stays true
        // until that pass runs.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Example: right after construction the flags are 0x1, so this returns true. After
        // executeBindings they are 0, and it returns false until the next invalidateAll.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and clears them in one locked step. An invalidateAll that arrives after
        // this point sets them again instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static PersonFragmentPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the app-wide default component and hands off to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonFragmentPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and builds this binding from
        // the inflated root. With attachToRoot false, the parent only supplies layout parameters.
        return DataBindingUtil.<PersonFragmentPersonalBinding>inflate(inflater, com.rj.syslearning.R.layout.person_fragment_personal, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PersonFragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonFragmentPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind, so the tag check runs on this path too.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.person_fragment_personal, null, false), bindingComponent);
    }
    @NonNull
    public static PersonFragmentPersonalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonFragmentPersonalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A freshly inflated root of this layout carries exactly this tag. Any other view, or a
        // root that is already bound (its tag cleared to null), throws with the tag that was
        // actually found.
        if (!"layout/person_fragment_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonFragmentPersonalBinding(bindingComponent, view);
    }
}
