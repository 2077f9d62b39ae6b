/*
 * Click listener that finishes the data-tip activity it was built with; the clicked view is never
 * consulted.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class AppUseDataTipDismissListener implements View.OnClickListener {
    final AppUseDataTipActivity activity;

    AppUseDataTipDismissListener(AppUseDataTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
