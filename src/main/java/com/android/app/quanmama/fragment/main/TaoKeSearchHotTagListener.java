package com.android.app.quanmama.fragment.main;

import android.widget.TextView;

import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.bean.SearchTagModle;
import com.android.app.quanmama.view.TagListView;

/**
 * 淘客热门标签的搜索监听
 */

class TaoKeSearchHotTagListener implements TagListView.TagClickListener {
    final TaoKeSearchFragment owner;

    TaoKeSearchHotTagListener(TaoKeSearchFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onTagClick(TextView view, BaseModle modle, int position) {
        if (modle instanceof SearchTagModle) {
            // Hot tags search by title, which for server tags may differ from display title.
            TaoKeSearchFragment.searchKeyword(this.owner, ((SearchTagModle) modle).getTitle());
        }

    }
}
