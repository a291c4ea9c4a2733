/*
 * Moves three boolean flags between a RequestingLocationPermissionsFragment and a Bundle. Builder
 * creates the fragment with an arguments Bundle, bind(target) reads those arguments back, and
 * bind(target, bundle) with pack carry the same keys through saved state.
 */
package com.fenletia.jfw2.ui.common;

import android.os.Bundle;

public final class RequestingLocationPermissionsFragmentAutoBundle {
  public static void bind(RequestingLocationPermissionsFragment target) {
    // A fragment with no arguments gets no flags applied and keeps its field defaults.
    Bundle bundle = target.getArguments();
    if (bundle != null) {
      bind(target, bundle);
    }
  }

  public static void bind(RequestingLocationPermissionsFragment target, Bundle bundle) {
    // Each flag is applied only when its key exists, so a missing key keeps the current value
    // instead of forcing false.
    if (bundle.containsKey("is_initial_setting")) {
      target.setInitialSetting(bundle.getBoolean("is_initial_setting"));
    }
    if (bundle.containsKey("doing_requesting_location_permissions")) {
      target.setRequestingPermissions(bundle.getBoolean("doing_requesting_location_permissions"));
    }
    if (bundle.containsKey("presenting_enabling_location_service_dialog")) {
      target.setShowingLocationServiceDialog(bundle.getBoolean("presenting_enabling_location_service_dialog"));
    }
  }

  public static void pack(RequestingLocationPermissionsFragment target, Bundle state) {
    // All three flags are always written, so the next bind on this Bundle restores every flag.
    state.putBoolean("is_initial_setting", target.isInitialSetting());
    state.putBoolean("doing_requesting_location_permissions", target.isRequestingPermissions());
    state.putBoolean("presenting_enabling_location_service_dialog", target.isShowingLocationServiceDialog());
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Starts empty and Builder adds no keys, so bind on a built fragment sets no flags.
     */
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
