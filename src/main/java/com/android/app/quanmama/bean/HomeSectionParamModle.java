/*
 * Holds display settings for a home-page section heading, all as strings. They cover a divider
 * setting, countdown fields with the tcd_ prefix, and a clips type that picks the default,
 * goodmorning or seeall style. Also stored are a background colour, an end time, a more button
 * with its action, picture and titles, an icon with its background, and an item type. No
 * constructor is declared, so the default one leaves every field null until the setters fill them.
 */
package com.android.app.quanmama.bean;

/**
 * 首页大标题 - 参数
 */
public class HomeSectionParamModle extends BaseModle {

    /**
     * bar: 支持配置底部显示样式，如果“showbar”为Y的话，那么会显示该模块下面的一条底线bline:
     * 支持在模块标题右侧出现更多按钮，点击后响应同actionid
     * xexpand:支持向上面读取参数，作用是让navid对应模块的bline和铺满全屏(按照32位数值)
     */
    private String show_divider;

    /**
     * 显示时长
     */
    private String tcd_showms;

    /**
     * 颜色数字
     */
    private String tcd_color;

    /**
     * 文字颜色 16进制，必须含#
     */
    private String tcd_tcolor;

    /**
     * 倒计时浮层的横版竖版标志
     */
    private String tcd_hp;

    /**
     * 自定义类型：默认“default” ：默认样式只显示一个大标题
     * “goodmorning”：大标题+倒计时
     * “seeall”：专题必备，顶部大标题+可以点击的小箭头，点击之后使用标题中的actionid去执行点击
     */
    private String clipsType;

    public String getBgColor() {
        return bgColor;
    }

    /**
     * Returns the raw style key; a null or unknown value such as "other" must be mapped to the
     * default style by the caller, since nothing here does so.
     */
    public String getClipsType() {
        return clipsType;
    }

    /**
     * The end time is a timestamp in seconds stored as text; comparing it with
     * System.currentTimeMillis() needs a parse and a multiply by 1000, so "100" becomes 100000 ms.
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * The value is "1" or "0" as text, so "1".equals(getHasMore()) both tests it and handles null.
     */
    public String getHasMore() {
        return hasMore;
    }

    public String getImg() {
        return img;
    }

    public String getImgBg() {
        return imgBg;
    }

    public String getItemType() {
        return itemType;
    }

    public String getMoreAction() {
        return moreAction;
    }

    public String getMorePic() {
        return morePic;
    }

    public String getMoreStr() {
        return moreStr;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public String getShow_divider() {
        return show_divider;
    }

    public String getTcd_color() {
        return tcd_color;
    }

    public String getTcd_hp() {
        return tcd_hp;
    }

    public String getTcd_showms() {
        return tcd_showms;
    }

    /**
     * The text colour must include the leading #, as in "#FF0000", for a parser that expects that
     * form.
     */
    public String getTcd_tcolor() {
        return tcd_tcolor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setClipsType(String clipsType) {
        this.clipsType = clipsType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHasMore(String hasMore) {
        this.hasMore = hasMore;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgBg(String imgBg) {
        this.imgBg = imgBg;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setMoreAction(String moreAction) {
        this.moreAction = moreAction;
    }

    public void setMorePic(String morePic) {
        this.morePic = morePic;
    }

    public void setMoreStr(String moreStr) {
        this.moreStr = moreStr;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }

    public void setShow_divider(String show_divider) {
        this.show_divider = show_divider;
    }

    public void setTcd_color(String tcd_color) {
        this.tcd_color = tcd_color;
    }

    public void setTcd_hp(String tcd_hp) {
        this.tcd_hp = tcd_hp;
    }

    public void setTcd_showms(String tcd_showms) {
        this.tcd_showms = tcd_showms;
    }

    public void setTcd_tcolor(String tcd_tcolor) {
        this.tcd_tcolor = tcd_tcolor;
    }

    /**
     * 背景颜色数字
     */
    private String bgColor;

    /**
     * 倒计时结束时间戳(秒)
     */
    private String endTime;

    /**
     * 是否可以切换显示的更多 1可以 0不可
     */
    private String hasMore;

    /**
     * 图标
     */
    private String img;

    /**
     * 图标背景
     */
    private String imgBg;

    /**
     * 类型 1-大标题
     */
    private String itemType;

    /**
     * 更多跳转的event, actionId
     */
    private String moreAction;

    /**
     * 快捷更多背景图片
     */
    private String morePic;

    /**
     * 快捷更多标题
     */
    private String moreStr;

    /**
     * 更多标题
     */
    private String moreTitle;
}
