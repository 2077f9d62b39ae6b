// Stand-in for the camera scanner's camera driver (the camera is a device): opens no camera and delivers no preview frame.
package com.android.app.quanmama.scan.camera;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

	private static CameraManager cameraManager;

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
	}

	/** A frame would go to handler as message what: obj the NV21 bytes, arg1 x arg2 its size. */
	public void requestPreviewFrame(Handler handler, int what) {
	}

	public void closeDriver() {
	}
}
