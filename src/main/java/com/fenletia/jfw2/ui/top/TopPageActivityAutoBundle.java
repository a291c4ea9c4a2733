/*
 * Carries the startTutorial flag for TopPageActivity. The Builder creates an Intent aimed at that
 * activity with its bundle as extras, pack saves the flag from a live activity, and bind restores
 * it when the key is present.
 */
package com.fenletia.jfw2.ui.top;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class TopPageActivityAutoBundle {
  public static void bind(TopPageActivity target, Intent intent) {
    if (intent.getExtras() != null) {
      bind(target, intent.getExtras());
    }
  }

  public static void pack(TopPageActivity source, Bundle dest) {
    dest.putBoolean("startTutorial", source.isStartTutorial());
  }

  public static void bind(TopPageActivity target, Bundle bundle) {
    if (bundle.containsKey("startTutorial")) {
      target.setStartTutorial(bundle.getBoolean("startTutorial"));
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public final Bundle bundle = new Bundle();

    public Builder() {
    }

    public Intent createIntent(Context context) {
      Intent intent = new Intent(context, TopPageActivity.class);
      // The builder adds no keys by itself, so this intent can lack startTutorial; bind then
      // leaves the activity's own value in place.
      intent.putExtras(bundle);
      return intent;
    }
  }
}
