/*
 * Builds an app deep link that wraps a target URL. getJumpUrl fills a new instance and a
 * ReturnAppModel, serializes both to JSON with JsonUtil, URL-encodes that JSON as UTF-8 and
 * appends it to a fixed custom scheme as the params query value.
 */
package com.android.app.quanmama.bean;

import com.android.app.quanmama.utils.JsonUtil;

import java.net.URLEncoder;

public class JingXiJumpModel {

	/**
	* {"des": "union","category": "jump","url": "http
	://p.m.jd.com/cart/cart.action","returnApp": {"appName": "APP名称","appSchema":
	 "APP的返回Scheme","appBundleId": "APP的唯一标识"}}
	 */
	private String category = "jump";
	private String des = "union";
	private String jump_rd = "17088.61.1";
	private String url;

	public static String getJumpUrl(String url){
		try {
			JingXiJumpModel jxm = new JingXiJumpModel();
			jxm.setUrl(url);
			jxm.returnApp = new ReturnAppModel();
			return "openapp.jdpingou://virtual?params="+ URLEncoder.encode(JsonUtil.beanToJson(jxm), "UTF-8");

		}catch (Exception e){}
		// Any failure while building, serializing or encoding falls back to returning the original
		// url unchanged.
		return url;

	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	private ReturnAppModel returnApp;





}
