/*
 * Converts a bitmap's ARGB pixels into one grayscale byte per pixel for ZXing, computed once in
 * the constructor and read back through getMatrix, which returns the stored array itself, and
 * getRow.
 */
package com.android.app.quanmama.utils.barcode;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public class BitmapLuminanceSource extends LuminanceSource {

    private byte[] luminances;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());

        int[] argb = new int[bitmap.getWidth() * bitmap.getHeight()];

        this.luminances = new byte[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(argb, 0, getWidth(), 0, 0, getWidth(), getHeight());

        // Weights red, green and blue into one luminance byte per pixel
        for (int i = 0; i < argb.length; ++i) {
            int r = (argb[i] >> 16) & 0xff;
            int g = (argb[i] >> 8) & 0xff;
            int b = argb[i] & 0xff;
            // Green counts twice: white gives (255+510+255)/4 = 255 and pure green gives 510/4 =
            // 127; values above 127 wrap to negative bytes, which ZXing reads back as unsigned.
            this.luminances[i] = (byte) ((r + 2 * g + b) / 4);
        }
    }

    @Override
    public byte[] getMatrix() {
        return luminances;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        // Rows are stored back to back, so row y starts at y*width; row must hold at least width
        // bytes.
        System.arraycopy(luminances, y * getWidth(), row, 0, getWidth());

        return row;
    }
}
