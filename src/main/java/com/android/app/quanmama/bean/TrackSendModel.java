/*
 * Carries one tracking record: the banner concerned, action and type codes, and an event type and
 * name. isClick reads only the action code, so a fresh instance, whose code defaults to 0, is not
 * a click.
 */
package com.android.app.quanmama.bean;

/**
 * Desc 记录Banner广告统计对象Model
 */
public class TrackSendModel  extends BaseModle{

    private BannerModle bannerModle;
    /**
     * Int code defaulting to 0. isClick is true for exactly 1, so 2 or -1 also read as not a
     * click.
     */
    private int actionType;
    /**
     * Stored as given, and nothing here checks its range.
     */
    private int type;
    private String eventType;
    private String eventName;

    /**
     * Desc 返回BannerModle对象
     */
    public BannerModle getBannerModle() {
        return bannerModle;
    }

    /**
     * Desc 设置Banner广告
     */
    public void setBannerModle(BannerModle bannerModle) {
        this.bannerModle = bannerModle;
    }

    /**
     * Desc Banner广告动作方式，1 为点击
     */
    public int getActionType() {
        return actionType;
    }

    /**
     * Desc Banner广告动作方式，1 为点击
     */
    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    /**
     * Desc 统计对象类型
     */
    public int getType() {
        return type;
    }

    /**
     * Desc 统计对象类型
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 返回事件类型
     */
    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * 返回事件名称
     */
    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }


    /**
     * Desc 是否为点击
     */
    public boolean  isClick(){
        return 1 == actionType;
    }
}
