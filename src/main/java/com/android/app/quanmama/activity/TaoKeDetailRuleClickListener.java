/*
 * Click handler that opens the article_fan_how link of a captured TaoKeDetailModel through the
 * activity's skipToWebPage.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.TaoKeDetailModel;
import com.android.app.quanmama.utils.StringUtils;

class TaoKeDetailRuleClickListener implements View.OnClickListener {
    final TaoKeDetailActivity activity;
    final TaoKeDetailModel model;

    TaoKeDetailRuleClickListener(TaoKeDetailActivity activity, TaoKeDetailModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // An empty link makes the click do nothing; the model is fixed at construction, so newer
        // detail data needs a new listener.
        if (!StringUtils.isEmpty(model.getArticle_fan_how())) {
            activity.skipToWebPage(model.getArticle_fan_how(), null);
        }
    }
}
