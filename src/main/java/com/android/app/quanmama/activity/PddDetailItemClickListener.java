/*
 * Handles list item clicks on PddDetailActivity, acting only on YouHuiListModle items and ignoring
 * every other BaseModle type.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.bean.YouHuiListModle;

/**
 * 拼多多商品详情页列表项点击
 */
class PddDetailItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<BaseModle> {
    final PddDetailActivity activity;


    PddDetailItemClickListener(PddDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, BaseModle baseModle) {
        if (baseModle instanceof YouHuiListModle) {
            YouHuiListModle youHuiListModle = (YouHuiListModle) baseModle;
            Bundle bundle = new Bundle();
            this.activity.setTrackPageName(this.activity.extras, bundle);
            // Items flagged "-2" or "-3" are skipped without any action; by then the tracking
            // bundle has been built but goes unused.
            if ("-2".equals(youHuiListModle.getArticle_flag()) || "-3".equals(youHuiListModle.getArticle_flag())) {
                return;
            }
            // Any other flag, including null, reaches setListItemClickAction together with the
            // tracking bundle and the adapter position.
            this.activity.setListItemClickAction(youHuiListModle, bundle, position);
        }
    }
}
