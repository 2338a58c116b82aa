/*
 * Gives typed access to the nineteen mapped views of the pointread_main_activity layout: a
 * PercentRelativeLayout root plus eighteen children found by id. A static table maps each child id
 * to a slot in the array that mapBindings fills, and the constructor casts each slot to its field.
 * The inflate and bind entry points follow the same path as the other bindings, with the root tag
 * checked before construction. Dirty flags are tracked under a lock, but executeBindings changes
 * no view, since no binding variables exist.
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
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.pointread.PointreadPageWidget;

/**
 * Holds typed references to the views of the pointread_main_activity layout.
 */
public class PointreadMainActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot. Slots run 1 to 18 because slot 0 is kept for the root,
     * and the constructor's casts rely on these exact indexes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is cast to PointreadPageWidget below; the view with this id in the layout must be
        // of that type, or the constructor throws ClassCastException.
        sViewsWithIds.put(R.id.rvp_reading_page, 1);
        sViewsWithIds.put(R.id.ib_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.img_btn, 4);
        sViewsWithIds.put(R.id.tv_diandu_translate, 5);
        sViewsWithIds.put(R.id.catalogue_img, 6);
        sViewsWithIds.put(R.id.gl_pointread_thumbnails, 7);
        sViewsWithIds.put(R.id.mode_layout, 8);
        sViewsWithIds.put(R.id.btn_pointread_play, 9);
        // The radio group sits in slot 10 and its four buttons in slots 11 to 14.
        sViewsWithIds.put(R.id.rg_pointread_mode, 10);
        sViewsWithIds.put(R.id.rb_pointread_mode_page, 11);
        sViewsWithIds.put(R.id.rb_pointread_mode_unit, 12);
        sViewsWithIds.put(R.id.rb_pointread_mode_repeat, 13);
        sViewsWithIds.put(R.id.rb_pointread_mode_book, 14);
        sViewsWithIds.put(R.id.tb_pointread_translate, 15);
        sViewsWithIds.put(R.id.tv_pointread_notic, 16);
        sViewsWithIds.put(R.id.catalogue_list, 17);
        sViewsWithIds.put(R.id.elv_pointread_catalogue, 18);
    }
    // views
    @NonNull
    public final Button btnPointreadPlay;
    @NonNull
    public final PercentRelativeLayout catalogueImg;
    @NonNull
    public final PercentRelativeLayout catalogueList;
    @NonNull
    public final ExpandableListView elvPointreadCatalogue;
    @NonNull
    public final Gallery glPointreadThumbnails;
    @NonNull
    public final ImageButton ibBack;
    @NonNull
    public final ImageButton imgBtn;
    /**
     * The root is kept private with no getter; callers reach its content only through the public
     * child fields.
     */
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    public final PercentRelativeLayout modeLayout;
    @NonNull
    public final RadioButton rbPointreadModeBook;
    @NonNull
    public final RadioButton rbPointreadModePage;
    @NonNull
    public final RadioButton rbPointreadModeRepeat;
    @NonNull
    public final RadioButton rbPointreadModeUnit;
    @NonNull
    public final RadioGroup rgPointreadMode;
    @NonNull
    public final PointreadPageWidget rvpReadingPage;
    @NonNull
    public final ToggleButton tbPointreadTranslate;
    @NonNull
    public final TextView tvDianduTranslate;
    @NonNull
    public final TextView tvPointreadNotic;
    @NonNull
    public final TextView tvTitle;
    /**
     * -1L sets every bit, so a pending bind is reported until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    public PointreadMainActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 19 is one root slot plus the 18 entries in sViewsWithIds; adding an id to the table
        // means raising this count too.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        // Each cast pairs a field with the slot number given in the static table, for example
        // btn_pointread_play maps to 9 and is read from bindings[9].
        this.btnPointreadPlay = (Button) bindings[9];
        this.catalogueImg = (PercentRelativeLayout) bindings[6];
        this.catalogueList = (PercentRelativeLayout) bindings[17];
        this.elvPointreadCatalogue = (ExpandableListView) bindings[18];
        this.glPointreadThumbnails = (Gallery) bindings[7];
        this.ibBack = (ImageButton) bindings[2];
        this.imgBtn = (ImageButton) bindings[4];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // The root's layout tag is cleared once it has been mapped, so a repeated bind on this
        // view fails the tag check.
        this.mboundView0.setTag(null);
        this.modeLayout = (PercentRelativeLayout) bindings[8];
        this.rbPointreadModeBook = (RadioButton) bindings[14];
        this.rbPointreadModePage = (RadioButton) bindings[11];
        this.rbPointreadModeRepeat = (RadioButton) bindings[13];
        this.rbPointreadModeUnit = (RadioButton) bindings[12];
        this.rgPointreadMode = (RadioGroup) bindings[10];
        // The casts go in field-name order, not slot order, so the field's name and type must
        // match the id table for its slot.
        this.rvpReadingPage = (PointreadPageWidget) bindings[1];
        this.tbPointreadTranslate = (ToggleButton) bindings[15];
        this.tvDianduTranslate = (TextView) bindings[5];
        this.tvPointreadNotic = (TextView) bindings[16];
        this.tvTitle = (TextView) bindings[3];
        // Registers the binding on the root view so the base class can look it up from that view.
        setRootTag(root);
        // Sets the flags to 0x1 and requests a rebind, which leaves hasPendingBindings true until
        // that pass runs.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Guarded by the same lock as executeBindings, so a flag set here is never overwritten by
        // a clear running at the same moment.
        synchronized(this) {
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
        // Any variable id is reported as accepted, and the value is thrown away.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered no observable fields, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags atomically; after this, hasPendingBindings returns false
            // until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static PointreadMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PointreadMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates under the given parent through DataBindingUtil, so the root's layout params are
        // built for that parent type.
        return DataBindingUtil.<PointreadMainActivityBinding>inflate(inflater, com.rj.syslearning.R.layout.pointread_main_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PointreadMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PointreadMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes null as parent with attachToRoot false, so the caller must attach the returned
        // root and supply its layout params.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.pointread_main_activity, null, false), bindingComponent);
    }
    @NonNull
    public static PointreadMainActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PointreadMainActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not exactly "layout/pointread_main_activity_0" is rejected with a
        // RuntimeException before any casting happens.
        if (!"layout/pointread_main_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PointreadMainActivityBinding(bindingComponent, view);
    }
}
