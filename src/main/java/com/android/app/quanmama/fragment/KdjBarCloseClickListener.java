/*
 * A click closes the KdjBarFragment's popup window through DialogUtils.closePopUpWindow. The
 * clicked view is not read.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class KdjBarCloseClickListener implements View.OnClickListener {
    final KdjBarFragment fragment;

    KdjBarCloseClickListener(KdjBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.closePopUpWindow(this.fragment.popupWindow);
    }
}
