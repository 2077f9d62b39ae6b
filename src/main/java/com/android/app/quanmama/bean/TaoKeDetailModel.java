/*
 * Carries the data for one product's details as plain fields, nearly all of them strings exactly
 * as received, plus nested models and lists for the shop, coupon ticket, sharing, banners and
 * related goods. Getters and setters read and write the fields directly, with no checks, copies or
 * conversion, so prices and flags are never parsed here. Three methods do more: getClickTrack and
 * getShowTrack turn the tracking JSON text into maps, and getExtendDicMap does the same for the
 * extension JSON text. Each of the three returns an empty map when its text is empty or exactly
 * "{}". No method needs another to have been called first.
 */
package com.android.app.quanmama.bean;

import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 淘宝客详情
 */
public class TaoKeDetailModel extends BaseModle{
	// 折扣价
	private String zk_price;
	// 根据折扣显示哪个字段 专属 首/复购/预售/团购价
	private String zk_price_type_name;
	/**
	 * Kept beside zk_price_type_name as a separate field; nothing in this class chooses between
	 * the two, both are only stored and returned.
	 */
	private String zk_price_type_name_new; //返利类型名称new
	/**
	 * Like every price field here, this is stored as text; no arithmetic or format check happens
	 * in this class, so a value such as "12.90" comes back exactly as it was set.
	 */
	private String zk_price_des;
	private String article_zk_price_prefix;
	// 底部折扣价
	private String bottom_zk_price;
	// 购买价
	private String buy_price;
	// 预售起始时间
	private String article_preSale_paydate;
	// 预售结束时间
	private String article_preSale_stop;
	// 商品销量
	private String month_sales;

	// 优惠券数据
	private String couponId;//优惠券id
	/**
	 * Held as a string like the other coupon fields; this class never compares, subtracts from or
	 * validates it.
	 */
	private String couponRest;//优惠券余额
	private String coupon_info;//优惠券说明
	private String coupon_detail_sysno;//优惠卷

	// 运费新说明
	private String fast_mail_new;
	// 当前城市新说明
	private String shop_loc_new;

	// 原价
	private String raw_price;
	/**
	 * Related to raw_price only by name; the two are set independently and this class never builds
	 * one from the other.
	 */
	private String raw_price_des;

	// 邮费
	private String post_free;
	// 来源平台
	private String platform_id;
	// 淘宝客类型
	private String product_type;

	// tab积分
	private String discount_rate_new;

	// 返利
	private String article_fan_str_name_new;
	/**
	 * The article_fan_* strings are independent display texts; none of them is computed from the
	 * price fields in this class, so changing a price does not change them.
	 */
	private String article_fan_str;
	private String article_fan_tip;
	private String article_fan_how; // 返利1词，例如返利132元
	private String article_fan_how_tip; // 返利详情2词，例如 返利：成交金额X返佣比例X成交(付款)份数
	// 返利提示
	private String article_fanli_tip_new_head;
	private String article_fanli_tip_new_content;
	private String article_fanli_tip_new_foot;
	/**
	 * Stored as given; no URL parsing or validation happens here.
	 */
	private String article_fanli_tip_new_url;
	// 预售金额
	private String article_preSale_amount;
	// 预售金额说明
	private String article_preSale_amount_des;
	// 预售描述
	private String article_preSale_des;
	// 好评率或人气
	private String goods_eval_score;

	// 新用户返利价标签及数字
	private String xin_user_tip;
	/**
	 * A number kept as text next to xin_user_tip; it is not converted to a numeric type anywhere
	 * in this class.
	 */
	private String xin_user_tip_num_new;

	// 金额字符串 已购买 139 元 + 返130 元
	private String pay_money_str;

	// 最优店铺
	private TaoKeShopModel shop;
	
	//带url的列表
	private List<BannerModle>  section1;

	//文本的列表
	private List<BannerModle>  section2;
	
	
	// 游惠列表
	private List<YouHuiListModle> goods;
	/**
	 * Starts as "0" rather than null, so a model whose setter never runs still returns "0"; the
	 * flag is a string, not a boolean.
	 */
	private String has_more_recommend = "0";
	
	
	// 菜单日历列表
	private CalendarModel calendarModel;

	
	private String activity_banner_img_new; //活动图片头部
	private String platform_icon;   //平台图标
	// 卡片类型
	private String gotoType = "1";
	
