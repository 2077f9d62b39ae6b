/*
 * Hands the update check to AppUpdateHelper after registering itself as the helper's dismiss
 * listener. onDismiss forwards to dismiss, which notifies this popup's own listener, and onDestroy
 * stops the helper's service.
 */
package com.android.app.quanmama.popup;

import android.content.Context;

import com.android.app.quanmama.popup.api.DismissListener;
import com.android.app.quanmama.utils.AppUpdateHelper;

/**
 * 更新检查提示
 */
public class UpdatePopup extends AbstractPopup implements DismissListener{
	public UpdatePopup(Context context) {
		super(context);
	}

	@Override
	public int getLevel() {
		return priorityUpdate;
	}

	@Override
	public void onDestroy() {
		AppUpdateHelper.stopService(context);
	}

	@Override
	public void onDismiss() {
		dismiss();
	}

	@Override
	public void show() {
		AppUpdateHelper.setOnDismissListener(this);
		AppUpdateHelper.cpUpdateCheck(context);
	}
}
