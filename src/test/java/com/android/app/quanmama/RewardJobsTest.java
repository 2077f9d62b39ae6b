package com.android.app.quanmama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.android.app.quanmama.activity.LoginActivity;
import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.activity.RedPacketActivity;
import com.android.app.quanmama.activity.SettingActivity;
import com.android.app.quanmama.activity.TaoKeDetailActivity;
import com.android.app.quanmama.activity.WebActivity;
import com.android.app.quanmama.activity.WebNewsActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.UserInfoModle;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

/** Jobs S1-S5: red-packet rain, clipboard red packet, task rewards, the earn page, the timed reading task. */
@RunWith(RobolectricTestRunner.class)
public class RewardJobsTest extends ServerTestBase {
    private static final String HB_URL = "http://android.couponsite2.example/t/hongbao.aspx";

    @Before
    public void forgetEarlierRequests() {
        server.received.clear();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in at the server stand-in and keeps the user as the app does after a login. */
    private static void signIn(String mid) throws Exception {
        String json = new String(new URL(ApiUrls.LOGIN_URL + "?type=4&mid=" + mid).openStream().readAllBytes(), StandardCharsets.UTF_8);
        JsonUtil.jsonObjectToBean(new JSONObject(json).getJSONObject("data"), UserInfoModle.class).successLogin(app());
    }

    private static BannerModle banner(String json) throws Exception {
        return JsonUtil.jsonObjectToBean(new JSONObject(json), BannerModle.class);
    }

    private static List<String> sent(String endpoint) {
        synchronized (server.received) {
            return server.received.stream().filter(r -> r.startsWith(endpoint)).collect(Collectors.toList());
        }
    }

    private static MainActivity main() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle();
        return main;
    }

