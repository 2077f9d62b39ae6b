package com.android.app.quanmama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.android.app.quanmama.activity.ChooseDynamicModelActivity;
import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.activity.WebActivity;
import com.android.app.quanmama.activity.WelcomeActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.db.TaoKeDao;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.TrackUtils;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/** Jobs W5 (HTTP requests, common parameters, response cache, error paths) and W6 (the local database). */
@RunWith(RobolectricTestRunner.class)
public class NetworkDbJobsTest extends ServerTestBase {
    static final String LOST = "亲，网络好像走丢了(T＿T)";

    @Before
    public void clearLog() {
        server.received.clear();
    }

    static int count(String endpoint) {
        int n = 0;
        synchronized (server.received) {
            for (String r : server.received) if (r.contains(endpoint)) n++;
        }
        return n;
    }

    /** The post-template chooser as the post editor opens it: a GET with a five-minute cache. */
    static ChooseDynamicModelActivity chooser(String youhuitype) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("youhuitype", youhuitype);
        Bundle b = new Bundle();
        b.putSerializable("url_params", params);
        ChooseDynamicModelActivity a = Robolectric.buildActivity(ChooseDynamicModelActivity.class, new Intent().putExtras(b)).setup().get();
        Screens.idle();
        return a;
    }

    @Test
    public void getCarriesCommonParamsAndRepeatsComeFromTheCache() throws Exception {
        ChooseDynamicModelActivity first = chooser("19");
        Screens.waitFor("the templates", () -> ForumJobsTest.texts(first).contains("晒单"));
        assertTrue(ForumJobsTest.texts(first).contains("晒单"));
        assertEquals(1, count("appluntanfatie.ashx"));
        String sent = "";
        for (String r : server.received) if (r.contains("appluntanfatie.ashx")) sent = r;
        for (String p : new String[] {"youhuitype=19", "f=android", "pgn=" + first.getPackageName(), "usertoken=", "v=", "code=", "uid="})
            assertTrue(sent, sent.contains(p));

        ChooseDynamicModelActivity again = chooser("19");
        assertTrue(ForumJobsTest.texts(again).contains("晒单"));
        assertEquals(1, count("appluntanfatie.ashx"));
        chooser("20");
        Screens.waitFor("the other type's request", () -> count("appluntanfatie.ashx") == 2);
        assertEquals(2, count("appluntanfatie.ashx"));
    }

    @Test
    public void postSendsItsParamsAndDeliversTheAnswer() throws Exception {
        MainActivity main = WebJobsTest.main();
        List<Message> got = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(Message.obtain(msg));
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("content", "价格标错了");
        HttpRequest post = new HttpRequest(main, true, ApiUrls.getRequestParams(main, params), 7, ApiUrls.ERROR_COMMINT_URL, handler);
        post.setBaseJsonAnalyze(new BaseRequestHandler() {
            @Override
            public void analyzeResult(JSONObject result, Bundle args, int requestId) {
                args.putString("msg", result.optString("msg"));
                args.putBoolean(REQUEST_OK, true);
            }
        });
        post.getHttpRequest();
        Screens.waitFor("the answer delivered", () -> got.size() == 1);
        assertTrue(server.received.toString(), DownloadScanJobsTest.received("userfeedbacksubmitajax.ashx", "content=价格标错了"));
        assertTrue(DownloadScanJobsTest.received("userfeedbacksubmitajax.ashx", "f=android"));
        assertEquals(1, got.size());
        assertEquals(7, got.get(0).what);
        assertEquals("0", got.get(0).getData().getString("error_code"));
        assertEquals("反馈已提交", got.get(0).getData().getString("msg"));
    }

    @Test
    public void unreachableServerReportsLostNetworkAndNoNetworkLoadsNothing() throws Exception {
        String port = System.getProperty("http.proxyPort");
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        closed.close();
        try {
            ChooseDynamicModelActivity page = chooser("21");
            Screens.waitFor("the lost-network page", () -> page.findViewById(R.id.include_net_error_page).getVisibility() == View.VISIBLE);
            assertEquals(LOST, ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, page.findViewById(R.id.include_net_error_page).getVisibility());
        } finally {
            System.setProperty("http.proxyPort", port);
        }

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        WebActivity web = WebJobsTest.openWeb(WebJobsTest.PAGE);
        assertNull(WebJobsTest.loaded);
        assertEquals(web.getString(R.string.not_network), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, web.findViewById(R.id.include_net_error_page).getVisibility());
    }

    @Test
    public void goodsHistoryKeepsOneRowPerGoodsAndOnlyForSignedInUsers() throws Exception {
        MainActivity main = WebJobsTest.main();
        YouHuiListModle goods = new Gson().fromJson("{\"article_id\":\"20001\",\"article_title\":\"抽纸 24包\",\"article_pic\":\"http://img.couponsite2.example/g/1.png\"}", YouHuiListModle.class);
        main.saveUserTaoKeHistory(goods);
        assertNull(new TaoKeDao().queryTaoKeAllData(main));
        DownloadScanJobsTest.login(main);
        main.saveUserTaoKeHistory(goods);
        main.saveUserTaoKeHistory(goods);
        List<YouHuiListModle> rows = new TaoKeDao().queryTaoKeAllData(main);
        assertEquals(1, rows.size());
        assertEquals("抽纸 24包", rows.get(0).getArticle_title());
    }

    @Test
    public void showTrackIsCountedOncePerItemUntilTheNextLaunch() throws Exception {
        BannerModle list = new Gson().fromJson("{\"show_track\":\"{\\\"needShowData\\\":\\\"1\\\",\\\"page\\\":\\\"home\\\"}\"}", BannerModle.class);
        YouHuiListModle item = new Gson().fromJson("{\"article_id\":\"20001\",\"article_icode\":\"ic1\"}", YouHuiListModle.class);
        Context ctx = RuntimeEnvironment.getApplication();
        assertTrue(TrackUtils.checkTrack(list, item, "show", ctx, false));
        assertFalse(TrackUtils.checkTrack(list, item, "show", ctx, false));
        Robolectric.buildActivity(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        Screens.idle();
        assertTrue(TrackUtils.checkTrack(list, item, "show", ctx, false));
    }

    @Test
    public void installedDaysIsZeroOnTheDayOfInstall() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8")); // the app's days are counted in +8
        try {
            Context ctx = RuntimeEnvironment.getApplication();
            PreferenceUtils.putString(ctx, "reg-date", new SimpleDateFormat("yyyyMMdd").format(new Date()));
            BannerModle banner = new Gson().fromJson("{\"show_track\":\"{\\\"page\\\":\\\"home\\\"}\"}", BannerModle.class);
            assertEquals(0L, TrackUtils.getOurTrack(banner, null, ctx, false, 1).get("installed_days"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
