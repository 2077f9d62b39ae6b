/*
 * Routes a view click into the main activity's back-press handling, so the button follows the same
 * path as system back.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class MainBackPressListener implements View.OnClickListener {
    final MainActivity activity;

    MainBackPressListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
