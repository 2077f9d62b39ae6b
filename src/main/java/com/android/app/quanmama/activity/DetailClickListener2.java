package com.android.app.quanmama.activity;

import android.view.View;

class DetailClickListener2 implements View.OnClickListener {
    final TaoKeDetailActivity activity;
    DetailClickListener2(TaoKeDetailActivity activity) { this.activity =activity; }

    @Override
    public void onClick(View v) {
        // Scrolls the detail page back to the top.
        activity.scrollToTop();
    }
}
