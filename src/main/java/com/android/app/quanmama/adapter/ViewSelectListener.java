/*
 * Click handler for one row of SearchResultNewAdapter. It casts the adapter's context to
 * QuanSearchResultActivity and calls setViewSelected with the position captured at construction,
 * so that context must be this activity.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.activity.QuanSearchResultActivity;

class ViewSelectListener implements View.OnClickListener {
    private final SearchResultNewAdapter adapter;
    private final int position;

    ViewSelectListener(SearchResultNewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((QuanSearchResultActivity) adapter.context).setViewSelected(position);
    }
}
