/*
 * A click closes the fragment's filter popup window through DialogUtils.closePopUpWindow. It does
 * not first check whether the popup is showing.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class PopupCloseClickListener3 implements View.OnClickListener {
    final BaseHomeHeadListFragment fragment;

    PopupCloseClickListener3(BaseHomeHeadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.closePopUpWindow(this.fragment.filterPopupWindow);
    }
}
