/*
 * Closes the detail page's menu popup when the view is clicked, with no other action on the page.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class YouHuiDetailCloseListener implements View.OnClickListener {
    final QuanYouHuiDetailActivity activity;

    YouHuiDetailCloseListener(QuanYouHuiDetailActivity owner) {
        this.activity = owner;
    }
    public void onClick(View view) {
        DialogUtils.closePopUpWindow(this.activity.menuPopup);
    }
}
