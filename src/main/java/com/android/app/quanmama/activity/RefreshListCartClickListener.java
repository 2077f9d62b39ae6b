package com.android.app.quanmama.activity;

import android.view.View;

import java.util.HashMap;

class RefreshListCartClickListener implements android.view.View.OnClickListener {
    final RefreshListActivity activity;

    RefreshListCartClickListener(RefreshListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
    	// Tracking is best effort. Any exception, such as null extras, is swallowed so that
    	// the cart still opens.
    	try {
    		String currentPage = activity.extras.getString("currentpage", "");
        	HashMap<String, Object> param = new HashMap<String, Object>();
        	param.put("currentpage", currentPage);
        	param.put("标题", "购物车");
        	activity.addDplusEventTrack(activity, "点击", param);
    	} catch (Exception e) {
    		
    	}
        // This runs whether tracking succeeded or not.
        activity.skipToTBCartOrOrderOrWeb(activity, null, true);
        return;
    }
}