	/**
	 * Like the other list fields, this is null until its setter runs, and the getter hands back
	 * this same list object, not a copy.
	 */
	private List<SearchUrlModle> buy_tips;
	
	/**
	 * Separate from goods even though both hold YouHuiListModle items; filling one leaves the
	 * other untouched.
	 */
	private List<YouHuiListModle> ranking_list_goods;
	
	//促销活动价格行为
	private  TaoKeDetailActionModel limitModel;

	
	/**
	 * Raw JSON object text; getShowTrack parses it again on every call and nothing caches the
	 * result, so a new value from setShow_track takes effect on the next call.
	 */
	private String show_track ;

	/**
	 * Raw JSON object text read by getClickTrack; empty text and "{}" both give an empty map
	 * there.
	 */
	private String click_track ;
	
	private String recommend_reason;
	// 推荐信息
	private RecommendReasonModle recommend_info;
	private String article_agent_pid;
	
	/**
	 * buy_tip_title, buy_tip_img and buy_tip_list are set separately from buy_tips, which holds
	 * SearchUrlModle items instead of plain strings.
	 */
	private String buy_tip_title;
	private String buy_tip_img;
	private List<String> buy_tip_list;

	private TaoKeTicketModel ticket; 
	
	/**
	 * Read and written through getShareModle and setShareModle, whose names are spelled
	 * differently from this field.
	 */
	private ShareModle shareModel;
	/**
	 * Kept apart from shareModel; setting share_url, share_pic or share_content does not update
	 * shareModel, and the reverse does not happen either.
	 */
	private String share_url;
	private String share_pic;
	private String share_content;
	// 商品id
	private String productId;
	
	private String cp;
	
	// 扩展字段（JSON字符串）
	private String article_extend_dic;
	
	private String search_key;
	
	private String article_id;
	private String article_src_pid;
	private String article_icode;
	private String skip_tips; //跳转说明 
	
	private String article_relation_id;//关联选品库ID
	private String article_share_flag; //找类似开关
	
 
	
	private List<TaoKeDetailImgModel> desc_pics;
	/**
	 * getCover_pics returns this array itself, so writing into the returned array changes this
	 * model's contents.
	 */
	private String[] cover_pics;
	private String title; //标题
	/**
	 * url, url_no_user, detail_url and detail_url_no_user are four separate fields; none is
	 * derived from another here, so each must be set on its own.
	 */
	private String url; //带参数url
	private String url_no_user;//不带用户参数url
	private String detail_url; //统计用 (去参数的id=号)
	private String detail_url_no_user;//统计用 (去参数的id=号)
	
	private String order_check_url; //检查功能跳转链接
	private String order_check_tips; //检查功能说明文字
	
	private String commission; //奖励文字
	
	/**
	 * A string, not a boolean; this class does not interpret its value.
	 */
	private String is_collect; //是否收藏
	
	private String self_commission_name;  //自购奖励
	private String self_commission_bottom_name; //自购奖励结束金币
	private String share_commission_name; //分享奖励
	private String share_commission_bottom_name; //分享奖励结束金币
	private String agent_amount_info;
	
	private String commission_again_name;  //买完返利
	
	
	
	
	
	
	
	
	
	public String getActivity_banner_img_new() {
		return activity_banner_img_new;
	}

	/**
	 * Each plain getter returns the stored reference unchanged, so a returned list can be modified
	 * by the caller and the change shows in this model.
	 */
	public String getAgent_amount_info() {
		return agent_amount_info;
	}

	public String getArticle_agent_pid() {
		return article_agent_pid;
	}

	public String getArticle_fan_how() {
		return article_fan_how;
	}

	public String getArticle_fan_how_tip() {
		return article_fan_how_tip;
	}

	public String getArticle_fan_str() {
		return article_fan_str;
	}

	public String getArticle_fan_str_name_new() {
		return article_fan_str_name_new;
	}

	public String getArticle_fan_tip() {
		return article_fan_tip;
	}

	public String getArticle_fanli_tip_new_content() {
		return article_fanli_tip_new_content;
	}

	public String getArticle_fanli_tip_new_foot() {
		return article_fanli_tip_new_foot;
	}

	public String getArticle_fanli_tip_new_head() {
		return article_fanli_tip_new_head;
	}

	public String getArticle_fanli_tip_new_url() {
		return article_fanli_tip_new_url;
	}

	public String getArticle_icode() {
		return article_icode;
	}

