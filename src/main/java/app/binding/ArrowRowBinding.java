/*
 * Fills one help-list row: the label shows the item's title resource, the arrow's visibility
 * follows whether the item is badged, and a tap on the whole row passes the item to the handler.
 * Setters raise dirty bits and request a rebind. executeBindings takes and clears those bits under
 * the lock and updates only the views they cover. The click listener is attached once, on the full
 * rebind that the constructor starts through invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import util.ViewBindingAdapter;
import callback.ClickListener;
import com.fenletia.jw2.R;
import help.BadgedLinkItem;
import help.HelpListItemClickListener;

public final class ArrowRowBinding extends AbstractImageTextRowBinding implements ClickListener.ClickHandler {
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// The arrow-right view is located by its id into binding index 3.
		sViewsWithIds.put(R.id.arrow_right_image_view, 3);
	}
	/**
	 * Bit 0x1 marks the handler, 0x2 the item, and 0x4 a full rebind.
	 */
	public long mDirtyFlags = -1L;
	public final ConstraintLayout rootLayout;
	public final ClickListener mCallback1;

	public ArrowRowBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
	}

	private ArrowRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (TextView) bindings[1], (ImageView) bindings[2]);
		// The arrow view is only type-checked here.
		ImageView arrowRightImageView = (ImageView) bindings[3];
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.labelText.setTag(null);
		this.arrowImage.setTag(null);
		// Tagging the root lets the data binding library return this same binding later for that
		// view.
		root.setTag(R.id.dataBinding, this);
		// onClick handles this listener whatever its id, since it is the only callback in this
		// row.
		mCallback1 = new ClickListener(this, 1);
		invalidateAll();
	}
	@Override
	public final void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void setItem(BadgedLinkItem Item) {
		this.item = Item;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(35);
		requestRebind();
	}
	@Override
	public final void setHandler(HelpListItemClickListener Handler) {
		this.handler = Handler;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(47);
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		BadgedLinkItem item = this.item;
		int itemTitleResId = 0;
		boolean itemHiddenNot = false;

		// Mask 0x6 covers an item change or a full rebind. A handler-only change (0x1) skips it
		// because the handler is read at click time. Example: setItem on a badged item sets 0x2,
		// so the title is set and setVisible gets true. A null item leaves the title id at 0 and
		// also passes true.
		if ((dirtyFlags & 0x6L) != 0) {
			boolean itemHidden = false;
			if (item != null) {
				itemHidden = !item.isBadged();
				itemTitleResId = item.getTitleResId();
			}
			itemHiddenNot = !itemHidden;
		}
		// Only on a full rebind, so the listener is set once rather than on each item change.
		if ((dirtyFlags & 0x4L) != 0) {
			this.rootLayout.setOnClickListener(mCallback1);
		}
		if ((dirtyFlags & 0x6L) != 0) {
			this.labelText.setText(itemTitleResId);
			ViewBindingAdapter.setVisible(this.arrowImage, itemHiddenNot);
		}
	}

	@Override
	public final void onClick(int callbackId, View callbackArg) {
		HelpListItemClickListener handler = this.handler;
		BadgedLinkItem item = this.item;
		boolean handlerJavaLangObjectNull = false;
		handlerJavaLangObjectNull = (handler) != (null);
		if (handlerJavaLangObjectNull) {
			handler.onItemClick(item);
		}
	}

	@Override
	protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}


    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
