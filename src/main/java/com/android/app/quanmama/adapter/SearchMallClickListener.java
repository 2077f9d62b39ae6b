package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.bean.SearchMallModle;

/**
 * Routes a search-mall item click to the adapter's onStoreClick. Only the clicked model is
 * passed on.
 */
class SearchMallClickListener implements BaseRecyclerAdapter.OnItemClickListener<SearchMallModle> {
    final NewHomeAdapter adapter;

    SearchMallClickListener(NewHomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position, SearchMallModle modle) {
        adapter.onStoreClick(modle);
    }
}
