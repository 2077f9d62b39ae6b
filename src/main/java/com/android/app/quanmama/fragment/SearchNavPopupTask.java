/*
 * Builds and shows the search navigation popup for one navigation entry, choosing its content by
 * the entry's type: an option list for "select" and a filter panel for "filter". The popup is
 * stored in the fragment's popupWindow field, where the close listeners read it back. After either
 * branch, the popup gets a transparent background, focus and outside touch, and then drops below
 * the anchor view.
 */
package com.android.app.quanmama.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.adapter.SearchNavigationAdapter;
import com.android.app.quanmama.adapter.SearchNavigationAdapter2;
import com.android.app.quanmama.bean.SearchNavigatonNewModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.view.CustomPopupWindow;

import java.util.Collections;

class SearchNavPopupTask implements Runnable {
    final SearchListFragment fragment;
    final int position;
    final View anchor;
    final SearchNavigationAdapter.MyViewHolder holder;
    final SearchNavigatonNewModle model;

    SearchNavPopupTask(SearchListFragment fragment, SearchNavigatonNewModle model, SearchNavigationAdapter.MyViewHolder holder, int position, View anchor) {
        this.fragment = fragment;
        this.model = model;
        this.holder = holder;
        this.position = position;
        this.anchor = anchor;
    }

    @Override
    public void run() {
        // Option popups clear filterSnapshotSaved and filter popups set it. Of these two kinds,
        // the flag tells which one was opened last.
        if ("select".equals(this.model.getType())) {
            this.fragment.filterSnapshotSaved = false;
            View popupView = LayoutInflater.from(this.fragment.activity).inflate(R.layout.f_search_navigation_popwindow, null);
            ListView listView = (ListView) popupView.findViewById(R.id.f_search_navigaton_lv);
            SearchNavigationAdapter2 optionAdapter = new SearchNavigationAdapter2(this.fragment.activity);
            // The entry's default index string is parsed to the row the adapter marks as selected.
            optionAdapter.setCurrentSelectedItem(CommonUtils.parseStr2Int(this.model.getDefaultItemIndex()));
            // Sorts the option list by its elements' natural ordering before appending, so the
            // adapter gets the options in sorted order.
            Collections.sort(this.model.getItemModles());
            optionAdapter.append(this.model.getItemModles());
            listView.setAdapter(optionAdapter);
            // This popup fills the width and the height.
            this.fragment.popupWindow = new CustomPopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((LinearLayout) popupView.findViewById(R.id.ll_f_search_navigation)).setOnClickListener(new PopupCloseClickListener(this));
            listView.setOnItemClickListener(new SearchNavItemClickListener(this));
        } else if ("filter".equals(this.model.getType())) {
            this.fragment.filterSnapshotSaved = true;
            if (this.fragment.is_taoke_search_page) {
                View popupView = LayoutInflater.from(this.fragment.activity).inflate(R.layout.pop_filter_layout, null);
                // Both filter layouts are wired by the same setupFilterPopup call; only the layout
                // and the width differ. On a 1080-pixel-wide screen the taoke width is 1080 * 7 /
                // 9 = 840. Multiplying before dividing keeps integer division from turning 7/9
                // into 0.
                this.fragment.setupFilterPopup(popupView);
                // The taoke filter popup takes 7/9 of the screen width
                this.fragment.popupWindow = new CustomPopupWindow(popupView, (ScreenUtils.getScreenWidth(this.fragment.activity) * 7) / 9, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                View popupView = LayoutInflater.from(this.fragment.activity).inflate(R.layout.f_search_filter_layout, null);
                this.fragment.setupFilterPopup(popupView);
                this.fragment.popupWindow = new CustomPopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        // If the type is neither select nor filter, no popup is built above, and these lines act
        // on whatever popupWindow the fragment already held. The colour #00000000 is fully
        // transparent, so only the inflated layout shows.
        this.fragment.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        this.fragment.popupWindow.setFocusable(true);
        this.fragment.popupWindow.setOutsideTouchable(true);
        // Without an anchor, the popup is configured but never shown.
        if (this.anchor != null) {
            this.fragment.popupWindow.showAsDropDown(this.anchor, 0, 0);
        }
        // The dismiss listener is attached after showing, and it also holds this task.
        this.fragment.popupWindow.setOnDismissListener(new SearchPopupDismissListener(this));
    }
}
