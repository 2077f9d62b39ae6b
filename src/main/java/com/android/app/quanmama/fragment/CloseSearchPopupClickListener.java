/*
 * Click handler that closes the search fragment's popup window, but only while it is showing.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class CloseSearchPopupClickListener implements View.OnClickListener {
    final BaseSearchHeadListFragment fragment;

    CloseSearchPopupClickListener(BaseSearchHeadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A popup that is already hidden is left untouched, so repeated clicks do nothing.
        if (fragment.popupWindow.isShowing()) {
            DialogUtils.closePopUpWindow(fragment.popupWindow);
        }
    }
}
