/*
 * Copies the optional "from_splash" flag between an EmailReceiptConfirmActivity and a Bundle: pack
 * writes it from the activity, the bind overloads read it back when it is present, and the Intent
 * overload skips intents that have no extras.
 */
package com.fenletia.jfw2.ui.initial;

import android.content.Intent;
import android.os.Bundle;

public final class EmailReceiptConfirmActivityAutoBundle {
  public static void bind(EmailReceiptConfirmActivity target, Intent intent) {
    if (intent.getExtras() != null) {
      bind(target, intent.getExtras());
    }
  }

  public static void pack(EmailReceiptConfirmActivity source, Bundle dest) {
    dest.putBoolean("from_splash", source.isFromSplash());
  }

  public static void bind(EmailReceiptConfirmActivity target, Bundle bundle) {
    // When the key is missing, the activity keeps its current flag instead of being forced to
    // false.
    if (bundle.containsKey("from_splash")) {
      target.setFromSplash(bundle.getBoolean("from_splash"));
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public final Bundle bundle = new Bundle();

    public Builder() {
    }
  }
}
