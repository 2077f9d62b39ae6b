/*
 * Holds the display data of one coupon as plain strings, each with a getter and setter: amount,
 * threshold text, countdown, expiry, button label and its extra note, pre-jump tip and claim link.
 * Nothing here parses or checks a value, so every field keeps the exact text it was given and
 * reads as null until set.
 */
package com.android.app.quanmama.bean;

/**
 * 淘客优惠券model
 */
public class TaoKeTicketModel extends BaseModle {
    private String count_down_time_name_new;    //按钮名称(附加说明)
    /**
     * Kept as text, and nothing here turns it into a number or a running timer.
     */
    private String count_down_time_new;         //倒计时
    private String coupon_discountX_new;        //如：满80元，减10元
    private String coupon_price;                //金额，如：10元
    private String coupon_price_name_new;       //文案
    /**
     * Stored as the given text, so comparing it with the current time needs parsing by the caller.
     */
    private String coupon_time;                 //过期时间
    private String skip_tips;                   //跳转(前)提示
    private String ticket_url;                  //领券链接
    private String ticket_url_text;             //按钮显示文字

    public String getCount_down_time_name_new() {
        return count_down_time_name_new;
    }

    public String getCount_down_time_new() {
        return count_down_time_new;
    }

    public String getCoupon_discountX_new() {
        return coupon_discountX_new;
    }

    /**
     * Returns the amount text as set, so callers needing a number must parse it themselves.
     */
    public String getCoupon_price() {
        return coupon_price;
    }

    public String getCoupon_price_name_new() {
        return coupon_price_name_new;
    }

    public String getCoupon_time() {
        return coupon_time;
    }

    public String getSkip_tips() {
        return skip_tips;
    }

    /**
     * Returned exactly as set, with no check of its form made here.
     */
    public String getTicket_url() {
        return ticket_url;
    }

    public String getTicket_url_text() {
        return ticket_url_text;
    }

    public void setCount_down_time_name_new(String count_down_time_name_new) {
        this.count_down_time_name_new = count_down_time_name_new;
    }

    public void setCount_down_time_new(String count_down_time_new) {
        this.count_down_time_new = count_down_time_new;
    }

    public void setCoupon_discountX_new(String coupon_discountX_new) {
        this.coupon_discountX_new = coupon_discountX_new;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public void setCoupon_price_name_new(String coupon_price_name_new) {
        this.coupon_price_name_new = coupon_price_name_new;
    }

    public void setCoupon_time(String coupon_time) {
        this.coupon_time = coupon_time;
    }

    public void setSkip_tips(String skip_tips) {
        this.skip_tips = skip_tips;
    }

    public void setTicket_url(String ticket_url) {
        this.ticket_url = ticket_url;
    }

    public void setTicket_url_text(String ticket_url_text) {
        this.ticket_url_text = ticket_url_text;
    }
}
