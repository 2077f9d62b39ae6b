/*
 * Reloads the current page, hides the finish button and closes the menu popup. INVISIBLE keeps the
 * button's space in the layout.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class WebReloadClickListener implements android.view.View.OnClickListener {
    final WebActivity activity;

    WebReloadClickListener(WebActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.webView.reload();
        activity.finishButton.setVisibility(View.INVISIBLE);
        DialogUtils.closePopUpWindow(activity.menuPopup);
    }
}
