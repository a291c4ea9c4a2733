/*
 * Implements AdController for an HTML ad whose owner is an HtmlBasedAdActivity. The video controls
 * are empty and awaitDuration returns 0. Closing calls b() on the activity, and playback swaps two
 * views and reloads g. Errors and clicks are reported through AdEventDispatcher under the config's
 * URL.
 */
package ad.bridge;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import jp.maio.sdk.android.HtmlBasedAdActivity;

public final class MaioAdHandler implements AdController {
  public final AdOwner owner;
  public final String token;
  public final Context context;

  public MaioAdHandler(AdOwner owner, AdConfig2 config, Context context) {
    this.owner = owner;
    // The config URL serves as the token passed with every dispatcher event.
    this.token = config.getUrl();

    this.context = context;
  }

  @Override
  public final void onVideoFinished(Boolean finished) {
  }

  @Override
  public final int awaitDuration() {
    return 0;
  }

  @Override
  public final void startVideo() {
  }

  @Override
  public final void pauseVideo() {
  }

  @Override
  public final void unmute() {
  }

  @Override
  public final void mute() {
  }

  @Override
  public final void closeAd(String message) {
    // The cast requires the owner to be an HtmlBasedAdActivity; any other AdOwner throws
    // ClassCastException here and in startPlayback.
    HtmlBasedAdActivity activity = (HtmlBasedAdActivity) this.owner;
    activity.b();
  }

  @Override
  public final void startPlayback() {
    HtmlBasedAdActivity activity = (HtmlBasedAdActivity) this.owner;
    activity.g.setVisibility(View.VISIBLE);
    activity.f.setVisibility(View.INVISIBLE);

    // After g reloads, the close-button reveal is posted with a delay of c.i() seconds converted
    // to milliseconds, so a value of 5 gives 5000 ms; new Handler() binds to the calling thread's
    // looper.
    activity.g.reload();
    (new Handler()).postDelayed(new AdCloseButtonReveal(activity, activity), (long) (activity.c.i() * 1000));
  }

  @Override
  public final void reportError(AdErrorType error) {
    AdEventDispatcher.notifyFailed(error, token);
  }

  @Override
  public final void openUrl(String url) {
    Uri uri = Uri.parse(url);
    Context ctx = context;
    androidx.lifecycle.t0_2.g(ctx, uri);

    AdEventDispatcher.notifyClicked(this.token);
  }
}
