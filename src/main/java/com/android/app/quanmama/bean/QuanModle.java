/*
 * Holds one coupon record that is passed between screens as a serializable extra and read by the
 * detail screen. Every one of its values, including counts and dates, is kept as a String, so
 * callers parse them themselves. For example, the detail screen turns surplus_nums into an int and
 * cuts article_date to ten characters. One constructor covers a fifteen-field subset and another
 * sets all twenty-one fields, while the no-arg constructor and the setters let fields be filled
 * one at a time. getStoreName is the only method with logic: it maps an empty store name to an
 * empty string.
 */
package com.android.app.quanmama.bean;

import com.android.app.quanmama.utils.StringUtils;

public class QuanModle extends BaseModle {
	
	/**
	 * The fixed id keeps the serialized form stable when the object is written into a Bundle;
	 * without it, changes to the fields would alter the computed id and make previously serialized
	 * data fail to deserialize.
	 */
	private static final long serialVersionUID = -7060210544600464481L;
	private String article_channel_id; // 券模板编号
	private String article_channel_name; // 券商店名字
	private String article_id; // 券编号
	/**
	 * Loaded into the detail screen's WebView and opened by its receive button; an empty value
	 * makes that button show a failure toast.
	 */
	private String article_url;
	private String article_title; // 券标题
	private String article_referrals; // 推荐语
	/**
	 * The detail screen calls substring(0, 10) on this value, so it needs at least ten characters
	 * there.
	 */
	private String article_date; // 领取券的截至日期
	private String article_format_date; // 抽象日期
	private String article_pic; // 券图片地址
	private String article_collection;
	private String article_price; // 券原价
	private String article_comment; // 券评论数
	private String article_top; // 是否置顶
	private String time_sort;
	private String matches_rules;
	private String channle_link;
	/**
	 * Shown as given between a prefix and a suffix on the detail screen, so any text is accepted.
	 */
	private String participants_nums; //参与人数
	/**
	 * Must parse as an integer when non-empty, because the detail screen passes it to
	 * Integer.valueOf; a value of zero or below marks the coupon as sold out there.
	 */
	private String surplus_nums; //剩余数量
	/**
	 * Joined with a string resource to form the share count label.
	 */
	private String share_nums;//分享次数
	private String article_show_pic;//展示大图
	/**
	 * When this is empty, the detail screen shows the store name as text instead of this image.
	 */
	private String article_channel_logo_url;//券商logo图片
	
	public String getArticle_channel_id() {
		return article_channel_id;
	}

	public void setArticle_channel_id(String article_channel_id) {
		this.article_channel_id = article_channel_id;
	}

	public String getArticle_channel_name() {
		return article_channel_name;
	}

	public void setArticle_channel_name(String article_channel_name) {
		this.article_channel_name = article_channel_name;
	}

