/*
 * Passes the clicked recommend navigation model to the adapter callback's updateRecommendList.
 * When no callback is set, the click does nothing.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.bean.RecommendNavigaitonModle;

class RecommendClickListener implements BaseRecyclerAdapter.OnItemClickListener<RecommendNavigaitonModle> {
    final NewHomeAdapter adapter;

    RecommendClickListener(NewHomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position, RecommendNavigaitonModle recommendNavigaitonModle) {
        if (adapter.callBack != null) {
            adapter.callBack.updateRecommendList(recommendNavigaitonModle);
        }
    }
}
