package com.android.app.quanmama.bean;

/**
 * A picture picked for a new post: its path, thumbnail and uploaded image info.
 */
public class DynamicAddImagesModle {

	private String name;
	private String path;
	private android.graphics.Bitmap bitmap;
	private String imageInfo;
	private boolean hadAdded;

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public android.graphics.Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(android.graphics.Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public String getImageInfo() {
		return imageInfo;
	}

	public void setImageInfo(String imageInfo) {
		this.imageInfo = imageInfo;
	}

	public boolean isHadAdded() {
		return hadAdded;
	}

	public void setHadAdded(boolean hadAdded) {
		this.hadAdded = hadAdded;
	}
}
