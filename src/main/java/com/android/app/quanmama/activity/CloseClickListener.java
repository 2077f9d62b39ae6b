/*
 * Click handler that closes the given WebActivity by calling finish on it whenever the bound view
 * is tapped.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final WebActivity activity;

    CloseClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
