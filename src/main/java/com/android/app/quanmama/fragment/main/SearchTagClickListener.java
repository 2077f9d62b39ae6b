/*
 * Forwards a tap on a search tag to the fragment's handleTagClick, together with the Pinduoduo
 * flag chosen when the listener was made.
 */
package com.android.app.quanmama.fragment.main;

import android.widget.TextView;

import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.bean.SearchTagModle;
import com.android.app.quanmama.view.TagListView;

/**
 * 搜索标签的监听
 * Tag click listener for the search tag rows.
 */
class SearchTagClickListener implements TagListView.TagClickListener {
    final SearchFragment fragment;
    /**
     * isPdd is fixed at construction, so tags bound with different flags route to different
     * searches.
     */
    final boolean isPdd;

    SearchTagClickListener(SearchFragment fragment, boolean isPdd) {
        this.fragment = fragment;
        this.isPdd = isPdd;
    }

    @Override
    public void onTagClick(TextView view, BaseModle modle, int position) {
        // Models that are not SearchTagModle are ignored.
        if (modle instanceof SearchTagModle) {
            SearchTagModle tag = (SearchTagModle) modle;
            this.fragment.handleTagClick(tag, this.isPdd);
        }

    }
}
