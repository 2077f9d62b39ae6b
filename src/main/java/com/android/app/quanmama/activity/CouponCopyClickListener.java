/*
 * Copies the coupon secret shown in the activity's text field to the clipboard and passes along a
 * confirmation message.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class CouponCopyClickListener implements View.OnClickListener {
    final QuanGetActivity activity;

    CouponCopyClickListener(QuanGetActivity owner) {
        this.activity = owner;
    }
    public void onClick(View view) {
        this.activity.copyToClipboard(this.activity.quanSecret.getText().toString(), "券密已复制");
    }
}
