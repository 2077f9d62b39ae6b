package com.android.app.quanmama.utils;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.TranslateAnimation;

final class SkipDismissListener implements DialogInterface.OnDismissListener {

    final TranslateAnimation animation;
    final View view;
    SkipDismissListener(TranslateAnimation animation, View view) {
        this.animation = animation;
        this.view = view;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        if(null!=animation){
            view.clearAnimation();
        }
    }
}
