/*
 * Forwards a tap to the adapter's moreClickListener along with the item fixed when the listener
 * was made, so the handler knows which entry was tapped.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.bean.YouHuiListModle;

class FuLiItemClickListener implements View.OnClickListener {
    final YouHuiListModle item;

    final FuLiNewAdapter adapter;

    FuLiItemClickListener(FuLiNewAdapter fuLiNewAdapter, YouHuiListModle youHuiListModle) {
        adapter = fuLiNewAdapter;
        item = youHuiListModle;
    }

    @Override
    public void onClick(View view) {
        adapter.moreClickListener.onClick(view, item);
    }
}
