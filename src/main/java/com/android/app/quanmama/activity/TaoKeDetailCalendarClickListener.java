/*
 * Handles the calendar-reminder button on TaoKeDetailActivity: it closes the permission dialog and
 * stores the chosen CalendarModel on the activity. Then it either saves the reminder or first asks
 * for calendar write permission.
 */
package com.android.app.quanmama.activity;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.app.quanmama.bean.CalendarModel;
import com.android.app.quanmama.utils.DialogUtils;

//日历
class TaoKeDetailCalendarClickListener implements android.view.View.OnClickListener {
    
    TaoKeDetailCalendarClickListener(TaoKeDetailActivity activity, CalendarModel calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    public void onClick(View view) {
        DialogUtils.closeDialog(activity.calendarPermissionDialog);
        // The model is stored before the permission check, so it stays on the activity while a
        // permission request is pending.
        activity.calendarModel = calendar;
        // Without WRITE_CALENDAR this only starts the request and saves nothing yet. The request
        // code REQUEST_CALENDAR_PERMISSION tags the result.
        if(ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_CALENDAR") != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(activity, new String[] {
                "android.permission.WRITE_CALENDAR"
            }, TaoKeDetailActivity.REQUEST_CALENDAR_PERMISSION);
        else
            activity.saveCalendarRemind();
    }

    final CalendarModel calendar;
    final TaoKeDetailActivity activity;
}
