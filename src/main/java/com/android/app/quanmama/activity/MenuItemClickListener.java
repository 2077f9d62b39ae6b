/*
 * Category menu handler: marks the tapped title as selected, replaces the category list with that
 * model's search URL entries and scrolls back to the top.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.TaoKeSearchMenuModel;

class MenuItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<TaoKeSearchMenuModel> {

    final TaoKeMoreMallActivity activity;

    MenuItemClickListener(TaoKeMoreMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View itemView, int position, TaoKeSearchMenuModel model) {
        // Any exception is swallowed, so a failure part way leaves the list as far as it got.
        try {
            activity.categoryTitleAdapter.setSelectPosition(position);
            activity.categoryTitleAdapter.notifyDataSetChanged();
            activity.categoryAdapter.clear();
            activity.categoryAdapter.addAllDatas(model.getSearchUrlModles());
            activity.categoryList.smoothScrollToPosition(0);
        } catch (Exception e) {
        }
    }
}
