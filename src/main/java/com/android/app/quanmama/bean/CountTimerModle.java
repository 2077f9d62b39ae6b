/*
 * Holds the settings for a countdown overlay as plain strings: X and Y position, a horizontal or
 * vertical flag, a start date, a delay in seconds, whether it can be closed, three colours and a
 * show flag. None of these values is parsed or checked here, so callers must turn them into
 * numbers or colours themselves.
 */
package com.android.app.quanmama.bean;

/**
 * 浮层倒计时参数
 */
public class CountTimerModle extends BaseModle {

    /**
     * 倒计时浮层X坐标
     */
    private String tcd_xp;
    /**
     * 倒计时浮层Y坐标
     */
    private String tcd_yp;
    /**
     * 倒计时浮层的横版竖版标志
     */
    private String tcd_hp;
    /**
     * 开始日期
     */
    private String tcd_date;
    /**
     * 延时时间（秒）
     */
    private String tcd_second;
    /**
     * 窗口是否可以关闭
     */
    private String tcd_cr;
    /**
     * 颜色数字
     */
    private String tcd_color;
    /**
     * 背景颜色数字
     */
    private String tcd_bgcolor;
    /**
     * 文字颜色
     */
    private String tcd_tcolor;

    /**
     * 是否显示(0显示1不显示)
     */

    private String tcd_showms;
    public String getTcd_bgcolor() {
        return tcd_bgcolor;
    }

    public String getTcd_color() {
        return tcd_color;
    }

    public String getTcd_cr() {
        return tcd_cr;
    }

    public String getTcd_date() {
        return tcd_date;
    }

    public String getTcd_hp() {
        return tcd_hp;
    }

    /**
     * Returns the delay still as text, for example "30"; a caller must parse it into seconds and
     * handle a null or non-numeric value itself.
     */
    public String getTcd_second() {
        return tcd_second;
    }

    public String getTcd_showms() {
        return tcd_showms;
    }

    public String getTcd_tcolor() {
        return tcd_tcolor;
    }

    public String getTcd_xp() {
        return tcd_xp;
    }

    public String getTcd_yp() {
        return tcd_yp;
    }

    public void setTcd_bgcolor(String tcd_bgcolor) {
        this.tcd_bgcolor = tcd_bgcolor;
    }

    public void setTcd_color(String tcd_color) {
        this.tcd_color = tcd_color;
    }

    public void setTcd_cr(String tcd_cr) {
        this.tcd_cr = tcd_cr;
    }

    public void setTcd_date(String tcd_date) {
        this.tcd_date = tcd_date;
    }

    public void setTcd_hp(String tcd_hp) {
        this.tcd_hp = tcd_hp;
    }

    public void setTcd_second(String tcd_second) {
        this.tcd_second = tcd_second;
    }

    public void setTcd_showms(String tcd_showms) {
        this.tcd_showms = tcd_showms;
    }

    public void setTcd_tcolor(String tcd_tcolor) {
        this.tcd_tcolor = tcd_tcolor;
    }

    public void setTcd_xp(String tcd_xp) {
        this.tcd_xp = tcd_xp;
    }

    public void setTcd_yp(String tcd_yp) {
        this.tcd_yp = tcd_yp;
    }

    /**
     * Leaves every field null, so each getter returns null on a fresh instance until its setter
     * has run.
     */
    public CountTimerModle() {

    }

    /**
     * Takes nine values in field order and stores each one as given; tcd_showms is not among the
     * parameters, so it stays null until setTcd_showms is called.
     */
    public CountTimerModle(String tcd_xp, String tcd_yp, String tcd_hp,
                           String tcd_date, String tcd_second, String tcd_cr,
                           String tcd_color, String tcd_bgcolor, String tcd_tcolor) {
        this.tcd_xp = tcd_xp;
        this.tcd_yp = tcd_yp;
        this.tcd_hp = tcd_hp;
        this.tcd_date = tcd_date;
        this.tcd_second = tcd_second;
        this.tcd_cr = tcd_cr;
        this.tcd_color = tcd_color;
        this.tcd_bgcolor = tcd_bgcolor;
        this.tcd_tcolor = tcd_tcolor;
    }

}
