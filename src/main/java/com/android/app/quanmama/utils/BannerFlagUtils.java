/*
 * Records which floating-ad flags have been shown today, and formats view counts for display. Both
 * flag methods read the preference key "banner_flag_show" and compare it against today's date from
 * DateUtils in yyyy-MM-dd form. That stored value always begins with the date, followed by
 * comma-terminated flags. The save method resets the list when the date changes, and the check
 * method treats any stored list from another day as empty.
 */
package com.android.app.quanmama.utils;

import android.content.Context;

/**
 * 浮动广告层按日展示标记及浏览次数显示的工具类
 *
 */

public class BannerFlagUtils {

    /**
     * 保存已经显示过的任务标签的标记，用逗号隔开，如果是新的一天，直接替换掉前一天保存的
     *
     * @param context
     * @param flagStr
     */
    public static void saveBannerFlagShowedFlag(Context context, String flagStr) {
        // An empty flag is never stored, which matches the check method treating an empty flag as
        // already shown.
        if (StringUtils.isEmpty(flagStr)) {
            return;
        }

        //格式如下：2018-04-23,18,newuser,
        String savedBannerFlag = PreferenceUtils.getString(context, "banner_flag_show", "");
        String date = DateUtils.getCurrentTime("yyyy-MM-dd");
        String saveStr;
        if (StringUtils.isEmpty(savedBannerFlag)) {
            saveStr = date + "," + flagStr + "," ;
        } else {
            // A record from an earlier day is discarded and restarted with today's date plus this
            // flag, so old flags stop counting once the date changes.
            if (savedBannerFlag.startsWith(date)) {
                saveStr = savedBannerFlag;
            } else {
                saveStr = date + "," + flagStr + ",";
            }
            // The flag is wrapped in commas so that a flag such as "new" does not match "newuser".
            // For example, a stored "D,18," for today D with flag "newuser" becomes
            // "D,18,newuser,"; saving "18" again leaves it unchanged.
            if (!saveStr.contains("," + flagStr + ",")) {
                saveStr = saveStr + flagStr + ",";
            }
        }
        PreferenceUtils.putString(context, "banner_flag_show", saveStr);
    }

    /**
     * 判断该标签的浮动广告层是否已经在今天显示过了；标签为空时也视为已显示
     * @param flag
     * @return
     */
    public static boolean checkBannerFlagShowed(Context context, String flag) {
        if (StringUtils.isEmpty(flag)) {
            return true;
        }

        String savedBannerFlag = PreferenceUtils.getString(context, "banner_flag_show", "");
        String date = DateUtils.getCurrentTime("yyyy-MM-dd");
        // All three conditions must hold: a record exists, it belongs to today, and it contains
        // the comma-delimited flag.
        if (!StringUtils.isEmpty(savedBannerFlag)
                && savedBannerFlag.startsWith(date)
                && savedBannerFlag.contains("," + flag + ",")) {
            return true;
        }
        return false;
    }

    /**
     * 返回浏览次数，1万以内以“浏览：10”格式显示，1万及以上，以“浏览：1.2万”的格式显示
     * @param visitCountStr
     * @return
     */
    public static String getScannedCount(String visitCountStr) {
            return getScannedCount(visitCountStr, true);
    }

    /**
     * 返回浏览次数，1万以内原样显示，1万及以上，以“1.2万”的格式显示
     * @param visitCountStr
     * @param showPrefix 是否加“浏览：”前缀
     * @return 无法解析为整数时原样返回
     */
    public static String getScannedCount(String visitCountStr, boolean showPrefix) {

        try {
            // A null or non-numeric input makes parseInt throw; the catch below then returns the
            // input unchanged.
            int v = Integer.parseInt(visitCountStr);
            if (v < 10000) {
                String result;
                if (showPrefix) {
                     result = "浏览：" + visitCountStr;
                } else {
                    result = "" + visitCountStr;
                }

                return result;
            } else {
                // 以万为单位保留一位小数，去掉末尾的“.0”
                double vWan = v / 10000f;
                String str;
                if (showPrefix) {
                    str = String.format("浏览：%.1f", vWan);
                } else {
                    str = String.format("%.1f", vWan);
                }
                if (str.endsWith(".0")) {
                    str = str.substring(0, str.length() - 2);
                }
                str += "万";

                return str;
            }
        } catch (Exception ex) {
        }

        return visitCountStr;
    }
}
