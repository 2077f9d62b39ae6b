package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class MainClickListener implements View.OnClickListener {
    final QuanYouHuiDetailActivity activity;

    MainClickListener(QuanYouHuiDetailActivity owner) {
        this.activity = owner;
    }
    public void onClick(View view) {
        // Goes to main with no extras, then closes the menu popup.
        this.activity.skipToMain(null);
        DialogUtils.closePopUpWindow(this.activity.menuPopup);
    }
}
