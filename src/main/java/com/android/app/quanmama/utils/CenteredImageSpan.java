/*
 * ImageSpan that centres its drawable vertically in the line whatever alignment it was given:
 * getSize reshapes the line metrics around the drawable, and draw offsets the drawable into the
 * middle of the top-to-bottom band. Both read the drawable's bounds, so these must be set before
 * layout.
 */
package com.android.app.quanmama.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(@NonNull Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Centres within the line band: top 0, bottom 60 and a drawable 40 high give (60 - 40) / 2
        // + 0 = 10.
        int transY = ((bottom - top) - drawable.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // Font height 48 gives centerY 12 and a 40-high drawable gives half 20, so top and
            // ascent become -32 and bottom and descent 8; the returned width is the bounds' right
            // edge.
            int centerY = fontHeight / 4;
            int halfDrHeight = drHeight / 2;
            fm.top = -(halfDrHeight + centerY);
            fm.ascent = -(halfDrHeight + centerY);
            fm.bottom = halfDrHeight - centerY;
            fm.descent = halfDrHeight - centerY;
        }
        return rect.right;
    }
}
