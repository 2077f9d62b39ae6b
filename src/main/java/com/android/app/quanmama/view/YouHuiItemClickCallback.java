/*
 * An adapter item-click handler for YouHuiListModle rows in a TimeToBuyView. It sends the model
 * and its position to the hosting activity after tracking setup from the view's bundle.
 */
package com.android.app.quanmama.view;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.YouHuiListModle;

class YouHuiItemClickCallback implements BaseRecyclerAdapter.OnItemClickListener<YouHuiListModle> {

    final TimeToBuyView view;

    YouHuiItemClickCallback(TimeToBuyView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(View v, int position, YouHuiListModle model) {
        // Outside a BaseActivity nothing happens. The position is the one the adapter reports at
        // click time, and one new Bundle serves both activity calls.
        if (view.context instanceof BaseActivity) {
            Bundle bundle = new Bundle();
            ((BaseActivity)view.context).setTrackPageName(view.bundle, bundle);
            ((BaseActivity)view.context).setListItemClickAction(model, bundle, position);
        }
    }

}
