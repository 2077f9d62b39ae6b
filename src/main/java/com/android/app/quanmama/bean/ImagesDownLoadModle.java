package com.android.app.quanmama.bean;

/**
 * A cached picture of the image-download table: url, content and the end of its validity.
 */
public class ImagesDownLoadModle extends BaseModle {

	private static final long serialVersionUID = 2830121399274170812L;

	private String imageUrl;
	private String imageContent;
	private String endTime;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageContent() {
		return imageContent;
	}

	public void setImageContent(String imageContent) {
		this.imageContent = imageContent;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
