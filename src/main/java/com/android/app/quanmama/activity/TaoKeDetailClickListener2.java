/*
 * Click handler that asks its TaoKeDetailActivity to request its detail again through
 * requestDetailWithCache, once per tap.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class TaoKeDetailClickListener2 implements View.OnClickListener {
    final TaoKeDetailActivity activity;
    TaoKeDetailClickListener2(TaoKeDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestDetailWithCache();
    }
}
