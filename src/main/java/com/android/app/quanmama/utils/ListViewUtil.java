/*
 * Sizes a ListView to show all its rows. Each adapter row is measured unconstrained, the heights
 * are summed, the divider height times (count − 1) is added, and the total is set as the layout
 * height. Example: three 40 px rows with 2 px dividers give 124 px.
 */
package com.android.app.quanmama.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtil {
	public ListViewUtil() {
	}
	
	@SuppressWarnings("deprecation")
	public static void setListViewHeightBasedOnChildren(ListView listView) {

		ListAdapter listAdapter = listView.getAdapter();

		if (listAdapter == null) {

			return;
		}

		int totalHeight = 0;

		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {

			View listItem = listAdapter.getView(i, null, listView);

			listItem.measure(0, 0);

			totalHeight += listItem.getMeasuredHeight();

		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();

		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}
}
