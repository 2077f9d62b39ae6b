/*
 * A click closes the filter popup only while it is showing, so a tap does nothing when it is
 * already closed. filterPopupWindow must be set before any click.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class ShowingPopupCloseListener implements View.OnClickListener {
    final BaseHomeHeadListFragment fragment;

    ShowingPopupCloseListener(BaseHomeHeadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.filterPopupWindow.isShowing())
            DialogUtils.closePopUpWindow(this.fragment.filterPopupWindow);
    }
}
