/*
 * Reacts to an image load. On success it slides textView in from offsetX pixels to the left over
 * one second. Through DelayedMessageListener, it then posts messageWhat to handler one second
 * after the slide ends. On failure it only closes the dialog.
 */
package com.android.app.quanmama.utils;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.TextView;

import com.android.chenye.image.LoadCallback;

class BannerFadeInCallback implements LoadCallback<Drawable> {
	final TextView textView;
	final int offsetX;
	final Handler handler;
	final int messageWhat;
	final Dialog dialog;

	BannerFadeInCallback(TextView textView, int offsetX, Handler handler, int messageWhat,
			Dialog d) {
		this.textView = textView;
		this.offsetX = offsetX;
		this.handler = handler;
		this.messageWhat = messageWhat;
		dialog = d;
	}

	@Override
	public void onError(Throwable e) {
		DialogUtils.closeDialog(dialog);
	}

	@Override
	public void onFinish(Drawable d) {
		final com.nineoldandroids.animation.ObjectAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(textView, "translationX",
				-offsetX, 0f);
		animator.setDuration(1000);
		animator.addListener(new DelayedMessageListener(BannerFadeInCallback.this));
		animator.start();
	}
}
