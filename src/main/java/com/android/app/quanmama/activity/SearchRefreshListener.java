/*
 * Click handler that submits the current search again by calling the activity's onSearchSubmit on
 * every tap.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class SearchRefreshListener implements View.OnClickListener {
    final QuanSearchActivity activity;
    SearchRefreshListener(QuanSearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSearchSubmit();
    }
}
