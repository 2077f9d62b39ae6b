package com.android.app.quanmama.utils;

import android.app.Activity;
import android.app.Dialog;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.ShareModle;
import com.umeng.socialize.ShareContent;

public class ShareUtils {

	/** The common share sheet for content's title, text and link, with the app's share icon. */
	public static Dialog creatShareDialog(Activity activity, ShareContent content) {
		ShareModle shareModle = new ShareModle();
		shareModle.setTitle(content.mTitle);
		shareModle.setText(content.mText);
		shareModle.setUrl(content.mTargetUrl);
		shareModle.setLocalImg(R.drawable.share_icon);
		return DialogUtils.createShareCommonDialog(activity, shareModle, null);
	}
}
