package com.android.app.quanmama;

import static com.android.app.quanmama.UserJobsTest.app;
import static com.android.app.quanmama.UserJobsTest.clickRow;
import static com.android.app.quanmama.UserJobsTest.findList;
import static com.android.app.quanmama.UserJobsTest.login;
import static com.android.app.quanmama.UserJobsTest.next;
import static com.android.app.quanmama.UserJobsTest.offline;
import static com.android.app.quanmama.UserJobsTest.open;
import static com.android.app.quanmama.UserJobsTest.texts;
import static com.android.app.quanmama.UserJobsTest.toast;
import static com.android.app.quanmama.UserJobsTest.userCentre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.app.quanmama.activity.AboutUsActivity;
import com.android.app.quanmama.activity.DeveloperActivity;
import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.activity.RefreshListActivity;
import com.android.app.quanmama.activity.SettingActivity;
import com.android.app.quanmama.activity.SettingPushActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.LinkedList;

/** Jobs L1-L2 (message badge, message centre) and M1-M4 (settings, push, developer, about). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class SettingsJobsTest extends ServerTestBase {

    @org.junit.Before
    public void newDevice() {
        new UserJobsTest().newDevice();
    }

    static <T extends Activity> T byClassName(Class<T> cls) throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        BannerModle push = new BannerModle();
        push.setSub_type("push");
        push.setSub_value(cls.getName());
        main.hotCategoryClickAction(push, null);
        return open(cls, next(main));
    }

    static View centreView(ActivityController<MainActivity> main, int id) {
        return main.get().findViewById(R.id.rlv_user_center).findViewById(id);
    }

    @Test
    public void l1_badgeShowsUntilMessageCentreIsSeen() throws Exception {
        login();
        ActivityController<MainActivity> main = userCentre();
        View flag = centreView(main, R.id.v_new_flag);
        Screens.waitFor("the message types' answer", () -> flag.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, flag.getVisibility());

        Screens.tap(centreView(main, R.id.iv_head_right));
        assertEquals(View.GONE, flag.getVisibility());
        RefreshListActivity centre = open(RefreshListActivity.class, next(main.get()));
        Screens.tap(centre.findViewById(R.id.iv_quan_head_back));
        assertTrue(centre.isFinishing());
        assertFalse(PreferenceUtils.getString(app(), "msg_center_look_time", "").isEmpty());

        // seen after the latest message: no badge on the next visit
        ActivityController<MainActivity> again = userCentre();
        assertEquals(View.GONE, centreView(again, R.id.v_new_flag).getVisibility());
    }

    @Test
    public void l1_badgeComparesLatestMessageWithLastLook() throws Exception {
        login();
        PreferenceUtils.putString(app(), "msg_center_look_time", "2099-01-01 00:00:00");
        ActivityController<MainActivity> main = userCentre();
        assertEquals(View.GONE, centreView(main, R.id.v_new_flag).getVisibility());
        // looked before the newest message (2026-12-15 10:00) but after the older one
        PreferenceUtils.putString(app(), "msg_center_look_time", "2026-12-14 12:00:00");
        main.pause().resume();
        Screens.waitFor("the message types' answer", () -> centreView(main, R.id.v_new_flag).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, centreView(main, R.id.v_new_flag).getVisibility());
    }

    @Test
    public void l2_messageCentreListsTypesAndTheMessagesOfOne() throws Exception {
        login();
        ActivityController<MainActivity> main = userCentre();
        Screens.tap(centreView(main, R.id.iv_head_right));
        Intent intent = next(main.get());
        assertEquals("my_msg", intent.getStringExtra("skip_to"));
        RefreshListActivity centre = open(RefreshListActivity.class, intent, "系统通知");
        assertTrue(texts(centre), texts(centre).contains("消息中心"));
        assertTrue(texts(centre).contains("系统通知"));
        assertTrue(texts(centre).contains("优惠提醒"));

        clickRow(findList(centre.getWindow().getDecorView(), "系统通知"), "系统通知");
        Intent typeIntent = next(centre);
        assertEquals("my_msg_list", typeIntent.getStringExtra("skip_to"));
        RefreshListActivity list = open(RefreshListActivity.class, typeIntent, "新人福利上线");
        String shown = texts(list);
        assertTrue(shown, shown.contains("新人福利上线"));
        assertTrue(shown.contains("系统维护通知"));
        assertFalse(shown.contains("降价提醒"));

        clickRow(findList(list.getWindow().getDecorView(), "新人福利上线"), "新人福利上线");
        assertEquals("http://android.couponsite2.example/t/newuser.aspx", next(list).getStringExtra("webview_url"));
        Screens.tap(list.findViewById(R.id.iv_quan_head_back));
        assertFalse(PreferenceUtils.getString(app(), "msg_look_time_prefix1", "").isEmpty());
    }

    @Test
    public void l2_emptyTypeShowsNoMessages() throws Exception {
        Intent intent = new Intent().putExtra("skip_to", "my_msg_list").putExtra("skip_title", "活动").putExtra("msg_type", "9").putExtra("msg_show_type", 2);
        RefreshListActivity list = open(RefreshListActivity.class, intent, "暂无消息");
        assertTrue(texts(list), texts(list).contains("暂无消息"));
    }

    @Test
    public void m1_settingsClearHistoryAndCacheAndOpenInfoPages() throws Exception {
        PreferenceUtils.putString(app(), "search_history", "连衣裙,耳机");
        SettingActivity setting = open(SettingActivity.class, new Intent());
        assertTrue(texts(setting).contains("v" + CommonUtils.getVersionName(setting)));
        assertEquals(View.GONE, setting.findViewById(R.id.bt_user_info).getVisibility());
        Screens.tap(setting.findViewById(R.id.bt_clear_search_history));
        assertEquals("", PreferenceUtils.getString(app(), "search_history", "x"));
        assertEquals(setting.getString(R.string.clear_success), toast());

        java.io.File cached = new java.io.File(setting.getCacheDir(), "page.json");
        assertTrue(cached.createNewFile());
        Screens.tap(setting.findViewById(R.id.bt_clear_cache));
        Screens.idle();
        assertEquals(setting.getString(R.string.clear_success), toast());
        assertFalse(cached.exists());

        int[] buttons = {R.id.bt_about_us, R.id.bt_help_center, R.id.bt_user_agree, R.id.bt_private_policy};
        String[] urls = {ApiUrls.ABOUT_US_URL, ApiUrls.HELP_CENTER_URL, ApiUrls.getUserAgreementUrl(setting), ApiUrls.getPrivatePolicyUrl(setting)};
        for (int i = 0; i < buttons.length; i++) {
            Screens.tap(setting.findViewById(buttons[i]));
            assertEquals(urls[i], next(setting).getStringExtra("webview_url"));
        }

        Screens.tap(setting.findViewById(R.id.bt_set_sex));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_girl));
        Screens.idle();
        assertEquals("2", PreferenceUtils.getString(app(), "user_sex_type", ""));
        assertEquals("美女", ((TextView) setting.findViewById(R.id.tv_sex)).getText().toString());

        Screens.tap(setting.findViewById(R.id.bt_recommend_to_friends));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void m1_versionCheckNoUpdateAndStoredUpdate() throws Exception {
        SettingActivity setting = open(SettingActivity.class, new Intent());
        assertEquals(View.GONE, setting.findViewById(R.id.tv_new_version).getVisibility());
        Screens.tap(setting.findViewById(R.id.rl_version_info));
        assertEquals("当前为最新版，敬请期待。", toast());

        int newer = CommonUtils.getVersionCode(setting) + 1;
        String md5 = CommonUtils.md5Str(new LinkedList<>(Arrays.asList(setting.getPackageName(), "1024", "9.9.9", "http://apk.example/app.apk")));
        PreferenceUtils.putString(app(), "qmm_app_update_info", "{\"appVersionName\":\"9.9.9\",\"appVersionCode\":" + newer
                + ",\"appPath\":\"http://apk.example/app.apk\",\"appSize\":1024,\"appMd5\":\"" + md5 + "\"}");
        SettingActivity again = open(SettingActivity.class, new Intent());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_new_version).getVisibility());
    }

    @Test
    public void m2_pushSettingsSavedOnBack() throws Exception {
        SettingActivity setting = open(SettingActivity.class, new Intent());
        Screens.tap(setting.findViewById(R.id.bt_set_push));
        SettingPushActivity push = open(SettingPushActivity.class, next(setting));
        View quietSet = push.findViewById(R.id.quiet_time_set_lyout);
        assertEquals(View.GONE, quietSet.getVisibility());
        Screens.tap(push.findViewById(R.id.quiet_time_lyout));
        assertEquals(View.VISIBLE, quietSet.getVisibility());
        Screens.tap(quietSet);
        Screens.idle();
        android.app.Dialog wheels = ShadowDialog.getLatestDialog();
        View from = wheels.findViewById(R.id.wheel_fromtime);
        long t = android.os.SystemClock.uptimeMillis();
        int c = from.getHeight() / 2;
        from.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 20, c, 0));
        for (int i = 1; i <= 15; i++) from.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 100, android.view.MotionEvent.ACTION_MOVE, 20, c - i * 10, 0));
        from.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 2000, android.view.MotionEvent.ACTION_UP, 20, c - 150, 0));
        Screens.idle(); // a 150 px drag, less the touch slop, settles three 50 px rows on: hour 3
        Screens.tap(wheels.findViewById(R.id.btn_sure));
        assertEquals("从3:00 到 0:00", ((TextView) push.findViewById(R.id.txt_quiet_time)).getText().toString());
        Screens.tap(push.findViewById(R.id.shock_lyout));
        Screens.tap(push.findViewById(R.id.is_receive_push));
        push.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(push.isFinishing());
        assertEquals(0, PreferenceUtils.getInt(app(), "if_receivepush", 1));
        assertEquals(0, PreferenceUtils.getInt(app(), "if_shock", 1));
        assertEquals(1, PreferenceUtils.getInt(app(), "if_voice", 0));
        assertEquals(1, PreferenceUtils.getInt(app(), "if_quiet_time", 0));
        assertEquals(3, PreferenceUtils.getInt(app(), "quiet_time_from", 0));
        assertFalse(app().getSharedPreferences("umeng_push_stand_in", 0).getBoolean("enabled", true));

        SettingPushActivity again = open(SettingPushActivity.class, new Intent());
        assertEquals(View.VISIBLE, again.findViewById(R.id.quiet_time_set_lyout).getVisibility());
        assertEquals("从 3:00 到 0:00", ((TextView) again.findViewById(R.id.txt_quiet_time)).getText().toString());
    }

    @Test
    public void m2_leavingWithoutChangesSavesNothing() throws Exception {
        SettingPushActivity push = open(SettingPushActivity.class, new Intent());
        push.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(-1, PreferenceUtils.getInt(app(), "if_receivepush", -1));
    }

    @Test
    public void m2_soundSwitchSetsTheRingerOnlyWithDoNotDisturbAccess() throws Exception {
        SettingPushActivity push = open(SettingPushActivity.class, new Intent());
        android.media.AudioManager audio = (android.media.AudioManager) app().getSystemService(android.content.Context.AUDIO_SERVICE);
        Screens.tap(push.findViewById(R.id.voice_lyout));
        assertEquals(android.media.AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        Screens.tap(push.findViewById(R.id.voice_lyout));
        shadowOf((android.app.NotificationManager) app().getSystemService(android.content.Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        Screens.tap(push.findViewById(R.id.voice_lyout));
        assertEquals(android.media.AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
    }

    @Test
    public void m3_developerSettingsSavedAsTheCodeSavesThem() throws Exception {
        DeveloperActivity dev = byClassName(DeveloperActivity.class);
        assertTrue(texts(dev).contains("内部设置"));
        Screens.tap(dev.findViewById(R.id.tv_test));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Screens.tap(dev.findViewById(R.id.tv_show_track));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((CheckBox) dev.findViewById(R.id.cb_edit)).setChecked(true);
        assertEquals(View.VISIBLE, dev.findViewById(R.id.et_http).getVisibility());
        ((EditText) dev.findViewById(R.id.et_http)).setText("http://test.shop.example");
        ((EditText) dev.findViewById(R.id.et_port)).setText("7999");
        Screens.tap(dev.findViewById(R.id.bt_commit));
        assertEquals("请退出，杀掉app进程，重新进入", toast());
        assertEquals("http://test.shop.example:7999", PreferenceUtils.getString(app(), "qmm_i_host", ""));
        assertEquals("7999", PreferenceUtils.getString(app(), "qmm_i_port", ""));
        assertTrue(PreferenceUtils.getBoolean(app(), "qmm_i_is_test", false));
        assertTrue(PreferenceUtils.getBoolean(app(), "qmm_i_show_track", false));
        assertTrue(dev.isFinishing());

        // a new start loads them: a tracked tap (a search) shows its track
        org.robolectric.Robolectric.buildActivity(com.android.app.quanmama.activity.WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        SearchJobsTest.search(SearchJobsTest.searchPage(), "咖啡");
        assertTrue(Screens.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请点取消"));
    }

    @Test
    public void m3_onlineHostPickedFromListDropsThePort() throws Exception {
        DeveloperActivity dev = byClassName(DeveloperActivity.class);
        Screens.tap(dev.findViewById(R.id.tv_http));
        AlertDialog hosts = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(hosts).clickOnItem(0);
        Screens.tap(dev.findViewById(R.id.tv_port));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Screens.tap(dev.findViewById(R.id.bt_commit));
        assertEquals("http://android.shop.example", PreferenceUtils.getString(app(), "qmm_i_host", ""));
        assertEquals("无", PreferenceUtils.getString(app(), "qmm_i_port", ""));
    }

    @Test
    public void m4_aboutChecksForUpdate() throws Exception {
        AboutUsActivity about = byClassName(AboutUsActivity.class);
        assertTrue(texts(about).contains("关于我们"));
        Screens.tap(about.findViewById(R.id.ll_app_version_check));
        assertEquals("您使用的已经是最新版本，无需更新。", toast());
        offline();
        Screens.tap(about.findViewById(R.id.ll_app_version_check));
        assertEquals(about.getString(R.string.not_network), toast());
    }
}
