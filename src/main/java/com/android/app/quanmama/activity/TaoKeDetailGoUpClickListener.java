package com.android.app.quanmama.activity;

import android.view.View;

class TaoKeDetailGoUpClickListener implements View.OnClickListener {
    final TaoKeDetailActivity activity;
    TaoKeDetailGoUpClickListener(TaoKeDetailActivity activity) { this.activity =activity; }

    @Override
    public void onClick(View v) {
        // Scrolls the detail page back to the top.
        activity.scrollToTop();
    }
}
