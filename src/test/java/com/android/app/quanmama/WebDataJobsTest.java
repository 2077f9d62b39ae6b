package com.android.app.quanmama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.android.app.quanmama.activity.AppUseDataTipActivity;
import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.activity.WebActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.JsonUtil;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Jobs V1-V4 (calendar, app list and usage, location for pages; tracking) and T3, the usage-access tip. */
@RunWith(RobolectricTestRunner.class)
public class WebDataJobsTest extends ServerTestBase {
    private static final String PAGE = "http://android.couponsite2.example/t/IntegralList.aspx";

    @Before
    public void forgetEarlierRequests() {
        server.received.clear();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static BannerModle banner(String json) throws Exception {
        return JsonUtil.jsonObjectToBean(new JSONObject(json), BannerModle.class);
    }

    private static MainActivity main() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle();
        return main;
    }

    /** The page the router opens for a web banner. */
    private static WebActivity page() throws Exception {
        MainActivity main = main();
        main.hotCategoryClickAction(banner("{\"article_id\":\"0\",\"sub_type\":\"web\",\"sub_value\":\"" + PAGE + "\"}"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Screens.idle();
        return web;
    }

    /** What the page's script does: prompt("qmm://bridge:id/method?json"); returns the bridge's answer to the page, or null. */
    private static JSONObject prompt(WebActivity page, String id, String method, String json) throws Exception {
        android.webkit.WebView sys = (android.webkit.WebView) ((WebView) page.findViewById(R.id.webview)).getView();
        Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
        Object r = java.lang.reflect.Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[] {receiver}, (p, m, a) -> null);
        shadowOf(sys).getWebChromeClient().onJsPrompt(sys, PAGE, "qmm://bridge:" + id + "/" + method + "?" + json, "",
                ReflectionHelpers.callConstructor(android.webkit.JsPromptResult.class, ReflectionHelpers.ClassParameter.from(receiver, r)));
        return answer(sys, id);
    }

    private static JSONObject answer(android.webkit.WebView sys, String id) throws Exception {
        String head = "javascript:JSBridge.onFinish('" + id + "', ";
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // bounded by time, not by turns: on a busy machine the turns run out before a location thread answers
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            if (looper.isIdle()) Thread.sleep(20);
            else looper.runOneTask();
            String last = shadowOf(sys).getLastLoadedUrl();
            if (last != null && last.startsWith(head)) return new JSONObject(last.substring(head.length(), last.length() - 2));
        }
        return null;
    }

    private static android.webkit.WebView sys(WebActivity page) {
        return (android.webkit.WebView) ((WebView) page.findViewById(R.id.webview)).getView();
    }

    /** The device's calendar: calendars, events and reminders kept as rows. */
    public static class Calendar extends ContentProvider {
        static final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            rows.clear();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<ContentValues> l = rows.stream().filter(v -> uri.getLastPathSegment().equals(v.getAsString("table"))
                    && (args == null || args[0].equals(v.getAsString("title")))).collect(Collectors.toList());
            String[] cols = {"_id", "title", "dtstart"};
            MatrixCursor c = new MatrixCursor(cols);
            for (ContentValues v : l) c.addRow(new Object[] {v.get("_id"), v.get("title"), v.get("dtstart")});
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues v = new ContentValues(values);
            v.put("table", uri.getLastPathSegment());
            v.put("_id", rows.size() + 1);
            rows.add(v);
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Test
    public void pageAddsAnEventToTheCalendarOnceCalendarAccessIsGranted() throws Exception {
        Robolectric.setupContentProvider(Calendar.class, "com.android.calendar");
        WebActivity page = page();
        String event = "{\"title\":\"秒杀提醒\",\"description\":\"整点抢券\",\"beginTime\":\"2027-01-01 10:00:00\",\"endTime\":\"2027-01-01 10:30:00\",\"url\":\"" + PAGE + "\"}";
        assertNull(prompt(page, "1", "addEventsToCalendar", event));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        assertEquals(0, prompt(page, "2", "addEventsToCalendar", event).getInt("code"));
        assertTrue(Calendar.rows.stream().anyMatch(v -> "events".equals(v.getAsString("table")) && "秒杀提醒".equals(v.getAsString("title"))
                && v.getAsLong("dtstart") > 0));
        assertEquals(-1, prompt(page, "3", "addEventsToCalendar", "{\"events\":\"[]\"}").getInt("code"));
    }

