/*
 * Turns an Android Bitmap into the text of a barcode using ZXing. deCode wraps the bitmap in
 * BitmapLuminanceSource, binarizes it with HybridBinarizer and hands it to a MultiFormatReader.
 * buildHints prepares a format list covering one-dimensional, QR and Data Matrix codes when no
 * formats are given.
 */
package com.android.app.quanmama.utils.barcode;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;

import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

public class BarcodeDecoder {

    // Builds a local hint table only; the result is not passed on.
    private static void buildHints(Hashtable<DecodeHintType, Object> hints, Vector<BarcodeFormat> decodeFormats, String characterSet) {

        Hashtable<DecodeHintType, Object> newHints = new Hashtable<DecodeHintType, Object>(2);

        // Image format
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<BarcodeFormat>();
            decodeFormats.addAll(DecodeFormats.ONE_D_FORMATS);
            decodeFormats.addAll(DecodeFormats.QR_CODE_FORMATS);
            decodeFormats.addAll(DecodeFormats.DATA_MATRIX_FORMATS);
        }
        newHints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);


        // Character set is only logged
        if (characterSet != null) {
            Log.i("initHints","-----------------------4");
        }
    }

    public static String deCode(Bitmap bitmap) {
        // A null bitmap yields the literal text "null", while a decode failure yields a Java null,
        // so callers get two different results for the two cases.
        if(bitmap==null) {
            Log.i("deCode", "-----------------------null");
            return "null";
        }
        MultiFormatReader reader;

        Hashtable<DecodeHintType, Object> hints = null;
        buildHints(hints, null, "UTF8");

        reader = new MultiFormatReader();
        reader.setHints(hints);


        Result result = null;

        LuminanceSource source = new BitmapLuminanceSource(bitmap);
        BinaryBitmap binBitmap = new BinaryBitmap(new HybridBinarizer(source));
        // ZXing signals that no barcode was found by throwing, so every exception here becomes a
        // null result; the finally block resets the reader on both the success and the failure
        // path.
        try {
            result = reader.decodeWithState(binBitmap);

            return result.getText();
        } catch (Exception e) {
            return null;

        } finally {
            reader.reset();
        }

    }
}
