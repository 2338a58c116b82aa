/*
 * Wraps a row view inflated from the book item layout and exposes its three drawee views, name
 * text and divider line as fields. The constructor maps the tagged views into a six-slot array in
 * a single pass, clears the root's tag, registers the binding on the root and marks it dirty. This
 * layout declares no variables and no includes, so executeBindings only clears the dirty flag, and
 * setVariable and onFieldChange have nothing to route. Callers get an instance through the static
 * inflate overloads, which all end in DataBindingUtil or in bind, and bind rejects any root whose
 * tag does not name this layout.
 */
package com.king.sysclearning.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.R;

public class CourseMainActivityItemBooksBinding extends ViewDataBinding {

	@SuppressWarnings("unused")
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		// This layout includes no other layouts, so no child bindings are tracked.
		sIncludes = null;

		sViewsWithIds = new android.util.SparseIntArray();
		// Each id is mapped to a fixed slot: frame 1, default image 2, name 3, buy image 4 and
		// divider 5, with slot 0 left for the root.
		sViewsWithIds.put(R.id.course_main_activity_item_frame, 1);
		sViewsWithIds.put(R.id.course_main_activity_item_default, 2);
		sViewsWithIds.put(R.id.course_main_activity_item_name, 3);
		sViewsWithIds.put(R.id.course_main_activity_item_buy, 4);
		sViewsWithIds.put(R.id.line, 5);
	}

	// views
	@NonNull
	public final SimpleDraweeView courseMainActivityItemBuy;

	@NonNull
	public final SimpleDraweeView courseMainActivityItemDefault;

	@NonNull
	public final SimpleDraweeView courseMainActivityItemFrame;

	@NonNull
	public final TextView courseMainActivityItemName;

	@NonNull
	public final android.view.View line;

	// Additional Views
	@NonNull
	private final PercentRelativeLayout rootLayout;

	// End Additional Views

	public CourseMainActivityItemBooksBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);

		// The size 6 covers the root plus the five id-mapped views; the casts below depend on the
		// slot numbers in the static block.
		Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
		this.courseMainActivityItemBuy = (SimpleDraweeView) bindings[4];
		this.courseMainActivityItemDefault = (SimpleDraweeView) bindings[2];
		this.courseMainActivityItemFrame = (SimpleDraweeView) bindings[1];
		this.courseMainActivityItemName = (TextView) bindings[3];
		this.line = (android.view.View) bindings[5];
		this.rootLayout = (PercentRelativeLayout) bindings[0];
		// Clears the layout tag from the root once mapping has used it.
		this.rootLayout.setTag(null);

		// Associates this binding with the root view so that the data binding library can find it
		// again from that view.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Marks everything stale; with no bound expressions, the flag only decides what
			// hasPendingBindings reports.
			mDirtyFlags = 0x1L;
		}
		// Schedules executeBindings to run later instead of running it right away.
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any set bit counts as pending; for example, the initial -1 and the 0x1 written by
			// invalidateAll both return true until executeBindings resets the flag to 0.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// With no observable fields in this layout, no change is ever handled and the method
		// returns false.
		switch (localFieldId) {
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The flag is copied and reset inside one lock, so a concurrent invalidateAll cannot
			// be wiped out between the read and the write.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}
	// dirty flag values
	private long mDirtyFlags = -1L;

	@NonNull
	public static CourseMainActivityItemBooksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		// DataBindingUtil inflates the layout, optionally attaches it to parent, and creates the
		// binding through the component.
		return android.databinding.DataBindingUtil.<CourseMainActivityItemBooksBinding> inflate(inflater, com.rj.syslearning.R.layout.course_main_activity_item_books, parent, attachToParent,
		        bindingComponent);
	}

	@NonNull
	public static CourseMainActivityItemBooksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		return inflate(inflater, parent, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static CourseMainActivityItemBooksBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static CourseMainActivityItemBooksBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		// Inflates detached from any parent and then goes through the tag check in bind.
		return bind(inflater.inflate(com.rj.syslearning.R.layout.course_main_activity_item_books, null, false), bindingComponent);
	}

	@NonNull
	public static CourseMainActivityItemBooksBinding bind(@NonNull View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static CourseMainActivityItemBooksBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		// only views inflated from this layout carry the expected tag
		if (!"layout/course_main_activity_item_books_0".equals(view.getTag())) {
			// Thrown for a null tag as well, since the comparison calls equals on the expected
			// string.
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new CourseMainActivityItemBooksBinding(bindingComponent, view);
	}
}