	public String getArticle_id() {
		return article_id;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public String getArticle_url() {
		return article_url;
	}

	public void setArticle_url(String article_url) {
		this.article_url = article_url;
	}

	public String getArticle_title() {
		return article_title;
	}

	public void setArticle_title(String article_title) {
		this.article_title = article_title;
	}

	public String getArticle_referrals() {
		return article_referrals;
	}

	public void setArticle_referrals(String article_referrals) {
		this.article_referrals = article_referrals;
	}

	public String getArticle_date() {
		return article_date;
	}

	public void setArticle_date(String article_date) {
		this.article_date = article_date;
	}

	public String getArticle_format_date() {
		return article_format_date;
	}

	public void setArticle_format_date(String article_format_date) {
		this.article_format_date = article_format_date;
	}

	public String getArticle_pic() {
		return article_pic;
	}

	public void setArticle_pic(String article_pic) {
		this.article_pic = article_pic;
	}

	public String getArticle_collection() {
		return article_collection;
	}

	public void setArticle_collection(String article_collection) {
		this.article_collection = article_collection;
	}

	public String getArticle_price() {
		return article_price;
	}

	public void setArticle_price(String article_price) {
		this.article_price = article_price;
	}

	public String getArticle_comment() {
		return article_comment;
	}

	public void setArticle_comment(String article_comment) {
		this.article_comment = article_comment;
	}

	public String getArticle_top() {
		return article_top;
	}

	public void setArticle_top(String article_top) {
		this.article_top = article_top;
	}

	public String getTime_sort() {
		return time_sort;
	}

	public void setTime_sort(String time_sort) {
		this.time_sort = time_sort;
	}

	public String getMatches_rules() {
		return matches_rules;
	}

	public void setMatches_rules(String matches_rules) {
		this.matches_rules = matches_rules;
	}

	public String getArticle_channel_logo_url() {
		return article_channel_logo_url;
	}

	public void setArticle_channel_logo_url(String article_channel_logo_url) {
		this.article_channel_logo_url = article_channel_logo_url;
	}

	public String getChannle_link() {
		return channle_link;
	}

	public void setChannle_link(String channle_link) {
		this.channle_link = channle_link;
	}

	public String getParticipants_nums() {
		return participants_nums;
	}

	public void setParticipants_nums(String participants_nums) {
		this.participants_nums = participants_nums;
	}

	public String getSurplus_nums() {
		return surplus_nums;
	}

	public void setSurplus_nums(String surplus_nums) {
		this.surplus_nums = surplus_nums;
	}

	public String getShare_nums() {
		return share_nums;
	}

	public void setShare_nums(String share_nums) {
		this.share_nums = share_nums;
	}

	public String getArticle_show_pic() {
		return article_show_pic;
	}

	public void setArticle_show_pic(String article_show_pic) {
		this.article_show_pic = article_show_pic;
	}
	
	/**
	 * Leaves every field null, for models that are filled through the setters.
	 */
	public QuanModle() {
		super();
	}

	/**
	 * Sets the first fifteen fields only; channle_link, participants_nums, surplus_nums,
	 * share_nums, article_show_pic and article_channel_logo_url stay null.
	 */
	public QuanModle(String article_channel_id, String article_channel_name,
			String article_id, String article_url, String article_title,
			String article_referrals, String article_date,
			String article_format_date, String article_pic,
			String article_collection, String article_price,
			String article_comment, String article_top, String time_sort,
			String matches_rules) {
		super();
		this.article_channel_id = article_channel_id;
		this.article_channel_name = article_channel_name;
		this.article_id = article_id;
		this.article_url = article_url;
		this.article_title = article_title;
		this.article_referrals = article_referrals;
		this.article_date = article_date;
		this.article_format_date = article_format_date;
		this.article_pic = article_pic;
		this.article_collection = article_collection;
		this.article_price = article_price;
		this.article_comment = article_comment;
		this.article_top = article_top;
		this.time_sort = time_sort;
		this.matches_rules = matches_rules;
	}

	/**
	 * Sets all twenty-one fields; the arguments are all positional Strings, so passing two of them
	 * in swapped order still compiles.
	 */
	public QuanModle(String article_channel_id, String article_channel_name,
			String article_id, String article_url, String article_title,
			String article_referrals, String article_date,
			String article_format_date, String article_pic,
			String article_collection, String article_price,
			String article_comment, String article_top, String time_sort,
			String matches_rules, String channle_link,
			String participants_nums, String surplus_nums, String share_nums,
			String article_show_pic,String article_channel_logo_url) {
		super();
		this.article_channel_id = article_channel_id;
		this.article_channel_name = article_channel_name;
		this.article_id = article_id;
		this.article_url = article_url;
		this.article_title = article_title;
		this.article_referrals = article_referrals;
		this.article_date = article_date;
		this.article_format_date = article_format_date;
		this.article_pic = article_pic;
		this.article_collection = article_collection;
		this.article_price = article_price;
		this.article_comment = article_comment;
		this.article_top = article_top;
		this.time_sort = time_sort;
		this.matches_rules = matches_rules;
		this.channle_link = channle_link;
		this.participants_nums = participants_nums;
		this.surplus_nums = surplus_nums;
		this.share_nums = share_nums;
		this.article_show_pic = article_show_pic;
		this.article_channel_logo_url = article_channel_logo_url;
	}

	/**
	 * Returns article_channel_name when StringUtils.isEmpty reports that it has content, and
	 * otherwise an empty string, so callers never receive the raw empty or missing value.
	 */
	public String getStoreName(){
		String result = "";
		if(!StringUtils.isEmpty(this.article_channel_name)){
			result = this.article_channel_name;
		}else{
			result = "";
		}
		return result;
	}
	
	
}
