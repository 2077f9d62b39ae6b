/*
 * Handles the more-click from FuLiNewAdapter in MallDetailNewFragment: with a network connection
 * the item goes to onYouHuiClick, and without one only a short not_network toast appears.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.R;
import com.android.app.quanmama.adapter.FuLiNewAdapter;
import com.android.app.quanmama.bean.YouHuiListModle;

class FuLiClickListener implements FuLiNewAdapter.OnMoreClickListener {
	final MallDetailNewFragment detailFragment;

	FuLiClickListener(final MallDetailNewFragment fragment) {
		this.detailFragment = fragment;
	}

	@Override
	public void onClick(final View view, final YouHuiListModle item) {
		if (this.detailFragment.activity.hasNetWork()) {
			this.detailFragment.onYouHuiClick(item);
		} else {
			this.detailFragment.activity.showShortToast(this.detailFragment.activity
					.getString(R.string.not_network));
		}

	}
}
