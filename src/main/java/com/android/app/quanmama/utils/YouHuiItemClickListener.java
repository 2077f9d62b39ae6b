/*
 * Click handler that passes a deal to the hosting activity's list-item action, then dismisses the
 * dialog it was shown in.
 */
package com.android.app.quanmama.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.YouHuiListModle;

/**
 * Opens the recommended deal like a list item, then closes the dialog.
 */
class YouHuiItemClickListener implements View.OnClickListener {
    /**
     * Must be a BaseActivity at click time, since onClick casts it and would throw
     * ClassCastException otherwise.
     */
    final Context context;
    final YouHuiListModle youHuiListModle;
    final Dialog dialog;

    YouHuiItemClickListener(Context context, YouHuiListModle youHuiListModle, Dialog dialog) {
        this.context = context;
        this.youHuiListModle = youHuiListModle;
        this.dialog = dialog;
    }

    /**
     * Runs the action with an empty Bundle and 0 as the third argument.
     */
    @Override
    public void onClick(View view) {
        ((BaseActivity) context).setListItemClickAction(youHuiListModle, new Bundle(), 0);
        // Dismissal happens after the action call, so it is skipped if that call throws.
        DialogUtils.closeDialog(dialog);
    }
}
