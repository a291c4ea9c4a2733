/*
 * Concrete binding for the location permission layout. It maps seven slots, keeps three click
 * wrappers that report back to onClick with ids 1 to 3, and attaches them to the subtitle, the
 * action button and the title in the first binding pass. onClick then forwards each id to one
 * callback of the current listener, so replacing the listener needs no reattachment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenletia.jw2.R;

import callback.ClickListener;
import app.top.wifi.WifiStatusCallbacks;

public final class PermissionBindingImpl extends AbstractPermissionBinding implements ClickListener.ClickHandler {
  @Nullable
  public static final SparseIntArray VIEW_ID_MAP;

  static {

    VIEW_ID_MAP = new SparseIntArray();
    PermissionBindingImpl.VIEW_ID_MAP.put(R.id.locationSuggestionPermissionHeader, 4);
    PermissionBindingImpl.VIEW_ID_MAP.put(R.id.guideText, 5);
    // Slots 4 to 6 come from ids, and slots 1 to 3 are the views that carry binding tags.
    PermissionBindingImpl.VIEW_ID_MAP.put(R.id.imageView, 6);
  }

  @NonNull
  public final FrameLayout rootLayout;
  @Nullable
  public final ClickListener clickHandler1;
  @Nullable
  public final ClickListener clickHandler2;
  @Nullable
  public final ClickListener clickHandler3;
  public long dirtyFlags;

  public PermissionBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, PermissionBindingImpl.VIEW_ID_MAP));
  }

  private PermissionBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
    // Slot order differs from parameter order: titleText is slot 3, subtitleText is slot 1,
    // actionButton is slot 2, the image is slot 6 and descriptionText is slot 4.
    super(bindingComponent, root, (TextView) bindings[3], (SimpleDraweeView) bindings[6], (TextView) bindings[1], (TextView) bindings[4], (Button) bindings[2]);
    this.dirtyFlags = -1L;
    final TextView guideText = (TextView) bindings[5];
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    ((FrameLayout) (this.rootLayout = (FrameLayout) bindings[0])).setTag(null);
    this.actionButton.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Each wrapper carries the id that onClick switches on.
    this.clickHandler1 = new ClickListener(this, 1);
    this.clickHandler2 = new ClickListener(this, 2);
    this.clickHandler3 = new ClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public final void onClick(final int clickId, final View view) {
    // Id 1 comes from subtitleText, id 2 from actionButton and id 3 from titleText; any other id
    // does nothing.
    switch (clickId) {
      case 1: {
        if (this.listener != null ? true : false) {
          this.listener.onDismiss();
        }
        break;
      }
      case 2: {
        if (this.listener != null ? true : false) {
          this.listener.onRefresh();
        }
        break;
      }
      case 3: {
        if (this.listener != null ? true : false) {
          this.listener.onSsidSelected();
        }
        break;
      }
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // Only invalidateAll sets bit 4, so the click wrappers are attached once per full refresh; a
    // listener change sets bit 2 and skips this block.
    if ((dirtyFlags & 4L) != 0x0L) {
      this.titleText.setOnClickListener(this.clickHandler3);
      this.subtitleText.setOnClickListener(this.clickHandler1);
      this.actionButton.setOnClickListener(this.clickHandler2);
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
      this.dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int n, final Object o, final int n2) {
    return false;
  }

  @Override
  public final void setListener(@Nullable final WifiStatusCallbacks wifiStatusCallbacks) {
    // The click wrappers read this field when a view is clicked, so the new listener takes effect
    // at once.
    this.listener = wifiStatusCallbacks;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    }
    // Tells property observers that the listener variable changed.
    notifyPropertyChanged(47);
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
