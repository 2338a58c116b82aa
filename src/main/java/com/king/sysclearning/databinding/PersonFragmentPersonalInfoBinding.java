/*
 * Binds the person_fragment_personal_info layout: a head image, name, phone, school and course
 * text views, and the LinearLayout rows that hold them, with the root LinearLayout kept private.
 * The static table assigns the nine child ids to slots 1 to 9. The constructor fills a ten-slot
 * array and casts each slot into its field. It then clears the root's marker tag, attaches itself
 * to the root and calls invalidateAll to schedule a pass. Every factory reaches that constructor,
 * and the direct paths pass through bind's tag check first.
 */
package com.king.sysclearning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.sysclearning.R;

/**
 * Holds typed references to the views of the person_fragment_personal_info layout.
 */
public class PersonFragmentPersonalInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Child ids take slots 1 to 9, and slot 0 is the root. The constructor's casts must use the
     * same numbers, so reordering these puts would give fields the wrong views or fail a cast.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.personal_head_layout, 1);
        sViewsWithIds.put(R.id.ivPersonalInfoHead, 2);
        sViewsWithIds.put(R.id.personal_name_layout, 3);
        sViewsWithIds.put(R.id.tvPersonalInfoName, 4);
        sViewsWithIds.put(R.id.tvPersonalInfoPhone, 5);
        sViewsWithIds.put(R.id.personal_school_layout, 6);
        sViewsWithIds.put(R.id.tvPersonalInfoSchool, 7);
        sViewsWithIds.put(R.id.personal_course_layout, 8);
        sViewsWithIds.put(R.id.tvPersonalInfoCourse, 9);
    }
    // views
    @NonNull
    public final SimpleDraweeView ivPersonalInfoHead;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout personalCourseLayout;
    @NonNull
    public final LinearLayout personalHeadLayout;
    @NonNull
    public final LinearLayout personalNameLayout;
    @NonNull
    public final LinearLayout personalSchoolLayout;
    @NonNull
    public final TextView tvPersonalInfoCourse;
    @NonNull
    public final TextView tvPersonalInfoName;
    @NonNull
    public final TextView tvPersonalInfoPhone;
    @NonNull
    public final TextView tvPersonalInfoSchool;
    /**
     * -1 at field initialisation, then 0x1 after the constructor's invalidateAll, then 0 after
     * each executeBindings. Only the zero test matters to hasPendingBindings.
     */
    private long mDirtyFlags = -1L;
    public PersonFragmentPersonalInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 10: nine ids plus the root. The highest index in the table is 9, so this must stay
        // at least 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Slot 2 is the one the table gave R.id.ivPersonalInfoHead. Each cast below follows the
        // same table.
        this.ivPersonalInfoHead = (SimpleDraweeView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker on the root. After this, bind on the same view gets a null tag
        // and throws.
        this.mboundView0.setTag(null);
        this.personalCourseLayout = (LinearLayout) bindings[8];
        this.personalHeadLayout = (LinearLayout) bindings[1];
        this.personalNameLayout = (LinearLayout) bindings[3];
        this.personalSchoolLayout = (LinearLayout) bindings[6];
        this.tvPersonalInfoCourse = (TextView) bindings[9];
        this.tvPersonalInfoName = (TextView) bindings[4];
        this.tvPersonalInfoPhone = (TextView) bindings[5];
        this.tvPersonalInfoSchool = (TextView) bindings[7];
        setRootTag(root);
        // Called after all the fields are set, so the pass it schedules runs on a complete
        // binding.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Same lock as the reads in hasPendingBindings and executeBindings, so the flag never
        // changes halfway through one of them.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: flags at 0x1 after construction make this true, and once executeBindings
            // zeroes them it turns false.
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
        // Reads and clears the flags atomically under the lock. An invalidateAll that comes later
        // sets them nonzero again rather than being overwritten.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static PersonFragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil and delegates to the four-argument
        // version.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonFragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout with the given parent and attach choice, then builds
        // this binding from the result.
        return DataBindingUtil.<PersonFragmentPersonalInfoBinding>inflate(inflater, com.rj.syslearning.R.layout.person_fragment_personal_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PersonFragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonFragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and sends the root through bind, so a wrong layout id here
        // would surface as a tag mismatch.
        return bind(inflater.inflate(com.rj.syslearning.R.layout.person_fragment_personal_info, null, false), bindingComponent);
    }
    @NonNull
    public static PersonFragmentPersonalInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonFragmentPersonalInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check ties this class to one layout. A view from another layout, or one already
        // bound, throws and reports its actual tag.
        if (!"layout/person_fragment_personal_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonFragmentPersonalInfoBinding(bindingComponent, view);
    }
}
