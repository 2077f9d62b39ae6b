/*
 * Holds the outcome of one scratch-card draw as strings: result type, amount, video bonus amount,
 * title image, banner title, draw status, rate title, draw type, subtitle and an animation flag.
 * Nothing here converts or validates them. A caller reads DrawStatus first to tell whether Amount
 * is money or points and whether VideoAmount applies.
 */
package com.android.app.quanmama.bean;

/**
 * 刮刮乐 结果
 */
public class GuaBaoResultModel extends BaseModle {


    /**
     * 抽奖结果类型
     *	 1：跳转页面
     *	 2：普通效果页面
     */
    private String GuaResultType;
    public String getGuaResultType() {
        return this.GuaResultType;
    }
    public void setGuaResultType(String value) {
        this.GuaResultType=value;
    }


    /**
     * 抽奖额度 这里有可能是金额 也有可能是积分
     * 根据状态 判断是金额还是积分 这里记得转换 和 判断大小
     */
    private String Amount;
    public String getAmount() {
        return this.Amount;
    }
    public void setAmount(String value) {
        this.Amount=value;
    }


    /**
     * 视频广告应返现金额，大于0显示
     * 仅Status=0或3时，才会显示
     */
    private String VideoAmount;
    /**
     * The value is text, so the greater-than-zero rule needs a numeric parse first: "0.50" becomes
     * 0.5 and is shown, while "0" is not.
     */
    public String getVideoAmount() {
        return this.VideoAmount;
    }
    public void setVideoAmount(String value) {
        this.VideoAmount=value;
    }



    /**
     * 标题
     * 弹出广告位的标题
     */
    private String TitleImg;
    public String getTitleImg() {
        return this.TitleImg;
    }
    public void setTitleImg(String value) {
        this.TitleImg=value;
    }


    /**
     * 横幅标题
     * 结果弹窗顶部的标题
     */
    private String BannerTitle;
    public String getBannerTitle() {
        return this.BannerTitle;
    }
    public void setBannerTitle(String value) {
        this.BannerTitle=value;
    }

    /**
     * 刮刮卡状态
     * 0：可以抽取金额
     * 1：超过当天20张皮肤下限
     * 2：超过当天50张皮肤上限
     * 3：可以抽取积分
     */
    private String DrawStatus;
    public String getDrawStatus() {
        return this.DrawStatus;
    }
    public void setDrawStatus(String value) {
        this.DrawStatus=value;
    }


    /**
     * 比例标题
     * 例如：全网最高 / 20%返利
     * 文字成金额1的大小
     */
    private String RateTitle;
    public String getRateTitle() {
        return this.RateTitle;
    }
    public void setRateTitle(String value) {
        this.RateTitle=value;
    }


    /**抽取类型
     * 用于点击获取金额的方式
     * 1：免费,
     * 2：分享,
     * 3：视频广告
     */
    private String DrawType;
    public String getDrawType() {
        return this.DrawType;
    }
    public void setDrawType(String value) {
        this.DrawType=value;
    }


    /**
     * 副标题
     * 例如：开启返利时代！免费砸真金 简体字显示在大字下面
     */
    private String ViceTitle;
    public String getViceTitle() {
        return this.ViceTitle;
    }
    public void setViceTitle(String value) {
        this.ViceTitle=value;
    }



    /**
     * 是否需要动效TRUE:需要，FALSE:不需要
     */
    private String NeedShowAnim;
    /**
     * The flag is the string "TRUE" or "FALSE", not a boolean, so a string comparison such as
     * "TRUE".equals(value) is needed; null or any other text matches neither.
     */
    public String getNeedShowAnim() {
        return this.NeedShowAnim;
    }
    public void setNeedShowAnim(String value) {
        this.NeedShowAnim=value;
    }







}
