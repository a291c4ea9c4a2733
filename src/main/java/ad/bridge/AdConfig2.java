/*
 * Read-only ad settings: source URL, timeout, skip and mute flags, and width.
 */
package ad.bridge;

public interface AdConfig2 {
    String getUrl();
    int getTimeout();
    boolean isSkippable();
    boolean isMuted();
    int getWidth();
}
