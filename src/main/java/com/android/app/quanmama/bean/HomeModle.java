/*
 * Collects the parts of the home page: a navigation list, a themed recommendation section,
 * banners, a large navigation list, recommended categories, a post list, and the position where a
 * comment feed is inserted.
 */
package com.android.app.quanmama.bean;

import java.util.LinkedList;

/**
 * 首页模型
 */
public class HomeModle extends BaseModle {

    /**
     * 评论动态位置 -1代表没有
     */
    private int dynamicLocation = -1;

    /**
     * 导航
     */
    private LinkedList<SearchNavigatonNewModle> searchNavigatonNewModles;

    /**
     * 主题推荐位
     */
    private BannerSectionModle bannerSectionContent;

    /**
     * banner
     */
    private LinkedList<BannerModle> bannerList;

    /**
     * 大导航
     */
    private LinkedList<SearchMallModle> searchMallModles;

    /**
     * 推荐类目
     */
    private LinkedList<RecommendNavigaitonModle> recommendNavigaitonModles;


    /**
     * The field initializer sets dynamicLocation to -1, while every list and the section stay
     * null.
     */
    public HomeModle() {
    }

    public LinkedList<BannerModle> getBannerList() {
        return bannerList;
    }

    public BannerSectionModle getBannerSectionContent() {
        return bannerSectionContent;
    }

    /**
     * A value of -1 means there is no comment feed, so a caller checks for it before using the
     * value as a list index.
     */
    public int getDynamicLocation() {
        return dynamicLocation;
    }

    /**
     * Returns null unless setPostSetList has run, because neither constructor fills this list.
     */
    public LinkedList<YouHuiListModle> getPostSetList() {
        return postSetList;
    }

    public LinkedList<RecommendNavigaitonModle> getRecommendNavigaitonModles() {
        return recommendNavigaitonModles;
    }

    public LinkedList<SearchMallModle> getSearchMallModles() {
        return searchMallModles;
    }

    public LinkedList<SearchNavigatonNewModle> getSearchNavigatonNewModles() {
        return searchNavigatonNewModles;
    }

    public void setBannerList(LinkedList<BannerModle> bannerList) {
        this.bannerList = bannerList;
    }

    public void setBannerSectionContent(BannerSectionModle bannerSectionContent) {
        this.bannerSectionContent = bannerSectionContent;
    }

    public void setDynamicLocation(int dynamicLocation) {
        this.dynamicLocation = dynamicLocation;
    }

    public void setPostSetList(LinkedList<YouHuiListModle> postSetList) {
        this.postSetList = postSetList;
    }

    public void setRecommendNavigaitonModles(
            LinkedList<RecommendNavigaitonModle> recommendNavigaitonModles) {
        this.recommendNavigaitonModles = recommendNavigaitonModles;
    }

    public void setSearchMallModles(LinkedList<SearchMallModle> searchMallModles) {
        this.searchMallModles = searchMallModles;
    }

    public void setSearchNavigatonNewModles(
            LinkedList<SearchNavigatonNewModle> searchNavigatonNewModles) {
        this.searchNavigatonNewModles = searchNavigatonNewModles;
    }

    /**
     * Sets only the section and the banners; the field initializer still gives dynamicLocation -1,
     * and the other lists, including postSetList declared further down, stay null.
     */
    public HomeModle(BannerSectionModle bannerSectionContent, LinkedList<BannerModle> bannerList) {
        this.bannerSectionContent = bannerSectionContent;
        this.bannerList = bannerList;
    }

    /**
     * postList/1
     */
    private LinkedList<YouHuiListModle> postSetList;


}
