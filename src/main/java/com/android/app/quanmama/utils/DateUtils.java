/*
 * Static helpers that format "yyyy-MM-dd HH:mm:ss" strings and Date values, and compare them with
 * the current day. Most comparisons format "now" (or now shifted by whole days) as a zero-padded
 * yyyy-MM-dd string and compare it with the caller's string using String.compareTo. Because the
 * fields are fixed-width, this lexical order matches date order. The substring helpers rely on
 * fixed character positions, so callers must pass the full 19-character form; getShowDate checks
 * only that length before slicing.
 */
package com.android.app.quanmama.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期相关的工具类
 *
 */

public class DateUtils {

    /**
     * 检查是否为yyyy-MM-dd HH:mm:ss长度（19位）的时间字符串
     */
    public static boolean checkDateStr(String dateString) {
        if (StringUtils.isEmpty(dateString)) {
            return false;
        }

        // Only the length is checked, not the separators or digits, so any 19-character string
        // passes.
        if (dateString.length() == 19) {
            return true;
        }

        return false;
    }

    public static Date getNextOrPreDay(Date oneDate, int nextday) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(oneDate);
        calendar.add(Calendar.DATE, nextday);
        return calendar.getTime();
    }

    public static String getCurrentTime(String format) {
        return getFormatDateTime(new Date(), format);
    }

    /**
     * 返回从今天起第index天（0到6）的日期，格式为yyyyMMdd
     */
    public static String dateToWeek(int index) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        Date now = new Date();
        // The return value of getDay is not used; the list below is built only from the
        // millisecond time.
        now.getDay();
        List<String> dateList = new ArrayList<String>();
        Long time;
        time = now.getTime();
        for (int i = 0; i < 7; i++) {
            Date date = new Date();
            // Each step adds a fixed 24 hours in int arithmetic; the largest product, at i = 6, is
            // 518400000, which fits in an int. An index outside 0 to 6 makes the get below throw
            // IndexOutOfBoundsException.
            date.setTime(time + 24 * 60 * 60 * 1000 * i);
            dateList.add(f.format(date));
        }
        return dateList.get(index);
    }

    public static String getFormatDateTime(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * 获取给定日期距今的天数差（当前时间按东八区折算）
     */
    public static long getDifferenceDays(Date date) {
        // Both the given date and the current time are shifted by +8 hours before being divided
        // into days.
        long dateDays = (date.getTime() / 1000 / 60 / 60 + 8) / 24;
        // Both timestamps are first cut to whole hours since the epoch, then shifted by 8, so day
        // boundaries fall at midnight UTC+8. For example, 20 hours after the epoch gives (20 + 8)
        // / 24 = 1, which is already day 1.
        return (new Date().getTime() / 1000 / 60 / 60 + 8) / 24 - dateDays;
    }

    /**
     * 获取给定日期与当前时间的时间差，返回的是小时的差
     */
    public static long getDifferenceHours(Date date) {
        long dateHours = date.getTime() / 1000 / 60 / 60;
        // Each time is truncated to whole hours before subtracting, so 10:59 and 11:01 differ by
        // 1, while 10:01 and 10:59 differ by 0.
        return new Date().getTime() / 1000 / 60 / 60 - dateHours;
    }

    /**
     * 返回本地时间，如：昨天（今天）形式
     */
    public static String getLocalTime(Context context, String dateStr) {
        String cur = DateFormat.format("yyyy-MM-dd",
                new Date()).toString();
        // Only the date part before the first space is compared with today. The time returned
        // below runs from the space to the last colon, so "2014-09-20 14:19:47" contributes "
        // 14:19".
        int comparison = cur.compareTo(dateStr.substring(0, dateStr.indexOf(" ")));
        if (comparison > 0)
            return "昨天"
                    + dateStr
                    .substring(dateStr.indexOf(" "), dateStr.lastIndexOf(":"));
        else if (comparison == 0)
            return "今天"
                    + dateStr
                    .substring(dateStr.indexOf(" "), dateStr.lastIndexOf(":"));

        return dateStr;
    }

    /**
     * 是否在某天以后
     *
     * @param destDay
     *            yyyy-MM-dd
     */
    public static boolean isTimeOut(String destDay) {
        String cur = DateFormat.format("yyyy-MM-dd", new Date()).toString();
        int comparison = cur.compareTo(destDay);
        // The result is true only when today is strictly later than destDay; the same day returns
        // false.
        if (comparison > 0)
            return true;
        return false;
    }

    /**
     * days天前的日期是否在某天以后
     *
     * @param destDay
     *            yyyy-MM-dd
     * @param days
     *            天数
     */
    public static boolean isTimeOut(String destDay, int days) {
        Date today = new Date();
        long time = today.getTime();
        // The 24L literal makes the product long, so a large day count does not overflow int
        // before the subtraction.
        time = time - days * 24L * 60 * 60 * 1000;
        Date preDate = new Date(time);
        String preDateStr = DateFormat.format("yyyy-MM-dd", preDate).toString();
        int comparison = preDateStr.compareTo(destDay);
        if (comparison > 0) {
            return true;
        }
        return false;
    }

    /**
     * 是否是今天
     *
     * @param destDay
     *            yyyy-MM-dd
     */
    public static boolean isToday(String destDay) {
        String cur = DateFormat.format("yyyy-MM-dd", new Date()).toString();
        int comparison = cur.compareTo(destDay);
        if (comparison == 0) {
            return true;
        }
        return false;
    }

    /**
     * 是否几天前
     *
     * @param time
     *            yyyy-MM-dd
     * @param days
     *            天数
     */
    public static boolean isSeveralDyasBefore(String time, int days) {
        Date date = new Date();
        long pastTime = date.getTime() - (days * 24L * 60 * 60 * 1000);

        Date pastDate = new Date(pastTime);
        String pastDateStr = DateFormat.format("yyyy-MM-dd", pastDate).toString();
        // The check is for an exact match with the date that lies days before now, not for any
        // earlier date.
        int comparison = pastDateStr.compareTo(time);
        if (comparison == 0) {
            return true;
        }
        return false;
    }

    /**
     * 是否是在本年
     *
     * @param destDay
     *            yyyy
     */
    public static boolean isThisYear(String destDay) {
        String cur = DateFormat.format("yyyy", new Date()).toString();
        int comparison = cur.compareTo(destDay);
        if (comparison == 0) {
            return true;
        }
        return false;
    }

    public static String getShowDate(String date) {
        if (!checkDateStr(date)) {
            return "";
        }
        // Positions 0 to 10 hold the date, 0 to 4 the year and 11 to 16 HH:mm. Today's entries
        // show only the time, entries from this year show month and day, and older entries also
        // show the year.
        if (DateUtils.isToday(date.substring(0, 10))) {
            return date.substring(11, 16);
        }

        if (DateUtils.isThisYear(date.substring(0, 4))) {
            return getMonthDay(date);
        }

        return getYearMonthDay(date);
    }

    /**
     * 时间格式为 2014-09-20 14:19:47 输出为9月20日
     */
    public static String getMonthDay(String date) {
        String monthStr = date.substring(5, 7);
        // Leading zeros are dropped, so "09" becomes "9" and "20" stays "20".
        if (monthStr.startsWith("0")) {
            monthStr = date.substring(6, 7);
        }
        String dayStr = date.substring(8, 10);
        if (dayStr.startsWith("0")) {
            dayStr = date.substring(9, 10);
        }
        return monthStr + "月" + dayStr + "日";
    }

    /**
     * 将日期加monthCount个30天
     *
     * @param date
     * @param monthCount
     *            月份，可传正数或者负数
     */
    public static String getNextMonth(Date date, int monthCount) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The formatter's own calendar is moved here; the call to format below then renders the
        // shifted date. Each step is 30 days rather than a calendar month, so monthCount 2 adds 60
        // days.
        Calendar ca = dateFormat.getCalendar();
        ca.setTime(date);
        ca.add(Calendar.DAY_OF_MONTH, 30 * monthCount);// 正数往后推,负数往前移动
        date = ca.getTime();
        return dateFormat.format(date);
    }

    /**
     * 日期格式为2014-09-20 14:19:47 转为2014年9月20日 14:19
     */
    public static String getDayAllStr(String date) {
        return date.substring(0, 4) + "年" + getMonthDay(date) + " "
                + date.substring(11, 16);
    }

    /**
     * 日期格式为 2013-12-27格式，转为2013年12月27日格式
     */
    public static String getYearMonthDay(String date) {
        // getMonthDay reads positions 5 to 10, so a bare "yyyy-MM-dd" string is enough here,
        // unlike getDayAllStr.
        return date.substring(0, 4) + "年" + getMonthDay(date);
    }

    /**
     * 判断是否周末
     */
    public static boolean isWeekend(Date date) {
        // The weekday is taken in the default time zone of Calendar.getInstance.
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY
                || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            return true;
        }
        return false;
    }


}
