/*
 * Concrete binding for the confirmation screen: nine slots hold the root, the included app bar,
 * two guidelines and five views found by id. The constructor passes four of them up, adopts the
 * app bar binding as a child and marks everything dirty. Binding passes then only clear the flags
 * and run the child's bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletia.jw2.R;

public final class ConfirmBindingImpl extends AbstractConfirmBinding {
  @Nullable
  public static final IncludedLayouts INCLUDES;
  @Nullable
  public static final SparseIntArray VIEW_ID_MAP;

  static {
    INCLUDES = new IncludedLayouts(9);
    // Slot 1 receives the binding of the included app bar layout.
    INCLUDES.setIncludes(0, new String[] {"view_appbar_layout"}, new int[] {1}, new int[] {R.layout.view_appbar_layout});
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(R.id.guideline_s, 2);
    VIEW_ID_MAP.put(R.id.guideline_e, 3);
    VIEW_ID_MAP.put(R.id.confirmTitle, 4);
    VIEW_ID_MAP.put(R.id.confirmGuideText, 5);
    VIEW_ID_MAP.put(R.id.eMailAddressTextView, 6);
    VIEW_ID_MAP.put(R.id.nextPageButton, 7);
    // These fill slots 2 to 8; slot 0 is the ConstraintLayout root.
    VIEW_ID_MAP.put(R.id.fixMailAddressText, 8);
  }

  /**
   * Starts at -1; the constructor sets it again, and invalidateAll then replaces it with 2.
   */
  public long dirtyFlags = -1L;

  public ConfirmBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, ConfirmBindingImpl.INCLUDES, ConfirmBindingImpl.VIEW_ID_MAP));
  }

  private ConfirmBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
    // Arguments go by slot, not by name: messageText gets slot 6 (eMailAddressTextView), emailText
    // gets slot 8 (fixMailAddressText) and confirmButton gets slot 7 (nextPageButton).
    super(bindingComponent, root, (AppBarBinding) bindings[1], (TextView) bindings[6], (TextView) bindings[8], (Button) bindings[7]);
    this.dirtyFlags = -1L;
    final TextView confirmGuideText = (TextView) bindings[5];
    final TextView confirmTitle = (TextView) bindings[4];
    final Guideline guidelineEnd = (Guideline) bindings[3];
    final Guideline guidelineStart = (Guideline) bindings[2];
    // the included app bar binding reports to this binding
    if (this.appBarBinding != null) {
      setContainedBinding(this.appBarBinding);
    }
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
    // Runs the app bar's pending bindings within this pass.
    executeBindingsOn(this.appBarBinding);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) return true;
    }
    // Pending work in the child makes this binding report pending too.
    if (this.appBarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2L;
    }
    // The child is invalidated too, so a full refresh reaches the app bar.
    this.appBarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0: {
        return this.onChangeAppBarBinding((AppBarBinding) object, fieldId);
      }
      default: {
        return false;
      }
    }
  }

  private boolean onChangeAppBarBinding(final AppBarBinding AppBarBinding, final int n) {
    // Field id 0 from the app bar sets bit 1 and reports the change; other ids are ignored.
    if (n == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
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
