/*
 * Erases the stored search history by writing an empty string under the search_history preference
 * key, then has the adapter reload through setData.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.utils.PreferenceUtils;

class SearchHistoryClearClickListener implements View.OnClickListener {

    final SearchHistoryAdapter holder;

    SearchHistoryClearClickListener(SearchHistoryAdapter searchHistoryAdapter) {
        holder = searchHistoryAdapter;
    }

    @Override
    public void onClick(View view) {
        PreferenceUtils.putString(holder.context,
                "search_history", "");
        holder.setData();
    }
}
