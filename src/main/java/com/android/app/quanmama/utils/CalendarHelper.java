/*
 * Writes reminder events into the device calendar through the Calendar content provider, using raw
 * URIs and column names. addCalendarEvent parses the model's begin and end strings and can first
 * delete events whose title equals delStr. It then takes the first calendar row, creating a local
 * calendar when none exists, and skips insertion when an event with the same title and start
 * already exists. Otherwise it inserts the event followed by a 10-minute alert reminder. Outcomes
 * come back as booleans, and some failures also show a short Toast.
 */
package com.android.app.quanmama.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.widget.Toast;

import com.android.app.quanmama.bean.CalendarModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class CalendarHelper {
    /**
     * Raw provider URIs for the calendars, events and reminders tables.
     */
    private static String calendarsUri = "content://com.android.calendar/calendars";
    private static String eventsUri = "content://com.android.calendar/events";
    private static String remindersUri = "content://com.android.calendar/reminders";
    /**
     * Identity of the local calendar created when the device lists none; the account name and type
     * are also sent as sync-adapter query parameters.
     */
    private static String calendarName = "mycalendar";
    private static String accountName = "local.account@mail.example";
    private static String accountType = "com.android.exchange";
    private static String calendarDisplayName = "我的日历";
    private static int hourMillis = 60 * 60 * 1000;

    /**
     * True only when an event has exactly this title and a positive dtstart equal to startTime.
     * The query already filters by title, and the loop checks it again. A null cursor gives false.
     */
    private static boolean hasCalendarEvent(final Context context, String title, final long startTime) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(Uri.parse(eventsUri), null, "title=?", new String[]{title}, null);
        if (cursor == null) {
            if (cursor != null) cursor.close();
            return false;
        }
        try {
            if (cursor.getCount() > 0) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    String eventTitle = cursor.getString(cursor.getColumnIndex("title"));
                    long eventStartTime = cursor.getLong(cursor.getColumnIndex("dtstart"));
                    // An empty title or a dtstart of 0 never counts as a duplicate.
                    if (!StringUtils.isEmpty(title) && title.equals(eventTitle) && eventStartTime > 0 && eventStartTime == startTime) {
                        return true;
                    }
                }
            }
        } finally {
            // Closes the cursor on every path, including the early return inside the loop.
            if (cursor != null) cursor.close();
        }

        return false;
    }


    /**
     * True when the event and its reminder were stored or the event already existed; for
     * actionType "2", true when the deletion succeeded. Any exception gives false.
     */
    public static boolean addCalendarEvent(Context context, CalendarModel calendarModel) {
        try {
            Calendar calStart;
            Calendar calEnd;
            // Strings are parsed in the default time zone; any other layout makes parse throw, and
            // the method returns false.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long startTimeMillis = sdf.parse(calendarModel.getBeginTime()).getTime();
            long endTimeMillis = sdf.parse(calendarModel.getEndTime()).getTime();
            // The parsed millis are written back into the model, and the duplicate check and event
            // times below read them from there.
            calendarModel.setBeginTimeL(startTimeMillis);
            calendarModel.setEndTimeL(endTimeMillis);
            // A non-empty delStr removes every event with that exact title first; actionType "2"
            // means delete only and returns the deletion result without adding.
            if (!StringUtils.isEmpty(calendarModel.getDelStr())) {
                boolean hasDels = deleteCalendarEvent(context, calendarModel.getDelStr());
                if ("2".equals(calendarModel.getActionType())) {
                    return hasDels;
                }
            }
            int calId = getCalendarId(context);
            // A negative id means no calendar could be found or created, so the user is asked to
            // re-enable the calendar permission.
            if (calId < 0) {
                Toast.makeText(context, "请到【设置->应用管理->券妈妈优惠券->权限管理】将日历权限重新开启-3", Toast.LENGTH_SHORT).show();
                return false;
            }
            // An event with the same title and start time counts as success, so repeated calls
            // don't add duplicates.
            if (hasCalendarEvent(context, calendarModel.getTitle(), calendarModel.getBeginTimeL())) {
                return true;
            }
            ContentValues event;
            String timeZoneId;
            long start;
            long end;
            event = new ContentValues();
            event.put("title", calendarModel.getTitle());
            event.put("description", calendarModel.getDescription());
            // The model's URL is stored in the event's location field.
            event.put("eventLocation", calendarModel.getUrl());
            event.put("calendar_id", calId);
            // The Calendar round trip leaves the millis unchanged, so start and end equal
            // getBeginTimeL and getEndTimeL.
            calStart = Calendar.getInstance();
            calStart.setTimeInMillis(calendarModel.getBeginTimeL());
            start = calStart.getTime().getTime();
            calEnd = Calendar.getInstance();
            calEnd.setTimeInMillis(calendarModel.getEndTimeL());
            end = calEnd.getTime().getTime();

            TimeZone tz = TimeZone.getDefault();
            timeZoneId = tz.getID();
            // Falls back to Asia/Shanghai when the default zone reports an empty id.
            if (StringUtils.isEmpty(timeZoneId)) {
                timeZoneId = "Asia/Shanghai";
            }

            event.put("dtstart", start);
            event.put("dtend", end);
            event.put("hasAlarm", 1);
            event.put("eventTimezone", timeZoneId);
            ContentResolver cr = context.getContentResolver();
            Uri newEvent = cr.insert(Uri.parse(eventsUri), event);
            // A null URI means the provider did not insert the event.
            if (newEvent == null) {
                Toast.makeText(context, "添加日历事件失败", Toast.LENGTH_SHORT).show();
                return false;
            }
            ContentValues values = new ContentValues();

            // parseId takes the new event's id from the last path segment of the returned URI.
            values.put("event_id", ContentUris.parseId(newEvent));

            // The alert fires 10 minutes before dtstart.
            values.put(CalendarContract.Reminders.MINUTES, 10);

            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

            Uri reminder = cr.insert(Uri.parse(remindersUri), values);
            // If the reminder insert fails, the event stays in the calendar but the method still
            // returns false.
            if (reminder == null) {
                Toast.makeText(context, "添加闹钟提醒失败", Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * When no calendar exists, this creates the local one and queries again, returning whichever
     * calendar is listed first at that point; it returns -1 if creation fails.
     */
    private static int getCalendarId(Context context) {
        int id = queryCalendarId(context);
        if (id >= 0) return id;
        if (createLocalCalendar(context) >= 0) {
            return queryCalendarId(context);
        } else {
            return -1;
        }
    }

    /**
     * Takes the first row of an unfiltered, unsorted calendars query; returns -1 for a null or
     * empty cursor.
     */
    private static int queryCalendarId(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(Uri.parse(calendarsUri), null, null, null, null);
        if (cursor == null) {
            if (cursor != null) cursor.close();
            return -1;
        }

        try {
            if (cursor.getCount() <= 0) return -1;
            cursor.moveToFirst();
            return cursor.getInt(cursor.getColumnIndex("_id"));
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Deletes every event whose title equals title exactly. Returns false for an empty title, a
     * null cursor or no matches; returns true after the matches are processed.
     */
    public static boolean deleteCalendarEvent(final Context context, String title) {
        if (StringUtils.isEmpty(title)) return false;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(Uri.parse(eventsUri), null, "title=?", new String[]{title}, null);
        if (cursor == null) {
            if (cursor != null) cursor.close();
            return false;
        }
        try {
            if (cursor.getCount() > 0) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    String eventTitle = cursor.getString(cursor.getColumnIndex("title"));
                    if (!StringUtils.isEmpty(title) && title.equals(eventTitle)) {
                        int id = cursor.getInt(cursor.getColumnIndex("_id"));
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(eventsUri), id);
                        int rows = resolver.delete(deleteUri, null, null);
                        // Only a count of -1 stops the loop with false; a count of 0 is not
                        // treated as failure.
                        if (rows == -1) {
                            return false;
                        }
                    }
                }
                return true;
            } else {
                return false;
            }
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    private static long createLocalCalendar(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put("name", calendarName);

        value.put("account_name", accountName);
        value.put("account_type", accountType);
        value.put("calendar_displayName", calendarDisplayName);
        value.put("visible", 1);
        value.put("calendar_color", 0xFF0000FF);

        value.put("calendar_access_level", CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put("sync_events", 1);
        value.put("calendar_timezone", timeZone.getID());

        value.put("ownerAccount", accountName);
        value.put("canOrganizerRespond", 0);

        // Inserting a calendar as a sync adapter needs caller_is_syncadapter plus the account name
        // and type on the URI, matching the account columns set above.
        Uri calendarUri = Uri.parse(calendarsUri).buildUpon()
                .appendQueryParameter("caller_is_syncadapter", "true")
                .appendQueryParameter("account_name", accountName)
                .appendQueryParameter("account_type", accountType).build();
        Uri result = context.getContentResolver().insert(calendarUri, value);
        // Returns the new calendar id, or -1 when the insert returns null.
        return result == null ? -1 : ContentUris.parseId(result);
    }
}
