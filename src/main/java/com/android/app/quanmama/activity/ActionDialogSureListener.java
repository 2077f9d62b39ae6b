package com.android.app.quanmama.activity;

import android.view.View;
import android.widget.Toast;

import com.android.app.quanmama.bean.ArticlePageActionModle;
import com.android.app.quanmama.utils.DeviceInfoUtils;
import com.android.app.quanmama.utils.DialogUtils;

/**
 * Copies the detail model's clipboard text, not text from the action model. App links open the app
 * by package, other URLs with "://" open as a web page, and anything else only copies.
 */
class ActionDialogSureListener implements View.OnClickListener {
    final  QuanYouHuiDetailActivity activity;
    final ArticlePageActionModle model;

    ActionDialogSureListener(QuanYouHuiDetailActivity quanYouHuiDetailActivity, ArticlePageActionModle articlePageActionModle) {
        this.activity = quanYouHuiDetailActivity;
        this.model = articlePageActionModle;
    }

    @Override
    public void onClick(View view) {
        QuanYouHuiDetailActivity.copyToClipboard(this.activity, this.activity.detailModel.getArticle_AppClipBoard());
        Toast.makeText(this.activity, "内容已复制，请到" + this.activity.getActionNameLabel() + "app中粘贴", 1).show();
        if (this.activity.verifyDialog != null && this.activity.verifyDialog.isShowing()) {
            DialogUtils.closeDialog(this.activity.verifyDialog);
        }
        String url = model.getActionParamsForAndroid();
        if (this.activity.isAppLink(url)) {
            DeviceInfoUtils.openAppByPackageName(this.activity, url, this.activity.getActionNameLabel());
        } else if (url.contains("://")) {
            this.activity.skipToWebPage(url, null);
        }
    }
}
