package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.R;
import com.android.app.quanmama.utils.PreferenceUtils;

class IsvCodeClickListener implements View.OnClickListener {
    final BaseActivity activity;

    IsvCodeClickListener(BaseActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        boolean currentState = PreferenceUtils.getBoolean(activity, "taoke_show_isv_code_show", false);
        PreferenceUtils.putBoolean(activity, "taoke_show_isv_code_show", !currentState);
        if (!currentState) {
            activity.isvCodeView.setImageResource(R.drawable.abc_btn_radio_to_on_mtrl_015);
        } else {
            activity.isvCodeView.setImageResource(R.drawable.abc_btn_radio_to_on_mtrl_000);
        }
    }
}
