package com.android.app.quanmama.utils;

import android.app.Dialog;
import android.view.animation.Animation;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.SkipToOtherAppModel;

final class SkipAnimationListener implements Animation.AnimationListener {

    final Runnable action;
    final Dialog dialog;
    final BaseActivity activity;
    final SkipToOtherAppModel model;
    SkipAnimationListener(Runnable action, Dialog dialog, BaseActivity activity, SkipToOtherAppModel model) {
        this.action = action;
        this.dialog = dialog;
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (action != null) {
            DialogUtils.closeDialog(dialog);
            activity.runOnUiThread(action);
        }
        if(model.isNeedClose()) {
            DialogUtils.closeDialog(dialog);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        
    }
}
