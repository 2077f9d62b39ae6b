package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class PopupCloseClickListener3 implements View.OnClickListener {
    final BaseHomeHeadListFragment fragment;

    PopupCloseClickListener3(BaseHomeHeadListFragment paramBaseHomeHeadListFragment) {
        this.fragment = paramBaseHomeHeadListFragment;
    }

    @Override
    public void onClick(View paramView) {
        // Closes the filter popup without checking isShowing first, unlike
        // ShowingPopupCloseListener.
        DialogUtils.closePopUpWindow(this.fragment.filterPopupWindow);
    }
}
