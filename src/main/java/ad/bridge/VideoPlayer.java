/*
 * Read-only playback position and duration; AdVideoView gets both from VideoView, in milliseconds.
 */
package ad.bridge;

public interface VideoPlayer {
    int getCurrentPosition();
    int getDuration();
}
