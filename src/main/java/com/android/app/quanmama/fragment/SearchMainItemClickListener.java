package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.YouHuiListModle;

/**
 * Passes a tapped search result to the activity's setListItemClickAction with the fragment's
 * arguments and the position, after marking those arguments with is_search true.
 */
class SearchMainItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<YouHuiListModle> {

    final SearchMainNewFragment fragment;

    SearchMainItemClickListener(SearchMainNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View itemView, int position, YouHuiListModle baseModle) {
        // This writes into the fragment's own arguments Bundle, so the flag stays set for every
        // later use of it.
        fragment.arguments.putBoolean("is_search", true);
        fragment.activity.setListItemClickAction(baseModle,
                fragment.arguments, position);
    }
}
