/*
 * Turns focus gained into a click on the focused view, so its click handling runs; losing focus
 * does nothing.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class QuanSearchFocusListener implements View.OnFocusChangeListener {
    final QuanSearchResultActivity activity;

    QuanSearchFocusListener(QuanSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            view.performClick();
        }
    }
}
