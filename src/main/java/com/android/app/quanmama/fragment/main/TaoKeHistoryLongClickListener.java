/*
 * Asks for delete confirmation when a coupon history row is long-pressed.
 */
package com.android.app.quanmama.fragment.main;

import android.view.View;
import android.widget.AdapterView;


/**
 * 历史记录长按的监听器
 */
class TaoKeHistoryLongClickListener implements AdapterView.OnItemLongClickListener {
    final TaoKeHistoryFragment fragment;

    TaoKeHistoryLongClickListener(TaoKeHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position must fall inside historyList, and only entries whose history_position is
        // below zero can be deleted.
        if (position<fragment.historyList.size() && this.fragment.historyList.get(position).getHistory_position() < 0) {
            TaoKeHistoryFragment owner = this.fragment;
            owner.confirmDelete( owner.historyList.get(position), position);
        }
        // Returns true on every path, so the long press counts as consumed even when nothing is
        // offered for deletion.
        return true;
    }
}
