package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class PopupCloseClickListener implements View.OnClickListener {
    final SearchNavPopupTask host;

    PopupCloseClickListener(SearchNavPopupTask host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The popup is closed only while it is showing, so repeated clicks do nothing further.
        if (host.fragment.popupWindow.isShowing()) {
            DialogUtils.closePopUpWindow(host.fragment.popupWindow);
        }
    }
}
