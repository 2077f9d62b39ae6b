/*
 * Handles the search button on TaoKaSearchResultActivity. Without a network connection it shows a
 * toast and stops. Otherwise it refreshes the result fragment.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.fragment.main.home.QuanGridOrVerticalFragment;
import com.android.app.quanmama.utils.CommonUtils;

class SearchRefreshClickListener implements android.view.View.OnClickListener {
    
    SearchRefreshClickListener(TaoKaSearchResultActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if(!CommonUtils.hasNetwork(activity)) {
            activity.showShortToast("\u7F51\u7EDC\u5F02\u5E38");
            return;
        }
        // instanceof is false for null, so only a QuanGridOrVerticalFragment result is refreshed;
        // any other fragment type makes the tap do nothing.
        if(activity.resultFragment != null && (activity.resultFragment instanceof QuanGridOrVerticalFragment)) {
            // This listener disables both search controls and never re-enables them itself, so
            // repeated taps cannot start overlapping refreshes.
            activity.tv_search.setClickable(false);
            activity.iv_search.setClickable(false);
            // The swipe spinner is turned off so that the refresh runs without it.
            activity.resultFragment.swipeLayout.setRefreshing(false);
            activity.resultFragment.onSwipeRefresh();
        }
    }

    final TaoKaSearchResultActivity activity;
}
