/*
 * Holds the data for one list item as a flat set of mostly String fields, filled through setters
 * and read back through getters, plus a few helper methods. Identity rests on article_id alone.
 * equals treats two instances as the same item only when both carry the same non-empty id, and
 * hashCode hashes only that id, so the two agree in hash-based collections. The click_track,
 * show_track and article_extend_dic fields hold JSON object text; it is parsed into a new map on
 * each call to getClickTrack, getShowTrack or getExtendDicMap, and getTrackEventName picks an
 * event name from such a map. getKdqModel and getFileInfoModel copy a subset of fields into new
 * objects.
 */
package com.android.app.quanmama.bean;

import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 列表 model
 */
public class YouHuiListModle extends BaseModle {

	/**
	 * Fixed serialization identifier. Under Java serialization, instances written with one value
	 * cannot be read back into a class declaring another, so keep it unchanged when only adding
	 * fields.
	 */
	private static final long serialVersionUID = 1198985979674629922L;
	private String code;
	private String expend_tip;
	private String agent_amount_info;
	private String share_award;
	private String isvUserId;
	private String shop_loc;
	private String level;

	private String relationId;
	private String xin_user_tip;
	private String couponActivityId;//券商券id
	private String commission;//券商佣金
	private String alibc_degrade_url;
	private String alibc_flrate;
	private String alibc_pid;
	private String pdd_pid;//拼多多pid
	private String vegasCode;
	private String coupon_detail_sysno;//优惠券SysNo
	private String appcellredirecttype;
	private String alibc_page_type;
	private String article_isfav; // 是否收藏
	private String article_is_timeout;
	private String article_is_sold_out;
	private ArticlePageActionModle article_pageaction;//三方跳转
	/**
	 * 跳转类型：
	 * article_action_flag="1" //app 跳转
	 * article_action_flag="2" //webView跳转
	 * article_action_flag="3" //不跳转
	 */
	private String article_action_flag;//广告跳转
	/**
	 * 跳转类型：
	 *  APP action (value: /APP/Offerdetail); APP优惠详情页面（value:/APP/Offerdetail）: 站内优惠详情页
	 * 	Closest Site  (value:/APP/Sitedetail); APP店铺详情页面 (value:/APP/Sitedetail) : 商品详情页
	 * 	CAT Activity  (value:/Activity/Detail); APP活动详情页面 (value:/Activity/Detail) : 活动详情页
	 * 	CAT Guide   (value:/Guide/Detail);APP功能引导页面(value:/Guide/Detail)：功能引导页
	 *  Nav  (value:/APP/Nav); APP停留页面(value:/APP/Nav):链接跳到对应的H5页
	 */
	private String article_action_name;
	private String article_group_type; // 证明是那个分组，0是为首页轮询分组 1是为品牌礼遇的分组
	private String article_quan_ratio; // 是否需要券流量开关，1为开 0为关
	private String article_thirdad_flag;// 0 默认表示自身广告, 1 表示第三方广告
	/**
	 * Starts as "0" rather than null. A freshly built item, including the reduced copy made by
	 * getKdqModel, therefore already reports "0" here until the setter replaces it.
	 */
	private String article_flag = "0"; // 闪屏
	private String article_fav_count; // 精选收藏数
	private String article_search_type;
	private String article_coupon_code;//券赚取码
	/**
	 * Held as text, so callers compare it against "0", "1" or "2" as strings, not as numbers. It
	 * is null when the source data leaves it out.
	 */
	private String article_has_verifycode; // 0: 不用提交订单码。1: 需要用户提交订单码。2: 用户之前已经提交过订单码了。
	private String article_trackno; // 返利追踪码
	private String article_worthy;
	private String article_unworthy;
	/**
	 * A primitive int, so an item that never had this set reads 0. That is neither of the listed
	 * values 3 or 5, and readers of it need to handle 0.
	 */
	private int article_youhuitype3;//3现金 5积分
	/**
	 * A primitive int that defaults to 0 when unset. By the listed values, an item that omits it
	 * falls into the coupon case rather than the red-packet case.
	 */
	private int article_youhuitype1;//1红包 0 优惠券
	/**
	 * The getter and setter pass this array reference through without copying. Element changes
	 * made through any holder are seen by every other holder of the same array.
	 */
	private String[] imageList;
	/**
	 * Defaults to 0 when unset, like pic_height. A caller computing an aspect ratio from the pair
	 * has to handle a zero height before dividing.
	 */
	private int pic_width;
	private int pic_height;
	/*
	 * 折扣商城字段说明
	 */
	private String article_id; // 主键id
	private String article_coupontype; // 折扣商城券类型 couponVO(折扣商城券）discountMallLevelVO（等级券）allianceCouponVO(二次封装券）
	/**
	 * Counts such as this one and the next are stored as text. Any arithmetic, for example total
	 * minus used, needs parsing first, and either value may be null on an item that never received
	 * it.
	 */
	private String article_flashed_count; // 限抢总数量
	private String article_flashed_used_count; // 剩余已抢数
	private String article_price; // 当前价
	private String article_oldPrice; // 原价
	private String article_oldPrice_title; // 原价标题
	private String article_price_unit; // 券商模块，金额单位


