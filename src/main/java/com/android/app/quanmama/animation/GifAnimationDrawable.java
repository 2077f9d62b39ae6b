/*
 * Decodes a GIF stream into an AnimationDrawable whose frames are stepped through by hand. The
 * constructor adds each decoded bitmap as a frame with its own delay. nextFrame moves a private
 * index and calls the optional listener, and getDrawable and getFrameDuration read the frame and
 * delay at that index.
 */
package com.android.app.quanmama.animation;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class GifAnimationDrawable extends AnimationDrawable {

    private FrameUpdateListener listener;

    /**
     * Only nextFrame changes this, and its modulo keeps it below the frame count.
     */
    private int frameIndex = 0;

    public GifAnimationDrawable(InputStream stream, FrameUpdateListener listener) {
        this.listener = listener;

        GifDecoder gifDecoder = new GifDecoder();
        gifDecoder.read(stream);
        if (gifDecoder.getFrameCount() == 0) {
            throw new IllegalArgumentException("Stream holds no decodable GIF frames");
        }

        for (int i = 0; i < gifDecoder.getFrameCount(); i++) {
            Bitmap b = gifDecoder.getFrame(i);
            BitmapDrawable drawable = new BitmapDrawable(b);
            drawable.setBounds(0, 0, b.getWidth(), b.getHeight());
            addFrame(drawable, gifDecoder.getDelay(i));

            // The whole drawable takes the first frame's size, while other frames keep their own
            // bounds.
            if (i == 0) this.setBounds(0, 0, b.getWidth(), b.getHeight());
        }
    }

    public Drawable getDrawable() {
        return getFrame(frameIndex);
    }

    public int getFrameDuration() {
        return getDuration(frameIndex);
    }

    public void nextFrame() {
        // Wraps to the start, so with 4 frames index 3 goes to 0. The constructor refuses a stream
        // without frames, so the count is never 0 here.
        frameIndex = (frameIndex + 1) % getNumberOfFrames();
        if (listener != null) listener.update();
    }

    public interface FrameUpdateListener {
        public void update();
    }
}
