/*
 * Click handler that opens the web activity's menu popup, passing the clicked view to
 * showMenuPopup.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class WebClickListener2 implements View.OnClickListener {
    final WebActivity activity;

    WebClickListener2(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showMenuPopup(view);
    }
}
