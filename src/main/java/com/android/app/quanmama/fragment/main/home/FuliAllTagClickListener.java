/*
 * Tag-click handler for the expand popup. With a network it switches the pager to the tag's
 * position and closes the popup at once; offline it only shows a toast.
 */
package com.android.app.quanmama.fragment.main.home;

import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.view.TagListView;

class FuliAllTagClickListener implements TagListView.TagClickListener {
	final FuliAllFragment fragment;

	FuliAllTagClickListener(FuliAllFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onTagClick(TextView tv,BaseModle data,int position) {
			if (fragment.activity.hasNetWork()) {
				// The tag position is used as the pager index; data and tv are not read.
				fragment.viewPager.setCurrentItem(position);
				DialogUtils.closePopUpWindow(fragment.expandPopup);
			} else {
                                 fragment.activity.showShortToast(fragment.activity.getString(R.string.not_network));
			}
		}
}
