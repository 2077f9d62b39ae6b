/*
 * Category menu click handler for the mall page: it marks the clicked title as selected and
 * redraws the titles. It then replaces the category grid's contents with the item's search links
 * and scrolls that list back to the top.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.TaoKeSearchMenuModel;

class SearchMenuItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<TaoKeSearchMenuModel> {
    final TaoKeMallsFragment fragment;

    SearchMenuItemClickListener(TaoKeMallsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, TaoKeSearchMenuModel item) {
        try {
            fragment.categoryTitleAdapter.setSelectPosition(position);
            fragment.categoryTitleAdapter.notifyDataSetChanged();
            // Clearing before adding means the grid shows only the clicked item's links, not those
            // of earlier picks.
            fragment.categoryAdapter.clear();
            fragment.categoryAdapter.addAllDatas(item.getSearchUrlModles());
            fragment.categoryList.smoothScrollToPosition(0);
        } catch (Exception e) {
        }
    }
}