	public String getArticle_id() {
		return article_id;
	}

	public String getArticle_preSale_amount() {
		return article_preSale_amount;
	}

	public String getArticle_preSale_amount_des() {
		return article_preSale_amount_des;
	}

	public String getArticle_preSale_des() {
		return article_preSale_des;
	}

	public String getArticle_preSale_paydate() {
		return article_preSale_paydate;
	}

	public String getArticle_preSale_stop() {
		return article_preSale_stop;
	}

	public String getArticle_relation_id() {
		return article_relation_id;
	}

	public String getArticle_share_flag() {
		return article_share_flag;
	}

	public String getArticle_src_pid() {
		return article_src_pid;
	}

	public String getArticle_zk_price_prefix() {
		return article_zk_price_prefix;
	}

	public String getBottom_zk_price() {
		return bottom_zk_price;
	}

	public String getBuy_price() {
		return buy_price;
	}

	public String getBuy_tip_img() {
		return buy_tip_img;
	}

	public List<String> getBuy_tip_list() {
		return buy_tip_list;
	}

	public String getBuy_tip_title() {
		return buy_tip_title;
	}

	public List<SearchUrlModle> getBuy_tips() {
		return buy_tips;
	}

	public CalendarModel getCalendarModel() {
		return calendarModel;
	}

	/**
	 * 点击记录转对象
	 */
	public HashMap<String,Object> getClickTrack() {
		
		// Both empty text and the literal "{}" skip the parser. Only an exact "{}" matches, so
		// text such as " {} " with spaces still goes to JsonUtil.jsonObjectToMapObject.
		if(!StringUtils.isEmpty(click_track) && !"{}".equals(click_track)){
			
			// The map values are typed as Object. There is no try/catch here, unlike
			// getExtendDicMap, so anything the parser throws reaches the caller.
			return JsonUtil.jsonObjectToMapObject(click_track);
		}
		
		// A new map on each call, so the caller may add entries without affecting this model or
		// other callers.
		return new HashMap<String, Object>();
	}

	/**
	 * Returns the unparsed text; getClickTrack gives the map form of the same value.
	 */
	public String getClick_track() {
		return click_track;
	}

	public String getCommission() {
		return commission;
	}

	public String getCommission_again_name() {
		return commission_again_name;
	}

	public String getCouponId() {
		return couponId;
	}

	public String getCouponRest() {
		return couponRest;
	}

	public String getCoupon_detail_sysno() {
		return coupon_detail_sysno;
	}

	public String getCoupon_info() {
		return coupon_info;
	}

	public String[] getCover_pics() {
		return cover_pics;
	}

	public String getCp() {
		return cp;
	}

	public List<TaoKeDetailImgModel> getDesc_pics() {
		return desc_pics;
	}

	public String getDetail_url() {
		return detail_url;
	}

	public String getDetail_url_no_user() {
		return detail_url_no_user;
	}

	public String getDiscount_rate_new() {
		return discount_rate_new;
	}
	/**
	 * Parses article_extend_dic into a map with String values through JsonUtil.jsonObjectToMap;
	 * this method is the only way the class exposes that field.
	 */
	public HashMap<String, String> getExtendDicMap() {
		
		// Any Exception raised while checking or parsing is caught here and turned into an empty
		// map, so malformed extension text never reaches the caller as an error.
		try {
			if(!StringUtils.isEmpty(article_extend_dic) && !"{}".equals(article_extend_dic)){
				
				return JsonUtil.jsonObjectToMap(article_extend_dic);
			}
		} catch (Exception e) {
			// The failure path and the empty path both return a new, empty, mutable map, so
			// callers cannot tell a parse failure from missing data.
			return new HashMap<String, String>();
		}
		
		return new HashMap<>();
	}

	public String getFast_mail_new() {
		return fast_mail_new;
	}

	public List<YouHuiListModle> getGoods() {
		return goods;
	}

	public String getGoods_eval_score() {
		return goods_eval_score;
	}

	/**
	 * Returns "1" when setGotoType was never called; calling setGotoType(null) replaces that
	 * default with null.
	 */
	public String getGotoType() {
		return gotoType;
	}

	/**
	 * Returns "0" unless setHas_more_recommend has replaced the default.
	 */
	public String getHas_more_recommend() {
		return has_more_recommend;
	}

	public String getIs_collect() {
		return is_collect;
	}

	public TaoKeDetailActionModel getLimitModel() {
		return limitModel;
	}

