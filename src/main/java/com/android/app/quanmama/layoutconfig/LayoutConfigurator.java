/*
 * Shared helper that applies fixed settings to the app's custom list, sliding menu and
 * pull-to-refresh widgets. It is reached through a lazily created single instance, and each init
 * method only configures the widget passed to it or, for the sliding menu, builds and returns a
 * new one.
 */
package com.android.app.quanmama.layoutconfig;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.android.app.quanmama.R;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.SwipeSettings;
import com.android.app.quanmama.view.SuperSwipeRefreshLayout;
import com.android.app.quanmama.wedget.slidingmenu.SlidingMenu;
import com.android.app.quanmama.wedget.swiptlistview.SwipeListView;

public class LayoutConfigurator {

	/**
	 * Created on the first instance() call and reused by every later call.
	 */
	private static LayoutConfigurator sInstance;

	/**
	 * Not set; initSlidingMenuView returns each new menu to its caller without keeping it.
	 */
	private SlidingMenu slidingMenu;

	public static LayoutConfigurator instance() {
		if (sInstance == null) {
			sInstance = new LayoutConfigurator();
		}
		return sInstance;
	}

	/**
	 * Left and right swipe actions, offsets, animation time and long-press opening come from
	 * SwipeSettings; the offsets are converted from dp to pixels with the given context.
	 */
	public void initListView(SwipeListView swipeListView, Context context) {
		SwipeSettings swipeSettings = SwipeSettings.getInstance();
		swipeListView.setSwipeMode(0);
		swipeListView.setSwipeActionLeft(swipeSettings.getSwipeActionLeft());
		swipeListView.setSwipeActionRight(swipeSettings.getSwipeActionRight());
		swipeListView.setOffsetLeft(ScreenUtils.convertDpToPixel(context,
				swipeSettings.getSwipeOffsetLeft()));
		swipeListView.setOffsetRight(ScreenUtils.convertDpToPixel(context,
				swipeSettings.getSwipeOffsetRight()));
		swipeListView.setAnimationTime(swipeSettings.getSwipeAnimationTime());
		swipeListView
				.setSwipeOpenOnLongPress(swipeSettings.isSwipeOpenOnLongPress());

	}

	/**
	 * Every call builds a new menu, attaches it to the activity and then installs the given view
	 * as its menu content.
	 */
	public SlidingMenu initSlidingMenuView(Activity activity, View view) {
		SlidingMenu slidingMenu = new SlidingMenu(activity);
		slidingMenu.setMode(0);
		slidingMenu.setTouchModeAbove(0);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// The menu content fades by 0.35 as it slides.
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(activity, 0);

		slidingMenu.setMenu(view);
		return slidingMenu;
	}

	/**
	 * Sets an opaque white header and content that scrolls with the layout, then installs the
	 * default header view and the default pull-refresh listener.
	 */
	public void initSuperSwipeLayout(SuperSwipeRefreshLayout superSwipeLayout) {
		superSwipeLayout.setHeaderViewBackgroundColor(0xFFFFFFFF);
		superSwipeLayout.setTargetScrollWithLayout(true);

		superSwipeLayout.setDefaultHeaderView();
		superSwipeLayout.setOnDefaultPullRefreshListener();
	}
}
