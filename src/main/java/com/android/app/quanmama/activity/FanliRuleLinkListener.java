/*
 * Click handler that opens the FANLI_RULE_PAGE_URL page through the given activity's
 * skipToWebPage, passing null as its second argument.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.network.ApiUrls;

class FanliRuleLinkListener implements View.OnClickListener {
    final TaoKeMoreMallActivity activity;

    FanliRuleLinkListener(TaoKeMoreMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 跳转到返利规则说明
        activity.skipToWebPage(ApiUrls.FANLI_RULE_PAGE_URL, null);

    }
}
