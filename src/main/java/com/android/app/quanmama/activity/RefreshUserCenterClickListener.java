/*
 * Opens the dynamic user-center web page, whose URL is defined in ApiUrls, when the bound view is
 * tapped.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.network.ApiUrls;

class RefreshUserCenterClickListener implements android.view.View.OnClickListener {
    
    RefreshUserCenterClickListener(RefreshListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // A null bundle is passed, so none of this page's extras go with the request.
        activity.skipToWebPage(ApiUrls.DYNAMIC_USER_CENTER, null);
    }

    final RefreshListActivity activity;
}
