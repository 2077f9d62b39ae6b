/*
 * Contract for a queued popup: show, priority level, teardown, and dismiss notification.
 */
package com.android.app.quanmama.popup.api;

public interface Popup {

	void show();
	
	int getLevel();
	
	void onDestroy();
	
	void dismiss();
	
	void setOnDismissListener(DismissListener listener);
}
