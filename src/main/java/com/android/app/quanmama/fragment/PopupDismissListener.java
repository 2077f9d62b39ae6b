/*
 * When the popup is dismissed, this passes the fragment and the index captured at construction to
 * the static BaseHomeHeadListFragment.dismissFilterPopup.
 */
package com.android.app.quanmama.fragment;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final BaseHomeHeadListFragment fragment;
    final int index;

    PopupDismissListener(BaseHomeHeadListFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onDismiss() {
        BaseHomeHeadListFragment.dismissFilterPopup(this.fragment, this.index);
    }
}
