package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class RpResultCloseListener implements View.OnClickListener {

    final QuanYouHuiDetailActivity activity;

    RpResultCloseListener(final QuanYouHuiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog held in rpResultDialog at click time. Nothing else is reset.
        DialogUtils.closeDialog(activity.rpResultDialog);

    }

}
