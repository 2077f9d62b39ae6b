/*
 * A click handler for a list item. Inside a BaseActivity, it passes the view's bundle and a new
 * Bundle to setTrackPageName, then calls setListItemClickAction with the item, that Bundle and 0.
 * In any other context, the click is ignored.
 */
package com.android.app.quanmama.view;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.YouHuiListModle;

class TimeToBuyYouHuiClickListener implements View.OnClickListener{
	final TimeToBuyView timeToBuyView;
    final YouHuiListModle youHuiItem;
    
    TimeToBuyYouHuiClickListener(TimeToBuyView timeToBuyView, YouHuiListModle youHuiItem) {
        this.timeToBuyView = timeToBuyView;
        this.youHuiItem = youHuiItem;
    }

    @Override
    public void onClick(View v) {
        if (this.timeToBuyView.context instanceof BaseActivity) {
            Bundle bundle = new Bundle();
            ((BaseActivity) this.timeToBuyView.context).setTrackPageName(this.timeToBuyView.bundle, bundle);
            ((BaseActivity) this.timeToBuyView.context).setListItemClickAction(this.youHuiItem, bundle, 0);
        }
    }
}
