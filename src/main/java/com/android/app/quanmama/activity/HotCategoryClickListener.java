/*
 * Item-click handler for hot categories in TaoKeMallSearchActivity: it runs the activity's action
 * for the tapped banner, then records that banner in the search history.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.JsonUtil;

import java.net.URLEncoder;

class HotCategoryClickListener implements BaseRecyclerAdapter.OnItemClickListener<BannerModle> {
    final TaoKeMallSearchActivity activity;

    HotCategoryClickListener(TaoKeMallSearchActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(View view, int position, BannerModle banner) {
        activity.hotCategoryClickAction(banner);
        try {
            if (activity.searchHistoryAdapter != null) {
                // The banner is saved as URL-encoded UTF-8 JSON. Any failure to serialize, encode
                // or save is swallowed, so the category action, which has already run, is
                // unaffected.
                String encoded = URLEncoder.encode(JsonUtil.beanToJson(banner), "utf-8");
                activity.searchHistoryAdapter.save(encoded);
            }
        } catch (Exception ignored) {
        }
    }
}
