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
        // Dynamic mode changes the activity's bundle in place, so these keys stay for later uses
        // of it.
        if (activity.isDynamic) {
            activity.bundle.putString("nextpage", "论坛搜索页面");
            activity.bundle.putBoolean("is_dynamic_search", true);
            // Any existing url_params are kept and only youhuitype is overwritten; if the map is
            // missing, a new one is made.
            HashMap<String, String> urlParams = (HashMap<String, String>)
                    activity.bundle.getSerializable("url_params");
            if (null == urlParams) {
                urlParams = new HashMap<String, String>();
            }
            urlParams.put("youhuitype", "19");
            activity.bundle.putSerializable("url_params", urlParams);
            activity.skipToSearchPage(activity.bundle);
        } else {
            // The other mode passes no bundle.
            activity.skipToSearchPageForTaoke(null);
        }
    }
}
