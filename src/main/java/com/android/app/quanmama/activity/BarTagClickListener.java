/*
 * Handles a tap in the bar activity's tag list. With a network connection it moves the pager to
 * the tapped position, updates the tab state and closes the popup. Without a connection it only
 * shows a toast.
 */
package com.android.app.quanmama.activity;

import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.view.TagListView;

class BarTagClickListener implements TagListView.TagClickListener {
	final BarActivity activity;

    BarTagClickListener(BarActivity activity) {
		this.activity = activity;
	}

	@Override
     public void onTagClick(TextView tv, BaseModle model, int postion) {

     	if (activity.host.hasNetWork()) {
     		// This runs before setCurrentItem, so it compares against the old page: loaded is true
     		// only when the tap moves to a different page.
     		activity.loaded = activity.viewPager.getCurrentItem() != postion;
         	activity.viewPager.setCurrentItem(postion);
         	activity.selectTab();
         	DialogUtils.closePopUpWindow(activity.popupWindow);
         } else {

         	activity.host.showShortToast(activity.host.getString(R.string.not_network));
         }
     }
}
