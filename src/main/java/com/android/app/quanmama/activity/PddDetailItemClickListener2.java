/*
 * Forwards taps on detail list items to the activity's list-item action, skipping items with
 * certain article flags.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.YouHuiListModle;

class PddDetailItemClickListener2 implements BaseRecyclerAdapter.OnItemClickListener<YouHuiListModle> {

    PddDetailItemClickListener2(PddDetailActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(View view, int position, YouHuiListModle youHuiListModle) {
        // Items flagged "-2" or "-3" are ignored. Any other flag, null included, is forwarded with
        // the extras and position; for example, flag "1" at position 5 is passed on.
        if (!"-2".equals(youHuiListModle.getArticle_flag())
                && !"-3".equals(youHuiListModle.getArticle_flag())) {
            activity.setListItemClickAction(youHuiListModle, activity.extras, position);
        }
    }

    final PddDetailActivity activity;
}
