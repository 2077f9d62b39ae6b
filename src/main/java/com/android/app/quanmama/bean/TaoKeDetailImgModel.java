package com.android.app.quanmama.bean;

/**
 * A description picture of a goods detail with its size.
 */
public class TaoKeDetailImgModel extends BaseModle {

	private static final long serialVersionUID = 2898227234731296713L;

	private String url;
	private int width;
	private int height;

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** The picture as a full-width picture item (flag -2) of the detail list. */
	public YouHuiListModle toYouHuiListModel(String id) {
		YouHuiListModle modle = new YouHuiListModle();
		modle.setArticle_id(id);
		modle.setArticle_flag("-2");
		modle.setArticle_pic(url);
		modle.setPic_width(width);
		modle.setPic_height(height);
		return modle;
	}
}
