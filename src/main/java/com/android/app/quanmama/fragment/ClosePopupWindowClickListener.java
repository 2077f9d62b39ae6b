/*
 * Click handler that closes the search fragment's popup window through the dialog helper, without
 * first checking whether it is showing.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class ClosePopupWindowClickListener implements View.OnClickListener {
    final BaseSearchHeadListFragment fragment;

    ClosePopupWindowClickListener(BaseSearchHeadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closePopUpWindow(fragment.popupWindow);
    }
}
