/*
 * Click handler that closes the tag popup window held by the search activity through the shared
 * dialog helper, without finishing the activity.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class QuanSearchPopupCloseListener implements View.OnClickListener {
    final QuanSearchActivity activity;

    QuanSearchPopupCloseListener(QuanSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.closePopUpWindow(activity.tagPopupWindow);
    }
}
