/*
 * Callback with no arguments, run when a popup is finished.
 */
package com.android.app.quanmama.popup.api;

public interface DismissListener {
	void onDismiss();
}
