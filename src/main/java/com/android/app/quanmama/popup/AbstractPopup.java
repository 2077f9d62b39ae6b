/*
 * Base for every popup: it keeps the context and a single dismiss listener, supplies the priority
 * values that subclasses return from getLevel, and makes dismiss notify the listener.
 */
package com.android.app.quanmama.popup;

import android.content.Context;

import com.android.app.quanmama.popup.api.DismissListener;
import com.android.app.quanmama.popup.api.Popup;

public abstract class AbstractPopup implements Popup{
	protected Context context;
	
	protected DismissListener dismissListener;
	
	/**
	 * Update is lowest at 0 and interstitial highest at 2000; each subclass returns one of these.
	 */
	int priorityUpdate = 0;
	int priorityGuide = 1;
	int priorityDialog = 100;
	int priorityAdBanner = 1000;
	int priorityInterstitial = 2000;
	
	public AbstractPopup(Context context) {
		this.context = context;
	}
	
	@Override
	public void dismiss() {
		if (dismissListener != null)
			dismissListener.onDismiss();
	}

	@Override
	public void setOnDismissListener(DismissListener listener) {
		this.dismissListener = listener;
	}
}
