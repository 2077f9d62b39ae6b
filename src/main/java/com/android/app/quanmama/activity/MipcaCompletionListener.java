package com.android.app.quanmama.activity;

import android.media.MediaPlayer;

/**
 * After each finished playback the position goes back to zero. The player is not released here.
 */
class MipcaCompletionListener implements MediaPlayer.OnCompletionListener {
	final MipcaActivityCapture activity;

	MipcaCompletionListener(MipcaActivityCapture activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// Rewind to the start once playback has completed.
		mediaPlayer.seekTo(0);
	}
}
