package com.android.app.quanmama.activity;

import com.android.app.quanmama.bean.QuanModle;
import com.android.app.quanmama.bean.ShareModle;

/** Closes the loading dialog and opens the common share sheet for a coupon's title, recommendation, page and picture. */
final class SharePageManager {

	static void getSharePageData(BaseActivity activity, QuanModle quan) {
		ShareModle share = new ShareModle();
		share.setTitle(quan.getArticle_title());
		share.setText(quan.getArticle_referrals());
		share.setUrl(quan.getArticle_url());
		share.setImg(quan.getArticle_pic());
		activity.dismissProgressDialog();
		activity.startShare(share);
	}
}
