package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class ClosePopupClickListener implements View.OnClickListener {
    final QuanYouHuiDetailActivity detailActivity;

    ClosePopupClickListener(QuanYouHuiDetailActivity activity) {
        detailActivity = activity;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.closePopUpWindow(detailActivity.sortPopup);
    }
}
