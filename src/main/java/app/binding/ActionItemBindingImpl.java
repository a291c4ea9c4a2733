/*
 * Binds an action row's five values onto its icon, title text and button. Each setter stores its
 * value, sets one dirty bit under the object lock, notifies its property id and requests a rebind.
 * executeBindings() later takes and clears all bits at once and touches only the views whose mask
 * meets a taken bit. invalidateAll(), which the constructor calls last, sets the shared
 * full-refresh bit, so the first pass applies every value.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import util.ViewBindingAdapter;
import callback.ClickListener;

import com.fenletia.jw2.R;

public final class ActionItemBindingImpl extends ActionItemBinding  {

    /**
     * Bits: 1 enabled, 2 checked, 4 click handler, 8 title, 16 button text, 32 full refresh from
     * invalidateAll().
     */
    public long mDirtyFlags = -1L;
    /**
     * The title view is not a field of the base class, so it is kept here after mapping.
     */
    public final TextView textView;

    public ActionItemBindingImpl(androidx.databinding.DataBindingComponent component,
                                 View view) {
        // mapBindings walks the inflated tree into a four-slot array, cast below as 0 the root
        // layout, 1 the title, 2 the icon and 3 the button.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null));
    }

    // The bound views are mapped once and shared between the super call and the body.
    private ActionItemBindingImpl(androidx.databinding.DataBindingComponent component,
                                  View view, Object[] objects) {
        super(component, view, (ImageView) objects[2],
                (Button) objects[3]);

        // Mapped views have their tags cleared, and the root is then tagged with this binding so
        // the binding can be found from the view.
        this.iconView.setTag(null);
        this.actionButton.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        this.textView = (TextView) objects[1];
        this.textView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while a setter or invalidateAll() has run since the last executeBindings()
            // cleared the bits.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 is in every mask in executeBindings(), so after invalidateAll() all five properties are applied again.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }


    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        // There are no observable fields or included bindings, so no change notification marks
        // anything dirty here.
        return false;
    }


    @Override
    public final void setButtonText(String str) {
        this.mButtonText = str;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void setClickHandler(ClickListener clickHandler) {
        // The ClickListener is stored in a View.OnClickListener field and attached to the button
        // in executeBindings().
        this.mClickHandler = clickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(43);
        requestRebind();
    }


    @Override
    public final void setTitle(String str) {
        this.mTitle = str;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(60);
        requestRebind();
    }


    @Override
    public final void setEnabled(boolean z) {
        this.mEnabled = z;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(63);
        requestRebind();
    }


    @Override
    public final void setChecked(boolean z) {
        this.mChecked = z;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(64);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        boolean z;
        boolean z2;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean z3 = this.mEnabled;
        boolean z4 = this.mChecked;
        View.OnClickListener onClickListener2 = this.mClickHandler;
        String str3 = this.mTitle;
        String str4 = this.mButtonText;
        // Each mask pairs one property bit with 32. Example: after setEnabled(true) alone, j is 1,
        // so j & 33 is 1 and the icon is hidden, while 34, 36, 40 and 48 each give 0 and leave the
        // other views as they are.
        long j2 = j & 33;
        if (j2 != 0) {
            // The icon shows only while the row is disabled.
            z = !z3;
        } else {
            z = false;
        }
        long j3 = j & 34;
        if (j3 != 0) {
            // Likewise, the button shows only while the row is unchecked.
            z2 = !z4;
        } else {
            z2 = false;
        }
        long j4 = j & 36;
        long j5 = j & 40;
        long j6 = j & 48;
        if (j2 != 0) {
            ViewBindingAdapter.setVisible(this.iconView, z);
        }
        if (j3 != 0) {
            ViewBindingAdapter.setVisible(this.actionButton, z2);
        }
        if (j4 != 0) {
            this.actionButton.setOnClickListener(onClickListener2);
        }
        if (j6 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, str4);
        }
        if (j5 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, str3);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so values reach this binding only through the typed setters;
        // false tells the caller the id was not handled.
        return false;
    }
}
