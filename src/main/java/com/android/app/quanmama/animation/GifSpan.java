/*
 * Shows an animated GIF inside text. The constructor posts a ticker to a Handler on the calling
 * thread's looper, and the ticker keeps advancing the frame. draw and getSize both read the
 * current frame, so the span's size follows that frame's bounds.
 */
package com.android.app.quanmama.animation;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.style.DynamicDrawableSpan;

public class GifSpan extends DynamicDrawableSpan {

	/**
	 * Must be a GifAnimationDrawable, since getDrawable and the ticker cast it.
	 */
	Drawable drawable;

	public GifSpan(Drawable drawable) {
		this.drawable = drawable;

		Handler handler = new Handler();
		handler.post(new GifFrameTicker(this, handler));
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		Drawable frame = getDrawable();
		canvas.save();

		// Puts the frame's bottom on the line's bottom, raised by the descent for baseline
		// alignment: line bottom 100, frame bottom 40 and descent 8 give 52.
		int transY = bottom - frame.getBounds().bottom;
		if (mVerticalAlignment == ALIGN_BASELINE) {
			transY -= paint.getFontMetricsInt().descent;
		}

		canvas.translate(x, transY);
		frame.draw(canvas);
		canvas.restore();
	}

	@Override
	public Drawable getDrawable() {
		return ((GifAnimationDrawable) drawable).getDrawable();
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fontMetricsInt) {
		Rect bounds = getDrawable().getBounds();

		if (fontMetricsInt != null) {
			fontMetricsInt.ascent = -bounds.bottom;
			fontMetricsInt.descent = 0;

			fontMetricsInt.top = fontMetricsInt.ascent;
			fontMetricsInt.bottom = 0;
		}

		return bounds.right;
	}
}
