package com.android.app.quanmama.activity;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

class SkipToJdClickListener implements Runnable {
    final BaseActivity owner;
    final BaseActivity activity;
    final String text;
    final KeplerAttachParameter parameter;
    final OpenAppAction action;

    SkipToJdClickListener(BaseActivity owner, BaseActivity activity, String text, KeplerAttachParameter parameter,
                       OpenAppAction action) {
        this.owner = owner;
        this.activity = activity;
        this.text = text;
        this.parameter = parameter;
        this.action = action;
    }

    @Override
    public void run() {
        try {
            owner.kelperTask = owner.getKelperTask(activity, text, parameter, action);
        } catch (Exception e) {

        }
    }
}
