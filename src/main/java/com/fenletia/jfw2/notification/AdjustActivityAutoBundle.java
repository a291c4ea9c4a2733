/*
 * Copies the intentUrl string between an AdjustActivity and a Bundle: bind reads it from the
 * launching Intent's extras, and pack writes it into saved state.
 */
package com.fenletia.jfw2.notification;

import android.content.Intent;
import android.os.Bundle;

public final class AdjustActivityAutoBundle {
  public static void bind(AdjustActivity target, Intent intent) {
    Bundle extras = intent.getExtras();
    if (extras != null) {
      bind(target, extras);
    }
  }

  public static void bind(AdjustActivity target, Bundle bundle) {
    // Only a present key is applied, so a missing key leaves the activity's current URL untouched.
    if (bundle.containsKey("intentUrl")) {
      target.setIntentUrl(bundle.getString("intentUrl"));
    }
  }

  public static void pack(AdjustActivity target, Bundle state) {
    // A null URL is not stored.
    if (target.getIntentUrl() != null) {
      state.putString("intentUrl", target.getIntentUrl());
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public final Bundle mBundler = new Bundle();
  }
}
