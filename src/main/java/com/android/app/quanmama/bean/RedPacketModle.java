package com.android.app.quanmama.bean;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Random;

/**
 * One falling red packet of the red-packet rain: its picture, place, fall speed (px/s) and turn.
 */
public class RedPacketModle {

	private static final Random random = new Random();

	public float x;
	public float y;
	public float rotation;
	public float speed;
	public float rotationSpeed;
	public int width;
	public int height;
	public Bitmap bitmap;

	private final int minSpeed;
	private final float maxSpeed;
	private final float maxRotationSpeed;
	private final int viewWidth;

	public RedPacketModle(Context context, Bitmap bitmap, int minSpeed, float maxSpeed, float rotationSpeed, int viewWidth) {
		this.minSpeed = minSpeed;
		this.maxSpeed = Math.max(maxSpeed, minSpeed);
		this.maxRotationSpeed = rotationSpeed;
		this.viewWidth = viewWidth;
		setBitmap(bitmap);
		reSetXY();
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		width = bitmap.getWidth();
		height = bitmap.getHeight();
	}

	/** Starts again above the top edge at a random place, speed and turn. */
	public void reSetXY() {
		x = random.nextInt(Math.max(viewWidth - width, 1));
		y = -height - random.nextInt(Math.max(height, 1) * 2);
		speed = minSpeed + random.nextFloat() * (maxSpeed - minSpeed);
		rotation = random.nextFloat() * 180 - 90;
		rotationSpeed = (random.nextFloat() * 2 - 1) * maxRotationSpeed * 180;
	}

	public boolean isContains(float touchX, float touchY) {
		return touchX >= x && touchX <= x + width && touchY >= y && touchY <= y + height;
	}

	public void recycle() {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
