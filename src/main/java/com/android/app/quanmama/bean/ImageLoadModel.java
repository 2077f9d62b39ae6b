/*
 * Carries the settings for showing one image through the Fresco drawee library: a URL or a
 * resource id, four corner values, a circle flag, placeholder and failure images, a target size
 * and a ControllerListener for load events. Nothing here loads an image; the code that reads this
 * object decides how the fields combine.
 */
package com.android.app.quanmama.bean;

import com.facebook.drawee.controller.ControllerListener;

public class ImageLoadModel extends BaseModle {

	private float topLeft;
	private float topRight;
	private float bottomLeft;
	private float bottomRight;
	private String url;
	/**
	 * The three ids default to 0, which marks them unset, since Android never assigns 0 as a
	 * resource id.
	 */
	private int resId = 0;
	private int placeholderImageId = 0;
	private int failureImageId = 0;
	private boolean isCricle;
	/**
	 * Defaults to true, so a placeholder is wanted unless a caller turns it off with
	 * setNeedPlaceHolderIamge(false).
	 */
	private boolean isNeedPlaceHolderIamge = true;
	/**
	 * Width and height stay 0 until they are set.
	 */
	private int imgWidth;
	private int imgHeight;
	/**
	 * Stays null when no listener is given.
	 */
	private ControllerListener listener;

	public float getBottomLeft() {
		return bottomLeft;
	}

	public float getBottomRight() {
		return bottomRight;
	}

	public int getFailureImageId() {
		return failureImageId;
	}

	public int getImgHeight() {
		return imgHeight;
	}

	public int getImgWidth() {
		return imgWidth;
	}

	public ControllerListener getListener() {
		return listener;
	}

	public int getPlaceholderImageId() {
		return placeholderImageId;
	}

	public int getResId() {
		return resId;
	}

	public float getTopLeft() {
		return topLeft;
	}

	public float getTopRight() {
		return topRight;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * The boolean follows the is/set naming, so isCricle and setCricle pair up as one bean
	 * property.
	 */
	public boolean isCricle() {
		return isCricle;
	}

	public boolean isNeedPlaceHolderIamge() {
		return isNeedPlaceHolderIamge;
	}

	public void setBottomLeft(float bottomLeft) {
		this.bottomLeft = bottomLeft;
	}

	public void setBottomRight(float bottomRight) {
		this.bottomRight = bottomRight;
	}

	public void setCricle(boolean isCricle) {
		this.isCricle = isCricle;
	}

	public void setFailureImageId(int failureImageId) {
		this.failureImageId = failureImageId;
	}

	public void setImgHeight(int imgHeight) {
		this.imgHeight = imgHeight;
	}

	public void setImgWidth(int imgWidth) {
		this.imgWidth = imgWidth;
	}

	public void setListener(ControllerListener listener) {
		this.listener = listener;
	}

	public void setNeedPlaceHolderIamge(boolean isNeedPlaceHolderIamge) {
		this.isNeedPlaceHolderIamge = isNeedPlaceHolderIamge;
	}

	public void setPlaceholderImageId(int placeholderImageId) {
		this.placeholderImageId = placeholderImageId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public void setTopLeft(float topLeft) {
		this.topLeft = topLeft;
	}

	public void setTopRight(float topRight) {
		this.topRight = topRight;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	
}
