package com.android.app.quanmama.scan.decode;

import android.os.Handler;
import android.os.Message;

import com.android.app.quanmama.activity.MipcaActivityCapture;
import com.android.app.quanmama.scan.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Decodes the camera's preview frames with ZXing, one at a time, and hands the first result to the
 * capture screen. Null formats or character set leave ZXing's defaults.
 */
public final class CaptureHandler extends Handler {

	private static final int DECODE = 1;

	private final MipcaActivityCapture activity;
	private final MultiFormatReader reader = new MultiFormatReader();

	public CaptureHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		this.activity = activity;
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		if (decodeFormats != null) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
		activity.drawViewfinder();
		CameraManager.get().requestPreviewFrame(this, DECODE);
	}

	@Override
	public void handleMessage(Message message) {
		int width = message.arg1;
		int height = message.arg2;
		try {
			activity.handleDecode(reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
					new PlanarYUVLuminanceSource((byte[]) message.obj, width, height, 0, 0, width, height, false)))), null);
		} catch (ReaderException e) {
			CameraManager.get().requestPreviewFrame(this, DECODE);
		} finally {
			reader.reset();
		}
	}

	public void quitSynchronously() {
		removeMessages(DECODE);
	}
}
