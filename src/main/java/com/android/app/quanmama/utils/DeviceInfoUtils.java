/*
 * Collects device and app facts for the rest of the app. These are identifiers cached in
 * PreferenceUtils (Android ID, OAID, a generated UUID), installed non-system packages, whether the
 * current process is the main one, and app usage over a time window from UsageStatsManager. The
 * usage methods need API 21 or higher; on older versions they return null or an empty set. Windows
 * of one day or less, or calls with forceUseEvents, are read event by event; longer windows use
 * aggregated stats, and the bucket size grows with the window. Many methods catch exceptions and
 * return a neutral value instead of throwing.
 */
package com.android.app.quanmama.utils;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.app.quanmama.bean.AppUseDataModle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

/**
 * 功能描述：设备信息操作类
 */

public class DeviceInfoUtils
{
    /**
     * @description 判断安卓api是否大于5.0
     */
    public static boolean checkAndroidVersionMoreFive()
    {
        // True on Lollipop (API 21) and later, the same level the usage-stats methods below
        // require.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            return true;
        }
        return false;
    }

    public static boolean checkApkExist(Context context, String pkgName)
    {
        try
        {
            if (TextUtils.isEmpty(pkgName))
                return false;
            // Only whether the lookup succeeds matters; an unknown package throws
            // NameNotFoundException, which the catch turns into false.
            context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    public static String getAndroidId(Context context)
    {
        try
        {
            // The Android ID is read from Settings once and then cached under device_androidid, so
            // later calls return the stored value rather than reading Settings again.
            String deviceAndroidId = PreferenceUtils.getString(context, "device_androidid");
            if (StringUtils.isEmpty(deviceAndroidId))
            {
                deviceAndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                PreferenceUtils.putString(context, "device_androidid", deviceAndroidId);
            }
            return deviceAndroidId;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * 获取app使用信息
     *
     * @param context        上下文
     * @param packageName    包名
     * @param usedTime       统计的时间范围（毫秒）
     * @param forceUseEvents 是否强制按使用事件统计
     * @return app使用信息，获取失败返回null
     */
    public static AppUseDataModle getAppUseData(Context context, String packageName, long usedTime, boolean forceUseEvents)
    {
        if (StringUtils.isEmpty(packageName))
        {
            return null;
        }

        // Timestamps are epoch milliseconds; 0 means "not seen yet", which the event loop uses to
        // pick the first foreground time.
        long appFirstUseTime = 0;
        long appLastUseTime = 0;
        long appTmpFirstUseTime = 0;
        long appUseTime = 0;
        int appLaunchCount = 0;
        try
        {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            {
                return null;
            }

            UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            if (usm == null)
            {
                return null;
            }

            long endCurrentTime = System.currentTimeMillis();
            int interval = UsageStatsManager.INTERVAL_BEST;

            // Short windows (up to one day), or a forced request, are counted from raw events, so
            // foreground intervals are measured inside the window itself rather than across whole
            // stats buckets.
            if (usedTime <= AlarmManager.INTERVAL_DAY || forceUseEvents)
            {
                UsageEvents usageEvents = usm.queryEvents(endCurrentTime - usedTime, endCurrentTime);
                UsageEvents.Event usageEvent = new UsageEvents.Event();
                while (usageEvents.hasNextEvent())
                {
                    usageEvents.getNextEvent(usageEvent);
                    if (usageEvent.getPackageName().equals(packageName))
                    {
                        // Each move to the foreground counts as one launch and opens an interval;
                        // the first one seen also becomes the first-use time.
                        if (usageEvent.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND)
                        {
                            appTmpFirstUseTime = usageEvent.getTimeStamp();
                            if (0 == appFirstUseTime)
                            {
                                appFirstUseTime = appTmpFirstUseTime;
                            }
                            appLaunchCount++;
                        }
                        else if (usageEvent.getEventType() == UsageEvents.Event.MOVE_TO_BACKGROUND)
                        {
                            appLastUseTime = usageEvent.getTimeStamp();
                            // A background event with no earlier foreground event means the app
                            // was already in front when the window began, so the interval is
                            // measured from the window start.
                            if (0 == appTmpFirstUseTime)
                            {
                                appTmpFirstUseTime = endCurrentTime - usedTime;
                            }
                            // Example: a foreground event at 1000 followed by a background event
                            // at 4000 adds 3000 ms to appUseTime.
                            appUseTime += (appLastUseTime - appTmpFirstUseTime);
                        }
                    }
                }

                Log.e("appAppName", "" + packageName);
                Log.e("appUseTime", "" + appUseTime);
                Log.e("appFirstUseTime", "" + appFirstUseTime);
                Log.e("appLastUseTime", "" + appLastUseTime);
                Log.e("appLaunchCount", "" + appLaunchCount);


                return new AppUseDataModle(packageName, appUseTime, appFirstUseTime, appLastUseTime, appLaunchCount);
            }

            // Longer windows choose a stats bucket size: daily up to 7 days, weekly up to 28 days,
            // monthly up to 180 days, and yearly beyond that. For example, a 10-day window uses
            // INTERVAL_WEEKLY.
            if (usedTime <= AlarmManager.INTERVAL_DAY * 7)
            {
                interval = UsageStatsManager.INTERVAL_DAILY;
            }
            else if (usedTime <= AlarmManager.INTERVAL_DAY * 28)
            {
                interval = UsageStatsManager.INTERVAL_WEEKLY;
            }
            else if (usedTime <= AlarmManager.INTERVAL_DAY * 30 * 6)
            {
                interval = UsageStatsManager.INTERVAL_MONTHLY;
            }
            else if (usedTime > AlarmManager.INTERVAL_DAY * 30 * 6)
            {
                interval = UsageStatsManager.INTERVAL_YEARLY;
            }

            // The query can return several buckets for the same package, so the loop below adds up
            // foreground time and launches, and keeps the earliest first timestamp and the latest
            // last timestamp across them.
            List<UsageStats> usageStatsList = usm.queryUsageStats(interval,
                    endCurrentTime - usedTime, endCurrentTime);
            if (usageStatsList == null || usageStatsList.size() <= 0)
            {
                return null;
            }

            for (UsageStats stats : usageStatsList)
            {
                if (packageName.equals(stats.getPackageName()))
                {
                    Log.e("appAppName", "" + packageName);
                    Log.e("appUseTime", "" + stats.getTotalTimeInForeground());
                    Log.e("appFirstUseTime", "" + stats.getFirstTimeStamp());
                    Log.e("appLastUseTime", "" + stats.getLastTimeStamp());
                    // The launch count is read by reflection from the UsageStats field
                    // mLaunchCount; if that field is absent, the exception falls to the catch and
                    // the method returns null.
                    Log.e("appLaunchCount", "" + stats.getClass().getDeclaredField("mLaunchCount").getInt(stats));

                    appUseTime += stats.getTotalTimeInForeground();
                    if (0 == appFirstUseTime || stats.getFirstTimeStamp() < appFirstUseTime)
                    {
                        appFirstUseTime = stats.getFirstTimeStamp();
                    }
                    if (stats.getLastTimeStamp() > appLastUseTime)
                    {
                        appLastUseTime = stats.getLastTimeStamp();
                    }
                    appLaunchCount += stats.getClass().getDeclaredField("mLaunchCount").getInt(stats);
                }
            }

            return new AppUseDataModle(packageName, appUseTime, appFirstUseTime, appLastUseTime, appLaunchCount);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the package names that appear in usage data for the window, using the same
     * event-or-stats split and bucket sizes as getAppUseData. On an old API level, a missing
     * service, no data or any exception, the set is empty, never null.
     */
    public static HashSet<String> getAppUseDataSet(Context context, long usedTime, boolean forceUseEvents)
    {
        HashSet<String> retSet = new HashSet<String>();
        try
        {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            {
                return retSet;
            }

            UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            if (usm == null)
            {
                return retSet;
            }

            long endCurrentTime = System.currentTimeMillis();
            int interval = UsageStatsManager.INTERVAL_BEST;

            if (usedTime <= AlarmManager.INTERVAL_DAY || forceUseEvents)
            {
                UsageEvents usageEvents = usm.queryEvents(endCurrentTime - usedTime, endCurrentTime);
                UsageEvents.Event usageEvent = new UsageEvents.Event();
                while (usageEvents.hasNextEvent())
                {
                    usageEvents.getNextEvent(usageEvent);
                    // Every event counts whatever its type, so a package is included even if it
                    // only had a background or other event in the window.
                    retSet.add(usageEvent.getPackageName());
                }

                return retSet;
            }
            else
            {
                if (usedTime <= AlarmManager.INTERVAL_DAY * 7)
                {
                    interval = UsageStatsManager.INTERVAL_DAILY;
                }
                else if (usedTime <= AlarmManager.INTERVAL_DAY * 28)
                {
                    interval = UsageStatsManager.INTERVAL_WEEKLY;
                }
                else if (usedTime <= AlarmManager.INTERVAL_DAY * 30 * 6)
                {
                    interval = UsageStatsManager.INTERVAL_MONTHLY;
                }
                else if (usedTime > AlarmManager.INTERVAL_DAY * 30 * 6)
                {
                    interval = UsageStatsManager.INTERVAL_YEARLY;
                }
                List<UsageStats> usageStatsList = usm.queryUsageStats(interval,
                        endCurrentTime - usedTime, endCurrentTime);

                if (usageStatsList == null || usageStatsList.size() <= 0)
                {
                    return retSet;
                }

                for (UsageStats stats : usageStatsList)
                {
                    retSet.add(stats.getPackageName());
                }

                return retSet;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return retSet;
    }

    /**
     * Returns the OAID stored under device_oaid only when CommonUtils.isUpVersionQ is true;
     * otherwise, or when nothing is stored, it returns the empty string. This method only reads
     * the preference; it does not obtain an OAID.
     */
    public static String getOAID(Context context)
    {
        String oaid = "";
        if (CommonUtils.isUpVersionQ())
        {
            oaid = PreferenceUtils.getString(context, "device_oaid", "");
        }
        return oaid;
    }

    /**
     * 获取设备oaid或imei
     *
     * @return oaid，没有时返回imei
     */
    public static String getOAIDForJD(Context context)
    {
        String deviceid = "";
        try
        {
            String oaid = PreferenceUtils.getString(context, "device_oaid", "");
            // Falls back to the IMEI when no OAID is stored; any exception leaves the result as
            // the empty string.
            if (StringUtils.isEmpty(oaid))
            {
                deviceid = CommonUtils.getIMEI(context);
            }
            else
            {
                deviceid = oaid;
            }

        }
        catch (Exception e)
        {

        }
        return deviceid;
    }


    /**
     * 得到一个唯一的UID
     */
    public static String getUid(Context context)
    {
        try
        {
            String uid = PreferenceUtils.getString(context, "uid", "");
            // The UUID is generated once and saved under uid, so later calls return the same
            // value; any failure returns the empty string.
            if (StringUtils.isEmpty(uid))
            {
                uid = UUID.randomUUID().toString();
                PreferenceUtils.putString(context, "uid", uid);
            }
            return uid;
        }
        catch (Exception e)
        {
            return "";
        }

    }

    /**
     * 获取已安装的非系统app
     *
     * @param context 上下文
     * @return 已安装的app，包名到应用名
     */
    public synchronized static HashMap<String, Object> installedApkListMap(Context context)
    {
        // The method is synchronized on the class, so concurrent callers run one at a time; if the
        // package query fails, the result is an empty map rather than null.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfoList;
        try
        {
            packageInfoList = pm.getInstalledPackages(0);
        }
        catch (Exception e)
        {
            packageInfoList = null;
        }

        HashMap<String, Object> installedPkgMap = new HashMap<String, Object>();

        if (packageInfoList == null)
        {
            return installedPkgMap;
        }

        for (int i = 0; i < packageInfoList.size(); i++)
        {
            PackageInfo pi = packageInfoList.get(i);
            // Packages with FLAG_SYSTEM set are skipped, and this includes system apps that have
            // been updated.
            if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
            {
                // Each value is the app's visible label stored as a String, even though the map is
                // typed with Object.
                installedPkgMap.put(pi.packageName, pi.applicationInfo.loadLabel(pm).toString());
            }
        }
        return installedPkgMap;
    }

    public static boolean isMainProcess(Context context)
    {
        try
        {
            // Finds this process by pid among the running processes and compares its name with the
            // package name; the default process is named after the package, while extra processes
            // add a suffix after a colon.
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses())
            {
                if (appProcess.pid == pid)
                {
                    return context.getApplicationInfo().packageName.equals(appProcess.processName);
                }
            }
        }
        catch (Exception e)
        {

        }
        // Reached when the pid is not listed or the lookup throws; both cases count as not the
        // main process.
        return false;
    }

    public static boolean openAppByPackageName(Context context, String packageName, String appName)
    {
        try
        {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent();
            // If the package cannot be launched, the catch shows a prompt to install appName
            // (skipped when appName is empty) and the method returns false.
            intent = packageManager.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            return true;
        }
        catch (Exception e)
        {
            if (!StringUtils.isEmpty(appName))
            {
                Toast.makeText(context, "请先安装 " + appName + "app客户端", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

}
