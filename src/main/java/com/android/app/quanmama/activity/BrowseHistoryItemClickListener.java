/*
 * Handles a tap on a browse-history item. It closes the back popup, then passes the item and its
 * position to the activity's list-click action.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.DialogUtils;

class BrowseHistoryItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<YouHuiListModle> {
    final TaoKeTrackPopupListener activity;

    BrowseHistoryItemClickListener(TaoKeTrackPopupListener owner) {
        this.activity = owner;
    }
    public void onItemClick(View view, int position, YouHuiListModle item) {
        DialogUtils.closePopUpWindow(this.activity.activity.backPopup);
        Bundle bundle = new Bundle();
        // The bundle carries the page label under "currentpage", the same key the capture activity
        // reads to name its analytics page.
        bundle.putString("currentpage", "浏览足迹");
        this.activity.activity.setListItemClickAction(item, bundle, position);
    }
}
