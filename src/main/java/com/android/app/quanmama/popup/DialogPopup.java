/*
 * Wraps a dialog supplied from outside through setDialog, showing it with DialogUtils and closing
 * it on destroy.
 */
package com.android.app.quanmama.popup;

import android.app.Dialog;
import android.content.Context;

import com.android.app.quanmama.utils.DialogUtils;

public class DialogPopup extends AbstractPopup{
	
	private Dialog dialog;
	
	public DialogPopup(Context context) {
		super(context);
	}

	@Override
	public int getLevel() {
		return priorityDialog;
	}

	@Override
	public void onDestroy() {
		DialogUtils.closeDialog(dialog);
		dialog = null;
	}
	
	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void show() {
		// With no dialog set, show does nothing, and it does not call dismiss either.
		if (null != dialog)
			DialogUtils.showDialog(dialog);
	}
}
