/*
 * Menu handler in the WebActivity that opens the search page with no arguments and then closes the
 * menu popup.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class WebSearchClickListener implements View.OnClickListener {
    final WebActivity activity;

    WebSearchClickListener(WebActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.skipToSearchPage();
        DialogUtils.closePopUpWindow(activity.menuPopup);
    }
}
