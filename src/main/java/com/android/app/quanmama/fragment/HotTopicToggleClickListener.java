package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.adapter.HotTopicRecycleViewAdapter;

/**
 * Expands or collapses the hot-topic list of a BaseHomeHeadListFragment and flips the label of its
 * toggle.
 */
class HotTopicToggleClickListener implements View.OnClickListener {
    final HotTopicRecycleViewAdapter adapter;
    final BaseHomeHeadListFragment fragment;

    HotTopicToggleClickListener(BaseHomeHeadListFragment baseHomeHeadListFragment, HotTopicRecycleViewAdapter hotTopicRecycleViewAdapter) {
        this.fragment = baseHomeHeadListFragment;
        this.adapter = hotTopicRecycleViewAdapter;
    }

    public void onClick(View view) {
        // Expanded goes to collapsed with the label "展开全部"; otherwise the list expands and the
        // label becomes "收起". notifyDataSetChanged then redraws the list.
        if (this.adapter.isShowUp()) {
            this.fragment.tvHotTopicsMore.setText("展开全部");
            this.adapter.setShowUp(false);
        } else {
            this.fragment.tvHotTopicsMore.setText("收起");
            this.adapter.setShowUp(true);
        }
        this.adapter.notifyDataSetChanged();
    }
}
