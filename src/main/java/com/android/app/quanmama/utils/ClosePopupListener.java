/*
 * Click handler that dismisses the popup window given at construction via
 * DialogUtils.closePopUpWindow, ignoring which view fired the click.
 */
package com.android.app.quanmama.utils;

import android.view.View;
import android.widget.PopupWindow;

class ClosePopupListener implements View.OnClickListener {

    final PopupWindow popupWindow;

    ClosePopupListener(final PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closePopUpWindow(popupWindow);
    }
}
