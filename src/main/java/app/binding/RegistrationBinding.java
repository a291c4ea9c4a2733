/*
 * Binds the registration screen, whose app bar is an included layout and whose email field, error
 * text, dividers, login button and next-page button go to the base class. No values are bound
 * here. The class only keeps the included app bar binding in step, passing invalidation, pending
 * checks and rebinds on to it, and marks itself dirty when that observed field reports a change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletia.jw2.R;

public final class RegistrationBinding extends RegistrationBindingBase  {
	public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);
	static {
		// The root includes the app bar layout, whose binding takes index 1.
		sIncludes.setIncludes(0, new String[] {"view_appbar_layout"}, new int[] {1}, new int[] { R.layout.view_appbar_layout});
	}
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Views found by id take indexes 2 to 17.
		sViewsWithIds.put(R.id.scrollView2, 2);
		sViewsWithIds.put(R.id.registrationTitleText, 3);
		sViewsWithIds.put(R.id.registrationDescriptionText, 4);
		sViewsWithIds.put(R.id.emailAddressEditText, 5);
		sViewsWithIds.put(R.id.emailValidationErrorText, 6);
		sViewsWithIds.put(R.id.nextPageButton, 7);
		sViewsWithIds.put(R.id.divider, 8);
		sViewsWithIds.put(R.id.divider2, 9);
		sViewsWithIds.put(R.id.orTextView, 10);
		sViewsWithIds.put(R.id.snsLoginText, 11);
		sViewsWithIds.put(R.id.googleLoginButton, 12);
		sViewsWithIds.put(R.id.googleIcon, 13);
		sViewsWithIds.put(R.id.googleLoginText, 14);
		sViewsWithIds.put(R.id.lineLoginButton, 15);
		sViewsWithIds.put(R.id.imageView7, 16);
		sViewsWithIds.put(R.id.lineLoginText, 17);
	}
	public long mDirtyFlags = -1L;

	public RegistrationBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
	}

	private RegistrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Index 12 (googleLoginButton) is the only login button handed to the base;
		// lineLoginButton at index 15 is only cast below.
		super(bindingComponent, root, (AppBarBinding) bindings[1], (View) bindings[8], (View) bindings[9],
            (EditText) bindings[5], (TextView) bindings[6], (ImageButton) bindings[12], (Button) bindings[7]);
		// The remaining views are only type-checked here.
		ImageView googleIcon = (ImageView) bindings[13];
		TextView googleLoginText = (TextView) bindings[14];
		ImageView imageView7 = (ImageView) bindings[16];
		ImageButton lineLoginButton = (ImageButton) bindings[15];
		TextView lineLoginText = (TextView) bindings[17];
		TextView orTextView = (TextView) bindings[10];
		TextView registrationDescriptionText = (TextView) bindings[4];
		TextView registrationTitleText = (TextView) bindings[3];
		ScrollView scrollView = (ScrollView) bindings[2];
		TextView snsLoginText = (TextView) bindings[11];
		// Marks this binding as the container of the included app bar.
		ViewDataBinding appBar = this.appBarBinding;
		if (appBar != null) {
			// The included binding is then rebound along with this one.
			setContainedBinding(appBar);
		}
		((ConstraintLayout) bindings[0]).setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}
	@Override
	public final void invalidateAll() {
		synchronized(this) {
				// 0x2 marks a full rebind, and 0x1 marks a change in the app bar.
				mDirtyFlags = 0x2L;
		}
		appBarBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// The screen still counts as pending while its app bar has work.
		if (appBarBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0L;
		}
		// No local views are set; only the app bar's bindings run.
		executeBindingsOn(appBarBinding);
	}

	@Override
	protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeAppBarBinding((AppBarBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeAppBarBinding(AppBarBinding object, int fieldId) {
		// Only field id 0 of the app bar binding marks this one dirty; other ids return false.
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }
}
