/*
 * Close button for QuanGetActivity that just finishes it, with no skip_from check and no further
 * navigation.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class QuanGetCloseClickListener implements View.OnClickListener {
    final QuanGetActivity activity;

    QuanGetCloseClickListener(QuanGetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
