package com.android.app.quanmama.fragment;

import android.view.View;

import java.util.List;

class KdjBarClickListener implements View.OnClickListener{
    final KdjBarFragment fragment;
    final List items;

    KdjBarClickListener(KdjBarFragment paramKdjBarFragment, List paramList) {
        this.fragment = paramKdjBarFragment;
        this.items = paramList;
    }

    @Override
    public void onClick(View paramView) {
        // Rebuilds the expand popup from the items on every click, then shows it with the recycler
        // view.
        this.fragment.createExpandPopup(this.items);
        this.fragment.showPopup(this.fragment.recyclerView);
    }
}
