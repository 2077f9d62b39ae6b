/*
 * On a click, opens the pdd search guide URL as a web page through the fragment's activity,
 * passing null as the second argument.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.network.ApiUrls;

class PddSearchGuideClickListener implements View.OnClickListener {
    final BaseHomeHeadListNewFragment fragment;

    PddSearchGuideClickListener(BaseHomeHeadListNewFragment baseHomeHeadListNewFragment) {
        this.fragment = baseHomeHeadListNewFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.activity.skipToWebPage(ApiUrls.PDD_SEARCH_GUIDE_URL, null);
    }
}
