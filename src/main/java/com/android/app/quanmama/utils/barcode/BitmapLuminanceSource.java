package com.android.app.quanmama.utils.barcode;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * Holds one byte per pixel in row-major order, width times height long. getMatrix returns this
 * array itself.
 */
public class BitmapLuminanceSource extends LuminanceSource {

    private byte[] luminances;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());

        int[] argb = new int[bitmap.getWidth() * bitmap.getHeight()];

        this.luminances = new byte[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(argb, 0, getWidth(), 0, 0, getWidth(), getHeight());

        // Keeps only the low byte of each pixel
        for (int i = 0; i < argb.length; ++i) {
            this.luminances[i] = (byte) argb[i];
        }
    }

    @Override
    public byte[] getMatrix() {
        return luminances;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        // Row y starts at offset y times width. For example, width 100 and row 3 copy bytes 300 to
        // 399.
        System.arraycopy(luminances, y * getWidth(), row, 0, getWidth());

        return row;
    }
}
