/*
 * Item-click handler for TaoKeDetailActivity's list. Only YouHuiListModle items react, and items
 * whose article_flag is "-2" or "-3" are ignored; the rest go to setListItemClickAction with a new
 * empty Bundle and their position.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.bean.YouHuiListModle;

class TaoKeItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<BaseModle> {
    final TaoKeDetailActivity activity;

    TaoKeItemClickListener(TaoKeDetailActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(View v, int position, BaseModle data) {
        if (data instanceof YouHuiListModle) {
            YouHuiListModle msgModle = (YouHuiListModle) data;
            Bundle bundle = new Bundle();
            if ("-2".equals(msgModle.getArticle_flag()) ||
                    "-3".equals(msgModle.getArticle_flag())) {
                return;
            }
            activity.setListItemClickAction(msgModle, bundle, position);
        }
    }
}
