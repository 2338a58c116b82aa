/*
 * Wraps the personal invite dialog's view tree, exposing its root layout, header image,
 * description text, cancel text and share recycler view as fields. The constructor fills a
 * five-slot array from one walk of the tree, takes the root from slot 0 and the id-mapped views
 * from slots 1 to 4, then registers the binding and marks it dirty. No variables, observable
 * fields or included layouts are declared, so the rebind cycle of invalidateAll, requestRebind and
 * executeBindings only sets and clears one flag. The static inflate and bind overloads are how
 * instances are created, with bind checking the root's layout tag first.
 */
package com.king.sysclearning.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.R;

public class PersonDialogPersonalInviteBinding extends ViewDataBinding {

	@SuppressWarnings("unused")
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		// This dialog includes no nested layouts, so no child bindings exist to cascade to.
		sIncludes = null;

		sViewsWithIds = new android.util.SparseIntArray();
		// The header image goes to slot 1, the description to 2, cancel to 3 and the share list to
		// 4, while slot 0 is the root.
		sViewsWithIds.put(R.id.head_view, 1);
		sViewsWithIds.put(com.rj.syslearning.R.id.textdesc, 2);
		sViewsWithIds.put(com.rj.syslearning.R.id.cancel, 3);
		sViewsWithIds.put(R.id.share_rv, 4);
	}

	// views
	@NonNull
	public final TextView cancel;

	@NonNull
	public final PercentRelativeLayout dialogLayout;

	@NonNull
	public final ImageView headView;

	@NonNull
	public final RecyclerView shareRv;

	@NonNull
	public final TextView textdesc;

	public PersonDialogPersonalInviteBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);

		// Five slots: the root plus the four views mapped by id; the casts below must match those
		// slot numbers.
		Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
		this.cancel = (TextView) bindings[3];
		this.dialogLayout = (PercentRelativeLayout) bindings[0];
		// The root is the public dialogLayout field; its mapping tag is cleared after use.
		this.dialogLayout.setTag(null);
		this.headView = (ImageView) bindings[1];
		this.shareRv = (RecyclerView) bindings[4];
		this.textdesc = (TextView) bindings[2];

		// Stores this binding on the root so that it can be looked up again from that view.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Flags everything dirty; there are no expressions, so only hasPendingBindings
			// observes the value.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any set bit means pending; for example, 0x1 after invalidateAll returns true until
			// executeBindings sets the flag back to 0.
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
		// No observable fields are tracked, so every change report is ignored and the method
		// returns false.
		switch (localFieldId) {
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Copy and reset happen together under the lock, so an invalidation that comes later
			// survives to the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}
	// dirty flag values
	private long mDirtyFlags = -1L;

	@NonNull
	public static PersonDialogPersonalInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		return android.databinding.DataBindingUtil.<PersonDialogPersonalInviteBinding> inflate(inflater, R.layout.person_dialog_personal_invite, parent, attachToParent, bindingComponent);
	}

	@NonNull
	public static PersonDialogPersonalInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		return inflate(inflater, parent, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static PersonDialogPersonalInviteBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static PersonDialogPersonalInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		// Inflated with no parent and not attached, then checked and wrapped by bind.
		return bind(inflater.inflate(R.layout.person_dialog_personal_invite, null, false), bindingComponent);
	}

	@NonNull
	public static PersonDialogPersonalInviteBinding bind(@NonNull View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static PersonDialogPersonalInviteBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		// only views inflated from this layout carry the expected tag
		if (!"layout/person_dialog_personal_invite_0".equals(view.getTag())) {
			// A null tag fails too, because equals is called on the literal string rather than on
			// the tag.
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new PersonDialogPersonalInviteBinding(bindingComponent, view);
	}
}
