/*
 * Opens the search page in forum search mode. It tags the list activity's extras with a next-page
 * label, a dynamic-search flag and youhuitype 19 inside the url_params map, then passes those
 * extras on.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import java.util.HashMap;

class RefreshListForumSearchClickListener implements android.view.View.OnClickListener {
    final RefreshListActivity activity;

    RefreshListForumSearchClickListener(RefreshListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // This changes the activity's own extras, so these values remain there after the
        // click.
        activity.extras.putString("nextpage", "论坛搜索页面");
        activity.extras.putBoolean("is_dynamic_search", true);

        // Existing url_params entries are kept and only youhuitype is overwritten. A missing map
        // is replaced by a new one.
        HashMap<String, String> param = (HashMap<String, String>) activity.extras
                .getSerializable("url_params");
        if (param == null) {
            param = new HashMap<String, String>();
        }
        param.put("youhuitype", "19");
        activity.extras.putSerializable("url_params", param);
        activity.skipToSearchPage(activity.extras);
        return;
    }
}
