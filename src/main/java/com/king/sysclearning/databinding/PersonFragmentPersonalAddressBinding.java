/*
 * Wraps the personal address fragment's view tree: the root layout, an included personal head
 * layout and a recycler view for the content. The constructor maps three slots, adopts the
 * included head binding as a child and marks everything dirty. invalidateAll, hasPendingBindings
 * and executeBindings each handle this binding's own flag first and then the head binding's, so
 * the included layout is rebound whenever this one is. Instances come from the static inflate
 * overloads or from bind, which accepts only a root carrying this layout's tag.
 */
package com.king.sysclearning.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.king.percent.support.PercentLinearLayout;
import com.king.sysclearning.R;

public class PersonFragmentPersonalAddressBinding extends ViewDataBinding {

	@SuppressWarnings("unused")
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		// Three slots: the head layout is included directly under the root (index 0) and its
		// binding is stored in slot 1.
		sIncludes = new ViewDataBinding.IncludedLayouts(3);
		sIncludes.setIncludes(0, new String[] { "person_common_personal_head" }, new int[] { 1 }, new int[] { R.layout.person_common_personal_head });

		sViewsWithIds = new android.util.SparseIntArray();
		// The recycler view is found by id and placed in slot 2.
		sViewsWithIds.put(R.id.lv_personal_center_content, 2);
	}

	// views
	@NonNull
	public final RecyclerView lvPersonalCenterContent;

	// Additional Views
	@Nullable
	private final PersonCommonPersonalHeadBinding headBinding;
	@NonNull
	private final PercentLinearLayout rootLayout;

	// End Additional Views

	public PersonFragmentPersonalAddressBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);

		// One walk of the tree gives slot 0 the root, slot 1 the included head binding and slot 2
		// the recycler view.
		Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
		this.lvPersonalCenterContent = (RecyclerView) bindings[2];
		this.rootLayout = (PercentLinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.headBinding = (PersonCommonPersonalHeadBinding) bindings[1];
		// Adopts the head binding as a child so that it takes part in this binding's rebinds.
		setContainedBinding(this.headBinding);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		// Passes the invalidation down so that the head binding is rebound in the same cycle.
		headBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Example: with this binding's flag at 0 but the head binding still dirty, the method
		// returns true.
		if (headBinding.hasPendingBindings()) {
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
			// Read and reset under the lock, so an invalidateAll arriving after this point is not
			// lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Runs the head binding's pending work; this layout applies nothing itself.
		executeBindingsOn(headBinding);
	}
	// dirty flag values
	private long mDirtyFlags = -1L;

	@NonNull
	public static PersonFragmentPersonalAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		return android.databinding.DataBindingUtil.<PersonFragmentPersonalAddressBinding> inflate(inflater, com.rj.syslearning.R.layout.person_fragment_personal_address, parent, attachToParent,
		        bindingComponent);
	}

	@NonNull
	public static PersonFragmentPersonalAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		return inflate(inflater, parent, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static PersonFragmentPersonalAddressBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static PersonFragmentPersonalAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		// Inflates without a parent, then hands the root to bind for the tag check.
		return bind(inflater.inflate(com.rj.syslearning.R.layout.person_fragment_personal_address, null, false), bindingComponent);
	}

	@NonNull
	public static PersonFragmentPersonalAddressBinding bind(@NonNull View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static PersonFragmentPersonalAddressBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		// only views inflated from this layout carry the expected tag
		if (!"layout/person_fragment_personal_address_0".equals(view.getTag())) {
			// Reached for a null tag or for a tag naming a different layout.
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new PersonFragmentPersonalAddressBinding(bindingComponent, view);
	}
}
