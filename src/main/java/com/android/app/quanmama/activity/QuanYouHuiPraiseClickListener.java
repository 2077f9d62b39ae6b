/*
 * Handles a praise click on the detail screen. An article already recorded under
 * "dynamic_CacheZan" gets a toast; otherwise submitZan("2") is called. The popup is then closed
 * and menuShowing is cleared.
 */
package com.android.app.quanmama.activity;

import android.os.Build;
import android.view.View;

import com.android.app.quanmama.utils.CacheUtils;
import com.android.app.quanmama.utils.DialogUtils;

class QuanYouHuiPraiseClickListener implements View.OnClickListener {
    final QuanYouHuiDetailActivity activity;

    QuanYouHuiPraiseClickListener(QuanYouHuiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (CacheUtils.isSaved(activity, "dynamic_CacheZan", activity.articleId)) {
            this.activity.showShortToast("亲，已评价哦");
        } else {
            this.activity.submitZan("2");
        }
        // Runs whether or not the praise was already recorded, calling the page's
        // submitZanAction('2') only on KitKat or newer and only when the web view exists.
        if (this.activity.webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.activity.webView.loadUrl("JavaScript:submitZanAction('2')");
        }
        DialogUtils.closePopUpWindow(activity.zhiPopup);
        this.activity.menuShowing = false;
    }
}
