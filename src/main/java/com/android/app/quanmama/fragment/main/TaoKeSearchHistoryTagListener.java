/*
 * Searches again with a history tag when it is tapped. The tag's display title is the keyword, and
 * the search goes through the fragment's static searchKeyword entry.
 */
package com.android.app.quanmama.fragment.main;

import android.widget.TextView;

import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.bean.SearchTagModle;
import com.android.app.quanmama.view.TagListView;

/**
 * 历史记录的点击跳转的监听
 */

class TaoKeSearchHistoryTagListener implements TagListView.TagClickListener {
    final TaoKeSearchFragment owner;

    TaoKeSearchHistoryTagListener(TaoKeSearchFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onTagClick(TextView view, BaseModle modle, int position) {
        if (modle instanceof SearchTagModle) {
            // History tags are built with the same text as title and display title, so the display
            // title searches the stored string unchanged.
            TaoKeSearchFragment.searchKeyword(this.owner, ((SearchTagModle) modle).getDisplay_title());
        }
    }
}
