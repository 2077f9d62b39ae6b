package com.android.app.quanmama.bean;

/**
 * The shop of a goods detail.
 */
public class TaoKeShopModel extends BaseModle {

	private static final long serialVersionUID = 3490943263483254159L;

	private String shop_name;
	private String shop_logo;
	private String shop_score;
	private String shop_score_level;
	private BannerModle shop_action;
	private BannerModle brand_action;

	public String getShop_name() {
		return shop_name;
	}

	public String getShop_logo() {
		return shop_logo;
	}

	public String getShop_score() {
		return shop_score;
	}

	public String getShop_score_level() {
		return shop_score_level;
	}

	public BannerModle getShop_action() {
		return shop_action;
	}

	public BannerModle getBrand_action() {
		return brand_action;
	}
}
