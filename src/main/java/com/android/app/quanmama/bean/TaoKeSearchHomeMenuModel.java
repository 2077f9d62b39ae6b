/*
 * Holds a search home menu: a coupon total as text, a right-hand title and link, a banner list and
 * a list of TaoKeSearchMenuModel sections. Fields are stored and returned as given, with no checks
 * or copies.
 */
package com.android.app.quanmama.bean;

import java.util.List;

/**
 * 淘宝客搜索
 */
public class TaoKeSearchHomeMenuModel  extends BaseModle{


	/**
	 * 优惠券总数
	 */
	private String quan_total_count;
	private String right_url;
	private String right_title;
	
	private List<BannerModle> banner;
	
	
	private List<TaoKeSearchMenuModel>  taoKeSearchMenuModels;
	
	
	 
	
	
	public List<BannerModle> getBanner() {
		return banner;
	}
	public String getQuan_total_count() {
		return quan_total_count;
	}
	
	public String getRight_title() {
		return right_title;
	}
	public String getRight_url() {
		return right_url;
	}
	public List<TaoKeSearchMenuModel> getTaoKeSearchMenuModels() {
		return taoKeSearchMenuModels;
	}
	
	
	public void setBanner(List<BannerModle> banner) {
		this.banner = banner;
	}
	public void setQuan_total_count(String quan_total_count) {
		this.quan_total_count = quan_total_count;
	}
	public void setRight_title(String right_title) {
		this.right_title = right_title;
	}
	public void setRight_url(String right_url) {
		this.right_url = right_url;
	}
	public void setTaoKeSearchMenuModels(
			List<TaoKeSearchMenuModel> taoKeSearchMenuModels) {
		this.taoKeSearchMenuModels = taoKeSearchMenuModels;
	}
	public TaoKeSearchHomeMenuModel (){}
	/**
	 * Fills every field except banner, which stays null until setBanner runs.
	 */
	public TaoKeSearchHomeMenuModel(String quan_total_count, String right_url,
			String right_title,
			List<TaoKeSearchMenuModel> taoKeSearchMenuModels) {
		super();
		this.quan_total_count = quan_total_count;
		this.right_url = right_url;
		this.right_title = right_title;
		this.taoKeSearchMenuModels = taoKeSearchMenuModels;
	}

	
}
