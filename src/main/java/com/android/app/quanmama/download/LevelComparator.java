/*
 * Orders popups by ascending level, found by subtracting levels. DialogQueue uses it to sort its
 * queue before showing.
 */
package com.android.app.quanmama.download;

import com.android.app.quanmama.popup.api.Popup;

import java.util.Comparator;

class LevelComparator implements Comparator<Popup> {
	final DialogQueue owner;

	LevelComparator(DialogQueue owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Popup first, Popup second) {
		return first.getLevel() - second.getLevel();
	}
}
