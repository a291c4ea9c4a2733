/*
 * Full-screen video view that plays the ad and turns MediaPlayer callbacks into ad listener
 * events. onPrepared keeps the MediaPlayer so setVolumePercent can change its gain. start and
 * pause track the playing state and position. onCompletion reports one finish per start. onError
 * stops playback, reports a failure, passes source.path to AdCleanup.clean and finishes the
 * activity. The public listener, activity, settings and source fields are used without null
 * checks, so they must be set before these callbacks fire.
 */
package ad.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.VideoView;

import java.util.concurrent.CountDownLatch;

import util.ArrayUtils;

public final class AdVideoView extends VideoView implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, VideoPlayer {
    /**
     * VideoAdPresenter.awaitDuration blocks on this latch before it reads the duration.
     */
    public final CountDownLatch readyLatch = new CountDownLatch(1);
    public AdListener listener;
    public Activity activity;
    public MediaPlayer mediaPlayer;
    public int savedPosition;
    public boolean reportCompletion = false;
    public AdSession2 settings;
    public boolean playing = false;
    public HtmlSource source;
    /**
     * Counts start calls; zero selects the first-start seek, and the count is passed along in
     * progress reports.
     */
    public int startCount;

    public AdVideoView(Context context, int position) {
        super(context);
        new CountDownLatch(1);
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setKeepScreenOn(true);
        savedPosition = position;
    }

    public void setVolumePercent(int volume) {
        int volumePercent = 100 - volume;

        try {
            // Maps a 0 to 100 percent to a log-scaled gain: 100 gives 1 - 0 = 1.0, 0 gives 1 -
            // ln100/ln100 = 0.0, and 90 gives 1 - ln10/ln100 = 0.5.
            float scaledVolumeLevel = (float) (1.0 - (volumePercent > 0 ? Math.log(volumePercent) : 0.0) / Math.log(100.0));
            mediaPlayer.setVolume(scaledVolumeLevel, scaledVolumeLevel);
        } catch (Exception e) {
            // A null mediaPlayer, which is the case before onPrepared, or a failing setVolume
            // lands here, reports a video failure and closes the screen.
            listener.onFailed(AdErrorType.VIDEO, settings.adId);
            activity.finish();
        }
    }

    public void awaitReady() throws InterruptedException {
        readyLatch.await();
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playing = false;

        // start sets reportCompletion and this method clears it, so one completion is reported per
        // start. Positions are milliseconds cut to whole seconds; for example, 15500 becomes 15.
        if (reportCompletion) {
            listener.onFinishedAd(mp.getCurrentPosition() / 1000, false, mp.getDuration() / 1000, settings.adId);
        }

        reportCompletion = false;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ArrayUtils.logException(null);

        if (playing) {
            stopPlayback();
        }

        mediaPlayer = null;
        listener.onFailed(AdErrorType.VIDEO, settings.adId);
        AdCleanup.clean(source.path);
        activity.finish();

        // Returning true tells MediaPlayer the error was handled, so onCompletion is not called
        // for it.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer = mp;
    }

    @Override
    public void pause() {
        super.pause();
        // Keeps the pause point in milliseconds.
        savedPosition = getCurrentPosition();
    }

    @Override
    public void start() {
        super.start();

        // Only on the first start, the view seeks to the end and then back to 0.
        if (startCount == 0) {
            final int d = getDuration();
            seekTo(d);
            seekTo(0);
        }

        startCount++;

        reportCompletion = true;
        playing = true;
    }
}
