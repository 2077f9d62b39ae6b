/*
 * A click listener bound to one YouHuiListModle and its position. It sends them to the hosting
 * activity after tracking setup from the owning view's bundle.
 */
package com.android.app.quanmama.view;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.YouHuiListModle;

class YouHuiItemClickListener implements View.OnClickListener{

    final TimeToBuyView view;
    final YouHuiListModle model;
    /**
     * Fixed when the listener is built, so it stays the row's position at that moment even if the
     * list shifts later.
     */
    final int position;

    YouHuiItemClickListener(TimeToBuyView view, YouHuiListModle model, int position) {
        this.view = view;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A context that is not a BaseActivity ignores the click. One new Bundle is shared by the
        // tracking call and the action call.
        if (view.context instanceof BaseActivity) {
            Bundle bundle = new Bundle();
            ((BaseActivity)view.context).setTrackPageName(view.bundle, bundle);
            ((BaseActivity)view.context).setListItemClickAction(model, bundle, position);
        }
    }
}
