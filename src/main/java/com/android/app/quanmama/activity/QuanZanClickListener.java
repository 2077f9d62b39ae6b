/*
 * Like-button handler in QuanYouHuiDetailActivity's popup. If the article id is already in the
 * dynamic_CacheZan cache, it only shows a notice; otherwise it submits a like with "1". Either
 * way, on KitKat and later it then calls submitZanAction('1') in the page, closes the popup and
 * clears menuShowing.
 */
package com.android.app.quanmama.activity;

import android.os.Build;
import android.view.View;

import com.android.app.quanmama.utils.CacheUtils;

class QuanZanClickListener implements View.OnClickListener {
    final QuanYouHuiDetailActivity activity;

    QuanZanClickListener(QuanYouHuiDetailActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        if (CacheUtils.isSaved(activity, "dynamic_CacheZan", activity.articleId)) {
            activity.showShortToast("亲，已评价哦");
        } else activity.submitZan("1");
        if (activity.webView != null && activity.webView != null && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            activity.webView.loadUrl("JavaScript:submitZanAction('1')");
        com.android.app.quanmama.utils.DialogUtils.closePopUpWindow(activity.zhiPopup);
        activity.menuShowing = false;
    }
}
