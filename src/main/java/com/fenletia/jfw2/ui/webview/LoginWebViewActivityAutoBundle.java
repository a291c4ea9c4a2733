/*
 * Transfers the required url string between a LoginWebViewActivity and a Bundle. pack writes the
 * activity's url, and bind sets it back, throwing IllegalStateException when the key is missing;
 * intents without extras are skipped.
 */
package com.fenletia.jfw2.ui.webview;

import android.content.Intent;
import android.os.Bundle;

public final class LoginWebViewActivityAutoBundle {
  public static void bind(LoginWebViewActivity target, Intent intent) {
    if (intent.getExtras() != null) {
      bind(target, intent.getExtras());
    }
  }

  public static void pack(LoginWebViewActivity source, Bundle dest) {
    source.getUrl();
    dest.putString("url", source.getUrl());
  }

  public static void bind(LoginWebViewActivity target, Bundle bundle) {
    // A key that is present with a null value passes this check and sets a null url.
    if (!bundle.containsKey("url")) {
      throw new IllegalStateException("url is required, but not found in the bundle.");
    }
    target.setUrl(bundle.getString("url"));
  }

  public static Builder builder(String url) {
    return new Builder(url);
  }

  public static final class Builder {
    public Builder(String url) {
      new Bundle().putString("url", url);
    }
  }
}
