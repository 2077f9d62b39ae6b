/*
 * Retry button for WebFragment: hides the network error view and calls loadOrShowError again, but
 * only once the fragment's web view exists.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

class WebRetryClickListener implements View.OnClickListener {
    final WebFragment fragment;

    WebRetryClickListener(WebFragment fragmentInstance) {
        fragment = fragmentInstance;
    }

    @Override
    public void onClick(View view) {
        if (fragment.webView != null) {
            fragment.netErrorView.setVisibility(View.GONE);
            fragment.loadOrShowError();
        }
    }
}
