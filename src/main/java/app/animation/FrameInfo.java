/*
 * Immutable value holding one frame's index, width, height, display duration and disposal code.
 * The constructor's duration argument is stored as durationMs.
 */
package app.animation;

/**
 * Metadata about a single frame of an animation.
 */
public final class FrameInfo {
    public final int index;
    public final int width;
    public final int height;
    public final int durationMs;
    public final int disposal;

    public FrameInfo(int index, int width, int height, int duration, int disposal) {
        this.index = index;
        this.width = width;
        this.height = height;
        this.durationMs = duration;
        this.disposal = disposal;
    }
}
