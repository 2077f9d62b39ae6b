/*
 * Click handler that opens the activity's image dialog with the article picture of the single list
 * model it was built with.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.YouHuiListModle;

class KdjPicClickListener implements View.OnClickListener {

    final KdjShowActivity activity;

    final YouHuiListModle modle;

    KdjPicClickListener(KdjShowActivity activity, YouHuiListModle modle) {
        this.activity = activity;
        this.modle = modle;
    }

    @Override
    public void onClick(View v) {
        activity.showImageDialog(modle.getArticle_pic());
    }

}
