package com.fenletia.jfw2.ui.common;

import android.os.Bundle;

public final class RequestingLocationPermissionsFragmentAutoBundle {
  /**
   * Reads the fragment's own arguments. A fragment with no arguments set keeps its field defaults.
   */
  public static void bind(RequestingLocationPermissionsFragment target) {
    Bundle bundle = target.getArguments();
    if (bundle != null) {
      bind(target, bundle);
    }
  }

  /**
   * Each flag is applied only when its key is present. The Builder's bundle starts empty, so
   * binding it alone changes nothing.
   */
  public static void bind(RequestingLocationPermissionsFragment target, Bundle bundle) {
    if (bundle.containsKey("isInitialSetting")) {
      target.isInitialSetting = bundle.getBoolean("isInitialSetting");
    }
    if (bundle.containsKey("doingRequestingLocationPermissions")) {
      target.setDoingRequestingLocationPermissions(bundle.getBoolean("doingRequestingLocationPermissions"));
    }
    if (bundle.containsKey("presentingEnablingLocationServiceDialog")) {
      target.setPresentingEnablingLocationServiceDialog(bundle.getBoolean("presentingEnablingLocationServiceDialog"));
    }
  }

  /**
   * All three flags are written every time, so a bundle packed here restores every flag through
   * bind.
   */
  public static void pack(RequestingLocationPermissionsFragment target, Bundle state) {
    state.putBoolean("isInitialSetting", target.isInitialSetting);
    state.putBoolean("doingRequestingLocationPermissions", target.isDoingRequestingLocationPermissions());
    state.putBoolean("presentingEnablingLocationServiceDialog", target.isPresentingEnablingLocationServiceDialog());
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public final Bundle mArguments;

    public Builder() {
      mArguments = new Bundle();
    }

    public RequestingLocationPermissionsFragment build() {
      RequestingLocationPermissionsFragment fragment = new RequestingLocationPermissionsFragment();
      fragment.setArguments(mArguments);
      return fragment;
    }
  }
}
