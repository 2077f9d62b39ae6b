/*
 * Opens search from the frame screen, choosing the route by the activity's isDynamic flag.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import java.util.HashMap;

class TaoKaFrameSearchListener implements View.OnClickListener {
    final TaoKaFrameActivity activity;

    TaoKaFrameSearchListener(TaoKaFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Dynamic mode edits the shared extras in place, adding a next-page label, the dynamic
        // flag and a youhuitype entry in url_params.
        if (activity.isDynamic) {
            activity.extras.putString("nextpage", "论坛搜索页面");
            activity.extras.putBoolean("is_dynamic_search", true);
            HashMap<String, String> urlParams = (HashMap<String, String>)
                    activity.extras.getSerializable("url_params");
            // A missing url_params map is replaced by a new one, so the put and write-back always
            // run.
            if (null == urlParams) {
                urlParams = new HashMap<String, String>();
            }
            urlParams.put("youhuitype", "19");
            activity.extras.putSerializable("url_params", urlParams);
            activity.skipToSearchPage(activity.extras);
        } else {
            // Otherwise no extras are passed.
            activity.skipToSearchPageForTaoke(null);
        }
    }
}