	private String article_category; // 分类
	private String article_simpletitle; // 简单标题
	private String article_vicetitle;
	private String article_show_head_img; // 0 不显示 1显示
	private String article_anonymous; // 匿名：0 没有，1显示匿名
	private String article_banner_index; // 两个平台都有按钮的说明，0红，1绿 1是都有按钮，0只有绿色按钮
	private String article_allcount; // 总限量
	private String article_mall_icon; // 商城图标 加强 关联品牌的图片
	private String article_mall_icon2; // 小红框
	private String article_pre_sales; // 优惠是否是预售
	private String article_date; // 日期
	private String article_url; // url
	private String article_couponout_url;//券赚根据用户openid生成的url
	private String article_dashang;// 赏
	private String article_unix_date; // 时间戳
	private String article_site; // 优惠所在网站
	private String article_title; // 标题
	private String article_thumbnail;
	private String article_collection_count; // 收藏数
	private String article_collection; // 是否收藏，0是无，1是已收藏
	private String article_buyFee; // 购买费
	private String article_buyFee_title;
	private String article_endtime; // 结束时间
	private String article_comment; // 评论
	private String article_tag; // 标签
	private String article_top;
	private String article_user_sign;
	private String article_referrals;// 是否为优惠推荐文章 或是 凑单推荐
	private String article_link;// 链接地址
	private String article_mall;// 商城名
	private String article_filter_content;
	private String article_cell_type;// cell类型
	// 通用
	private String article_fanli_amount;
	private String article_fanli_url;
	private String article_fanli_flag; // 返利开关
	private String article_collect_date;
	private String article_big_pic; // 大图
	private String article_share_url;
	private String article_share_title; //分享标题
	private String article_share_vicetitle; //分享副标题
	private String article_share_pic; // 分享图片
	private String article_shop_name;
	private String article_pic;
	private String article_cell_label_url; // 优惠标签
	// 标签图片
	private String article_label_pic;
	private String article_label_pic_large;
	private String article_label_text; // 标签字段
	private String article_label_color;
	/*
	 * 折扣商城字段说明
	 */
	private String article_discount_label_text; // 优惠标签
	private String article_discount_label_color;
	/**
	 * Defaults to "3", so getArticle_discount_label_location returns "3" for any item whose data
	 * never set a location.
	 */
	private String article_discount_label_location = "3";
	private String article_border_color;

	/**
	 * Stored raw; nothing in this class parses or checks it, so whatever text was set is handed on
	 * unchanged to the code that opens it.
	 */
	private String article_deepLink; // 直达字段,跳转淘宝,唤起其他app用
	private String article_AppClipBoard; // 需要复制的东西
	private String article_AppDialogContent; //弹窗提示的内容
	private String article_package_name; // 跳转的包名
	private String article_usedcount; // 已抢数量
	private String article_remaincount; // 剩余数量
	//外链类型(分为站内和站外)
	private String article_link_type;    //连接类型
	private String  article_link_type_value;// 跳转类型
	private String article_tag_show; // 活动标签

	/**
	 * -1 stands for "no recorded history position", since any real list index is 0 or greater.
	 * Only setHistory_position changes it.
	 */
	private int history_position = -1; // 历史记录中的实际位置

	private String article_silent_time;// 攻略倒计时字段

	/**
	 * Starts as an empty string instead of null. Callers can invoke String methods on it without a
	 * null check unless setArticle_icode is given null.
	 */
	private String article_icode = "";//淘宝优惠码

	/**
	 * Held by reference. setUser_tags stores the caller's list itself, so later changes to that
	 * list show up here.
	 */
	private List<PushTagModle> user_tags;//订阅标签用于上报

	private String article_begintime;//签到日历的开始时间

	/**
	 * 传递参数，是否为选中状态
	 */
	private boolean currentSelectStatus = false;

	/**
	 * Defaults to "0", so an item built without sign-in data reads as the first sign-in type.
	 */
	private String collect_flag = "0";//签到类型 , 0为签到好礼, 1为连续签到
	/**
	 * Defaults to "0", so an item with no sign-in state reads as not yet signed in. The values are
	 * compared as strings.
	 */
	private String collect_tag = "0";//标记 , 0:未签到, 1:已签到, 2:补签, 3:超过时间补签不能点击
	private String coupon_info;

	//埋点日志

	// 阿里百川点击参数
	private String article_alibc;
	/**
	 * Unlike show_track and click_track, this track text has no parsing helper here. It is only
	 * exposed raw through its getter.
	 */
	private String read_track;// 上报标记埋点
	/**
	 * JSON object text parsed on demand by getShowTrack. It is never cached as a map, so a new
	 * value set here is seen on the next call.
	 */
	private String show_track;// 曝光标记埋点
	/**
	 * JSON object text parsed on demand by getClickTrack, with the same on-demand behaviour as
	 * show_track.
	 */
	private String click_track;// 点击标记埋点
	private String article_read_count;
	private String article_read_count_str;
	private String article_read_count_unit;

	private String article_costPoint;
	/**
	 * Nested models stay null until set. getKdqModel does not carry them over, so its copies
	 * always have them null.
	 */
	private BannerModle bannerModel;
	private HomeModle homeModel;
	private ShareModle shareModel;
	private CalendarModel calendarModel;

