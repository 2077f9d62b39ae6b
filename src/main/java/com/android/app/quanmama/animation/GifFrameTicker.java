package com.android.app.quanmama.animation;

import android.os.Handler;

import java.lang.ref.WeakReference;

class GifFrameTicker implements Runnable {
	final WeakReference<GifSpan> spanRef;
	final Handler handler;

	GifFrameTicker(GifSpan span, Handler handler) {
		this.spanRef = new WeakReference<>(span);
		this.handler = handler;
	}

	@Override
	public void run() {
		GifSpan span = spanRef.get();
		// The span is held weakly, so once nothing else keeps it the loop ends here.
		if (span == null) {
			return;
		}
		((GifAnimationDrawable) span.drawable).nextFrame();
		// Advances first, then waits the new frame's delay. The loop repeats until the span is
		// discarded or this callback is removed from the handler.
		handler.postDelayed(this,
				((GifAnimationDrawable) span.drawable).getFrameDuration());
	}
}
