/*
 * A click passes the fragment's findOtherLikeModle and args to the activity's
 * setListItemClickAction, with 0 as the third argument.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

class ListActionClickListener implements View.OnClickListener {
    final NewHomeFragment fragment;

    ListActionClickListener(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.activity.setListItemClickAction(this.fragment.findOtherLikeModle, this.fragment.args, 0);
    }
}
