/*
 * On a click, fills the bar fragment's expand popup with the item list given at construction, then
 * shows that popup at the fragment's recycler view, in that order.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import java.util.List;

class FilterBarClickListener implements View.OnClickListener {
    final SearchMainBarFragment barFragment;
    final List items;

    FilterBarClickListener(SearchMainBarFragment searchMainBarFragment, List list) {
        this.barFragment = searchMainBarFragment;
        this.items = list;
    }

    @Override
    public void onClick(View view) {
        this.barFragment.showExpandPopup(this.items);
        this.barFragment.showPopupAt(this.barFragment.recyclerView);
    }
}
