/*
 * Click handler on the search result screen that calls the activity's doSearch and keeps no state
 * of its own.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class TaoKaSearchResultClickListener implements View.OnClickListener {
	final TaoKaSearchResultActivity activity;

    TaoKaSearchResultClickListener(TaoKaSearchResultActivity activity) {
		this.activity = activity;
	}

	/**
     	 *  提交搜索
    	  */
	@Override
	public void onClick(View v) {
		activity.doSearch();
	}

}
