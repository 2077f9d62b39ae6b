package com.android.app.quanmama.fragment;

import android.widget.PopupWindow;

class SearchPopupDismissListener implements PopupWindow.OnDismissListener {

    final SearchNavPopupTask holder;

    SearchPopupDismissListener(SearchNavPopupTask holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss() {
        // However the popup is dismissed, the tab is redrawn and unconfirmed filter choices are
        // restored.
        holder.fragment.restoreFilterState(holder.position);
    }
}
