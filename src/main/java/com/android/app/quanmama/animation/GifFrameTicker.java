package com.android.app.quanmama.animation;

import android.os.Handler;

class GifFrameTicker implements Runnable {
	final GifSpan span;
	final Handler handler;

	GifFrameTicker(GifSpan span, Handler handler) {
		this.span = span;
		this.handler = handler;
	}

	@Override
	public void run() {
		((GifAnimationDrawable) span.drawable).nextFrame();
		// Advances first, then waits the new frame's delay. The loop repeats until this callback
		// is removed from the handler.
		handler.postDelayed(this,
				((GifAnimationDrawable) span.drawable).getFrameDuration());
	}
}