	/**
	 * 重写equals方法
	 */
	@Override
    public boolean equals(Object other) {
          // 如果等于自身返回true  
          if (this == other) {
                // The identity check comes first so that an instance always equals itself, even
                // when its article_id is empty and the id rule below would otherwise return false.
                return true;
          }
          // Returning false for null keeps the equals contract and protects the getClass call
          // below from a null receiver.
          if (other == null) {
                // 如果传入值为空  返回false
                return false;
          }
          // 获取其类名
          Class<?> otherClass = other.getClass();
          // 当类名不同
          if (YouHuiListModle.class != otherClass) {
                // Compares exact classes instead of using instanceof. An instance of a subclass
                // never equals a YouHuiListModle, even with the same id, which keeps equals
                // symmetric in both directions.
                return false;
          }
           // 没有id的对象不视为相等
		if (StringUtils.isEmpty(article_id)) {
			// Two distinct items whose ids are null or empty never compare equal. For example, two
			// separately built items with no id are each kept by a set and each counted by list
			// lookups.
			return false;
        }

          // The cast cannot fail here because the exact-class check above already passed.
          YouHuiListModle otherModle = (YouHuiListModle) other;
          // 按article_id判断两个对象是否相同
          if (article_id.equals(otherModle.getArticle_id())) {  
                // Only article_id decides the result; titles, prices and every other field may
                // differ. For example, two items with id "123" but different titles are equal. If
                // the other item's id is null, equals returns false.
                return true;  
          }  
          // Reached when this item has a non-empty id and the other item's id differs from it or
          // is missing.
          return false;  
    }

	/**
	 * 与equals保持一致，只按article_id计算
	 */
	@Override
	public int hashCode() {
		// Hashes only article_id, which matches equals: items equal by id always share a hash, and
		// a null id hashes to 0. Since setArticle_id changes this value, an item must not have its
		// id changed while it is stored in a HashSet or used as a HashMap key, or lookups will
		// miss it.
		return article_id == null ? 0 : article_id.hashCode();
	}

