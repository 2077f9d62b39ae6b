package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.RecommendNavigaitonModle;

/**
 * Adapter item callback that hands the tapped navigation model straight to the fragment; the
 * position is ignored.
 */
class RecommendNavigationItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<RecommendNavigaitonModle> {
    final BaseHomeHeadListFragment fragment;

    RecommendNavigationItemClickListener(BaseHomeHeadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, RecommendNavigaitonModle tag) {
        fragment.updateRecommendList(tag);
    }
}
