/*
 * Describes one bottom-bar tab: title, icons and colours, a link, an action type, a head type, a
 * show flag, a double-click type and an int order. Two helpers parse the numeric codes, each with
 * a fixed fallback. toBannerModel turns the tab into a BannerModle that carries exposure and click
 * tracking JSON. HomeBottomMenuModle.getMenuItem reads the order value to move an extra tab into
 * one of the first five slots.
 */
package com.android.app.quanmama.bean;

import com.android.app.quanmama.utils.JsonUtil;

import java.util.HashMap;

public class HomeBottomMenuItemModel extends BaseModle {

	/**
	 * @@ 点击跳转的文字链接地址
	 */
	private String deeplink;

	private String imgRadio;
	/**
	 * @@---底部栏标题
	 */
	private String title;
	/**
	 * 1：websvc;2:h5_heard;3:app_website
	 */
	private String actionType;
	/**
	 * @@ 扩展参数-json
	 */
	private String extendParame;
	/**
	 * @@---标签页标识 @@---: inquiry贱卖 home拍卖首页 post发帖子 group圈子 social动态 me个人中心
	 */
	private String flag;
	private String headImg;
	/**
	 * @@--0加载首页H5,1.加载社区h5,2: sn社区
	 */
	private String headType;
	/**
	 * @@---图标
	 */
	private String img;
	/**
	 * @@---点中图标背景色
	 */
	private String imgBg;

	/**
	 * @@ 0点击跳转 1表示显示浮层营销新类型
	 */
	private String itemShowFlag;
	/**
	 * 启用新版本时，该标签页的位置
	 */
	private int order;
	private String showHeadTitle;
	private String showTitle;
	/**
	 * @@---气泡图标
	 */
	private String sImg;
	/**
	 * @@ 双击类型 0代表常规方式 1代表点击跳转到圈子或者社区
	 */
	private String doubleClickType;


	public String getActionType() {
		return actionType;
	}

	/**
	 * A null, empty or non-numeric value such as "web" makes parseInt throw, and the catch returns
	 * -1, which matches none of the listed codes 1 to 3.
	 */
	public int getActionTypeInt() {
		try {
			return Integer.parseInt(actionType);
		}catch (Exception e){
			return -1;
		}
	}

	public String getDeeplink() {
		return deeplink;
	}

	public String getDoubleClickType() {
		return doubleClickType;
	}

	public String getExtendParame() {
		return extendParame;
	}

	public String getFlag() {
		return flag;
	}

	public String getHeadImg() {
		return headImg;
	}

	public String getHeadType() {
		return headType;
	}

	/**
	 * Uses the same parse but falls back to 2, so a missing or malformed headType such as null or
	 * "x" is treated as 2 rather than 0.
	 */
	public int getHeadTypeInt() {
		try {
			return Integer.parseInt(headType);
		}catch (Exception e){
			return 2;
		}
	}

	public String getImg() {
		return img;
	}

	public String getImgBg() {
		return imgBg;
	}

	public String getImgRadio() {
		return imgRadio;
	}

	public String getItemShowFlag() {
		return itemShowFlag;
	}

	public int getOrder() {
		return order;
	}

	public String getShowHeadTitle() {
		return showHeadTitle;
	}

	public String getShowTitle() {
		return showTitle;
	}

	public String getTitle() {
		return title;
	}

	public String getsImg() {
		return sImg;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public void setDeeplink(String deeplink) {
		this.deeplink = deeplink;
	}

	public void setDoubleClickType(String doubleClickType) {
		this.doubleClickType = doubleClickType;
	}

	public void setExtendParame(String extendParame) {
		this.extendParame = extendParame;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public void setHeadType(String headType) {
		this.headType = headType;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setImgBg(String imgBg) {
		this.imgBg = imgBg;
	}

	public void setImgRadio(String imgRadio) {
		this.imgRadio = imgRadio;
	}

	public void setItemShowFlag(String itemShowFlag) {
		this.itemShowFlag = itemShowFlag;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setShowHeadTitle(String showHeadTitle) {
		this.showHeadTitle = showHeadTitle;
	}

	public void setShowTitle(String showTitle) {
		this.showTitle = showTitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setsImg(String sImg) {
		this.sImg = sImg;
	}
	public HomeBottomMenuItemModel() {

	}


	/**
	 * 转为带曝光与点击埋点的BannerModle
	 * eventName -> 曝光 ; 点击
	 */
	public BannerModle toBannerModel(){
		// One map serves both tracks: it holds the title under the key 标题 plus an eventName entry.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("标题", title);
		map.put("eventName", "曝光");

		BannerModle banner =new BannerModle();
		banner.setBanner_title(title);
		// The article id is the same fixed value for every tab.
		banner.setArticle_id("100");
		// The exposure JSON must be built before eventName is overwritten, because both tracks
		// come from one map; swapping these steps would give both tracks the click event.
		banner.setShow_track(JsonUtil.mapToJSonStr(map));
		map.put("eventName", "点击");
		banner.setClick_track(JsonUtil.mapToJSonStr(map));
		return banner;
	}

	/**
	 * Does not take deeplink, imgRadio or doubleClickType, so those stay null until their setters
	 * run.
	 */
	public HomeBottomMenuItemModel(String title, String actionType,
			String extendParame, String flag, String headImg, String headType,
			String img, String imgBg, String itemShowFlag, int order,
			String showHeadTitle, String showTitle, String sImg) {
		this.title = title;
		this.actionType = actionType;
		this.extendParame = extendParame;
		this.flag = flag;
		this.headImg = headImg;
		this.headType = headType;
		this.img = img;
		this.imgBg = imgBg;
		this.itemShowFlag = itemShowFlag;
		this.order = order;
		this.showHeadTitle = showHeadTitle;
		this.showTitle = showTitle;
		this.sImg = sImg;
	}

}
