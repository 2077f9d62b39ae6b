/*
 * Passes a click on to the host activity's skipToTBCartOrOrderOrWeb, with the activity itself,
 * null and true as arguments. The clicked view is not read.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

class CartOrderClickListener implements View.OnClickListener {
    final NewHomeFragment fragment;

    CartOrderClickListener(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.activity.skipToTBCartOrOrderOrWeb(this.fragment.activity, null, true);
    }
}
