/*
 * Closes the RefreshListActivity's menu popup through DialogUtils on a tap and does nothing else;
 * the popup belongs to the activity's menuPopup field.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class RefreshPopupCloseClickListener implements android.view.View.OnClickListener {
    
    RefreshPopupCloseClickListener(RefreshListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        DialogUtils.closePopUpWindow(activity.menuPopup);
    }

    final RefreshListActivity activity;
}
