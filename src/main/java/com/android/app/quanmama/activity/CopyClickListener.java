/*
 * Click handler that copies the model's product title and taokouling info, joined by a newline, to
 * the clipboard. It then records the copy in one of two ways: when CommonUtils.isUpVersionQ() is
 * true, through a runnable posted to the window's decor view, and otherwise by saving the
 * clipboard text under save_copy_callback_flag.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.TaokeShareModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;

class CopyClickListener implements View.OnClickListener {
    final TaoKeShareActivity activity;
    final TaokeShareModle model;

    CopyClickListener(TaoKeShareActivity activity, TaokeShareModle model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // The prompt falls back to 复制成功 when the model has no copywriting tips.
        CommonUtils.copyToClipBoard(activity, model.getProduct_title() + "\n" + model.getTaokouling_info(), StringUtils.isEmpty(model.getCopywriting_tips()) ? "复制成功" : model.getCopywriting_tips());
        try {
            if (CommonUtils.isUpVersionQ()) {
                activity.getWindow().getDecorView().post(new CopyCallbackRunnable(this));
            } else {
                TimedRecordUtils.saveDataForOneDay(activity, "save_copy_callback_flag", CommonUtils.getClipBoardText(activity));
            }
        } catch (Exception e) {
        }
    }
}
