package app.animation;

import com.facebook.animated.gif.GifFrame;

/**
 * A decoded GIF image that gives access to its frames.
 */
public interface GifDecoder {
    /**
     * Implementations decide what reset clears, so callers should not assume any particular result
     * from getCurrentFrame afterwards.
     */
    void reset();

    /**
     * @return width of the image
     */
    int getWidth();

    /**
     * @return height of the image
     */
    int getHeight();

    /**
     * @return an array of frame durations
     */
    int[] getFrameDurations();

    /**
     * @param frameNumber index of the frame
     * @return a GIF frame at the specified index
     */
    GifFrame getFrame(int frameNumber);

    /**
     * @param frameNumber index of the frame
     * @return metadata for the GIF frame at the specified index
     */
    FrameInfo getFrameInfo(int frameNumber);

    /**
     * @return the number of frames in the decoded image
     */
    int getFrameCount();

    /**
     * @return the number of repetitions in the GIF animation
     */
    int getLoopCount();

    /**
     * @return the index of current frame in decoder
     */
    int getCurrentFrame();
}
