/*
 * Click handler for the clear button that empties the search box.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class TaoKaSearchClearClickListener implements android.view.View.OnClickListener {
	final TaoKaSearchActivity activity;

    TaoKaSearchClearClickListener(TaoKaSearchActivity activity) {
		this.activity = activity;
	}

	// 清除搜索框内容
	@Override
     public void onClick(View v) {
		// isShown also requires every ancestor view to be visible.
		if (activity.clearButton.isShown())
			activity.searchEdit.setText("");
     }
}
