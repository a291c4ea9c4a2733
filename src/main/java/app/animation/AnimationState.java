package app.animation;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Objects;

import refs.SharedRef;

/**
 * Holds the decoder and the frame references copied from a {@link Builder}.
 */
public final class AnimationState {
    public final GifDecoder decoder;
    public SharedRef<Bitmap> frames;
    public ArrayList frameList;

    /**
     * Takes its own references through copyOf and copyAll, so the builder can release its
     * references afterwards. A null decoder throws NullPointerException here.
     */
    public AnimationState(Builder builder) {
        this.decoder = Objects.requireNonNull(builder.decoder);
        this.frames = SharedRef.copyOf(builder.frames);
        this.frameList = SharedRef.copyAll(builder.frameList);
    }
}
