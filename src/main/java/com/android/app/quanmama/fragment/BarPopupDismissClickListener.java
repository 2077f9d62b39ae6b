package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class BarPopupDismissClickListener implements View.OnClickListener {
    final BaseHomeHeadListFragment fragment;

    BarPopupDismissClickListener(BaseHomeHeadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The bar popup may not exist yet; the null check makes a tap before it is created a
        // no-op.
        if (fragment.barPopupWindow != null) {
            DialogUtils.closePopUpWindow(fragment.barPopupWindow);
        }
    }
}
