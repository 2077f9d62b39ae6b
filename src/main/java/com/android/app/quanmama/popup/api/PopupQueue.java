/*
 * Queue contract: add popups, trigger showing them, and tear down.
 */
package com.android.app.quanmama.popup.api;

public interface PopupQueue {

	void enqueue(Popup popup);
	
	void triggerShow();
	
	void onDestroy();
}
