/*
 * Contract between a fullscreen ad screen and its controller, covering duration, finish reporting,
 * playback, volume, closing, errors and opening links.
 */
package ad.bridge;

public interface AdController {
    int awaitDuration();
    void onVideoFinished(Boolean isUser);

    void startVideo();
    void pauseVideo();
    void unmute();
    void mute();
    void closeAd(String url);
    void startPlayback();
    void reportError(AdErrorType error);
    void openUrl(String url);
}
