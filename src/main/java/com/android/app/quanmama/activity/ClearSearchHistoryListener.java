/*
 * Clears TaoKeMallSearchActivity's saved search history by storing an empty string under its
 * preference key, hides the history section, and refreshes the history adapter only if it exists.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.PreferenceUtils;

class ClearSearchHistoryListener implements View.OnClickListener {
    final TaoKeMallSearchActivity activity;

    ClearSearchHistoryListener(TaoKeMallSearchActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        PreferenceUtils.putString(activity, "fanli_store_search_history", "");
        activity.historyLayout.setVisibility(View.GONE);
        if (activity.searchHistoryAdapter != null) activity.searchHistoryAdapter.setData();
    }
}
