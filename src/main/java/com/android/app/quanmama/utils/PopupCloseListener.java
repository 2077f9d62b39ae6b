/*
 * Click handler that closes the popup window it was built with, through
 * DialogUtils.closePopUpWindow.
 */
package com.android.app.quanmama.utils;

import android.view.View;

import com.android.app.quanmama.view.CustomPopupWindow;

class PopupCloseListener implements View.OnClickListener {
    final CustomPopupWindow popUpWindow;

    PopupCloseListener(CustomPopupWindow popUpWindow) {
        this.popUpWindow = popUpWindow;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.closePopUpWindow(this.popUpWindow);
    }
}
