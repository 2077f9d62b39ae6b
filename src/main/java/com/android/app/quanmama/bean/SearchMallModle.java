package com.android.app.quanmama.bean;

/**
 * A store (mall) of the store lists and search: names, site id, logo and its cps link.
 */
public class SearchMallModle extends BaseModle {

	private static final long serialVersionUID = 3547357041573435422L;

	private String name;
	private String ename;
	private String site;
	private String img;
	private String img_w;
	private String img_h;
	private String isKfc;
	private String sortLetters;
	private String background_img;
	private String cpsUrl;
	private String cpsHeaderImgUrl;
	private String show_logo_img;

	public String getName() {
		return name;
	}

	public String getEname() {
		return ename;
	}

	public String getSite() {
		return site;
	}

	public String getImg() {
		return img;
	}

	public String getImg_w() {
		return img_w;
	}

	public String getImg_h() {
		return img_h;
	}

	public String getIsKfc() {
		return isKfc;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getBackground_img() {
		return background_img;
	}

	public String getCpsUrl() {
		return cpsUrl;
	}

	public String getCpsHeaderImgUrl() {
		return cpsHeaderImgUrl;
	}

	public String getShow_logo_img() {
		return show_logo_img;
	}

	/** The router banner that opens this store: its detail page, or the KFC coupon list. */
	public BannerModle toBannerModle() {
		BannerModle banner = new BannerModle();
		banner.setSub_type("site");
		banner.setSub_value(site);
		banner.setSub_name(ename);
		banner.setBanner_title(name);
		banner.setBanner_pic(img);
		banner.setBanner_params("1".equals(isKfc) ? "{\"isKfc\":\"1\"}" : "{}");
		return banner;
	}
}