    private static void pass(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void redPacketRainEndsInAResultThatOpensItsPage() throws Exception {
        MainActivity main = main();
        main.hotCategoryClickAction(banner("{\"article_id\":\"701\",\"banner_title\":\"红包雨\",\"sub_type\":\"web\",\"sub_value\":\"" + HB_URL + "\",\"banner_params\":\"{\\\"hongbaoyu\\\":\\\"1\\\"}\"}"));
        Intent rain = shadowOf(main).getNextStartedActivity();
        assertEquals(RedPacketActivity.class.getName(), rain.getComponent().getClassName());

        RedPacketActivity screen = Robolectric.buildActivity(RedPacketActivity.class, rain).setup().get();
        Screens.tap(screen.findViewById(R.id.iv_start_btn));
        pass(13);
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        Screens.tap(result.findViewById(R.id.iv_btn));
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(HB_URL + "?clickTime=0", web.getStringExtra("webview_url"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void redPacketPrizeThatNeedsLoginAsksForIt() throws Exception {
        Bundle extras = new Bundle();
        extras.putSerializable("redPacket", banner("{\"article_id\":\"703\",\"sub_type\":\"web\",\"sub_value\":\"" + HB_URL + "\",\"banner_params\":\"{\\\"needlogin\\\":\\\"1\\\"}\"}"));
        RedPacketActivity screen = Robolectric.buildActivity(RedPacketActivity.class, new Intent().putExtras(extras)).setup().get();
        Screens.tap(screen.findViewById(R.id.iv_start_btn));
        pass(13);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_btn));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void copiedRedPacketCodeShowsTheRedPacketDialog() throws Exception {
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("", "复制口令 HB8888 领红包"));
        PreferenceUtils.putString(app(), "is_first_load_quanmama", "1");
        ActivityController<SettingActivity> page = Robolectric.buildActivity(SettingActivity.class).setup();
        Screens.waitFor("the red packet dialog", () -> !sent("appcopycallback.ashx").isEmpty() && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && Screens.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("口令红包"));
        assertEquals(1, sent("appcopycallback.ashx").size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Screens.visibleTexts(dialog.getWindow().getDecorView()).contains("口令红包"));
        Screens.tap(dialog.findViewById(R.id.tv_go_btn));
        Intent web = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(HB_URL, web.getStringExtra("webview_url"));
        assertFalse(dialog.isShowing());

        page.pause().stop().restart().start().resume();
        Screens.idle();
        assertEquals("the same copied text is asked about only once a day", 1, sent("appcopycallback.ashx").size());
        clip.setPrimaryClip(ClipData.newPlainText("", ""));
        page.pause().stop().restart().start().resume();
        Screens.idle();
        assertEquals(1, sent("appcopycallback.ashx").size());
    }

    @Test
    public void readingAGoodsDetailEarnsCoinsOnceWhenSignedIn() throws Exception {
        BannerModle goods = banner("{\"article_id\":\"0\",\"sub_type\":\"detail\",\"sub_value\":\"50001\",\"banner_params\":\"{\\\"detail_type\\\":\\\"taoke\\\"}\"}");
        MainActivity main = main();
        main.hotCategoryClickAction(goods);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(TaoKeDetailActivity.class.getName(), open.getComponent().getClassName());

        readDetail(open);
        assertTrue("not signed in: no task request", sent("appuseractionmonitor.ashx").isEmpty());

        signIn("reader");
        readDetail(open);
        Screens.waitFor("the reading reward", () -> !sent("appuseractionmonitor.ashx").isEmpty() && ShadowToast.getLatestToast() != null
                && Screens.visibleTexts(ShadowToast.getLatestToast().getView()).contains("任务完成"));
        List<String> tasks = sent("appuseractionmonitor.ashx");
        assertEquals(1, tasks.size());
        assertTrue(tasks.get(0), tasks.get(0).contains("actiontype=401") && tasks.get(0).contains("postSysNo=50001"));
        assertTrue(Screens.visibleTexts(ShadowToast.getLatestToast().getView()).containsAll(java.util.Arrays.asList("任务完成", "+10")));

        readDetail(open);
        assertEquals("a finished task is not reported again that day", 1, sent("appuseractionmonitor.ashx").size());
    }

    private static void readDetail(Intent open) throws Exception {
        ActivityController<TaoKeDetailActivity> detail = Robolectric.buildActivity(TaoKeDetailActivity.class, open).setup();
        Screens.idle();
        Thread.sleep(4100);
        detail.pause().stop().destroy();
        Thread.sleep(300);
        Screens.idle();
    }

    @Test
    public void homeHeadTaskMenuOpensTheEarnPage() throws Exception {
        MainActivity main = main();
        View menu = null;
        for (View v : allViews(main.getWindow().getDecorView())) {
            if (v.getId() == R.id.miv_head_left && v.isShown() && Screens.visibleTexts(v).contains("任务")) menu = v;
        }
        assertNotNull(menu);
        Screens.tap(menu);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(ApiUrls.ZHUAN_BA, web.getStringExtra("webview_url"));
    }

    private static List<View> allViews(View v) {
        List<View> out = new java.util.ArrayList<>();
        out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(allViews(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static Intent newsTask(String sysNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("url", "http://android.couponsite2.example/news/" + sysNo + ".html");
        params.put("readSysNo", sysNo);
        params.put("readSecond", "1");
        params.put("name", "阅读赚金币");
        Bundle b = new Bundle();
        b.putSerializable("url_params", params);
        return new Intent().putExtras(b);
    }

    @Test
    public void readingTheNewsLongEnoughFinishesTheTask() throws Exception {
        signIn("newsreader");
        WebNewsActivity news = Robolectric.buildActivity(WebNewsActivity.class, newsTask("801")).setup().get();
        Screens.waitFor("the task's page", () -> Screens.visibleTexts(news.getWindow().getDecorView()).contains("阅读赚金币"));
        assertTrue(Screens.visibleTexts(news.getWindow().getDecorView()).contains("阅读赚金币"));
        com.tencent.smtt.sdk.WebView web = news.findViewById(R.id.webview);
        web.getWebViewClient().onPageFinished(web, "http://android.couponsite2.example/news/801.html");
        for (int i = 0; i < 30 && sent("appuseractionmonitor.ashx").isEmpty(); i++) {
            pass(1);
            long t = SystemClock.uptimeMillis();
            news.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 10, 0));
            Thread.sleep(50);
        }
        Screens.idle();
        List<String> tasks = sent("appuseractionmonitor.ashx");
        assertEquals(1, tasks.size());
        assertTrue(tasks.get(0), tasks.get(0).contains("actiontype=405") && tasks.get(0).contains("sysno=801"));
        news.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue("a finished task leaves without asking", news.isFinishing());

        WebNewsActivity again = Robolectric.buildActivity(WebNewsActivity.class, newsTask("801")).setup().get();
        Screens.waitFor("the task's state", () -> Screens.visibleTexts(again.getWindow().getDecorView()).contains("阅读赚金币"));
        again.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue("the server says it is done", again.isFinishing());

        WebNewsActivity other = Robolectric.buildActivity(WebNewsActivity.class, newsTask("802")).setup().get();
        Screens.waitFor("the task's state", () -> Screens.visibleTexts(other.getWindow().getDecorView()).contains("阅读赚金币"));
        other.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertFalse(other.isFinishing());
        assertTrue(Screens.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("当前任务未完成"));

        Intent noSysNo = newsTask("803");
        ((HashMap<?, ?>) noSysNo.getSerializableExtra("url_params")).remove("readSysNo");
        assertTrue(Robolectric.buildActivity(WebNewsActivity.class, noSysNo).setup().get().isFinishing());
    }
}
