/*
 * Moves WebViewActivity settings through a Bundle: a required url, an optional toolbar title
 * resource id, and flags for opening in an external browser and for geolocation. The Builder seeds
 * the url and lets callers chain the optional values before taking the bundle; pack copies the
 * activity's current values, and bind restores them.
 */
package com.fenletia.jfw2.ui.webview;

import android.content.Intent;
import android.os.Bundle;

public final class WebViewActivityAutoBundle {
  public static void bind(WebViewActivity target, Intent intent) {
    if (intent.getExtras() != null) {
      bind(target, intent.getExtras());
    }
  }

  public static void pack(WebViewActivity source, Bundle dest) {
    source.getUrl();
    dest.putString("url", source.getUrl());
    // The title id is boxed and may be null, while putInt takes a primitive, so a null id is left
    // out instead of being unboxed; bind then keeps the activity's own value.
    if (source.getToolbarTitleId() != null) {
      dest.putInt("toolbarTitleId", source.getToolbarTitleId());
    }
    dest.putBoolean("isOpenWithExternalBrowser", source.isOpenWithExternalBrowser());
    dest.putBoolean("isGeolocationEnabled", source.isGeolocationEnabled());
  }

  public static void bind(WebViewActivity target, Bundle bundle) {
    if (!bundle.containsKey("url")) {
      throw new IllegalStateException("url is required, but not found in the bundle.");
    }
    target.setUrl(bundle.getString("url"));
    // Each optional key is applied only when present, so a Builder bundle holding only the url
    // leaves the other three settings at the activity's defaults.
    if (bundle.containsKey("toolbarTitleId")) {
      target.setToolbarTitleId(bundle.getInt("toolbarTitleId"));
    }
    if (bundle.containsKey("isOpenWithExternalBrowser")) {
      target.setOpenWithExternalBrowser(bundle.getBoolean("isOpenWithExternalBrowser"));
    }
    if (bundle.containsKey("isGeolocationEnabled")) {
      target.setGeolocationEnabled(bundle.getBoolean("isGeolocationEnabled"));
    }
  }

  public static Builder builder(String url) {
    return new Builder(url);
  }

  public static final class Builder {
    public final Bundle bundle = new Bundle();

    public Builder(String url) {
      bundle.putString("url", url);
    }

    public Builder isOpenWithExternalBrowser(boolean isOpenWithExternalBrowser) {
      bundle.putBoolean("isOpenWithExternalBrowser", isOpenWithExternalBrowser);
      return this;
    }

    public Builder toolbarTitleId(int toolbarTitleId) {
      bundle.putInt("toolbarTitleId", toolbarTitleId);
      return this;
    }

    public Builder isGeolocationEnabled(boolean isGeolocationEnabled) {
      bundle.putBoolean("isGeolocationEnabled", isGeolocationEnabled);
      return this;
    }

    public Bundle bundle() {
      return bundle;
    }
  }
}
