/*
 * Holds fixed return-app details that JingXiJumpModel embeds in its JSON; the bundle id is read
 * from the running App's package name when an instance is created.
 */
package com.android.app.quanmama.bean;

import com.android.app.quanmama.App;

class ReturnAppModel {
	private String appName = "示例应用";
	private String appSchema = "exampleapp://deals.example/onlyforback";
	private String appBundleId = App.getApp().getPackageName();
}
