/*
 * Click handler that shares the product image at the activity's selected position; it does nothing
 * when there are no images or the index is out of range.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class ShareItemClickListener implements View.OnClickListener {
	final TaoKeShareActivity activity;

	ShareItemClickListener(TaoKeShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A negative position becomes 0, so with no selection the first image is shared.
		int index = activity.selectedPosition < 0 ? 0 : activity.selectedPosition;
		if(activity.productImages == null || activity.productImages.size() <= index) return;

		activity.shareImage(index);
	}
}
