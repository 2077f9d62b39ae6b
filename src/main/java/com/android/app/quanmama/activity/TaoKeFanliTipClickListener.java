/*
 * Fanli tip click that shows the time-to-buy tip dialog when the model has no new tip URL.
 * Otherwise it opens that URL through skipToWebPage.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.TaoKeDetailModel;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.StringUtils;

class TaoKeFanliTipClickListener implements View.OnClickListener
{
    /**
     * Package-private so TaoKeTipDialogCloseListener can reach the activity through this listener.
     */
    final TaoKeDetailActivity activity;
    private final TaoKeDetailModel model;

    TaoKeFanliTipClickListener(final TaoKeDetailActivity activity, final TaoKeDetailModel model)
    {
        this.activity=activity;
        this.model=model;
    }

    @Override
    public void onClick(View view)
    {
        if(StringUtils.isEmpty(model.getArticle_fanli_tip_new_url()))
        {
            // The dialog is stored on the activity so that TaoKeTipDialogCloseListener, built with
            // this listener, can close it later.
            activity.timeToBuyDialog = DialogUtils.createTimeToBuyDetailTipDialog(activity, activity.
                            detailModel, new TaoKeTipDialogCloseListener(this), null, true);
            DialogUtils.showDialog(activity.timeToBuyDialog);
        }
        else
            activity.skipToWebPage(model.getArticle_fanli_tip_new_url(), null);
    }
}
