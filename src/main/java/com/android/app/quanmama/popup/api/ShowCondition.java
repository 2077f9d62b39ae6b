/*
 * Single check that tells whether a popup may be shown now.
 */
package com.android.app.quanmama.popup.api;

public interface ShowCondition {
	boolean canShow();
}
