/*
 * Click listener with an empty onClick, so a click on its view is taken and has no effect.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class BaseActivityEmptyClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseActivityEmptyClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
    }
}
