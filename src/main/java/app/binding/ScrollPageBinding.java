/*
 * Binds a scrolling page with an included app bar and a next-page button. The button and app bar
 * go to AbstractNextPageBinding, while the guidelines, scroll view, texts and image are only
 * checked for type. The included app bar binding is the one observed field, so invalidation,
 * pending checks and rebinds are passed to it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletia.jw2.R;

public final class ScrollPageBinding extends AbstractNextPageBinding  {
	public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
	static {
		// Binding index 1 holds the included app bar's binding; the root is index 0.
		sIncludes.setIncludes(0, new String[] {"view_appbar_layout"}, new int[] {1}, new int[] { R.layout.view_appbar_layout});
	}
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Indexes 2 to 8 are found by view id, making 9 bindings in all.
		sViewsWithIds.put(R.id.guideline, 2);
		sViewsWithIds.put(R.id.guideline2, 3);
		sViewsWithIds.put(R.id.scrollView4, 4);
		sViewsWithIds.put(R.id.textView, 5);
		sViewsWithIds.put(R.id.textView2, 6);
		sViewsWithIds.put(R.id.imageView, 7);
		sViewsWithIds.put(R.id.nextPageButton, 8);
	}
	public long mDirtyFlags = -1L;

	public ScrollPageBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	private ScrollPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Only indexes 1 and 8 reach the base class.
		super(bindingComponent, root, (AppBarBinding) bindings[1], (Button) bindings[8]);
		// The remaining views are only type-checked here.
		Guideline guideline = (Guideline) bindings[2];
		Guideline guideline2 = (Guideline) bindings[3];
		ImageView imageView = (ImageView) bindings[7];
		ScrollView scrollView = (ScrollView) bindings[4];
		TextView textView = (TextView) bindings[5];
		TextView textView2 = (TextView) bindings[6];
		// Marks this binding as the container of the included app bar.
		ViewDataBinding appBar = this.appBarBinding;
		if (appBar != null) {
			setContainedBinding(appBar);
		}
		((ConstraintLayout) bindings[0]).setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}
	@Override
	public final void invalidateAll() {
		synchronized(this) {
				// Bit 0x2 marks a full rebind; 0x1 is raised by an app bar change.
				mDirtyFlags = 0x2L;
		}
		// Invalidating the app bar as well makes its views refresh on the same pass.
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
		// The page has nothing of its own to set.
		executeBindingsOn(appBarBinding);
	}

	@Override
	protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field 0 matches the one observed field reserved by AbstractNextPageBinding.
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
