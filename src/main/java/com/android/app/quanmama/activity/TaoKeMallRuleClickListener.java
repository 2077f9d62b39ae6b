/*
 * Click handler for TaoKeMallSearchActivity that opens FANLI_RULE_PAGE_URL through skipToWebPage,
 * with null as the second argument.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.network.ApiUrls;

class TaoKeMallRuleClickListener implements View.OnClickListener {
    final TaoKeMallSearchActivity activity;

    TaoKeMallRuleClickListener(TaoKeMallSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.skipToWebPage(ApiUrls.FANLI_RULE_PAGE_URL, null);
    }
}
