/*
 * Sends a search suggestion's value to the hosting activity through setSearchText. The adapter's
 * context decides which call is made: a QuanSearchActivity gets the value alone, a
 * TaoKaSearchActivity gets the value with false, and with any other context the click does
 * nothing.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.activity.QuanSearchActivity;
import com.android.app.quanmama.activity.TaoKaSearchActivity;
import com.android.app.quanmama.bean.SearchUrlModle;

class SearchTipClickListener implements View.OnClickListener {

    final SearchTipAdapter adapter;
    final SearchUrlModle searchUrl;

    SearchTipClickListener(SearchTipAdapter adapter, SearchUrlModle searchUrl) {
        this.adapter = adapter;
        this.searchUrl = searchUrl;
    }

    @Override
    public void onClick(View v) {
        if (adapter.context instanceof QuanSearchActivity) {
            ((QuanSearchActivity) adapter.context).setSearchText(searchUrl.getValue());
        } else if (adapter.context instanceof TaoKaSearchActivity) {
            ((TaoKaSearchActivity) adapter.context).setSearchText(searchUrl.getValue(), false);
        }

    }
}
