/*
 * Holds one feed entry for a detail view: the author's id, name, avatar, fan count and level; the
 * post's id, title, date and display text; share text and link; comment and like counts; a type
 * code; and a list of CommentModle entries. Every count is stored as a string, so numeric use
 * needs parsing by the caller. The field notes say the type code decides whether all comments or
 * only one are shown, but this class never trims the list. That choice is left to whoever reads
 * getType and getDynamicCommentList.
 */
package com.android.app.quanmama.bean;

import java.util.List;

/**
 * 动态详细
 */
public class DynamicDetailModle extends BaseModle {


    /**
     * 评论总量
     */
    private String commentCount;

    /**
     * 分享内容（分享包中使用）
     */
    private String shareContent;

    /**
     * 文章id
     */
    private String dynamicID;

    /**
     * 粉丝数量
     */
    private String fansNum;

    /**
     * 级别
     */
    private String level;

    /**
     * 发表时间
     */

    private String publishDate;

    /**
     * 内容标题
     */
    private String title;

    /**
     * 分享URL(分享包中使用)
     */
    private String sharedUrl;

    /**
     * 顶的次数
     */
    private String topCount;

    /**
     * 动态类型
     * 1、大咖推荐，展示全部评论
     * 2、阅读动态，展示全部评论
     * 3、用户评论，只展示一条评论
     */
    private String type;

    /**
     * 用户头像
     */
    private String userHeader;

    /**
     * 用户id
     */
    private String userID;

    /**
     * 用户名字
     */
    private String username;

    /**
     * 显示的内容
     */
    private String appShowContent;

    /**
     * 动态评论list
     */
    private List<CommentModle> dynamicCommentList;

    /**
     * 构造函数
     */
    public DynamicDetailModle() {
    }

    /**
     * Assigns all fifteen fields in parameter order; the comment list is kept as the same
     * reference that was passed in, so later changes to that list show through this model.
     */
    public DynamicDetailModle(String commentCount, String shareContent,
                              String dynamicID, String fansNum, String level,
                              String publishDate, String title, String sharedUrl,
                              String topCount, String type, String userHeader,
                              String userID, String username, String appShowContent,
                              List<CommentModle> dynamicCommentList) {
        this.commentCount = commentCount;
        this.shareContent = shareContent;
        this.dynamicID = dynamicID;
        this.fansNum = fansNum;
        this.level = level;
        this.publishDate = publishDate;
        this.title = title;
        this.sharedUrl = sharedUrl;
        this.topCount = topCount;
        this.type = type;
        this.userHeader = userHeader;
        this.userID = userID;
        this.username = username;
        this.appShowContent = appShowContent;
        this.dynamicCommentList = dynamicCommentList;
    }


    public String getAppShowContent() {
        return appShowContent;
    }

    public String getCommentCount() {
        return commentCount;
    }

    /**
     * Returns the stored list itself; it is null when neither the full constructor nor
     * setDynamicCommentList has supplied one, so callers check before iterating.
     */
    public List<CommentModle> getDynamicCommentList() {
        return dynamicCommentList;
    }

    public String getDynamicID() {
        return dynamicID;
    }

    public String getFansNum() {
        return fansNum;
    }

    public String getLevel() {
        return level;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getSharedUrl() {
        return sharedUrl;
    }

    public String getTitle() {
        return title;
    }

    /**
     * topCount and commentCount are text, so a value such as "12" has to be parsed before any
     * arithmetic, for example adding one.
     */
    public String getTopCount() {
        return topCount;
    }

    /**
     * Returns the raw code, such as "3"; writing the test as "3".equals(getType()) also works when
     * the value is null.
     */
    public String getType() {
        return type;
    }

    public String getUserHeader() {
        return userHeader;
    }

    public String getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    public void setAppShowContent(String appShowContent) {
        this.appShowContent = appShowContent;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setDynamicCommentList(List<CommentModle> dynamicCommentList) {
        this.dynamicCommentList = dynamicCommentList;
    }

    public void setDynamicID(String dynamicID) {
        this.dynamicID = dynamicID;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopCount(String topCount) {
        this.topCount = topCount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserHeader(String userHeader) {
        this.userHeader = userHeader;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
