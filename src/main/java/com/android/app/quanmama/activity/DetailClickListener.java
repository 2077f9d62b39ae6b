/*
 * Click handler that opens the detail page for the article id of the activity's current quanModel,
 * read at click time, with an empty Bundle.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.view.View;

class DetailClickListener implements View.OnClickListener {

	final QuanGetActivity activity;

	DetailClickListener(QuanGetActivity quanGetActivity) {
		this.activity = quanGetActivity;
	}

	@Override
	public void onClick(View v) {
		activity.skipToDetail(activity.quanModel.getArticle_id(), new Bundle());
	}

}