	/**
	 * 判断能否是新的阿里百川搜索
	 */
	public boolean isAliNew() {
		// Calling equals on the literal avoids a NullPointerException when article_alibc was never
		// set. Only the exact text "1" gives true; null and every other value give false.
		if ("1".equals(article_alibc)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Text that is null, empty or exactly "{}" skips parsing and yields a new empty map. Otherwise
	 * click_track is parsed anew on every call. The result is usually passed to getTrackEventName
	 * with isCLick true, so a "eventName" key in the JSON overrides the default click name.
	 */
	public HashMap<String, Object> getClickTrack() {
		if (!StringUtils.isEmpty(click_track) && !"{}".equals(click_track)) {// 点击上报
			return JsonUtil.jsonObjectToMapObject(click_track);
		} else {
			return new HashMap<String, Object>();
		}
	}

	/**
	 * Same rules as getClickTrack, applied to show_track. The result pairs with
	 * getTrackEventName(map, false), so a map without "eventName" falls back to the exposure name.
	 */
	public HashMap<String, Object> getShowTrack() {
		if (!StringUtils.isEmpty(show_track) && !"{}".equals(show_track)) {// 曝光上报
			return JsonUtil.jsonObjectToMapObject(show_track);
		} else {
			return new HashMap<String, Object>();
		}
	}

	/**
	 * 获得拓展字段
	 */
	public HashMap<String, String> getExtendDicMap() {
		// The parse is wrapped in try/catch. Any exception thrown while reading article_extend_dic
		// becomes an empty map, so a caller always receives a map from this method and never an
		// exception.
		try {
			if (!StringUtils.isEmpty(article_extend_dic) && !"{}".equals(article_extend_dic)) {
				return JsonUtil.jsonObjectToMap(article_extend_dic);
			} else {
				return new HashMap<String, String>();
			}
		} catch (Exception e) {
			return new HashMap<String, String>();
		}
	}

	/**
	 * 统一上报的时候 , 判断当前使用的上报事件的eventName 如果是点击上报 , 使用点击eventName 如果不是点击上报 , 就使用曝光eventName
	 */
	public String getTrackEventName(HashMap<String, Object> map, boolean isCLick) {
		// An "eventName" entry in the map takes priority over both defaults. The check uses
		// containsKey, so a key present with a null value returns null rather than a default. The
		// value is cast, so it must be a String. Example: a map holding "eventName" mapped to "X"
		// gives "X".
		if (map != null && map.size() > 0 && map.containsKey("eventName")) {
			return (String) map.get("eventName");
		} else {
			// Fallback when the map is null, empty or has no "eventName" key. Examples: an empty
			// map with isCLick true gives "点击", and a null map with isCLick false gives "曝光".
			if (isCLick) {
				return "点击";
			} else {
				return "曝光";
			}
		}
	}

	/**
	 * Builds a new item that keeps only the site, end time, simple title, price, id and thumbnail.
	 * It moves article_big_pic into article_pic and sets the formatted date to an empty string.
	 * Every other field keeps its declared default, such as article_flag "0" and history_position
	 * -1. Because the id is copied, the result equals this item under equals and shares its hash.
	 */
	public YouHuiListModle getKdqModel() {
		YouHuiListModle kdqModle = new YouHuiListModle();
		kdqModle.setArticle_site(article_site);
		kdqModle.setArticle_endtime(article_endtime);
		kdqModle.setArticle_simpletitle(article_simpletitle);
		kdqModle.setArticle_price(article_price);
		kdqModle.setArticle_id(article_id);
		kdqModle.setArticle_format_date("");
		kdqModle.setArticle_pic(article_big_pic);
		kdqModle.setArticle_thumbnail(article_thumbnail);
		return kdqModle;
	}

	/**
	 * Maps item fields onto a download description: the title becomes the file id, the vice title
	 * plus ".apk" becomes the file name, and article_link becomes the URL. By Java string
	 * concatenation, a null vice title yields "null.apk"; for example, a vice title "demo" yields
	 * "demo.apk".
	 */
	public FileInfoModel getFileInfoModel(){
		FileInfoModel info = new FileInfoModel();
		info.setFileId(article_title);
		info.setFileName(article_vicetitle + ".apk");
		info.setUrl(article_link);
		return info;
	}

	/**
	 * getKdqModel sets this to an empty string on the copies it builds, instead of carrying over
	 * this item's value.
	 */
	private String article_format_date; // 格式化的日期
	private String article_history_date;
	/**
	 * Raw JSON object text. It is kept as a string and parsed only when getExtendDicMap is called,
	 * so each call reflects the current value.
	 */
	private String article_extend_dic;

	public CalendarModel getCalendarModel() {
		return calendarModel;
	}

	public void setCalendarModel(CalendarModel calendarModel) {
		this.calendarModel = calendarModel;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public ShareModle getShareModle() {
		return shareModel;
	}

	public void setShareModle(ShareModle shareModel) {
		this.shareModel = shareModel;
	}

	public String getAlibc_degrade_url() {
		return alibc_degrade_url;
	}

	public void setAlibc_degrade_url(String alibc_degrade_url) {
		this.alibc_degrade_url = alibc_degrade_url;
	}

	public String getAlibc_flrate() {
		return alibc_flrate;
	}

	public void setAlibc_flrate(String alibc_flrate) {
		this.alibc_flrate = alibc_flrate;
	}

	public String getAlibc_pid() {
		return alibc_pid;
	}

	public void setAlibc_pid(String alibc_pid) {
		this.alibc_pid = alibc_pid;
	}

	public String getPdd_pid() {
		return pdd_pid;
	}

	public void setPdd_pid(String pdd_pid) {
		this.pdd_pid = pdd_pid;
	}

	public BannerModle getBannerModel() {
		return bannerModel;
	}

	public void setBannerModel(BannerModle bannerModel) {
		this.bannerModel = bannerModel;
	}

	public HomeModle getHomeModel() {
		return homeModel;
	}

	public void setHomeModel(HomeModle homeModel) {
		this.homeModel = homeModel;
	}

	public String getAgent_amount_info() {
		return agent_amount_info;
	}

	public void setAgent_amount_info(String agent_amount_info) {
		this.agent_amount_info = agent_amount_info;
	}

	public String getRelationId() {
		return relationId;
	}

	public void setRelationId(String relationId) {
		this.relationId = relationId;
	}

	public ArticlePageActionModle getArticle_pageaction() {
		return article_pageaction;
	}

	public void setArticle_pageaction(ArticlePageActionModle article_pageaction) {
		this.article_pageaction = article_pageaction;
	}

	public String getIsvUserId() {
		return isvUserId;
	}

	public void setIsvUserId(String isvUserId) {
		this.isvUserId = isvUserId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCommission() {
		return commission;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

	public String getArticle_costPoint() {
		return article_costPoint;
	}

	public void setArticle_costPoint(String article_costPoint) {
		this.article_costPoint = article_costPoint;
	}

	public String getXin_user_tip() {
		return xin_user_tip;
	}

	public void setXin_user_tip(String xin_user_tip) {
		this.xin_user_tip = xin_user_tip;
	}

	public String getArticle_worthy() {
		return article_worthy;
	}

	public void setArticle_worthy(String article_worthy) {
		this.article_worthy = article_worthy;
	}

	public String getArticle_unworthy() {
		return article_unworthy;
	}

	public void setArticle_unworthy(String article_unworthy) {
		this.article_unworthy = article_unworthy;
	}

	public String getArticle_cell_type() {
		return article_cell_type;
	}

	public void setArticle_cell_type(String article_cell_type) {
		this.article_cell_type = article_cell_type;
	}

	public String getArticle_silent_time() {
		return article_silent_time;
	}

	public void setArticle_silent_time(String article_silent_time) {
		this.article_silent_time = article_silent_time;
	}

	public String getShow_track() {
		return show_track;
	}

	public void setShow_track(String show_track) {
		this.show_track = show_track;
	}

	public String getClick_track() {
		return click_track;
	}

	public void setClick_track(String click_track) {
		this.click_track = click_track;
	}

	public String getRead_track() {
		return read_track;
	}

	public void setRead_track(String read_track) {
		this.read_track = read_track;
	}

	public String getArticle_flag() {
		return article_flag;
	}

	public void setArticle_flag(String article_flag) {
		this.article_flag = article_flag;
	}

	public String getArticle_fav_count() {
		return article_fav_count;
	}

	public void setArticle_fav_count(String article_fav_count) {
		this.article_fav_count = article_fav_count;
	}

	public String getArticle_big_pic() {
		return article_big_pic;
	}

	public void setArticle_big_pic(String article_big_pic) {
		this.article_big_pic = article_big_pic;
	}

	public String getArticle_cell_label_url() {
		return article_cell_label_url;
	}

	public void setArticle_cell_label_url(String article_cell_label_url) {
		this.article_cell_label_url = article_cell_label_url;
	}

	public String getArticle_label_pic() {
		return article_label_pic;
	}

	public void setArticle_label_pic(String article_label_pic) {
		this.article_label_pic = article_label_pic;
	}

	public String getArticle_label_pic_large() {
		return article_label_pic_large;
	}

	public void setArticle_label_pic_large(String article_label_pic_large) {
		this.article_label_pic_large = article_label_pic_large;
	}

	public String getArticle_label_text() {
		return article_label_text;
	}

	public void setArticle_label_text(String article_label_text) {
		this.article_label_text = article_label_text;
	}

	public String getArticle_label_color() {
		return article_label_color;
	}

	public void setArticle_label_color(String article_label_color) {
		this.article_label_color = article_label_color;
	}

	public String getArticle_banner_index() {
		return article_banner_index;
	}

	public void setArticle_banner_index(String article_banner_index) {
		this.article_banner_index = article_banner_index;
	}

	public String getArticle_discount_label_text() {
		return article_discount_label_text;
	}

	public void setArticle_discount_label_text(String article_discount_label_text) {
		this.article_discount_label_text = article_discount_label_text;
	}

	public String getArticle_discount_label_color() {
		return article_discount_label_color;
	}

	public void setArticle_discount_label_color(String article_discount_label_color) {
		this.article_discount_label_color = article_discount_label_color;
	}

	public String getArticle_discount_label_location() {
		return article_discount_label_location;
	}

	public void setArticle_discount_label_location(String article_discount_label_location) {
		this.article_discount_label_location = article_discount_label_location;
	}

	public String getArticle_border_color() {
		return article_border_color;
	}

	public void setArticle_border_color(String article_border_color) {
		this.article_border_color = article_border_color;
	}

	public String getArticle_deepLink() {
		return article_deepLink;
	}

	public void setArticle_deepLink(String article_deepLink) {
		this.article_deepLink = article_deepLink;
	}

	public String getArticle_trackno() {
		return article_trackno;
	}

	public void setArticle_trackno(String article_trackno) {
		this.article_trackno = article_trackno;
	}

	public String getArticle_AppClipBoard() {
		return article_AppClipBoard;
	}

	public void setArticle_AppClipBoard(String article_AppClipBoard) {
		this.article_AppClipBoard = article_AppClipBoard;
	}

	public String getArticle_AppDialogContent() {
		return article_AppDialogContent;
	}

	public void setArticle_AppDialogContent(String article_AppDialogContent) {
		this.article_AppDialogContent = article_AppDialogContent;
	}

	public String getArticle_package_name() {
		return article_package_name;
	}

	public void setArticle_package_name(String article_package_name) {
		this.article_package_name = article_package_name;
	}


	public String getArticle_usedcount() {
		return article_usedcount;
	}

	public void setArticle_usedcount(String article_usedcount) {
		this.article_usedcount = article_usedcount;
	}

	public String getArticle_remaincount() {
		return article_remaincount;
	}

	public void setArticle_remaincount(String article_remaincount) {
		this.article_remaincount = article_remaincount;
	}

	public String getArticle_share_title() {
		return article_share_title;
	}

	public void setArticle_share_title(String article_share_title) {
		this.article_share_title = article_share_title;
	}

	public String getArticle_share_vicetitle() {
		return article_share_vicetitle;
	}

	public void setArticle_share_vicetitle(String article_share_vicetitle) {
		this.article_share_vicetitle = article_share_vicetitle;
	}

	public String getArticle_share_pic() {
		return article_share_pic;
	}

	public void setArticle_share_pic(String article_share_pic) {
		this.article_share_pic = article_share_pic;
	}

	public String getArticle_share_url() {
		return article_share_url;
	}

	public void setArticle_share_url(String article_share_url) {
		this.article_share_url = article_share_url;
	}

	public String getArticle_vicetitle() {
		return article_vicetitle;
	}

	public void setArticle_vicetitle(String article_vicetitle) {
		this.article_vicetitle = article_vicetitle;
	}

	public String getArticle_show_head_img() {
		return article_show_head_img;
	}

	public void setArticle_show_head_img(String article_show_head_img) {
		this.article_show_head_img = article_show_head_img;
	}

	public String getArticle_coupon_code() {
		return article_coupon_code;
	}

	public void setArticle_coupon_code(String article_coupon_code) {
		this.article_coupon_code = article_coupon_code;
	}

	public String getArticle_anonymous() {
		return article_anonymous;
	}

	public void setArticle_anonymous(String article_anonymous) {
		this.article_anonymous = article_anonymous;
	}

	public String getArticle_collect_date() {
		return article_collect_date;
	}

	public void setArticle_collect_date(String article_collect_date) {
		this.article_collect_date = article_collect_date;
	}

	/**
	 * Also read by equals on the other object, so the id returned here decides whether two items
	 * match.
	 */
	public String getArticle_id() {
		return article_id;
	}

	/**
	 * Changing the id changes both equals and hashCode for this item. Remove it from any
	 * hash-based collection first and re-add it afterwards.
	 */
	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public String getArticle_coupontype() {
		return article_coupontype;
	}

	public void setArticle_coupontype(String article_coupontype) {
		this.article_coupontype = article_coupontype;
	}

	public String getArticle_format_date() {
		return article_format_date;
	}

	public void setArticle_format_date(String article_format_date) {
		this.article_format_date = article_format_date;
	}

	public String getArticle_simpletitle() {
		return article_simpletitle;
	}

	public void setArticle_simpletitle(String article_simpletitle) {
		this.article_simpletitle = article_simpletitle;
	}

	public String getArticle_category() {
		return article_category;
	}

	public void setArticle_category(String article_category) {
		this.article_category = article_category;
	}

	public String getArticle_shop_name() {
		return article_shop_name;
	}

	public void setArticle_shop_name(String article_shop_name) {
		this.article_shop_name = article_shop_name;
	}

	public String getArticle_pre_sales() {
		return article_pre_sales;
	}

	public void setArticle_pre_sales(String article_pre_sales) {
		this.article_pre_sales = article_pre_sales;
	}

	public String getArticle_flashed_count() {
		return article_flashed_count;
	}

	public void setArticle_flashed_count(String article_flashed_count) {
		this.article_flashed_count = article_flashed_count;
	}

	public String getArticle_flashed_used_count() {
		return article_flashed_used_count;
	}

	public void setArticle_flashed_used_count(String article_flashed_used_count) {
		this.article_flashed_used_count = article_flashed_used_count;
	}

	public String getArticle_pic() {
		return article_pic;
	}

	public void setArticle_pic(String article_pic) {
		this.article_pic = article_pic;
	}

	public String getArticle_url() {
		return article_url;
	}

	public void setArticle_url(String article_url) {
		this.article_url = article_url;
	}

	public String getArticle_couponout_url() {
		return article_couponout_url;
	}

	public void setArticle_couponout_url(String article_couponout_url) {
		this.article_couponout_url = article_couponout_url;
	}

	public String getArticle_date() {
		return article_date;
	}

	public void setArticle_date(String article_date) {
		this.article_date = article_date;
	}

	public String getArticle_collection_count() {
		return article_collection_count;
	}

	public void setArticle_collection_count(String article_collection_count) {
		this.article_collection_count = article_collection_count;
	}

	public String getArticle_collection() {
		return article_collection;
	}

	public void setArticle_collection(String article_collection) {
		this.article_collection = article_collection;
	}

	public String getArticle_buyFee() {
		return article_buyFee;
	}

	public void setArticle_buyFee(String article_buyFee) {
		this.article_buyFee = article_buyFee;
	}

	public String getArticle_buyFee_title() {
		return article_buyFee_title;
	}

	public void setArticle_buyFee_title(String article_buyFee_title) {
		this.article_buyFee_title = article_buyFee_title;
	}

	public String getArticle_oldPrice() {
		return article_oldPrice;
	}

	public void setArticle_oldPrice(String article_oldPrice) {
		this.article_oldPrice = article_oldPrice;
	}

	public String getArticle_oldPrice_title() {
		return article_oldPrice_title;
	}

	public void setArticle_oldPrice_title(String article_oldPrice_title) {
		this.article_oldPrice_title = article_oldPrice_title;
	}

	public String getArticle_price() {
		return article_price;
	}

	public void setArticle_price(String article_price) {
		this.article_price = article_price;
	}

	public String getArticle_price_unit() {
		return article_price_unit;
	}

	public void setArticle_price_unit(String article_price_unit) {
		this.article_price_unit = article_price_unit;
	}

	public String getArticle_endtime() {
		return article_endtime;
	}

	public void setArticle_endtime(String article_endtime) {
		this.article_endtime = article_endtime;
	}

	public String getArticle_mall() {
		return article_mall;
	}

	public void setArticle_mall(String article_mall) {
		this.article_mall = article_mall;
	}

	public String getArticle_site() {
		return article_site;
	}

	public void setArticle_site(String article_site) {
		this.article_site = article_site;
	}

	public String getArticle_title() {
		return article_title;
	}

	public void setArticle_title(String article_title) {
		this.article_title = article_title;
	}

	public String getArticle_top() {
		return article_top;
	}

	public void setArticle_top(String article_top) {
		this.article_top = article_top;
	}

	public String getArticle_user_sign() {
		return article_user_sign;
	}

	public void setArticle_user_sign(String article_user_sign) {
		this.article_user_sign = article_user_sign;
	}

	public int getArticle_youhuitype3() {
		return article_youhuitype3;
	}

	public void setArticle_youhuitype3(int article_youhuitype3) {
		this.article_youhuitype3 = article_youhuitype3;
	}

	public int getArticle_youhuitype1() {
		return article_youhuitype1;
	}

	public void setArticle_youhuitype1(int article_youhuitype1) {
		this.article_youhuitype1 = article_youhuitype1;
	}

	public String getArticle_search_type() {
		return article_search_type;
	}

	public void setArticle_search_type(String article_search_type) {
		this.article_search_type = article_search_type;
	}

	public String getArticle_fanli_flag() {
		return article_fanli_flag;
	}

	public void setArticle_fanli_flag(String article_fanli_flag) {
		this.article_fanli_flag = article_fanli_flag;
	}

	public String getArticle_filter_content() {
		return article_filter_content;
	}

	public void setArticle_filter_content(String article_filter_content) {
		this.article_filter_content = article_filter_content;
	}

	public String getArticle_thumbnail() {
		return article_thumbnail;
	}

	public void setArticle_thumbnail(String article_thumbnail) {
		this.article_thumbnail = article_thumbnail;
	}

	public String getArticle_tag() {
		return article_tag;
	}

	public void setArticle_tag(String article_tag) {
		this.article_tag = article_tag;
	}

	public String getArticle_thirdad_flag() {
		return article_thirdad_flag;
	}

	public void setArticle_thirdad_flag(String article_thirdad_flag) {
		this.article_thirdad_flag = article_thirdad_flag;
	}

	public String getArticle_group_type() {
		return article_group_type;
	}

	public void setArticle_group_type(String article_group_type) {
		this.article_group_type = article_group_type;
	}

	public String getArticle_referrals() {
		return article_referrals;
	}

	public void setArticle_referrals(String article_referrals) {
		this.article_referrals = article_referrals;
	}

	public String getArticle_has_verifycode() {
		return article_has_verifycode;
	}

	public void setArticle_has_verifycode(String article_has_verifycode) {
		this.article_has_verifycode = article_has_verifycode;
	}

	public String getArticle_dashang() {
		return article_dashang;
	}

	public void setArticle_dashang(String article_dashang) {
		this.article_dashang = article_dashang;
	}

	public String getArticle_mall_icon() {
		return article_mall_icon;
	}

	public void setArticle_mall_icon(String article_mall_icon) {
		this.article_mall_icon = article_mall_icon;
	}

	public String getArticle_mall_icon2() {
		return article_mall_icon2;
	}

	public void setArticle_mall_icon2(String article_mall_icon2) {
		this.article_mall_icon2 = article_mall_icon2;
	}

	public String getArticle_link() {
		return article_link;
	}

	public void setArticle_link(String article_link) {
		this.article_link = article_link;
	}

	public String getArticle_link_type() {
		return article_link_type;
	}

	public void setArticle_link_type(String article_link_type) {
		this.article_link_type = article_link_type;
	}

	public String getArticle_link_type_value() {
		return article_link_type_value;
	}

	public void setArticle_link_type_value(String article_link_type_value) {
		this.article_link_type_value = article_link_type_value;
	}

	public String getArticle_comment() {
		return article_comment;
	}

	public void setArticle_comment(String article_comment) {
		this.article_comment = article_comment;
	}

	public String getArticle_fanli_amount() {
		return article_fanli_amount;
	}

	public void setArticle_fanli_amount(String article_fanli_amount) {
		this.article_fanli_amount = article_fanli_amount;
	}

	public String getArticle_allcount() {
		return article_allcount;
	}

	public void setArticle_allcount(String article_allcount) {
		this.article_allcount = article_allcount;
	}

	public String getArticle_history_date() {
		return article_history_date;
	}

	public void setArticle_history_date(String article_history_date) {
		this.article_history_date = article_history_date;
	}

	public String getArticle_fanli_url() {
		return article_fanli_url;
	}

	public void setArticle_fanli_url(String article_fanli_url) {
		this.article_fanli_url = article_fanli_url;
	}

	public String getArticle_unix_date() {
		return article_unix_date;
	}

	public void setArticle_unix_date(String article_unix_date) {
		this.article_unix_date = article_unix_date;
	}

	public List<PushTagModle> getUser_tags() {
		return user_tags;
	}

	public void setUser_tags(List<PushTagModle> user_tags) {
		this.user_tags = user_tags;
	}

	public String getShare_award() {
		return share_award;
	}

	public void setShare_award(String share_award) {
		this.share_award = share_award;
	}

	public String getArticle_isfav() {
		return article_isfav;
	}

	public void setArticle_isfav(String article_isfav) {
		this.article_isfav = article_isfav;
	}

	public int getHistory_position() {
		return history_position;
	}

	/**
	 * Setting -1 returns the item to the "no history position" state it starts in.
	 */
	public void setHistory_position(int history_position) {
		this.history_position = history_position;
	}

	public String getShop_loc() {
		return shop_loc;
	}

	public void setShop_loc(String shop_loc) {
		this.shop_loc = shop_loc;
	}

	public String getArticle_alibc() {
		return article_alibc;
	}

	/**
	 * Only the exact value "1" makes isAliNew return true; any other text or null turns it off.
	 */
	public void setArticle_alibc(String article_alibc) {
		this.article_alibc = article_alibc;
	}

	public String getArticle_read_count() {
		return article_read_count;
	}

	public void setArticle_read_count(String article_read_count) {
		this.article_read_count = article_read_count;
	}

	public String getArticle_read_count_str() {
		return article_read_count_str;
	}

	public void setArticle_read_count_str(String article_read_count_str) {
		this.article_read_count_str = article_read_count_str;
	}

	public String getArticle_read_count_unit() {
		return article_read_count_unit;
	}

	public void setArticle_read_count_unit(String article_read_count_unit) {
		this.article_read_count_unit = article_read_count_unit;
	}

	public String getAppcellredirecttype() {
		return appcellredirecttype;
	}

	public void setAppcellredirecttype(String appcellredirecttype) {
		this.appcellredirecttype = appcellredirecttype;
	}

	public String getAlibc_page_type() {
		return alibc_page_type;
	}

	public void setAlibc_page_type(String alibc_page_type) {
		this.alibc_page_type = alibc_page_type;
	}

	public String getArticle_is_timeout() {
		return article_is_timeout;
	}

	public void setArticle_is_timeout(String article_is_timeout) {
		this.article_is_timeout = article_is_timeout;
	}

	public String getArticle_is_sold_out() {
		return article_is_sold_out;
	}

	public void setArticle_is_sold_out(String article_is_sold_out) {
		this.article_is_sold_out = article_is_sold_out;
	}

	public String getCoupon_info() {
		return coupon_info;
	}

	public void setCoupon_info(String coupon_info) {
		this.coupon_info = coupon_info;
	}

	public String getArticle_quan_ratio() {
		return article_quan_ratio;
	}

	public void setArticle_quan_ratio(String article_quan_ratio) {
		this.article_quan_ratio = article_quan_ratio;
	}

	/**
	 * A plain in-memory flag that defaults to false. It is not part of equals or hashCode, so
	 * toggling it never affects collection lookups.
	 */
	public boolean isCurrentSelectStatus() {
		return currentSelectStatus;
	}

	public void setCurrentSelectStatus(boolean currentSelectStatus) {
		this.currentSelectStatus = currentSelectStatus;
	}

	public String getArticle_begintime() {
		return article_begintime;
	}

	public void setArticle_begintime(String article_begintime) {
		this.article_begintime = article_begintime;
	}

	public String getCollect_flag() {
		return collect_flag;
	}

	public void setCollect_flag(String collect_flag) {
		this.collect_flag = collect_flag;
	}

	public String getCollect_tag() {
		return collect_tag;
	}

	public void setCollect_tag(String collect_tag) {
		this.collect_tag = collect_tag;
	}

	public String getArticle_action_flag() {
		return article_action_flag;
	}

	public void setArticle_action_flag(String article_action_flag) {
		this.article_action_flag = article_action_flag;
	}

	public String getArticle_action_name() {
		return article_action_name;
	}

	public void setArticle_action_name(String article_action_name) {
		this.article_action_name = article_action_name;
	}

	public String getArticle_tag_show() {
		return article_tag_show;
	}

	public void setArticle_tag_show(String article_tag_show) {
		this.article_tag_show = article_tag_show;
	}

	public String getArticle_icode() {
		return article_icode;
	}

	/**
	 * Passing null here replaces the empty-string default, after which readers need a null check
	 * again.
	 */
	public void setArticle_icode(String article_icode) {
		this.article_icode = article_icode;
	}

	public String getVegasCode() {
		return vegasCode;
	}

	public void setVegasCode(String vegasCode) {
		this.vegasCode = vegasCode;
	}

	public String getCoupon_detail_sysno() {
		return coupon_detail_sysno;
	}

	public void setCoupon_detail_sysno(String coupon_detail_sysno) {
		this.coupon_detail_sysno = coupon_detail_sysno;
	}

	public String getCouponActivityId() {
		return couponActivityId;
	}

	public void setCouponActivityId(String couponActivityId) {
		this.couponActivityId = couponActivityId;
	}

	/**
	 * Returns the stored array itself, not a copy, so element writes by the caller change this
	 * item's data.
	 */
	public String[] getImageList() {
		return imageList;
	}

	/**
	 * Stores the caller's array reference. Later changes the caller makes to that array show up
	 * through getImageList.
	 */
	public void setImageList(String[] imageList) {
		this.imageList = imageList;
	}

	public int getPic_width() {
		return pic_width;
	}

	/**
	 * Values are stored as given, with no range check, so negative or zero sizes pass through
	 * unchanged.
	 */
	public void setPic_width(int pic_width) {
		this.pic_width = pic_width;
	}

	public int getPic_height() {
		return pic_height;
	}

	public void setPic_height(int pic_height) {
		this.pic_height = pic_height;
	}

	public String getExpend_tip() {
		return expend_tip;
	}

	/**
	 * Plain storage with no parsing or defaulting; the tip text is returned exactly as set, or
	 * null if never set.
	 */
	public void setExpend_tip(String expend_tip) {
		this.expend_tip = expend_tip;
	}

}
