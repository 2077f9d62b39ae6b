/*
 * Click handler bound to one YouHuiListModle: on click it passes the model's article_couponout_url
 * to SimpleWebActivity.skipToWebPage, with null as the second argument.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.YouHuiListModle;

class WebPageClickListener implements View.OnClickListener {
    final SimpleWebActivity activity;
    final YouHuiListModle youHuiModel;
    WebPageClickListener(SimpleWebActivity activity, YouHuiListModle youHuiModel) {
        this.activity = activity;
        this.youHuiModel = youHuiModel;
    }

    @Override
    public void onClick(View v) {
        activity.skipToWebPage(youHuiModel.getArticle_couponout_url(), null);
    }
}