	public String getMonth_sales() {
		return month_sales;
	}

	public String getOrder_check_tips() {
		return order_check_tips;
	}

	public String getOrder_check_url() {
		return order_check_url;
	}

	public String getPay_money_str() {
		return pay_money_str;
	}

	public String getPlatform_icon() {
		return platform_icon;
	}

	public String getPlatform_id() {
		return platform_id;
	}

	public String getPost_free() {
		return post_free;
	}

	public String getProductId() {
		return productId;
	}

	public String getProduct_type() {
		return product_type;
	}

	public List<YouHuiListModle> getRanking_list_goods() {
		return ranking_list_goods;
	}

	public String getRaw_price() {
		return raw_price;
	}

	public String getRaw_price_des() {
		return raw_price_des;
	}

	public RecommendReasonModle getRecommend_info() {
		return recommend_info;
	}

	public String getRecommend_reason() {
		return recommend_reason;
	}

	public String getSearch_key() {
		return search_key;
	}

	public List<BannerModle> getSection1() {
		return section1;
	}

	public List<BannerModle> getSection2() {
		return section2;
	}

	public String getSelf_commission_bottom_name() {
		return self_commission_bottom_name;
	}

	public String getSelf_commission_name() {
		return self_commission_name;
	}

	/**
	 * Returns the shareModel field; only the accessor name is spelled differently.
	 */
	public ShareModle getShareModle() {
		return shareModel;
	}

	public String getShare_commission_bottom_name() {
		return share_commission_bottom_name;
	}

	public String getShare_commission_name() {
		return share_commission_name;
	}

	public String getShare_content() {
		return share_content;
	}

	public String getShare_pic() {
		return share_pic;
	}

	public String getShare_url() {
		return share_url;
	}

	public TaoKeShopModel getShop() {
		return shop;
	}

	public String getShop_loc_new() {
		return shop_loc_new;
	}
	
	/**
	 * 浏览记录转对象
	 */
	public HashMap<String,Object> getShowTrack() {
		
		// The same rule as getClickTrack applies: empty text or exactly "{}" gives an empty map
		// without calling the parser.
		if(!StringUtils.isEmpty(show_track) && !"{}".equals(show_track)){
			
			// Any exception from the parser reaches the caller, because this method has no
			// try/catch.
			return JsonUtil.jsonObjectToMapObject(show_track);
		}
		
		// A fresh map per call, so a caller that fills it does not affect later calls.
		return new HashMap<String, Object>();
	}

	/**
	 * Returns the raw JSON text; getShowTrack gives the parsed form.
	 */
	public String getShow_track() {
		return show_track;
	}

