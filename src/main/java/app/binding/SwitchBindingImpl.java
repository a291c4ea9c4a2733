/*
 * Concrete binding for a switch row. Each setter stores its value, sets its own dirty bit (1
 * listener, 2 text, 4 checked, 8 attention) and requests a rebind. executeBindings takes and
 * clears the bits under the lock, then pushes only the changed values to the views, and a full
 * refresh applies all four.
 */
package app.binding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletia.jw2.R;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.CheckedChangeHandler;
import util.ViewBindingAdapter;

public final class SwitchBindingImpl extends AbstractSwitchBinding {
  @Nullable
  public final TextView descriptionText;
  public long dirtyFlags;

  public SwitchBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    // There is no id map, so all six slots come from binding tags in the layout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
  }

  private SwitchBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
    // Slot order: switch is 1, description 2, icon 3, divider 4 and title 5.
    super(bindingComponent, root, (ImageView) bindings[3], (TextView) bindings[5], (View) bindings[4], (SwitchCompat) bindings[1]);
    this.dirtyFlags = -1L;
    this.iconView.setTag(null);
    this.titleView.setTag(null);
    this.divider.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    (this.descriptionText = (TextView) bindings[2]).setTag(null);
    this.switchView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void setChecked(final boolean checked) {
    this.checked = checked;
    synchronized (this) {
      // Bit 4 alone: after setChecked(true), the next pass matches only the 20 mask and updates
      // just the switch.
      this.dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(45);
    requestRebind();
  }

  @Override
  public final void setText(@Nullable final String text) {
    this.text = text;
    synchronized (this) {
      // Bit 2 matches only the 18 mask, so only the description text is reapplied.
      this.dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(55);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0L;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Reading and clearing under the lock means a setter called during this pass marks work for
      // the next pass instead of being lost.
      this.dirtyFlags = 0L;
    }
    // Values are copied once, so each group uses one consistent snapshot.
    final CompoundButton.OnCheckedChangeListener listener = this.listener;
    final String text = this.text;
    final boolean checked = this.checked;
    final boolean enabled = this.enabled;
    // Every mask includes 16, so a full refresh applies all groups: 17 listener, 18 text, 20
    // the switch's checked state, 24 the attention icon, title and divider.
    final long n = 17L & dirtyFlags;
    final long n2 = 18L & dirtyFlags;
    final long n3 = 24L & dirtyFlags;
    if (n3 != 0x0L) {
      ViewBindingAdapter.setVisible(this.iconView, enabled);
      ViewBindingAdapter.setVisible(this.titleView, enabled);
      ViewBindingAdapter.setVisible(this.divider, enabled);
    }
    if (n2 != 0x0L) {
      TextViewBindingAdapter.setText(this.descriptionText, text);
    }
    if ((20L & dirtyFlags) != 0x0L) {
      // Checked state is applied before the listener in the same pass, so a listener attached in
      // this pass is not called for that change.
      CompoundButtonBindingAdapter.setChecked(this.switchView, checked);
    }
    if (n != 0x0L) {
      this.switchView.setOnCheckedChangeListener(listener);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int n, final Object o, final int n2) {
    return false;
  }

  @Override
  public final void setShowAttention(final boolean enabled) {
    this.enabled = enabled;
    synchronized (this) {
      // Bit 8 matches only the 24 mask.
      this.dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(8);
    requestRebind();
  }

  @Override
  public final void setOnCheckedListener(@Nullable final CheckedChangeHandler checkedChangeHandler) {
    this.listener = checkedChangeHandler;
    synchronized (this) {
      // Bit 1 matches only the 17 mask, which reattaches the listener.
      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(42);
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
