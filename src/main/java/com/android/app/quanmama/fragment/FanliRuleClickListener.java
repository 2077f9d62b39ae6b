/*
 * Click handler that opens the fixed rule page address from the API constants as a web page
 * through the mall fragment's activity, passing no extra data.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.network.ApiUrls;

class FanliRuleClickListener implements View.OnClickListener {
    final TaoKeMallsFragment fragment;

    FanliRuleClickListener(TaoKeMallsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.skipToWebPage(ApiUrls.FANLI_RULE_PAGE_URL, null);
    }
}
