/*
 * Reload action: shows the progress bar, reloads the web view, then closes the more popup.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class SimpleWebReloadListener implements View.OnClickListener {
    final SimpleWebActivity activity;

    SimpleWebReloadListener(SimpleWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The bar is made visible before reload so it is showing while the page loads.
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.webView.reload(); /* 刷新网页 */
        DialogUtils.closePopUpWindow(activity.morePopup);
    }
}
