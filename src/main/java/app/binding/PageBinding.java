/*
 * Binds a paged screen whose views (an included app bar, images, texts and a next-page button) are
 * all handed to the base class; the screen binds no values of its own. Its only live work is
 * keeping the included app bar binding in step. Invalidation, pending checks and rebinds are
 * passed on to it, and a change reported on that observed field marks this binding dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenletia.jw2.R;

public final class PageBinding extends AbstractAppBarImagesBinding  {
	public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
	static {
		// The root, index 0, includes the app bar layout, whose binding fills index 1.
		sIncludes.setIncludes(0, new String[] {"view_appbar_layout"}, new int[] {1}, new int[] { R.layout.view_appbar_layout});
	}
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// The remaining views are found by view id into indexes 2 to 11.
		sViewsWithIds.put(R.id.guideline, 2);
		sViewsWithIds.put(R.id.guideline2, 3);
		sViewsWithIds.put(R.id.textView, 4);
		sViewsWithIds.put(R.id.textView2, 5);
		sViewsWithIds.put(R.id.linkText, 6);
		sViewsWithIds.put(R.id.imageView, 7);
		sViewsWithIds.put(R.id.page2ImageView, 8);
		sViewsWithIds.put(R.id.page3ImageView, 9);
		sViewsWithIds.put(R.id.page4ImageView, 10);
		sViewsWithIds.put(R.id.nextPageButton, 11);
	}
	public long mDirtyFlags = -1L;

	public PageBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}

	private PageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (AppBarBinding) bindings[1], (SimpleDraweeView) bindings[7],
            (TextView) bindings[6], (Button) bindings[11], (SimpleDraweeView) bindings[8],
            (SimpleDraweeView) bindings[9], (SimpleDraweeView) bindings[10], (TextView) bindings[4],
            (TextView) bindings[5]);
		// The guidelines are only type-checked here.
		Guideline guideline = (Guideline) bindings[2];
		Guideline guideline2 = (Guideline) bindings[3];
		// Marks this binding as the container of the included app bar.
		ViewDataBinding appBar = this.appBarBinding;
		if (appBar != null) {
			// Registers the included binding as contained, so it is rebound together with this
			// one.
			setContainedBinding(appBar);
		}
		((ConstraintLayout) bindings[0]).setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}
	@Override
	public final void invalidateAll() {
		synchronized(this) {
				// Bit 0x2 marks a full rebind; bit 0x1 is set by onChangeAppBarBinding.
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
		// Pending work in the included app bar also counts as pending here.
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
		// Clearing the flags is all the local work; the app bar's own bindings then run.
		executeBindingsOn(appBarBinding);
	}

	@Override
	protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field 0 is the included app bar binding; any other id is not tracked.
		switch (localFieldId) {
			case 0 :
				return onChangeAppBarBinding((AppBarBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeAppBarBinding(AppBarBinding object, int fieldId) {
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
        return false;
    }
}
