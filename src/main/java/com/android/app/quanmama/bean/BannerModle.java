/*
 * Holds one banner entry as a serializable bean of mostly string fields, several of which carry
 * raw JSON text that helper methods parse on demand through JsonUtil. banner_params feeds the head
 * title lookup, the display interval in getSeparateTimeMillis, and getBannerParams. banner_section
 * is turned into a BannerSectionModle, and show_track and click_track become maps whose eventName
 * key getTrackEventName reads. Parsing happens again on each call with nothing cached, and the
 * section and interval helpers swallow parse errors and return null or 0. getCloneObject makes a
 * shallow copy, and dialogModles nests further banners of this same type.
 */
package com.android.app.quanmama.bean;

import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class BannerModle extends BaseModle{
	/**
	 * Fixed so that previously serialized instances still match this class; changing it makes them
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -5201520618791804683L;
	private String banner_id;
	private String article_id;
	private String banner_title;
	private String banner_pich;
	private String banner_picw;
	private String banner_pic; // 图片链接
	private String banner_pic_local_url;
	private String banner_order; // 时间间隔数值，单位由banner_params中的datetype决定
	private String sub_type; // 点击跳转类型
	private String sub_value; // 点击跳转目标
	private String sub_name;
	private String banner_vicetitle;//副标题
	private String banner_version;
	private String banner_coin_pic;
	private String banner_bg;
	/**
	 * Raw JSON object text, read for its headImg and datetype keys and parsed whole by
	 * getBannerParams.
	 */
	private String banner_params;
	private String banner_event_id; 
	private String banner_flag;
	/**
	 * Raw JSON text that getBannerSectionObject parses into a BannerSectionModle; empty text or
	 * "{}" yields null there.
	 */
	private String banner_section;
	/**
	 * Nested banners of this same type, set through the long constructor or the setter and shared,
	 * not copied, by getCloneObject.
	 */
	private List<BannerModle> dialogModles;
	/**
	 * Raw JSON text that getShowTrack turns into a map; click_track is handled the same way by
	 * getClickTrack.
	 */
	private String show_track;
	private String click_track;
	private String banner_postModel; //post请求参数
	private String banner_isv_code;
	private String banner_request;
	
	/**
	 * Filled only through its setter; neither constructor nor getCloneObject sets it.
	 */
	private YouHuiListModle youHuiListModle;
	
	/**
	 * Stays -1 until setBanner_position assigns an index; getCloneObject does not copy it, so a
	 * clone starts at -1 again.
	 */
	private int banner_position  = -1;//banner的索引值
	/**头部标题：优先取参数中的headImg，其次是以http开头的sub_name，否则为banner_title*/
	public String getBannerHeadTitle(){
		// Skipping empty text and "{}" avoids parsing when there can be no headImg key, and
		// control falls through to the sub_name check.
		if(!StringUtils.isEmpty(getBanner_params()) && !"{}".equals(getBanner_params())){
			HashMap<String,String> map = JsonUtil.jsonObjectToMap(getBanner_params());
			String headImg = map.get("headImg");
			if(!StringUtils.isEmpty(headImg)){
				return headImg;
			}
		}
		// startsWith("http") also accepts values beginning with https.
		if(!StringUtils.isEmpty(getSub_name()) && getSub_name().startsWith("http")){
			return getSub_name();
		}
		return getBanner_title();
	}
	/**按datetype（默认minute）把banner_order换算成毫秒间隔，未知单位或非正数返回0*/
	public long getSeparateTimeMillis(){
		// A null or non-numeric banner_order makes parseInt throw, and the catch below turns that
		// into a result of 0.
		try {
			String timeOrder = getBanner_order();
			int startTime = Integer.parseInt(timeOrder);
			if(startTime > 0){
				// Example: banner_order "5" with no datetype falls to minute, so 5 * 60 = 300
				// seconds and 300000 ms are returned; with datetype "hour" the same value gives
				// 18000 seconds, which is 18000000 ms.
				String dataType = JsonUtil.getWantedValueByJsonStr(getBanner_params(), "datetype");
				if(StringUtils.isEmpty(dataType)){
					dataType = "minute";
				}
				if("minute".equals(dataType)){
					startTime = startTime * 60;
				}else if("hour".equals(dataType)){
					startTime = startTime * 60 *60;
				}else if("second".equals(dataType)){
					
				}else  if("day".equals(dataType)){
					startTime = startTime * 24 * 60 * 60;
				}else{
					startTime = 0;
				}
				// Multiplying by 1000L widens the second count to long before the millisecond
				// value is formed.
				return startTime * 1000L;
			}
		} catch (Exception e) {
		}
		return 0;
	}
	/**
	 * Parses banner_params again on each call; no result is kept on the object.
	 */
	public HashMap<String,String> getBannerParams(){
		return JsonUtil.jsonObjectToMap(getBanner_params());
	}
	
	/**
	 * Returns null when banner_section is empty, "{}" or fails to parse, so callers must check for
	 * null before using the section.
	 */
	public BannerSectionModle getBannerSectionObject(){
		BannerSectionModle bannerSection = null;
		if(!StringUtils.isEmpty(getBanner_section()) && !"{}".equals(getBanner_section())){
			try {
				JSONObject sectionObj= new JSONObject(getBanner_section());
				bannerSection = JsonUtil.jsonObjectToBean(sectionObj, BannerSectionModle.class);
			} catch (Exception e) {
			}
		}
		
		return bannerSection;
	}
	/**
	 * Short form: params, section, tracks, version, flag and the dialog list stay null.
	 */
	public BannerModle(String banner_id, String article_id,
			String banner_title, String banner_pich, String banner_picw,
			String banner_pic, String banner_pic_local_url, String banner_order,
			String sub_type, String sub_value, String sub_name) {
		super();
		this.banner_id = banner_id;
		this.article_id = article_id;
		this.banner_title = banner_title;
		this.banner_pich = banner_pich;
		this.banner_picw = banner_picw;
		this.banner_pic = banner_pic;
		this.banner_pic_local_url = banner_pic_local_url;
		this.banner_order = banner_order;
		this.sub_type = sub_type;
		this.sub_value = sub_value;
		this.sub_name = sub_name;
	}
	/**
	 * The last parameters map onto differently named fields: postModel, isv_code and request fill
	 * banner_postModel, banner_isv_code and banner_request. banner_coin_pic, youHuiListModle and
	 * banner_position are not set here.
	 */
	public BannerModle(String banner_id, String article_id,
			String banner_title, String banner_vicetitle, String banner_pich,
			String banner_picw, String banner_pic, String banner_pic_local_url,
			String banner_order, String sub_type, String sub_value,
			String sub_name, String banner_version, String banner_params,
			String banner_bg, String banner_event_id, String banner_flag,
			String banner_section, String show_track, String click_track,String postModel,
			String isv_code,List<BannerModle> dialogModles,String request) {
		super();
		this.banner_id = banner_id;
		this.article_id = article_id;
		this.banner_title = banner_title;
		this.banner_vicetitle = banner_vicetitle;
		this.banner_pich = banner_pich;
		this.banner_picw = banner_picw;
		this.banner_pic = banner_pic;
		this.banner_pic_local_url = banner_pic_local_url;
		this.banner_order = banner_order;
		this.sub_type = sub_type;
		this.sub_value = sub_value;
		this.sub_name = sub_name;
		this.banner_version = banner_version;
		this.banner_params = banner_params;
		this.banner_bg = banner_bg;
		this.banner_event_id = banner_event_id;
		this.banner_flag = banner_flag;
		this.banner_section = banner_section;
		this.show_track = show_track;
		this.click_track = click_track;
		this.banner_postModel = postModel;
		this.banner_isv_code = isv_code;
		this.dialogModles = dialogModles;
		this.banner_request = request;
	}
	
	/**
	 * Returns the eventName entry of a track map, such as the one getShowTrack or getClickTrack
	 * gives. A null or empty map, or one without that key, gets a default label chosen by isClick:
	 * "点击" for a click and "曝光" otherwise.
	 */
	public String getTrackEventName(HashMap<String, Object> hashMap,boolean isClick) {
		if(hashMap != null && hashMap.size() > 0 && hashMap.containsKey("eventName")){
			return (String) hashMap.get("eventName");
		}else{
			if(isClick){
				return "点击";
			}
			return "曝光";
		}
	}
	
	public String getArticle_id() {
		return article_id;
	}

	public String getBanner_bg() {
		return banner_bg;
	}

	public String getBanner_coin_pic() {
		return banner_coin_pic;
	}
	
	public String getBanner_event_id() {
		return banner_event_id;
	}

	public String getBanner_flag() {
		return banner_flag;
	}

	public String getBanner_id() {
		return banner_id;
	}

	public String getBanner_isv_code() {
		return banner_isv_code;
	}

	public String getBanner_order() {
		return banner_order;
	}

	public String getBanner_params() {
		return banner_params;
	}

	public String getBanner_pic() {
		return banner_pic;
	}
	
	public String getBanner_pic_local_url() {
		return banner_pic_local_url;
	}

	public String getBanner_pich() {
		return banner_pich;
	}

	public String getBanner_picw() {
		return banner_picw;
	}
	
	public int getBanner_position() {
		return banner_position;
	}
	public String getBanner_postModel() {
		return banner_postModel;
	}
	public String getBanner_request() {
		return banner_request;
	}

	public String getBanner_section() {
		return banner_section;
	}

	public String getBanner_title() {
		return banner_title;
	}
	
	public String getBanner_version() {
		return banner_version;
	}
	public String getBanner_vicetitle() {
		return banner_vicetitle;
	}
	public HashMap<String, Object> getClickTrack() {
		// Returns a fresh empty map when click_track is empty or "{}", so no JSON parsing happens
		// in that case; getShowTrack below follows the same rule.
		return !StringUtils.isEmpty(click_track) && !"{}".equals(click_track) ? JsonUtil.jsonObjectToMapObject(click_track):new HashMap<String, Object>();
	}
	public String getClick_track() {
		return click_track;
	}
	/**
	 * Field-by-field shallow copy: dialogModles is the same list object in both. banner_coin_pic,
	 * youHuiListModle and banner_position are left at their defaults in the copy.
	 */
	public BannerModle getCloneObject(){
		BannerModle bannerModle = new BannerModle();
		bannerModle.banner_id = this.banner_id;
		bannerModle.article_id = this.article_id;
		bannerModle.banner_title = this.banner_title;
		bannerModle.banner_vicetitle = this.banner_vicetitle;
		bannerModle.banner_pich = this.banner_pich;
		bannerModle.banner_picw = this.banner_picw;
		bannerModle.banner_pic = this.banner_pic;
		bannerModle.banner_pic_local_url = this.banner_pic_local_url;
		bannerModle.banner_order = this.banner_order;
		bannerModle.sub_type = this.sub_type;
		bannerModle.sub_value = this.sub_value;
		bannerModle.sub_name = this.sub_name;
		bannerModle.banner_version = this.banner_version;
		bannerModle.banner_params = this.banner_params;
		bannerModle.banner_bg = this.banner_bg;
		bannerModle.banner_event_id = this.banner_event_id;
		bannerModle.banner_flag = this.banner_flag;
		bannerModle.banner_section = this.banner_section;
		bannerModle.show_track = this.show_track;
		bannerModle.click_track = this.click_track;
		bannerModle.banner_postModel = this.banner_postModel;
		bannerModle.banner_isv_code = this.banner_isv_code;
		bannerModle.dialogModles = this.dialogModles;
		bannerModle.banner_request = this.banner_request;
		return bannerModle;
	}
	public List<BannerModle> getDialogModles() {
		return dialogModles;
	}
	public HashMap<String, Object> getShowTrack() {
		return !StringUtils.isEmpty(show_track) && !"{}".equals(show_track) ?JsonUtil.jsonObjectToMapObject(show_track):new HashMap<String, Object>();
	}
	public String getShow_track() {
		return show_track;
	}
	public String getSub_name() {
		return sub_name;
	}
	public String getSub_type() {
		return sub_type;
	}
	public String getSub_value() {
		return sub_value;
	}
	public YouHuiListModle getYouHuiListModle() {
		return youHuiListModle;
	}
	public boolean isSafe(){
		// Returns false only when sub_type is "web" or "detail" and sub_value is empty; every
		// other combination returns true. That includes other sub_types that have no value.
		// Because && binds tighter than ?:, the whole condition selects false.
		return ("web".equals(getSub_type()) || "detail".equals(getSub_type())) && StringUtils.isEmpty(getSub_value()) ? false:true;
	}
	
	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}
	public void setBanner_bg(String banner_bg) {
		this.banner_bg = banner_bg;
	}
	public void setBanner_coin_pic(String banner_coin_pic) {
		this.banner_coin_pic = banner_coin_pic;
	}
	public void setBanner_event_id(String banner_event_id) {
		this.banner_event_id = banner_event_id;
	}
	public void setBanner_flag(String banner_flag) {
		this.banner_flag = banner_flag;
	}
	public void setBanner_id(String banner_id) {
		this.banner_id = banner_id;
	}
	public void setBanner_isv_code(String banner_isv_code) {
		this.banner_isv_code = banner_isv_code;
	}
	public void setBanner_order(String banner_order) {
		this.banner_order = banner_order;
	}
	public void setBanner_params(String banner_params) {
		this.banner_params = banner_params;
	}
	public void setBanner_pic(String banner_pic) {
		this.banner_pic = banner_pic;
	}
	public void setBanner_pic_local_url(String banner_pic_local_url) {
		this.banner_pic_local_url = banner_pic_local_url;
	}
	public void setBanner_pich(String banner_pich) {
		this.banner_pich = banner_pich;
	}
	public void setBanner_picw(String banner_picw) {
		this.banner_picw = banner_picw;
	}
	public void setBanner_position(int banner_position) {
		this.banner_position = banner_position;
	}
	
	public void setBanner_postModel(String banner_postModel) {
		this.banner_postModel = banner_postModel;
	}
	public void setBanner_request(String banner_request) {
		this.banner_request = banner_request;
	}
	public void setBanner_section(String banner_section) {
		this.banner_section = banner_section;
	}
	public void setBanner_title(String banner_title) {
		this.banner_title = banner_title;
	}
	public void setBanner_version(String banner_version) {
		this.banner_version = banner_version;
	}
	public void setBanner_vicetitle(String banner_vicetitle) {
		this.banner_vicetitle = banner_vicetitle;
	}
	public void setClick_track(String click_track) {
		this.click_track = click_track;
	}
	public void setDialogModles(List<BannerModle> dialogModles) {
		this.dialogModles = dialogModles;
	}
	public void setShow_track(String show_track) {
		this.show_track = show_track;
	}
	public void setSub_name(String sub_name) {
		this.sub_name = sub_name;
	}
	
	public void setSub_type(String sub_type) {
		this.sub_type = sub_type;
	}
	public void setSub_value(String sub_value) {
		this.sub_value = sub_value;
	}
	
	public void setYouHuiListModle(YouHuiListModle youHuiListModle) {
		this.youHuiListModle = youHuiListModle;
	}

	/**
	 * Leaves banner_position at -1 and every other field null; getCloneObject starts from this
	 * before copying.
	 */
	public BannerModle() {
		super();
	}
	
}
