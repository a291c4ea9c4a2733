/*
 * Moves the required mail address between a UserEmailConfirmationActivity and a Bundle. The
 * Builder seeds a new bundle with the address, pack writes the activity's address, and bind reads
 * it back, throwing if the key is absent.
 */
package com.fenletia.jfw2.ui.initial.user;

import android.content.Intent;
import android.os.Bundle;

public final class UserEmailConfirmationActivityAutoBundle {
  public static void bind(UserEmailConfirmationActivity target, Intent intent) {
    // An intent with no extras returns here without binding, so the required-key check below is
    // never reached in that case.
    if (intent.getExtras() != null) {
      bind(target, intent.getExtras());
    }
  }

  public static void pack(UserEmailConfirmationActivity source, Bundle dest) {
    source.getMailAddress();
    dest.putString("mailAddress", source.getMailAddress());
  }

  public static void bind(UserEmailConfirmationActivity target, Bundle bundle) {
    // mailAddress is required, so a bundle without the key fails here instead of leaving the activity
    // without an address.
    if (!bundle.containsKey("mailAddress")) {
      throw new IllegalStateException("mailAddress is required, but not found in the bundle.");
    }
    target.setMailAddress(bundle.getString("mailAddress"));
  }

  public static Builder builder(String address) {
    return new Builder(address);
  }

  public static final class Builder {
    public final Bundle bundle = new Bundle();

    public Builder(String address) {
      bundle.putString("mailAddress", address);
    }
  }
}
