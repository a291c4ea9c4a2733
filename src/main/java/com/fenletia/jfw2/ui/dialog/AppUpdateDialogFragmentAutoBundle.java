/*
 * Keeps an AppUpdateDialogFragment's dialog tag in a Bundle under app_update_dialog_tag: Builder
 * seeds the key, bind requires it and sets the tag, and pack writes it back.
 */
package com.fenletia.jfw2.ui.dialog;

import android.os.Bundle;

public final class AppUpdateDialogFragmentAutoBundle {
  public static void bind(AppUpdateDialogFragment target) {
    Bundle bundle = target.getArguments();
    if (bundle != null) {
      bind(target, bundle);
    }
  }

  public static void bind(AppUpdateDialogFragment target, Bundle bundle) {
    // A Bundle without the key throws IllegalStateException, while a key holding null passes this
    // check.
    if (!bundle.containsKey("app_update_dialog_tag")) {
      throw new IllegalStateException("app_update_dialog_tag is required, but not found in the bundle.");
    }
    target.setDialogTag(bundle.getString("app_update_dialog_tag"));
  }

  public static void pack(AppUpdateDialogFragment target, Bundle state) {
    target.getDialogTag();
    // Written even when null, so the key is present for the next bind.
    state.putString("app_update_dialog_tag", target.getDialogTag());
  }

  public static Builder builder(String _dialogTag) {
    return new Builder(_dialogTag);
  }

  public static final class Builder {
    public final Bundle mBundler;

    public Builder(String _dialogTag) {
      mBundler = new Bundle();
      mBundler.putString("app_update_dialog_tag", _dialogTag);
    }
  }
}
