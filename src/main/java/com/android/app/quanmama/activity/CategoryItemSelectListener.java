/*
 * Moves the selection highlight in the category title list to the tapped item and scrolls that
 * item to the start of the list.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.CategoryItemModle;

class CategoryItemSelectListener implements BaseRecyclerAdapter.OnItemClickListener<CategoryItemModle> {
    final CategoryActivity activity;

    CategoryItemSelectListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, CategoryItemModle categoryModle) {
        // currentPage must still index the old item so its highlight can be cleared before
        // currentPage is overwritten; any exception, such as an out-of-range index, is dropped.
        try {
            // 取消原选中项，选中当前项
            activity.titleAdapter.getmDatas().get(activity.currentPage).setSelected(false);
            activity.titleAdapter.getmDatas().get(position).setSelected(true);
            activity.currentPage = position;
            activity.titleAdapter.notifyDataSetChanged();
            // An offset of 0 puts the item flush with the list start.
            activity.categoryLayoutManager
                    .scrollToPositionWithOffset(position, 0);
        } catch (Exception e) {
        }
    }
}
