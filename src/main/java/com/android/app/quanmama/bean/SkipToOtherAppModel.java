package com.android.app.quanmama.bean;

import com.android.app.quanmama.R;

/**
 * 
 * 描　述：跳转到其他APP的MODEL
 */

public class SkipToOtherAppModel extends BaseModle {
	/**
	 * Defaults: both flags are false, and the flag strings and imgUrl are empty. resId and
	 * imageRes point at app resources. Only strRes starts as null.
	 */
	private boolean isNeedClose = false;
	private boolean isFromWeb = false;
	private String closeButtonFlag = "";
	private String showAnimationFlag = "";
	/**
	 * Callers that never call setResId get zfb_text.
	 */
	private int resId = R.string.zfb_text;
	private String imgUrl = "";
	/**
	 * Callers that never call setImageRes get the app icon.
	 */
	private int imageRes = R.drawable.icon;
	private String strRes;

	public String getCloseButtonFlag() {
		return closeButtonFlag;
	}

	public int getImageRes() {
		return imageRes;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public int getResId() {
		return resId;
	}

	public String getShowAnimationFlag() {
		return showAnimationFlag;
	}

	public String getStrRes() {
		return strRes;
	}

	/**
	 * @return the isFromWeb
	 */
	public boolean isFromWeb() {
		return isFromWeb;
	}

	public boolean isNeedClose() {
		return isNeedClose;
	}

	public void setCloseButtonFlag(String closeButtonFlag) {
		this.closeButtonFlag = closeButtonFlag;
	}

	/**
	 * @param isFromWeb
	 *            the isFromWeb to set
	 */
	public void setFromWeb(boolean isFromWeb) {
		this.isFromWeb = isFromWeb;
	}

	public void setImageRes(int imageRes) {
		this.imageRes = imageRes;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setNeedClose(boolean isNeedClose) {
		this.isNeedClose = isNeedClose;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public void setShowAnimationFlag(String showAnimationFlag) {
		this.showAnimationFlag = showAnimationFlag;
	}

	public void setStrRes(String strRes) {
		this.strRes = strRes;
	}

}
