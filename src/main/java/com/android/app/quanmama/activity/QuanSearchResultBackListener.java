/*
 * Back click for the result screen: finishes it, then reopens the search page.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class QuanSearchResultBackListener implements View.OnClickListener {
    final QuanSearchResultActivity activity;

    QuanSearchResultBackListener(QuanSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // finish() only schedules the close, so skipTransition is still set before openSearchPage
        // runs.
        activity.finish();
        activity.skipTransition = true;
        activity.openSearchPage();
    }
}
