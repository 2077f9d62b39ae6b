/*
 * Click listener that closes the owning data-tip activity by finishing it, whatever view was
 * tapped.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class AppUseDataTipCloseListener implements View.OnClickListener {
    final AppUseDataTipActivity activity;

    AppUseDataTipCloseListener(AppUseDataTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
