/*
 * Shows the banner list as a dialog built by DialogUtils at screen width. When the dialog closes
 * by itself, DismissRefreshListener runs and then calls dismiss here; if no dialog could be built,
 * the popup dismisses at once.
 */
package com.android.app.quanmama.popup;

import android.app.Dialog;
import android.content.Context;

import com.android.app.quanmama.bean.AdBannerModle;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.ScreenUtils;

/**
 * 广告横幅（Dialog实例）
 */
public class AdBannerPopup extends AbstractPopup{
	Dialog dialog;
	private AdBannerModle adBanner;

	public AdBannerPopup(Context context) {
		super(context);
	}

	/**
	 * Clears the field and unhooks the dialog's listener before closing it, so closing cannot fire
	 * DismissRefreshListener and re-enter dismiss.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		Dialog shown = dialog;
		dialog = null;
		if (shown != null) {
			shown.setOnDismissListener(null);
		}
		DialogUtils.closeDialog(shown);
	}

	@Override
	public int getLevel() {
		return priorityAdBanner;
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
		// adBanner must have been set before this, or reading its fields throws.
		dialog = DialogUtils.createHolidayActionDialog(context,
				ScreenUtils.getScreenWidth(context),
				adBanner.mModles, adBanner.mBundle, true, false);
		if (dialog != null){
			dialog.setOnDismissListener(new DismissRefreshListener(this));
		} else {
			dismiss();
		}
	}
}
