/*
 * Shows an interstitial that InterstitialAdManager picks from the banner list, as a top view built
 * by DialogUtils, and hands this popup's dismiss listener straight to that view. If no banner is
 * picked, or the location tag read from its parameters is not positive, the popup dismisses at
 * once.
 */
package com.android.app.quanmama.popup;

import android.app.Dialog;
import android.content.Context;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.AdBannerModle;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.InterstitialAdManager;
import com.android.app.quanmama.utils.ScreenUtils;

/**
 * 插屏广告（顶部浮窗）
 */
public class InterstitialPopup extends AbstractPopup {
	
	private Dialog dialog;
	private AdBannerModle adBanner;

	public InterstitialPopup(Context context) {
		super(context);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		DialogUtils.closeDialog(dialog);
		dialog = null;
	}
	
	@Override
	public int getLevel() {
		return priorityInterstitial;
	}

	@Override
	public void onDestroy() {
		DialogUtils.closeDialog(dialog);
		dialog = null;
	}
	
	public void setAdBannerModle(AdBannerModle adBanner) {
		this.adBanner = adBanner;
	}

	@Override
	public void show() {

		// 获取要展示的插屏广告
		BannerModle btModel = InterstitialAdManager.getChaPingShowBanner(context,
				adBanner.mModles);

		if (btModel != null) {
			int chaPingShowLocationTag = DialogUtils
					.getChaPingShowLocationTag(btModel
							.getBanner_params());
			// Example: a tag of 0 or below leads to dismiss, so the listener fires without
			// anything being shown.
			if (chaPingShowLocationTag > 0)
				DialogUtils.createChaPingTopShowView(
						(BaseActivity) context, btModel,
						chaPingShowLocationTag,
						ScreenUtils.getScreenWidth(context),
						dismissListener);
			else
				dismiss();
		} else {
			dismiss();
		}
	}
}
