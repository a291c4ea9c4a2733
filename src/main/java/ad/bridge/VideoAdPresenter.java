/*
 * Drives one fullscreen video ad for its activity. It starts and pauses the AdVideoView on the UI
 * thread, runs a ProgressTimer while the video plays, sets the volume, and reports start, finish,
 * click and error events through AdEventDispatcher under the session's ad id. Start and finish are
 * each reported at most once per presenter, guarded by startReported and finishReported. Several
 * methods cast the interface-typed fields back to AdVideoView, PlaybackListener and ProgressTimer,
 * so the objects passed in must be of those types.
 */
package ad.bridge;

import android.app.Activity;
import android.net.Uri;

import java.util.Timer;

import jp.maio.sdk.android.AdFullscreenActivity;
import util.ArrayUtils;

public final class VideoAdPresenter implements AdController {
    public final AdFullscreenActivity activity;
    public final VideoPlayer videoView;
    public final AdPlaceholder progressListener;
    public final TimerOwner timer;
    public final AdSession2 settings;
    public boolean finishReported = false;
    public boolean startReported = false;

    public VideoAdPresenter(AdFullscreenActivity activity, VideoPlayer videoView, PlaybackListener progressListener, ProgressTimer timer, AdSession2 settings) {

        this.activity = activity;
        this.videoView = videoView;
        this.progressListener = progressListener;
        this.timer = timer;
        this.settings = settings;
    }

    @Override
    public int awaitDuration() {
        try {
            ((AdVideoView) videoView).awaitReady();
        } catch (InterruptedException ignored) {
        }

        return videoView.getDuration();
    }

    @Override
    public void onVideoFinished(Boolean isUser) {
        // VideoView positions are in milliseconds; both values are cut to whole seconds.
        final int position = videoView.getCurrentPosition() / 1000;
        final int duration = videoView.getDuration() / 1000;
        ((PlaybackListener) progressListener).onProgress(isUser, position, duration, ((AdVideoView) videoView).startCount);

        // isUser must be non-null because it is unboxed here. A user exit at 12 s of a 30 s ad
        // reports 12, while a natural end reports 30.
        final int completePosition = isUser ? position : duration;

        // Only the first call notifies; later calls still send progress and cancel the timer.
        if (!finishReported) {
            finishReported = true;
            AdEventDispatcher.notifyFinished(completePosition, isUser, duration, settings.adId);
        }

        ((ProgressTimer) timer).cancelTimer();
    }

    @Override
    public void startVideo() {
        final Activity activity = this.activity;

        try {
            // runOnUiThread runs the action at once when called on the UI thread and otherwise
            // posts it, so the catch below sees failures from inside the action only in the first
            // case.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((AdVideoView) videoView).start();

                    // schedule the periodic progress ticks
                    ProgressTimer progressTimer = (ProgressTimer) timer;
                    // A new Timer is made on each start because a cancelled java.util.Timer cannot
                    // schedule again; the one from before a pause is cancelled first.
                    progressTimer.cancelTimer();
                    progressTimer.timer = new Timer();
                    // Ticks begin immediately and repeat every intervalMillis; a non-positive
                    // interval makes schedule throw IllegalArgumentException.
                    progressTimer.timer.schedule(new TimerProgressTask(progressTimer), 0, progressTimer.intervalMillis);

                    if (!startReported) {
                        startReported = true;
                        AdEventDispatcher.notifyStarted(settings.adId);
                    }
                }
            });
        } catch (Exception e) {
            ArrayUtils.logException(e);
            AdEventDispatcher.notifyFailed(AdErrorType.VIDEO, settings.adId);
            activity.finish();
        }
    }

    @Override
    public void pauseVideo() {
        // Runs on the UI thread; AdVideoView.pause records the position in savedPosition.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((AdVideoView) videoView).pause();
            }
        });
    }

    @Override
    public void unmute() {
        AdVideoView view = (AdVideoView) videoView;
        try {
            // In setVolumePercent, 100 maps to full gain 1.0 and 0 maps to silence.
            view.setVolumePercent(100);
        } catch (Exception e) {
            view.listener.onFailed(AdErrorType.VIDEO, view.settings.adId);
            view.activity.finish();
        }
    }

    @Override
    public void mute() {
        AdVideoView view = (AdVideoView) videoView;
        try {
            view.setVolumePercent(0);
        } catch (Exception e) {
            view.listener.onFailed(AdErrorType.VIDEO, view.settings.adId);
            view.activity.finish();
        }
    }

    @Override
    public void closeAd(String url) {
        ((ProgressTimer) timer).cancelTimer();
        // Ticks are stopped before the URL is passed on and the activity finishes.
        activity.h.onClosedAd(url);
        activity.finish();
    }

    @Override
    public void startPlayback() {
        startVideo();
    }

    @Override
    public void reportError(AdErrorType error) {
        AdEventDispatcher.notifyFailed(error, settings.adId);
    }

    @Override
    public void openUrl(String url) {
        // The click is reported only after this call returns; if it throws, no click is reported.
        androidx.lifecycle.t0_2.g(activity.getBaseContext(), Uri.parse(url));
        AdEventDispatcher.notifyClicked(settings.adId);
    }
}
