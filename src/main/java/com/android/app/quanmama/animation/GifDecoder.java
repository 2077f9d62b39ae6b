package com.android.app.quanmama.animation;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes all frames of a GIF stream at once, with Glide's GIF decoder.
 */
public class GifDecoder {

	private final List<Bitmap> frames = new ArrayList<Bitmap>();
	private final List<Integer> delays = new ArrayList<Integer>();

	public void read(InputStream stream) {
		StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()));
		decoder.read(stream, 0);
		for (int i = 0; i < decoder.getFrameCount(); i++) {
			decoder.advance();
			Bitmap frame = decoder.getNextFrame();
			if (frame == null) {
				break;
			}
			frames.add(frame.copy(Bitmap.Config.ARGB_8888, false));
			delays.add(decoder.getDelay(i));
		}
		decoder.clear();
	}

	public int getFrameCount() {
		return frames.size();
	}

	public Bitmap getFrame(int index) {
		return frames.get(index);
	}

	public int getDelay(int index) {
		return delays.get(index);
	}
}
