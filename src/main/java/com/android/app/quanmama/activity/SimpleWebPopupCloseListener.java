/*
 * Click handler that closes the simple web activity's more popup through the shared dialog helper;
 * the page and activity stay open.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class SimpleWebPopupCloseListener implements View.OnClickListener {
    final SimpleWebActivity activity;

    SimpleWebPopupCloseListener(SimpleWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.closePopUpWindow(activity.morePopup);
    }
}
