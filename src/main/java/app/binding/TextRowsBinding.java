/*
 * Shows five strings in five text views. Each setter stores its value, sets its own dirty bit,
 * notifies its property id and requests a rebind. executeBindings then writes only the views whose
 * bit, or the full-rebind bit, is set. Views are found by binding tags alone, with no id map.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.fenletia.jw2.R;

public final class TextRowsBinding extends AbstractTextRowsBinding  {
	public long mDirtyFlags = -1L;

	public TextRowsBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
	}

	private TextRowsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Index order differs from argument order: phone is 1, postal code 2, address 3, name 4
		// and email 5.
		super(bindingComponent, root, (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2],
            (TextView) bindings[4], (TextView) bindings[1]);
		((ConstraintLayout) bindings[0]).setTag(null);
		this.emailView.setTag(null);
		this.addressView.setTag(null);
		this.postalCodeView.setTag(null);
		this.nameView.setTag(null);
		this.phoneView.setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}
	@Override
	public final void invalidateAll() {
		synchronized(this) {
				// Bits: name 0x1, email 0x4, postal code 0x8, address 0x10, phone 0x20; 0x40 is
				// the full rebind.
				mDirtyFlags = 0x40L;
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
	public final void setName(String Name) {
		this.name = Name;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(7);
		requestRebind();
	}
	@Override
	public final void setPhone(String Phone) {
		this.phone = Phone;
		synchronized(this) {
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(57);
		requestRebind();
	}
	@Override
	public final void setEmail(String Email) {
		this.email = Email;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(58);
		requestRebind();
	}
	@Override
	public final void setAddress(String Address) {
		this.address = Address;
		synchronized(this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(2);
		requestRebind();
	}
	@Override
	public final void setPostalCode(String PostalCode) {
		this.postalCode = PostalCode;
		synchronized(this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(4);
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Flags are taken and cleared under the lock, so a setter called during the rebind
			// raises a fresh bit and schedules another pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String name = this.name;
		java.lang.String email = this.email;
		java.lang.String postalCode = this.postalCode;
		java.lang.String address = this.address;
		java.lang.String phone = this.phone;

		// Each mask pairs one field bit with 0x40. For example, setPhone raises 0x20, so only the
		// 0x60 test passes and phoneView alone is rewritten.
		if ((dirtyFlags & 0x44L) != 0) {
			TextViewBindingAdapter.setText(this.emailView, email);
		}
		if ((dirtyFlags & 0x50L) != 0) {
			TextViewBindingAdapter.setText(this.addressView, address);
		}
		if ((dirtyFlags & 0x48L) != 0) {
			TextViewBindingAdapter.setText(this.postalCodeView, postalCode);
		}
		if ((dirtyFlags & 0x41L) != 0) {
			TextViewBindingAdapter.setText(this.nameView, name);
		}
		if ((dirtyFlags & 0x60L) != 0) {
			TextViewBindingAdapter.setText(this.phoneView, phone);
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
