package com.android.app.quanmama.activity;

import android.view.View;
import android.widget.EditText;

import com.android.app.quanmama.R;
import com.android.app.quanmama.utils.StringUtils;

class VerifySureListener implements View.OnClickListener {
    final QuanYouHuiDetailActivity activity;
    final EditText editText;

    VerifySureListener(QuanYouHuiDetailActivity quanYouHuiDetailActivity, EditText editText) {
        this.activity = quanYouHuiDetailActivity;
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        // Empty input shows E_MSG_02 and keeps the old code image. Otherwise the image is cleared
        // before the typed code is submitted.
        String verifyCode = this.editText.getText().toString();
        if (StringUtils.isEmpty(verifyCode)) {
            this.activity.showShortToast(this.activity.getString(R.string.E_MSG_02));
            return;
        }
        this.activity.verifyCodeImage = null;
        QuanYouHuiDetailActivity.requestCoupon(this.activity, verifyCode);
    }
}
