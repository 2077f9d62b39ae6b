/*
 * Item click listener for the TaoKe detail list that hands the clicked model, the activity's
 * extras and the position to the activity's list-item action.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.YouHuiListModle;

class TaoKeDetailItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<YouHuiListModle> {
    final TaoKeDetailActivity activity;

    TaoKeDetailItemClickListener(TaoKeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final View viewClicked, final int position, final YouHuiListModle model) {
        // Flags "-2" and "-3" make the click do nothing. Because equals is called on the
        // constants, a null flag is treated as an ordinary item and forwarded.
        if (!"-2".equals(model.getArticle_flag()) && !"-3".equals(model.getArticle_flag())) {
            this.activity.setListItemClickAction(model, this.activity.extras, position);
        }
    }
}
