package com.android.app.quanmama.activity;

import android.view.View;

//点击搜索，转到论坛搜索页
class DynamicSearchClickListener implements android.view.View.OnClickListener {
    
    /**
     * Holds the activity whose pageParams are changed before moving to the search page.
     */
    DynamicSearchClickListener(RefreshListActivity activity) {
        this.activity = activity;
    }

    /**
     * This changes activity.extras in place, so these flags stay in the bundle for any later
     * navigation from this activity.
     */
    public void onClick(View view) {
        activity.extras.putString("nextpage", "\u8BBA\u575B\u641C\u7D22\u9875\u9762");
        activity.extras.putBoolean("is_dynamic_search", true);
        // Reuses the existing url_params map so other query keys survive; youhuitype is
        // overwritten with "19".
        java.util.HashMap urlParams = (java.util.HashMap)activity.extras.getSerializable("url_params");
        if(urlParams == null)
            urlParams = new java.util.HashMap();
        urlParams.put("youhuitype", "19");
        activity.extras.putSerializable("url_params", urlParams);
        activity.skipToSearchPage(activity.extras);
    }

    final RefreshListActivity activity;
}
