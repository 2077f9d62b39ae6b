/*
 * Leaves full-screen mode in WebActivity on click by calling its exitFullScreen method.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class CloseWebViewListener implements View.OnClickListener {
    final WebActivity activity;

    CloseWebViewListener(WebActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.exitFullScreen();
    }
}