	public String getSkip_tips() {
		return skip_tips;
	}
	public TaoKeTicketModel getTicket() {
		return ticket;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getUrl_no_user() {
		return url_no_user;
	}

	public String getXin_user_tip() {
		return xin_user_tip;
	}

	public String getXin_user_tip_num_new() {
		return xin_user_tip_num_new;
	}

	public String getZk_price() {
		return zk_price;
	}

	public String getZk_price_des() {
		return zk_price_des;
	}

	public String getZk_price_type_name() {
		return zk_price_type_name;
	}

	public String getZk_price_type_name_new() {
		return zk_price_type_name_new;
	}

	public void setActivity_banner_img_new(String activity_banner_img_new) {
		this.activity_banner_img_new = activity_banner_img_new;
	}

	public void setAgent_amount_info(String agent_amount_info) {
		this.agent_amount_info = agent_amount_info;
	}

	public void setArticle_agent_pid(String article_agent_pid) {
		this.article_agent_pid = article_agent_pid;
	}

	public void setArticle_fan_how(String article_fan_how) {
		this.article_fan_how = article_fan_how;
	}

	public void setArticle_fan_how_tip(String article_fan_how_tip) {
		this.article_fan_how_tip = article_fan_how_tip;
	}

	public void setArticle_fan_str(String article_fan_str) {
		this.article_fan_str = article_fan_str;
	}

	public void setArticle_fan_str_name_new(String article_fan_str_name_new) {
		this.article_fan_str_name_new = article_fan_str_name_new;
	}

	public void setArticle_fan_tip(String article_fan_tip) {
		this.article_fan_tip = article_fan_tip;
	}

	public void setArticle_fanli_tip_new_content(
			String article_fanli_tip_new_content) {
		this.article_fanli_tip_new_content = article_fanli_tip_new_content;
	}

	public void setArticle_fanli_tip_new_foot(String article_fanli_tip_new_foot) {
		this.article_fanli_tip_new_foot = article_fanli_tip_new_foot;
	}

	public void setArticle_fanli_tip_new_head(String article_fanli_tip_new_head) {
		this.article_fanli_tip_new_head = article_fanli_tip_new_head;
	}

	public void setArticle_fanli_tip_new_url(String article_fanli_tip_new_url) {
		this.article_fanli_tip_new_url = article_fanli_tip_new_url;
	}

	public void setArticle_icode(String article_icode) {
		this.article_icode = article_icode;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public void setArticle_preSale_amount(String article_preSale_amount) {
		this.article_preSale_amount = article_preSale_amount;
	}

	public void setArticle_preSale_amount_des(String article_preSale_amount_des) {
		this.article_preSale_amount_des = article_preSale_amount_des;
	}

	public void setArticle_preSale_des(String article_preSale_des) {
		this.article_preSale_des = article_preSale_des;
	}

	public void setArticle_preSale_paydate(String article_preSale_paydate) {
		this.article_preSale_paydate = article_preSale_paydate;
	}

	public void setArticle_preSale_stop(String article_preSale_stop) {
		this.article_preSale_stop = article_preSale_stop;
	}

	public void setArticle_relation_id(String article_relation_id) {
		this.article_relation_id = article_relation_id;
	}

	public void setArticle_share_flag(String article_share_flag) {
		this.article_share_flag = article_share_flag;
	}

	public void setArticle_src_pid(String article_src_pid) {
		this.article_src_pid = article_src_pid;
	}

	public void setArticle_zk_price_prefix(String article_zk_price_prefix) {
		this.article_zk_price_prefix = article_zk_price_prefix;
	}

	public void setBottom_zk_price(String bottom_zk_price) {
		this.bottom_zk_price = bottom_zk_price;
	}

	public void setBuy_price(String buy_price) {
		this.buy_price = buy_price;
	}

	public void setBuy_tip_img(String buy_tip_img) {
		this.buy_tip_img = buy_tip_img;
	}

	public void setBuy_tip_list(List<String> buy_tip_list) {
		this.buy_tip_list = buy_tip_list;
	}

	public void setBuy_tip_title(String buy_tip_title) {
		this.buy_tip_title = buy_tip_title;
	}

	public void setBuy_tips(List<SearchUrlModle> buy_tips) {
		this.buy_tips = buy_tips;
	}

	public void setCalendarModel(CalendarModel calendarModel) {
		this.calendarModel = calendarModel;
	}

	/**
	 * Changes what the next getClickTrack call parses, because the parsed map is never stored.
	 */
	public void setClick_track(String click_track) {
		this.click_track = click_track;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

	public void setCommission_again_name(String commission_again_name) {
		this.commission_again_name = commission_again_name;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public void setCouponRest(String couponRest) {
		this.couponRest = couponRest;
	}

	public void setCoupon_detail_sysno(String coupon_detail_sysno) {
		this.coupon_detail_sysno = coupon_detail_sysno;
	}

	public void setCoupon_info(String coupon_info) {
		this.coupon_info = coupon_info;
	}

	/**
	 * Stores the caller's array reference, so later writes to that array by the caller show
	 * through getCover_pics.
	 */
	public void setCover_pics(String[] cover_pics) {
		this.cover_pics = cover_pics;
	}

	public void setCp(String cp) {
		this.cp = cp;
	}

	public void setDesc_pics(List<TaoKeDetailImgModel> desc_pics) {
		this.desc_pics = desc_pics;
	}

	public void setDetail_url(String detail_url) {
		this.detail_url = detail_url;
	}

	public void setDetail_url_no_user(String detail_url_no_user) {
		this.detail_url_no_user = detail_url_no_user;
	}

	public void setDiscount_rate_new(String discount_rate_new) {
		this.discount_rate_new = discount_rate_new;
	}

	public void setFast_mail_new(String fast_mail_new) {
		this.fast_mail_new = fast_mail_new;
	}

	public void setGoods(List<YouHuiListModle> goods) {
		this.goods = goods;
	}

	public void setGoods_eval_score(String goods_eval_score) {
		this.goods_eval_score = goods_eval_score;
	}

	/**
	 * Passing null removes the "1" default for good; nothing restores it.
	 */
	public void setGotoType(String gotoType) {
		this.gotoType = gotoType;
	}

	/**
	 * Passing null replaces the "0" default, after which getHas_more_recommend returns null.
	 */
	public void setHas_more_recommend(String has_more_recommend) {
		this.has_more_recommend = has_more_recommend;
	}

	public void setIs_collect(String is_collect) {
		this.is_collect = is_collect;
	}

	public void setLimitModel(TaoKeDetailActionModel limitModel) {
		this.limitModel = limitModel;
	}

	public void setMonth_sales(String month_sales) {
		this.month_sales = month_sales;
	}

	public void setOrder_check_tips(String order_check_tips) {
		this.order_check_tips = order_check_tips;
	}

	public void setOrder_check_url(String order_check_url) {
		this.order_check_url = order_check_url;
	}

	public void setPay_money_str(String pay_money_str) {
		this.pay_money_str = pay_money_str;
	}

	public void setPlatform_icon(String platform_icon) {
		this.platform_icon = platform_icon;
	}

	public void setPlatform_id(String platform_id) {
		this.platform_id = platform_id;
	}

	public void setPost_free(String post_free) {
		this.post_free = post_free;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}

	public void setRanking_list_goods(List<YouHuiListModle> ranking_list_goods) {
		this.ranking_list_goods = ranking_list_goods;
	}

	public void setRaw_price(String raw_price) {
		this.raw_price = raw_price;
	}

	public void setRaw_price_des(String raw_price_des) {
		this.raw_price_des = raw_price_des;
	}

	public void setRecommend_info(RecommendReasonModle recommend_info) {
		this.recommend_info = recommend_info;
	}

	public void setRecommend_reason(String recommend_reason) {
		this.recommend_reason = recommend_reason;
	}

	public void setSearch_key(String search_key) {
		this.search_key = search_key;
	}

	public void setSection1(List<BannerModle> section1) {
		this.section1 = section1;
	}

	public void setSection2(List<BannerModle> section2) {
		this.section2 = section2;
	}

	public void setSelf_commission_bottom_name(String self_commission_bottom_name) {
		this.self_commission_bottom_name = self_commission_bottom_name;
	}

	public void setSelf_commission_name(String self_commission_name) {
		this.self_commission_name = self_commission_name;
	}

	/**
	 * Writes the shareModel field; the parameter name and the accessor name both differ from the
	 * field name.
	 */
	public void setShareModle(ShareModle share) {
		this.shareModel = share;
	}

	public void setShare_commission_bottom_name(String share_commission_bottom_name) {
		this.share_commission_bottom_name = share_commission_bottom_name;
	}

	public void setShare_commission_name(String share_commission_name) {
		this.share_commission_name = share_commission_name;
	}

	public void setShare_content(String share_content) {
		this.share_content = share_content;
	}

	public void setShare_pic(String share_pic) {
		this.share_pic = share_pic;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public void setShop(TaoKeShopModel shop) {
		this.shop = shop;
	}

	public void setShop_loc_new(String shop_loc_new) {
		this.shop_loc_new = shop_loc_new;
	}

	/**
	 * Changes what the next getShowTrack call parses.
	 */
	public void setShow_track(String show_track) {
		this.show_track = show_track;
	}

	public void setSkip_tips(String skip_tips) {
		this.skip_tips = skip_tips;
	}

	public void setTicket(TaoKeTicketModel ticket) {
		this.ticket = ticket;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUrl_no_user(String url_no_user) {
		this.url_no_user = url_no_user;
	}

	public void setXin_user_tip(String xin_user_tip) {
		this.xin_user_tip = xin_user_tip;
	}

	public void setXin_user_tip_num_new(String xin_user_tip_num_new) {
		this.xin_user_tip_num_new = xin_user_tip_num_new;
	}

	public void setZk_price(String zk_price) {
		this.zk_price = zk_price;
	}

	public void setZk_price_des(String zk_price_des) {
		this.zk_price_des = zk_price_des;
	}

	public void setZk_price_type_name(String zk_price_type_name) {
		this.zk_price_type_name = zk_price_type_name;
	}

	public void setZk_price_type_name_new(String zk_price_type_name_new) {
		this.zk_price_type_name_new = zk_price_type_name_new;
	}

	/**
	 * Leaves every field null except has_more_recommend, which starts as "0", and gotoType, which
	 * starts as "1".
	 */
	public TaoKeDetailModel() {

	}
}
