/*
 * Toggles a shop-rule dialog on FanLiWebActivity when clicked, and does nothing if the model's
 * article link is empty.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.StringUtils;

class FanLiShopRuleClickListener implements View.OnClickListener {
    final FanLiWebActivity activity;
    final YouHuiListModle model;

    FanLiShopRuleClickListener(FanLiWebActivity activity, YouHuiListModle youHuiListModle) {
        this.activity = activity;
        this.model = youHuiListModle;
    }

    @Override
    public void onClick(View view) {
        if (!StringUtils.isEmpty(this.model.getArticle_link())) {
            // The dialog is built once from the first model seen and cached in the activity's
            // promptDialog, so later clicks reuse it even if they come from a listener holding a
            // different model.
            if (this.activity.promptDialog == null) {
                this.activity.promptDialog = DialogUtils.createFanLiShopRuleDialog(this.activity, this.model);
            }
            // A click while the dialog is showing closes it, and any other click shows it, so
            // repeated clicks alternate.
            if (this.activity.promptDialog.isShowing()) {
                DialogUtils.closeDialog(this.activity.promptDialog);
            } else {
                DialogUtils.showDialog(this.activity.promptDialog);
            }
        }
    }
}
