/*
 * Click listener that ends the owning SimpleWebActivity with finish, whichever view was clicked.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {
    final SimpleWebActivity activity;

    CloseActivityClickListener(SimpleWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
