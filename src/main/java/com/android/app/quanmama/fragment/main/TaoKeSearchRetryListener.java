/*
 * Retry button on the network error page. It calls loadData, which shows the progress, hides the
 * error page and sends a new request.
 */
package com.android.app.quanmama.fragment.main;

import android.view.View;

/**
 * 淘客搜索页面重新加载的监听
 */

class TaoKeSearchRetryListener implements View.OnClickListener {
    final TaoKeSearchFragment owner;

    TaoKeSearchRetryListener(TaoKeSearchFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.loadData();
    }
}
