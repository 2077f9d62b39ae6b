package com.android.app.quanmama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.activity.SettingActivity;
import com.android.app.quanmama.activity.WebActivity;
import com.android.app.quanmama.adapter.VerticalListAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.utils.JsonUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.List;

/** Jobs T1-T2: native ads in the deal list (the ad stand-in answers no ad), the interstitial strip and the holiday dialog. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest extends ServerTestBase {
    private static final String PAGE = "http://android.couponsite2.example/t/newbie/newuser.aspx";

    private static MainActivity main() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle();
        return main;
    }

    private static View find(View v, int id, String text) {
        if ((id == 0 || v.getId() == id) && v.isShown() && Screens.visibleTexts(v).equals(java.util.Collections.singletonList(text))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = find(((ViewGroup) v).getChildAt(i), id, text);
                if (c != null) return c;
            }
        }
        return null;
    }

    /** The coupon list of the main screen's coupon tab, bound by its adapter to the deals the server answers. */
    @Test
    public void dealListKeepsEveryDealWhenTheAdSlotGetsNoAd() throws Exception {
        MainActivity main = main();
        String json = new String(new URL(ApiUrls.QUAN_YOUHUI_URL + "?youhuitype=10").openStream().readAllBytes(), StandardCharsets.UTF_8);
        List<YouHuiListModle> deals = JsonUtil.jsonArrayToBeanList(new JSONObject(json).getJSONObject("data").getJSONArray("rows"), YouHuiListModle.class);
        VerticalListAdapter adapter = VerticalListAdapter.getInstance(main);
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main));
        list.setAdapter(adapter);
        adapter.addDatas(deals);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        Screens.idle();

        assertEquals(deals.size(), list.getChildCount());
        List<String> shown = Screens.visibleTexts(list);
        for (YouHuiListModle d : deals) assertTrue(d.getArticle_title(), shown.contains(d.getArticle_title()));
        int withAd = 0;
        for (int i = 0; i < deals.size(); i++) {
            if ("1".equals(deals.get(i).getArticle_thirdad_flag())) {
                withAd++;
                assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.ll_native_ad).getVisibility());
            }
        }
        assertEquals(1, withAd);
    }

    @Test
    public void interstitialStripFromTheServerShowsOnStartAndOpensItsPage() throws Exception {
        MainActivity main = main();
        main.triggerDlgShow();
        View guide = main.findViewById(R.id.iv_update_tip);
        for (int i = 0; i < 200 && App.getApp().getClockChaPingModels().isEmpty(); i++) Thread.sleep(50); // the popup answer fills the queue
        Screens.idle();
        // Unpaused, every animation frame moves the clock on, so idle() could outlast the strip's 3 s on screen.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        for (int i = 0; i < 5 && guide.getVisibility() == View.VISIBLE; i++) Screens.tap(guide);
        Screens.waitFor("the interstitial strip", () -> {
            View shown = find(main.getWindow().getDecorView(), 0, "新人专享券包");
            return shown != null && shown.getHeight() > 0;
        });
        View strip = find(main.getWindow().getDecorView(), 0, "新人专享券包");
        while (!strip.hasOnClickListeners()) strip = (View) strip.getParent();
        Screens.tap(strip);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(PAGE, web.getStringExtra("webview_url"));
        assertFalse(Screens.visibleTexts(main.getWindow().getDecorView()).contains("新人专享券包"));
    }

    @Test
    public void holidayDialogOpensWithAPageUnlessTheBannerHidesIt() throws Exception {
        String ad = "{\"article_id\":\"211\",\"banner_title\":\"年货节\",\"banner_pic\":\"http://img.couponsite2.example/banner/211.png\",\"sub_type\":\"web\",\"sub_value\":\"" + PAGE + "\"";
        for (String params : new String[] {"{}", "{\\\"chaping_show\\\":\\\"0\\\"}"}) {
            LinkedList<BannerModle> chaping = new LinkedList<>();
            chaping.add(JsonUtil.jsonObjectToBean(new JSONObject(ad + ",\"banner_params\":\"" + params + "\"}"), BannerModle.class));
            Bundle extras = new Bundle();
            extras.putSerializable("chaping", chaping);
            ShadowDialog.reset();
            SettingActivity page = Robolectric.buildActivity(SettingActivity.class, new Intent().putExtras(extras)).setup().get();
            if ("{}".equals(params)) {
                Screens.waitFor("the holiday dialog with its picture", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.iv_action).getHeight() > 0);
                android.app.Dialog holiday = ShadowDialog.getLatestDialog();
                assertTrue(holiday.isShowing());
                View image = holiday.getWindow().getDecorView();
                while (!image.hasOnClickListeners()) image = ((ViewGroup) image).getChildAt(0);
                Screens.tap(image);
                assertEquals(PAGE, shadowOf(page).getNextStartedActivity().getStringExtra("webview_url"));
            } else {
                Screens.idle();
                assertTrue(ShadowDialog.getShownDialogs().isEmpty());
            }
        }
    }

    /** A page opened with an interstitial of the given kind, as the router hands page ads over in the extras. */
    private static SettingActivity pageWithAd(String id, String params) throws Exception {
        BannerModle b = DetailJobsTest.banner("web", PAGE, params);
        b.setArticle_id(id);
        b.setBanner_title("你有一张券即将过期");
        b.setBanner_vicetitle("点击查看");
        LinkedList<BannerModle> chaping = new LinkedList<>(List.of(b));
        Bundle extras = new Bundle();
        extras.putSerializable("chaping", chaping);
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class, new Intent().putExtras(extras)).setup().get();
        Screens.idle();
        return page;
    }

    @Test
    public void interstitialAsMessageStripPromoteBarOrNotificationAsk() throws Exception {
        for (String kind : new String[] {"message", "bottom_time"}) {
            String end = "bottom_time".equals(kind) ? ",\"article_endtime\":\"" + (System.currentTimeMillis() + 7200000L) + "\"" : "";
            SettingActivity page = pageWithAd("message".equals(kind) ? "213" : "214", "{\"chapingshow\":\"" + kind + "\"" + end + "}");
            List<String> shown = Screens.visibleTexts(page.getWindow().getDecorView());
            assertTrue(kind + shown, shown.containsAll(List.of("你有一张券即将过期", "点击查看")));
            if (!end.isEmpty()) assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("(01|02):\\d\\d:\\d\\d")));
            DetailJobsTest.clickText(page.getWindow().getDecorView(), "你有一张券即将过期");
            assertEquals(PAGE, shadowOf(page).getNextStartedActivity().getStringExtra("webview_url"));
        }
        SettingActivity page = pageWithAd("215", "{\"open_notification\":\"1\"}");
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing() && Screens.visibleTexts(ask.getWindow().getDecorView()).contains("立即开启"));
        Screens.tap(ask.findViewById(R.id.tv_open_now));
        assertFalse(ask.isShowing());
        assertTrue(String.valueOf(shadowOf(page).getNextStartedActivity()).contains("NOTIFICATION_SETTINGS"));
    }

    @Test
    public void searchPageShowsTheServersPromoteBarAndPostsTheResidentSearchNotification() throws Exception {
        MainActivity main = main();
        main.skipToSearchPageForTaoke(null);
        android.app.Activity page = Robolectric.buildActivity(com.android.app.quanmama.activity.QuanSearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        android.app.NotificationManager nm = (android.app.NotificationManager) page.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        Screens.waitFor("the promote bar and the search notification", () -> Screens.visibleTexts(page.getWindow().getDecorView()).containsAll(List.of("搜券领红包", "每天3次机会"))
                && shadowOf(nm).getNotification(3) != null);
        assertTrue(Screens.visibleTexts(page.getWindow().getDecorView()).containsAll(List.of("搜券领红包", "每天3次机会")));
        DetailJobsTest.clickText(page.getWindow().getDecorView(), "搜券领红包");
        assertEquals("http://android.couponsite2.example/t/hongbao.aspx", shadowOf(page).getNextStartedActivity().getStringExtra("webview_url"));
        View shown = shadowOf(nm).getNotification(3).contentView.apply(page, new android.widget.FrameLayout(page));
        assertTrue(Screens.visibleTexts(shown).contains("一键搜券，省钱更快"));
    }
}
