/*
 * Handles a tap on one FanLiAdapter row. The row's item, a tracking bundle and the row position go
 * to the hosting BaseActivity's list click action. First the item's calendar model is given a
 * CalendarTextCallback, so a later calendar action can rewrite this row's buy button text.
 */
package com.android.app.quanmama.adapter;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.CalendarModel;
import com.android.app.quanmama.bean.YouHuiListModle;

class FanLiItemClickListener implements View.OnClickListener {

    final YouHuiListModle item;

    final FanLiAdapter adapter;

    final int position;

    final FanLiAdapter.FanLiViewHolder holder;

    FanLiItemClickListener(FanLiAdapter fanLiAdapter, YouHuiListModle youHuiListModle, FanLiAdapter.FanLiViewHolder fanLiViewHolder, int position) {
        adapter = fanLiAdapter;
        item = youHuiListModle;
        holder = fanLiViewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.context instanceof BaseActivity) {
            // Creates the adapter's bundle on first use so that setTrackPageName gets a non-null
            // bundle; the bundle then stays on the adapter for later taps.
            if (adapter.bundle == null) {
                adapter.bundle = new Bundle();
            }
            CalendarModel mod = item.getCalendarModel();
            // The click action is reached only inside this branch, so a tap on an item without a
            // calendar model does nothing.
            if (mod != null) {
                // The callback reaches the button through this listener's holder, so the text goes
                // to whatever row that holder shows when the callback fires.
                mod.setCalendarActionCallBack(new CalendarTextCallback(this));
                mod.setArticle_id(item.getArticle_id());
                item.setCalendarModel(mod);

                Bundle trackBundle = new Bundle();
                ((BaseActivity) adapter.context).setTrackPageName(adapter.bundle, trackBundle);
                ((BaseActivity) adapter.context).setListItemClickAction(item, trackBundle, position);
            }
        }
    }
}
