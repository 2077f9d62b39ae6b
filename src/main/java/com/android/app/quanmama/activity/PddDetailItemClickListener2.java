package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.YouHuiListModle;

class PddDetailItemClickListener2 implements BaseRecyclerAdapter.OnItemClickListener<YouHuiListModle> {

    PddDetailItemClickListener2(PddDetailActivity pdddetailactivity) {
        activity = pdddetailactivity;
    }

    public void onItemClick(View view, int i, YouHuiListModle youhuilistmodle) {
        // Items flagged -2 or -3 ignore clicks; a null flag still goes through.
        if (!"-2".equals(youhuilistmodle.getArticle_flag())
                && !"-3".equals(youhuilistmodle.getArticle_flag())) {
            activity.setListItemClickAction(youhuilistmodle, activity.extras, i);
        }
    }

    final PddDetailActivity activity;
}
