/*
 * Handles a tap on an entry in the RefreshListActivity menu popup: it calls openMineByType and
 * then closes activity.menuPopup through DialogUtils.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class RefreshPopupActionClickListener implements android.view.View.OnClickListener {
    
    RefreshPopupActionClickListener(RefreshListActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens "my posts" (type 2), then closes the menu popup.
     */
    public void onClick(View view) {
        activity.openMineByType(2);
        // The popup is closed only after the open call returns.
        DialogUtils.closePopUpWindow(activity.menuPopup);
    }

    final RefreshListActivity activity;
}
