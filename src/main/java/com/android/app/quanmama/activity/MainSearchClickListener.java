/*
 * Click handler that sends the main activity to its search page, taking no arguments from the
 * click.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class MainSearchClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainSearchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.skipToSearchPage();
    }
}
