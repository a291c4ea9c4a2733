/*
 * Stores a SupportMovieDialogFragment's dialog tag, SSID and Wi-Fi flag in a Bundle. The tag and
 * SSID are required by bind, which throws when either key is missing; the Wi-Fi flag is optional
 * when reading but always written by pack.
 */
package com.fenletia.jfw2.ui.dialog;

import android.os.Bundle;

public final class SupportMovieDialogFragmentAutoBundle {
  public static void bind(SupportMovieDialogFragment target) {
    Bundle bundle = target.getArguments();
    if (bundle != null) {
      bind(target, bundle);
    }
  }

  public static void bind(SupportMovieDialogFragment target, Bundle bundle) {
    // Checks run in order, so a Bundle lacking the tag throws before the SSID is examined, and the
    // tag setter has already run when only the SSID is missing.
    if (!bundle.containsKey("support_movie_dialog")) {
      throw new IllegalStateException("support_movie_dialog is required, but not found in the bundle.");
    }
    target.setDialogTag(bundle.getString("support_movie_dialog"));
    if (!bundle.containsKey("ssid")) {
      throw new IllegalStateException("ssid is required, but not found in the bundle.");
    }
    target.setSsid(bundle.getString("ssid"));
    // A missing is_wifi keeps the fragment's current value.
    if (bundle.containsKey("is_wifi")) {
      target.setWifi(bundle.getBoolean("is_wifi"));
    }
  }

  public static void pack(SupportMovieDialogFragment target, Bundle state) {
    target.getDialogTag();
    state.putString("support_movie_dialog", target.getDialogTag());
    target.getSsid();
    state.putString("ssid", target.getSsid());
    // Written here so a restored instance gets the flag back even though Builder never sets it.
    state.putBoolean("is_wifi", target.isWifi());
  }

  public static Builder builder(String _dialogTag, String _ssid) {
    return new Builder(_dialogTag, _ssid);
  }

  public static final class Builder {
    public final Bundle mBundler;

    /**
     * Both required keys are put here, so a Builder bundle always passes bind's checks. is_wifi
     * is left out and keeps the fragment's default.
     */
    public Builder(String _dialogTag, String _ssid) {
      mBundler = new Bundle();
      mBundler.putString("support_movie_dialog", _dialogTag);
      mBundler.putString("ssid", _ssid);
    }
  }
}