    @Test
    public void pageGetsTheInstalledAppsAndUsageOnlyWithUsageAccess() throws Exception {
        PackageInfo jd = new PackageInfo();
        jd.packageName = "com.jingdong.app.mall";
        jd.applicationInfo = new android.content.pm.ApplicationInfo();
        jd.applicationInfo.packageName = jd.packageName;
        shadowOf(app().getPackageManager()).installPackage(jd);
        WebActivity page = page();
        assertTrue(prompt(page, "1", "getInstalledApps", "{\"needCurrentListData\":\"1\"}").getJSONObject("result").getString("apps").contains("com.jingdong.app.mall"));

        AppOpsManager ops = app().getSystemService(AppOpsManager.class);
        shadowOf(ops).setMode("android:get_usage_stats", android.os.Process.myUid(), app().getPackageName(), AppOpsManager.MODE_IGNORED);
        JSONObject closed = prompt(page, "2", "getUseAppListDataPermission", "{\"needSkipToSetting\":\"0\"}");
        assertEquals("0", closed.getJSONObject("result").getString("opened"));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        Screens.tap(ask.findViewById(R.id.iv_btn)); // the tip's button, not its close
        assertFalse(ask.isShowing());
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        Intent tip = shadowOf(page).getNextStartedActivity();
        assertEquals(AppUseDataTipActivity.class.getName(), tip.getComponent().getClassName());
        AppUseDataTipActivity tipPage = Robolectric.buildActivity(AppUseDataTipActivity.class, tip).setup().get();
        Screens.tap(tipPage.findViewById(R.id.ll_tips));
        assertTrue(tipPage.isFinishing());

        shadowOf(ops).setMode("android:get_usage_stats", android.os.Process.myUid(), app().getPackageName(), AppOpsManager.MODE_ALLOWED);
        JSONObject open = prompt(page, "3", "getFilterUseAppList", "{\"needSkipToSetting\":\"1\"}");
        assertNotNull(open);
        assertEquals(0, open.getInt("code"));
    }

    @Test
    public void pageGetsTheLocationOnlyAfterConsent() throws Exception {
        // Every test runs on a fresh device; the helper would keep an earlier test's location service.
        ReflectionHelpers.setStaticField(com.android.app.quanmama.utils.LocationHelper.class, "instance", null);
        WebActivity page = page();
        assertNull(prompt(page, "1", "getLocationInfo", "{\"msg\":\"查看附近门店的优惠\"}"));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Screens.visibleTexts(ask.getWindow().getDecorView()).contains("查看附近门店的优惠"));
        Screens.tap(ask.findViewById(R.id.bt_cancel));
        JSONObject refused = answer(sys(page), "1");
        assertEquals(-1, refused.getInt("code"));
        assertFalse(ask.isShowing());

        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        shadowOf(app().getSystemService(android.location.LocationManager.class)).simulateLocation(here);
        JSONObject located = prompt(page, "2", "getLocationInfo", "{}");
        assertEquals(0, located.getInt("code"));
        assertEquals("31.23", located.getJSONObject("result").getString("userLatitude"));
        assertEquals("121.47", located.getJSONObject("result").getString("userLongitude"));
    }

    @Test
    public void bannerClicksAreReportedUnlessTheBannerSaysNot() throws Exception {
        MainActivity main = main();
        main.hotCategoryClickAction(banner("{\"article_id\":\"103\",\"banner_title\":\"每日签到领金币\",\"sub_type\":\"web\",\"sub_value\":\"" + PAGE + "\"}"));
        main.hotCategoryClickAction(banner("{\"article_id\":\"104\",\"sub_type\":\"web\",\"sub_value\":\"" + PAGE + "\",\"banner_params\":\"{\\\"banner_click_monitor\\\":\\\"0\\\"}\"}"));
        for (int i = 0; i < 200 && server.received.stream().noneMatch(r -> r.startsWith("appbannerclickmonitor.ashx")); i++) Thread.sleep(50);
        Thread.sleep(500); // both reports leave at once: the second would be here by now
        List<String> clicks = server.received.stream().filter(r -> r.startsWith("appbannerclickmonitor.ashx")).collect(Collectors.toList());
        assertEquals(clicks.toString(), 1, clicks.size());
        assertTrue(clicks.get(0).contains("article_id=103"));
    }
}
