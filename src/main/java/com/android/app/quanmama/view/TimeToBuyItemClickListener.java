/*
 * Routes clicks on items in TimeToBuyView's list to the hosting BaseActivity. It first fills a new
 * Bundle with tracking data taken from the view's own bundle. It then sends YouHuiListModle items
 * to the list-item action and BannerModle items to the category action; any other type only
 * receives the tracking step.
 */
package com.android.app.quanmama.view;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.bean.YouHuiListModle;

class TimeToBuyItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<BaseModle> {
    final TimeToBuyView timeToBuyView;

    TimeToBuyItemClickListener(TimeToBuyView timeToBuyView) {
        this.timeToBuyView = timeToBuyView;
    }

    @Override
    public void onItemClick(View view, int position, BaseModle data) {
        // Clicks are ignored entirely when the view was not created with a BaseActivity context.
        if(!(timeToBuyView.context instanceof BaseActivity)){
            return;
        }
        Bundle bundle = new Bundle();
        ((BaseActivity)timeToBuyView.context).setTrackPageName(timeToBuyView.bundle,bundle);
        if (data instanceof YouHuiListModle) {
            ((BaseActivity)timeToBuyView.context).setListItemClickAction((YouHuiListModle) data, bundle, position);
        } else if (data instanceof BannerModle) {
            ((BaseActivity)timeToBuyView.context).hotCategoryClickAction((BannerModle) data,bundle);
        }
    }
}
