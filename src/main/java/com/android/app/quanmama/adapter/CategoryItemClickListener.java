/*
 * Handles a tap on a category grid item. It looks up the tapped position in the model's search-URL
 * list and packs that banner's parameters into a bundle flagged as a Taobao coupon search. When
 * the adapter's activity is a BaseActivity, it records tracking page names and an analytics event,
 * then passes the banner to the activity's category-click routine.
 */
package com.android.app.quanmama.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.TaoKeSearchMenuModel;
import com.android.app.quanmama.utils.JsonUtil;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryItemsAdapter adapter;
    final TaoKeSearchMenuModel model;

    CategoryItemClickListener(CategoryItemsAdapter aAdapter, TaoKeSearchMenuModel aModel) {
        adapter = aAdapter;
        model = aModel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Bundle bundle = new Bundle();
        // The clicked position indexes the model's list directly, so that list must be at least as
        // long as the grid's item count; a null entry makes the tap do nothing.
        BannerModle modle = model.getSearchUrlModles().get(position);
        if (modle != null) {
            bundle.putSerializable("url_params", JsonUtil.jsonObjectToMap(modle.getBanner_params()));
            bundle.putBoolean("is_taoka_search", true);
            Bundle pageBundle = new Bundle();
            pageBundle.putString("页面", "淘宝券类目");
            pageBundle.putString("currentpage", "淘宝券类目");
            // For any other activity type no tracking or navigation happens, and the prepared
            // bundles go unused.
            if (adapter.activity instanceof BaseActivity) {
                ((BaseActivity) adapter.activity).setTrackPageName(pageBundle, bundle);
                ((BaseActivity) adapter.activity).addUmengEventTrack(adapter.activity, "search_taobao_quan",
                        "搜淘宝券", "goods_category", modle.getBanner_title());
                ((BaseActivity) adapter.activity).hotCategoryClickAction(modle, bundle);
            }
        }
    }
}
