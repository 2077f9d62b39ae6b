/*
 * Routes a tap on a search list item, using the banner model attached to the row. A row with a
 * non-empty post model payload is parsed into a list item and handled as a list click. Any other
 * row is handled as a category click.
 */
package com.android.app.quanmama.fragment.main;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;

import org.json.JSONObject;

/**
 * 搜索项的点击的监听
 * 点击某项之后跳转到了对应的地方
 */
class SearchItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<BannerModle> {
    final SearchFragment owner;

    SearchItemClickListener(SearchFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(View view, int position, BannerModle banner) {
        // Any exception from JSON parsing or from the activity calls is caught and dropped, so the
        // tap then has no effect.
        try {
            //如果点击的对应项带有列表数据
            if (!StringUtils.isEmpty(banner.getBanner_postModel())) {
                JSONObject json = new JSONObject(banner.getBanner_postModel());
                YouHuiListModle item = JsonUtil.jsonObjectToBean(json, YouHuiListModle.class);
                Bundle bundle = new Bundle();
                owner.activity.setListItemClickAction(item, bundle, position);
            } else {
                // This overload takes no bundle, unlike the banner listeners, which pass a
                // tracking bundle.
                owner.activity.hotCategoryClickAction(banner);
            }
        } catch (Exception e) {}
    }
}
