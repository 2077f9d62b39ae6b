package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.SearchUrlModle;

/**
 * On tapping a search tip, saves its value through taokeAdapter, then branches on showType: "0"
 * calls trackKeywordSearch, "1" calls openTaokeSearch, and any other value stops after saving.
 */
class SearchTipItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<SearchUrlModle> {

    final SearchTipFragment fragment;

    SearchTipItemClickListener(SearchTipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View itemView, int position, SearchUrlModle baseModle) {
        // Saving comes before the showType check, so every tap is stored even when no search
        // follows.
        fragment.taokeAdapter.save(baseModle.getValue());
        if ("0".equals(fragment.showType)) {
            fragment.trackKeywordSearch(baseModle.getValue());
        } else if ("1".equals(fragment.showType)) {
            fragment.openTaokeSearch(baseModle.getValue());
        }
    }
}
