package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class SortSpaceClickListener implements View.OnClickListener {
    final QuanYouHuiDetailActivity detailActivity;

    SortSpaceClickListener(QuanYouHuiDetailActivity activity) {
        detailActivity = activity;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.closePopUpWindow(detailActivity.sortPopup);
    }
}
