/*
 * Click listener with an empty onClick; it keeps a BaseActivity reference but does nothing with
 * it.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class BaseActivityIdleClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseActivityIdleClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
    }
}
