/*
 * Click handler that calls the result activity's submitKeyword again, taking nothing from the
 * clicked view.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class QuanSearchResultRefreshListener implements View.OnClickListener {
    final QuanSearchResultActivity activity;

    QuanSearchResultRefreshListener(QuanSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitKeyword();
    }
}
