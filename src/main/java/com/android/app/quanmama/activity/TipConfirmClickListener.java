package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

/**
 * Handles the get button on the coupon detail page.
 */
class TipConfirmClickListener implements View.OnClickListener {
    final QuanYouHuiDetailActivity activity;

    TipConfirmClickListener(QuanYouHuiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the tip dialog first, if one exists, before acting.
        if (activity.tipDialog != null) {
            DialogUtils.closeDialog(activity.tipDialog);

        }
        // Passes the inverse of externalLink, so true means the link is not external.
        QuanYouHuiDetailActivity.onBuyLinkClick(activity, !activity.externalLink);
    }
}
