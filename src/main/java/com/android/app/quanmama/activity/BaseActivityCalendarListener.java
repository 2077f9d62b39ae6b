/*
 * Handles a click on BaseActivity's permission tip dialog. It closes permissionTipDialog, then
 * asks the activity to add the captured CalendarModel's events to the calendar if the activity is
 * a RefreshListActivity or a MainActivity.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.CalendarModel;
import com.android.app.quanmama.utils.DialogUtils;

class BaseActivityCalendarListener implements View.OnClickListener {
    final CalendarModel model;
    final BaseActivity activity;

    BaseActivityCalendarListener(BaseActivity baseActivity, CalendarModel calendarModel) {
        this.activity = baseActivity;
        this.model = calendarModel;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeDialog(this.activity.permissionTipDialog);
        // The two instanceof checks are independent. For any other BaseActivity subclass, the
        // click only closes the dialog.
        if (this.activity instanceof RefreshListActivity) {
            ((RefreshListActivity) this.activity).addEventsToCalendar(this.model);
        }
        if (this.activity instanceof MainActivity) {
            ((MainActivity) this.activity).addEventsToCalendar(this.model);
        }
    }
}
