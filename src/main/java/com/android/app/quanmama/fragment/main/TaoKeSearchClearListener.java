/*
 * Clears the stored search history of the current mode and hides the history section of the coupon
 * search page.
 */
package com.android.app.quanmama.fragment.main;

import android.view.View;

import com.android.app.quanmama.utils.PreferenceUtils;

/**
 * 清除淘客搜索记录的监听
 */

class TaoKeSearchClearListener implements View.OnClickListener {
    final TaoKeSearchFragment owner;

    TaoKeSearchClearListener(TaoKeSearchFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        // isPdd picks between the Pinduoduo history key and the Taobao coupon history key.
        if (this.owner.isPdd) {
            PreferenceUtils.putString(this.owner.activity, "pdd_search_history", "");
        } else {
            PreferenceUtils.putString(this.owner.activity, "taoka_search_history", "");
        }
        // Only the layout is hidden. The tags come back only when initSearchHistoryData runs again
        // and finds stored entries.
        this.owner.historyLayout.setVisibility(View.GONE);
    }
}
