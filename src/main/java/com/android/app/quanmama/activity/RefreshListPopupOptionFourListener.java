package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class RefreshListPopupOptionFourListener implements View.OnClickListener {
    final RefreshListActivity activity;

    RefreshListPopupOptionFourListener(RefreshListActivity refreshListActivity) {
        this.activity = refreshListActivity;
    }

    @Override
    public void onClick(View v) {
        // Opens "my favourites" (type 4) and then closes the menu popup; option 3 has a matching listener.
        this.activity.openMineByType(4);
        DialogUtils.closePopUpWindow(this.activity.menuPopup);
    }
}
