/*
 * Click handler that asks the TaoKaSearchActivity to run its search again through searchIfOnline.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class TaoKaSearchRefreshClickListener implements android.view.View.OnClickListener {
	final TaoKaSearchActivity activity;

    TaoKaSearchRefreshClickListener(TaoKaSearchActivity activity) {
		this.activity = activity;
	}

	// 重新获取数据
	@Override
     public void onClick(View v) {
		activity.searchIfOnline();

     }
}
