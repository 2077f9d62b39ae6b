/*
 * Writes the chosen quiet period into quietTimeText, then closes timeDialog; hours are not
 * zero-padded, so quietFromHour 22 and quietToHour 8 give "从22:00 到 8:00".
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class TimeRangeConfirmListener implements View.OnClickListener {
        final SettingPushActivity settingActivity;

        TimeRangeConfirmListener(SettingPushActivity activity) {
            settingActivity = activity;
        }

        @Override
        public void onClick(View view) {
            settingActivity.quietTimeText.setText("从" + settingActivity.quietFromHour + ":00 到 " + settingActivity.quietToHour + ":00");
            DialogUtils.closeDialog(settingActivity.timeDialog);
        }
    }
