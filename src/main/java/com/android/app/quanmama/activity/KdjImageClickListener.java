/*
 * Click listener that passes the clicked view and its stored list model to the activity's collect
 * toggle, so that method can update the icon it was given.
 */
package com.android.app.quanmama.activity;

import android.view.View;
import android.widget.ImageView;

import com.android.app.quanmama.bean.YouHuiListModle;

class KdjImageClickListener implements View.OnClickListener {
    final KdjShowActivity activity;
    final YouHuiListModle modle;

    KdjImageClickListener(KdjShowActivity activity, YouHuiListModle bestFitModle) {
        this.activity = activity;
        this.modle = bestFitModle;
    }

    @Override
    public void onClick(View v) {
        // The cast throws ClassCastException if this listener is set on a view that is not an
        // ImageView.
        this.activity.toggleCollect((ImageView) v, this.modle);
    }
}
