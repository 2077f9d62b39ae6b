package com.android.app.quanmama.utils;

import android.graphics.Bitmap;

public class BitmapUtils {

	/** Cuts the largest centred square out of bitmap and scales it to edge x edge. */
	public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edge) {
		if (bitmap == null || edge <= 0) {
			return null;
		}
		int w = bitmap.getWidth(), h = bitmap.getHeight(), side = Math.min(w, h);
		Bitmap square = Bitmap.createBitmap(bitmap, (w - side) / 2, (h - side) / 2, side, side);
		return Bitmap.createScaledBitmap(square, edge, edge, true);
	}
}
