/*
 * Click handler holding a list of bar items; each tap first builds the fragment's expand popup
 * from that list and then shows it, so the popup always reflects the list given here.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import java.util.List;

class ItemsLoadClickListener implements View.OnClickListener {
    final FuliAllFragment fragment;
    final List items;

    ItemsLoadClickListener(FuliAllFragment fragment, List list) {
        this.fragment = fragment;
        this.items = list;
    }

    @Override
    public void onClick(View view) {
        this.fragment.createExpandPopup(this.items);
        this.fragment.showExpandPopup();
    }
}
