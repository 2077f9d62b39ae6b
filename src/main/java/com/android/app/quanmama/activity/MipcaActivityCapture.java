/*
 * Runs a camera scan screen: the preview surface's lifecycle decides when the camera opens, a
 * capture handler passes decoded results to handleDecode, and a successful scan beeps, vibrates
 * and returns the text as the activity result. The camera opens in onResume when the surface
 * already exists, and otherwise in surfaceCreated. onPause stops the handler and closes the
 * camera, so each resume has to open it again. hasSurface is the flag these paths share, and it
 * keeps both of them from opening the camera.
 */
package com.android.app.quanmama.activity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.android.app.quanmama.R;
import com.android.app.quanmama.scan.camera.CameraManager;
import com.android.app.quanmama.scan.decode.CaptureHandler;
import com.android.app.quanmama.scan.decode.InactivityTimer;
import com.android.app.quanmama.zxing.view.ViewfinderView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Vector;

/**
 * Opens the camera to scan a code and hands the decoded text back to the
 * caller as the activity result.
 */
public class MipcaActivityCapture extends BaseActivity implements
		SurfaceHolder.Callback {

	/**
	 * Created once the camera opens and set back to null in onPause, so it is null while the
	 * screen is paused.
	 */
	private CaptureHandler handler;
	private ViewfinderView viewfinderView;
	/**
	 * True from surfaceCreated until surfaceDestroyed; it decides whether onResume opens the
	 * camera itself or waits for the surface callback.
	 */
	private boolean hasSurface;
	/**
	 * Reset to null on every resume and passed as it is to a newly built capture handler.
	 */
	private Vector<com.google.zxing.BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Set false when the ringer is silent or on vibrate, so the beep follows the phone's sound
	 * mode.
	 */
	private boolean playBeep;
	private boolean vibrate;
	/**
	 * Beep volume for both channels, on MediaPlayer's 0.0 to 1.0 scale.
	 */
	private static final float BEEP_VOLUME = 0.10f;
	/**
	 * Vibration length in milliseconds.
	 */
	private static final long VIBRATE_DURATION = 200L;

	@Override
	public void doBack(View view) {
		onBackPressed();
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return handler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_capture);
		View mTopView = findViewById(R.id.head_lyout);
		setImmerseLayout(mTopView,findViewById(R.id.rl_head_content));
		
		// 初始化 CameraManager
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);

		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// activity在paused时但不会stopped,因此surface仍旧存在；
			// surfaceCreated()不会调用，因此在这里初始化camera
			initCamera(surfaceHolder);
		} else {
			// 重置callback，等待surfaceCreated()来初始化camera
			surfaceHolder.addCallback(this);
			// Camera previews on older Android versions need the push-buffers type; newer versions
			// set it themselves and ignore this call.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
		// The analytics page name comes from the "currentpage" extra when there is one, and
		// otherwise from the class name; onPause uses the same rule so the start and end names
		// match.
		if(intentExtras!=null){
			MobclickAgent.onPageStart(intentExtras.getString("currentpage", MipcaActivityCapture.class.getSimpleName()));
		}
		else{
			MobclickAgent.onPageStart(MipcaActivityCapture.class.getSimpleName());
		}
		
	}

	@Override
	public void onPause() {
		super.onPause();
		// Decoding stops before the camera driver closes; the null lets initCamera build a new
		// handler on the next resume.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
		if(intentExtras!=null){
			MobclickAgent.onPageEnd(intentExtras.getString("currentpage", MipcaActivityCapture.class.getSimpleName()));
		}
		else{
			MobclickAgent.onPageEnd(MipcaActivityCapture.class.getSimpleName());
		}
	}

	@Override
	public void onDestroy() {
		// The beep player is released here and not in onPause, because initBeepSound builds it
		// only once and then reuses it on each resume.
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * Handler scan result
	 * 
	 * @param result
	 * @param barcode
	 *            扫描成功后扫描的图片
	 */
	public void handleDecode(com.google.zxing.Result result, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		String resultString = result.getText();
		// An empty result still finishes the activity, but without setting RESULT_OK, so the
		// caller gets the default cancelled result and no text.
		if (resultString.equals("")) {
			Toast.makeText(MipcaActivityCapture.this, "亲，扫不出结果!",
					Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The caller reads the scanned text from the "result" extra.
			bundle.putString("result", resultString);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
		}
		MipcaActivityCapture.this.finish();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		// If the camera fails to open, the method returns before a handler is made, so no decoding
		// starts.
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// An existing handler is kept, so a repeated call does not build a second one.
		if (handler == null) {
			handler = new CaptureHandler(MipcaActivityCapture.this,
					decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The flag check stops a repeated callback from opening the camera twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so the next onResume registers the callback again instead of opening the camera
		// on a surface that is gone.
		hasSurface = false;

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}
	
	/**
	 * Set on the beep player in initBeepSound.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MipcaCompletionListener(this);

	/**
	 * Builds the player only when beeping is on and no player exists yet; if the sound fails to
	 * load, the player stays null and playBeepAndVibrate skips the beep.
	 */
	private void initBeepSound() {
		if (playBeep && mediaPlayer == null) {
			// Sends the hardware volume keys to the music stream, the same stream the beep plays
			// on.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	/**
	 * onResume sets vibrate to true and nothing sets it false, so each scan vibrates; the beep
	 * plays only if the ringer was normal and the sound loaded.
	 */
	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}
}
