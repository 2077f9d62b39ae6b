/*
 * Flips the expanded state of one filter group when its more icon is tapped and refreshes the
 * outer adapter. The rebind then sets the icon image and the grid's showUp from the new state.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.bean.SearchNavigatonNewModle;

/**
 * 列表项更多点击事件
 *
 */
class ExpandFilterClickListener implements View.OnClickListener {

    final SearchNavigatonNewModle navigation;

    final SearchFilterAdapter2 outer;

    ExpandFilterClickListener(SearchFilterAdapter2 searchFilterAdapter2, SearchNavigatonNewModle searchNavigatonNewModle) {
        outer = searchFilterAdapter2;
        navigation = searchNavigatonNewModle;
    }

    @Override
    public void onClick(View view) {
        navigation.setShowMoreUp(!navigation.isShowMoreUp());
        outer.notifyDataSetChanged();
    }
}
