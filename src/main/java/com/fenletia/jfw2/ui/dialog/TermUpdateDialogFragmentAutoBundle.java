/*
 * Keeps a TermUpdateDialogFragment's dialog tag under the term_update_dialog key: Builder seeds
 * it, bind requires it and sets the tag, and pack writes it back for saved state.
 */
package com.fenletia.jfw2.ui.dialog;

import android.os.Bundle;

public final class TermUpdateDialogFragmentAutoBundle {
  public static void bind(TermUpdateDialogFragment target) {
    Bundle bundle = target.getArguments();
    if (bundle != null) {
      bind(target, bundle);
    }
  }

  public static void bind(TermUpdateDialogFragment target, Bundle bundle) {
    // Without the key, bind throws IllegalStateException; a null tag stored under the key still
    // passes.
    if (!bundle.containsKey("term_update_dialog")) {
      throw new IllegalStateException("term_update_dialog is required, but not found in the bundle.");
    }
    target.setDialogTag(bundle.getString("term_update_dialog"));
  }

  public static void pack(TermUpdateDialogFragment target, Bundle state) {
    target.getDialogTag();
    // Written even when null, so the key is present for the next bind.
    state.putString("term_update_dialog", target.getDialogTag());
  }

  public static Builder builder(String _dialogTag) {
    return new Builder(_dialogTag);
  }

  public static final class Builder {
    public final Bundle mBundler;

    public Builder(String _dialogTag) {
      mBundler = new Bundle();
      mBundler.putString("term_update_dialog", _dialogTag);
    }
  }
}
