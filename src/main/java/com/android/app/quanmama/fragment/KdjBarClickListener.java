/*
 * A click builds the expand popup from the item list captured at construction. The popup is then
 * shown with the fragment's recycler view as its anchor.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import java.util.List;

class KdjBarClickListener implements View.OnClickListener{
    final KdjBarFragment fragment;
    final List items;

    KdjBarClickListener(KdjBarFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onClick(View view) {
        this.fragment.createExpandPopup(this.items);
        this.fragment.showPopup(this.fragment.recyclerView);
    }
}
