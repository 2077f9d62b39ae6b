/*
 * Describes one search menu section: a title, an image, a column count as text, a list of banner
 * links and a list of coupon goods, plus display settings. pic_radio starts as "8.43",
 * showTagsFlag as "1" and isOnlyShowImage as false. All values are stored as given, with no
 * parsing.
 */
package com.android.app.quanmama.bean;

import java.util.List;

/**
 * 淘宝客搜索
 */
public class TaoKeSearchMenuModel   extends BaseModle{


	private String title;
	private String pic;
	private String columnNum;
	
	
	private List<BannerModle>  searchUrlModles;
	
	private List<YouHuiListModle>  searchSuperCouponModles;
	//图片比例
	private String pic_radio ="8.43";

	/**
	 * 是否展示tab标签
	 * 1展示  0 不展示
	 */
	private String showTagsFlag = "1";

	/**
	 * 布局样式是否是由大图组成的样式
	 */
	private boolean isOnlyShowImage = false;
	public String getColumnNum() {
		return columnNum;
	}
	
	public String getPic() {
		return pic;
	}
	/**
	 * Returns "8.43" as text unless it has been set; this class never parses it into a number.
	 */
	public String getPic_radio() {
		return pic_radio;
	}
	public List<YouHuiListModle> getSearchSuperCouponModles() {
		return searchSuperCouponModles;
	}
	public List<BannerModle> getSearchUrlModles() {
		return searchUrlModles;
	}
	public String getShowTagsFlag() {
		return showTagsFlag;
	}
	public String getTitle() {
		return title;
	}
	/**
	 * Read through isOnlyShowImage and written through setOnlyShowImage; it is false until it is
	 * set.
	 */
	public boolean isOnlyShowImage() {
		return isOnlyShowImage;
	}
	public void setColumnNum(String columnNum) {
		this.columnNum = columnNum;
	}
	public void setOnlyShowImage(boolean isOnlyShowImage) {
		this.isOnlyShowImage = isOnlyShowImage;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setPic_radio(String pic_radio) {
		this.pic_radio = pic_radio;
	}
	public void setSearchSuperCouponModles(
			List<YouHuiListModle> searchSuperCouponModles) {
		this.searchSuperCouponModles = searchSuperCouponModles;
	}
	public void setSearchUrlModles(List<BannerModle> searchUrlModles) {
		this.searchUrlModles = searchUrlModles;
	}
	public void setShowTagsFlag(String showTagsFlag) {
		this.showTagsFlag = showTagsFlag;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public TaoKeSearchMenuModel(){}
	/**
	 * Sets only title, pic, columnNum and searchUrlModles; searchSuperCouponModles stays null, and
	 * pic_radio, showTagsFlag and isOnlyShowImage keep their defaults.
	 */
	public TaoKeSearchMenuModel(String title, String pic, String columnNum,
			List<BannerModle> searchUrlModles) {
		super();
		this.title = title;
		this.pic = pic;
		this.columnNum = columnNum;
		this.searchUrlModles = searchUrlModles;
	}

	
}
