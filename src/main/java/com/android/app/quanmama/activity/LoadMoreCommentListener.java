package com.android.app.quanmama.activity;

import android.view.View;

/**
 * Passes the click straight to the detail activity's loadMoreComments.
 */
class LoadMoreCommentListener implements View.OnClickListener {
	final QuanYouHuiDetailActivity activity;

    LoadMoreCommentListener(QuanYouHuiDetailActivity activity) {
		this.activity = activity;
	}

	@Override
     public void onClick(View v) {
         activity.loadMoreComments();
     }
}
