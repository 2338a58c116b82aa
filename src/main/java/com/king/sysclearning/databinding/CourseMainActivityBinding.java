/*
 * Wraps a view tree inflated from the course main layout. The constructor maps the tagged views
 * into a five-slot array, keeps the recycler view, popup and shadow as fields, and adopts the
 * included version layout's binding as a child. invalidateAll, hasPendingBindings and
 * executeBindings each act on this binding's own dirty flag and then pass on to the child, so
 * rebinding this layout also rebinds the version layout. The static inflate and bind methods are
 * the entry points, and bind checks the root's tag before building anything.
 */
package com.king.sysclearning.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.king.percent.support.PercentFrameLayout;
import com.king.percent.support.PercentLinearLayout;
import com.king.sysclearning.R;

public class CourseMainActivityBinding extends ViewDataBinding {

	@SuppressWarnings("unused")
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		// Five slots in all; the version layout is included under slot 1 (the popup) and its
		// binding is stored in slot 2.
		sIncludes = new ViewDataBinding.IncludedLayouts(5);
		sIncludes.setIncludes(1, new String[] { "course_main_activity_version" }, new int[] { 2 }, new int[] { R.layout.course_main_activity_version });

		sViewsWithIds = new android.util.SparseIntArray();
		// These views are found by resource id rather than by binding tag: the recycler view goes
		// to slot 3 and the shadow to slot 4.
		sViewsWithIds.put(R.id.recyclerView, 3);
		sViewsWithIds.put(R.id.versionPopupWindowShadow, 4);
	}

	// views
	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final PercentLinearLayout versionPopupWindow;

	@NonNull
	public final PercentFrameLayout versionPopupWindowShadow;

	// Additional Views
	@Nullable
	private final CourseMainActivityVersionBinding versionBinding;
	@NonNull
	private final PercentFrameLayout rootLayout;

	// End Additional Views

	public CourseMainActivityBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);

		// mapBindings walks the tree once and fills each slot: 0 is the root, 1 the popup, 2 the
		// included binding, and 3 and 4 the id-mapped views.
		Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
		this.recyclerView = (RecyclerView) bindings[3];
		this.versionPopupWindow = (PercentLinearLayout) bindings[1];
		this.versionPopupWindow.setTag(null);
		this.versionPopupWindowShadow = (PercentFrameLayout) bindings[4];
		this.rootLayout = (PercentFrameLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.versionBinding = (CourseMainActivityVersionBinding) bindings[2];
		// Registers the included binding as a child so that it is rebound together with this one.
		setContainedBinding(this.versionBinding);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Setting bit 0x1 marks the whole layout stale and replaces the -1 that the field
			// starts with.
			mDirtyFlags = 0x1L;
		}
		// Cascades, so hasPendingBindings keeps reporting true until the child has rebound as
		// well.
		versionBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Example: after executeBindings clears this binding's flag to 0, the method still returns
		// true while the child has pending work of its own.
		if (versionBinding.hasPendingBindings()) {
			return true;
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
		switch (localFieldId) {
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The flags are read and cleared under the lock, so an invalidateAll that runs after
			// this point is kept for the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Runs the child's pending bindings; no other work is done here.
		executeBindingsOn(versionBinding);
	}
	// dirty flag values
	private long mDirtyFlags = -1L;

	@NonNull
	public static CourseMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		return android.databinding.DataBindingUtil.<CourseMainActivityBinding> inflate(inflater, com.rj.syslearning.R.layout.course_main_activity, parent, attachToParent, bindingComponent);
	}

	@NonNull
	public static CourseMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		return inflate(inflater, parent, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static CourseMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static CourseMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		// Inflates without a parent, so the returned view is the layout's own root, whose tag bind
		// then checks.
		return bind(inflater.inflate(com.rj.syslearning.R.layout.course_main_activity, null, false), bindingComponent);
	}

	@NonNull
	public static CourseMainActivityBinding bind(@NonNull View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static CourseMainActivityBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		// only views inflated from this layout carry the expected tag
		if (!"layout/course_main_activity_0".equals(view.getTag())) {
			// A null tag or a tag naming another layout ends here, because equals is called on the
			// expected string.
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new CourseMainActivityBinding(bindingComponent, view);
	}
}
