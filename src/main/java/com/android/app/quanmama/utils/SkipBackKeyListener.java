package com.android.app.quanmama.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.android.app.quanmama.activity.BaseActivity;

final class SkipBackKeyListener implements DialogInterface.OnKeyListener {

    final BaseActivity activity;
    SkipBackKeyListener(BaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.finish();
        }
        return false;
    }
}
