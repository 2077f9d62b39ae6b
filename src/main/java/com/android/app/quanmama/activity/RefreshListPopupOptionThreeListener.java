package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class RefreshListPopupOptionThreeListener implements View.OnClickListener {
    final RefreshListActivity activity;

    RefreshListPopupOptionThreeListener(RefreshListActivity refreshListActivity) {
        this.activity = refreshListActivity;
    }

    @Override
    public void onClick(View v) {
        // Opens "my comments" (type 3) and then closes the menu popup; option 4 has a matching listener.
        this.activity.openMineByType(3);
        DialogUtils.closePopUpWindow(this.activity.menuPopup);
    }
}
