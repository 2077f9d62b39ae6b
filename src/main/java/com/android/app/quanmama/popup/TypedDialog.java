/*
 * Dialog subclass that carries a banner model and an integer type, both set by callers; the type
 * defaults to 0, and DismissRefreshListener treats type 1 as needing a page refresh.
 */
package com.android.app.quanmama.popup;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.android.app.quanmama.bean.BannerModle;

public class TypedDialog extends Dialog {
	private BannerModle bannerModle;
	private int dialogType = 0;

	public TypedDialog(@NonNull Context context) {
		super(context);
	}

	public TypedDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}

	public BannerModle getBannerModle() {
		return bannerModle;
	}

	public int getDialogType() {
		return dialogType;
	}

	public void setBannerModle(BannerModle bannerModle) {
		this.bannerModle = bannerModle;
	}

	public void setDialogType(int dialogType) {
		this.dialogType = dialogType;
	}

}
