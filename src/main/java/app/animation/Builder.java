package app.animation;

import android.graphics.Bitmap;

import java.util.ArrayList;

import refs.SharedRef;

/**
 * Builds an {@link AnimationState}; the references held here are released once it is built.
 */
public final class Builder {
    public final GifDecoder decoder;
    public SharedRef<Bitmap> frames;
    public ArrayList frameList;

    public Builder(GifDecoder decoder) {
        this.decoder = decoder;
    }

    /**
     * The finally block releases and clears the builder's references whether or not construction
     * throws. The returned state relies only on the copies made in its constructor.
     */
    public final AnimationState build() {
        try {
            return new AnimationState(this);
        } finally {
            SharedRef.release(frames);
            frames = null;
            SharedRef.releaseAll(frameList);
            frameList = null;
        }
    }
}
