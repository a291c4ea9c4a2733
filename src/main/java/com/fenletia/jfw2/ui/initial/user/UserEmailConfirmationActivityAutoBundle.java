package com.fenletia.jfw2.ui.initial.user;

import android.content.Intent;
import android.os.Bundle;

public final class UserEmailConfirmationActivityAutoBundle {
  public static void bind(UserEmailConfirmationActivity target, Intent intent) {
    if (intent.getExtras() != null) {
      bind(target, intent.getExtras());
    }
  }

  public static void pack(UserEmailConfirmationActivity source, Bundle dest) {
    source.getAddress();
    dest.putString("address", source.getAddress());
  }

  public static void bind(UserEmailConfirmationActivity target, Bundle bundle) {
    // address is required, so a bundle without the key fails here instead of leaving the activity
    // without an address.
    if (!bundle.containsKey("address")) {
      throw new IllegalStateException("address is required, but not found in the bundle.");
    }
    target.setAddress(bundle.getString("address"));
  }

  public static Builder builder(String address) {
    return new Builder(address);
  }

  public static final class Builder {
    public final Bundle bundle = new Bundle();

    /**
     * Storing address up front means every builder bundle passes the required-key check in bind.
     * Even a null address stores the key.
     */
    public Builder(String address) {
      bundle.putString("address", address);
    }
  }
}
