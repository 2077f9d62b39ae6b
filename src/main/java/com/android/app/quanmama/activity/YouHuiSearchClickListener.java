/*
 * Opens the search page from the detail menu, then closes the menu popup the search was chosen
 * from.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class YouHuiSearchClickListener implements View.OnClickListener {
    final QuanYouHuiDetailActivity activity;

    YouHuiSearchClickListener(QuanYouHuiDetailActivity owner) {
        this.activity = owner;
    }
    public void onClick(View view) {
        this.activity.skipToSearchPage();
        DialogUtils.closePopUpWindow(this.activity.menuPopup);
    }
}
