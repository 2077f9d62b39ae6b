package com.android.app.quanmama.bean;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.app.quanmama.R;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.tencent.smtt.sdk.URLUtil;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

public class ShareModle extends BaseModle {

	private String title;
	private String url;
	private String text;
	/** 分享图片地址 */
	private String img;
	/** 分享菜单标题 */
	private String menuTitle;
	/**
	 * 副标题
	 */
	private String menuSubTitle;

	private String minAppId;
	private String minAppSharePath;
	private String minAppName;
	private String showMedia;
	private String platform;
	private String shareUIShowFlag;

	/** 本地分享资源图片，是分享图片地址的备选分享方案，-1 表示不设置 */
	private int localImg = -1;

	public String getImg() {
		return img;
	}

	public int getLocalImg() {
		return localImg;
	}

	public String getMenuSubTitle() {
		return menuSubTitle;
	}

	public String getMenuTitle() {
		return menuTitle;
	}

	public String getMinAppId() {
		return minAppId;
	}

	public String getMinAppName() {
		return minAppName;
	}

	public String getMinAppSharePath() {
		return minAppSharePath;
	}

	public String getPlatform() {
		return platform;
	}

	public String getShareUIShowFlag() {
		return shareUIShowFlag;
	}

	public String getShowMedia() {
		return showMedia;
	}

	public String getText() {
		return text;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Builds the Umeng share payload. An empty title or text is overwritten on this object with a
	 * default, so later getTitle and getText return the default too.
	 */
	public ShareContent getUmengShareContent(Context context,
			SHARE_MEDIA media){

		ShareContent shareContent = new ShareContent();

		if (StringUtils.isEmpty(title)) {
			title = "券妈妈优惠券";
		}
		if (StringUtils.isEmpty(text)) {
			text = "优惠尽在券妈妈";
		}

		UMImage shareImage = null;

		// Picks the thumbnail. An empty img uses localImg when it is 0 or more, otherwise
		// share_icon. An http or https img is passed on as a URL. A data URL is decoded, with
		// share_icon if decoding gives null. Any other string gets share_icon. shareImage is
		// therefore never null below.
		if (StringUtils.isEmpty(img)) {

			if (localImg < 0) {
				shareImage = new UMImage(context, R.drawable.share_icon);
			} else {
				shareImage = new UMImage(context, localImg);
			}

		} else if (URLUtil.isHttpsUrl(img) || URLUtil.isHttpUrl(img)) {

			shareImage = new UMImage(context, img);
		}else if (URLUtil.isDataUrl(img)){
			Bitmap decodedBitmap = CommonUtils.stringToBitmap(img);
			if (decodedBitmap != null) {
				shareImage = new UMImage(context, decodedBitmap);
			}else {
				shareImage = new UMImage(context, R.drawable.share_icon);
			}

		}else {
			shareImage = new UMImage(context, R.drawable.share_icon);
		}

		shareContent.mText = text;
		// A mini-program card is built only when minAppName is set and the target is WEIXIN.
		// WEIXIN_CIRCLE and other platforms fall through to the branches below. The path is
		// optional.
		if(!StringUtils.isEmpty(minAppName)&& SHARE_MEDIA.WEIXIN==media){//微信小程序
			UMMin uMin = new UMMin(url);
			uMin.setThumb(shareImage);
			uMin.setTitle(title);
			uMin.setDescription(text);
			if(!StringUtils.isEmpty(minAppSharePath)){
				uMin.setPath(minAppSharePath);
			}
			shareContent.mMedia = uMin;
		}else if(!StringUtils.isEmpty(showMedia)&&"1".equals(showMedia)){//分享图片
			shareImage.setThumb(shareImage);
			shareContent.mMedia = shareImage;
		}else{//分享网页

			// Default case: a web card for url, with title, thumbnail and text.
			BaseMediaObject web = new UMWeb(url);
			web.setTitle(title);//标题
			web.setThumb(shareImage);  //缩略图
			web.setDescription(text);//描述
			shareContent.mMedia = web;
		}


			 return shareContent;
	}

	public String getUrl() {
		return url;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setLocalImg(int localImg) {
		this.localImg = localImg;
	}

	public void setMenuSubTitle(String menuSubTitle) {
		this.menuSubTitle = menuSubTitle;
	}

	public void setMenuTitle(String menuTitle) {
		this.menuTitle = menuTitle;
	}

	public void setMinAppId(String minAppId) {
		this.minAppId = minAppId;
	}

	public void setMinAppName(String minAppName) {
		this.minAppName = minAppName;
	}

	public void setMinAppSharePath(String minAppSharePath) {
		this.minAppSharePath = minAppSharePath;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setShareUIShowFlag(String shareUIShowFlag) {
		this.shareUIShowFlag = shareUIShowFlag;
	}

	public void setShowMedia(String showMedia) {
		this.showMedia = showMedia;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
