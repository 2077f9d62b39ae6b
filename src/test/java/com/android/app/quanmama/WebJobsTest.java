package com.android.app.quanmama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.android.app.quanmama.activity.LoginActivity;
import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.activity.QuanSearchResultActivity;
import com.android.app.quanmama.activity.SimpleWebActivity;
import com.android.app.quanmama.activity.ThirdAppsSkipActivity;
import com.android.app.quanmama.activity.WebActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs N1-N6: the in-app browser and its JS bridge, app jumps, the bottom-bar page, the task dialog, mini programs. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest extends ServerTestBase {
    static final String PAGE = "http://www.couponsite.example/t/newuser.aspx";

    static BannerModle banner(String json) {
        return new Gson().fromJson(json, BannerModle.class);
    }

    static MainActivity main() throws Exception {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle();
        shadowOf(m).getNextStartedActivity();
        return m;
    }

    /** The next screen the program started, opened from its Intent. */
    static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, next).setup().get();
        Screens.idle();
        return a;
    }

    static String loaded;

    /** Opens a web banner through the router; keeps in {@link #loaded} the page the browser loaded first. */
    static WebActivity openWeb(String url, String params) throws Exception {
        MainActivity main = main();
        main.hotCategoryClickAction(banner("{\"sub_type\":\"web\",\"sub_value\":\"" + url + "\",\"banner_params\":\"" + params + "\"}"), new Bundle());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<WebActivity> c = Robolectric.buildActivity(WebActivity.class, next).create();
        loaded = shadowOf((android.webkit.WebView) webOf(c.get()).getView()).getLastLoadedUrl();
        c.start().postCreate(null).resume().visible();
        Screens.idle();
        return c.get();
    }

    static WebActivity openWeb(String url) throws Exception {
        return openWeb(url, "{}");
    }

    static android.webkit.JsPromptResult promptResult() throws Exception {
        Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
        Object r = java.lang.reflect.Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[] {receiver}, (p, m, a) -> null);
        return ReflectionHelpers.callConstructor(android.webkit.JsPromptResult.class, ReflectionHelpers.ClassParameter.from(receiver, r));
    }

    /** What a page's script does: prompt("qmm://bridge:id/method?json"); answers the bridge's reply to the page, or null. */
    static JSONObject prompt(WebView web, String id, String method, String json) throws Exception {
        android.webkit.WebView sys = (android.webkit.WebView) web.getView();
        shadowOf(sys).getWebChromeClient().onJsPrompt(sys, sys.getUrl(), "qmm://bridge:" + id + "/" + method + "?" + json, "", promptResult());
        String head = "javascript:JSBridge.onFinish('" + id + "', ";
        org.robolectric.shadows.ShadowLooper looper = shadowOf(android.os.Looper.getMainLooper());
        JSONObject reply = null;
        for (int i = 0; i < 150 && reply == null; i++) {
            if (looper.isIdle()) Thread.sleep(20);
            else looper.runOneTask();
            String last = shadowOf(sys).getLastLoadedUrl();
            if (last != null && last.startsWith(head)) reply = new JSONObject(last.substring(head.length(), last.length() - 2));
        }
        Screens.idle();
        return reply;
    }

    static WebView webOf(Activity a) {
        return a.findViewById(R.id.webview);
    }

    @Test
    public void browserShowsServerPageAndBridgeServesClipboardPreferencesAndClientInfo() throws Exception {
        WebActivity web = openWeb(PAGE);
        WebView wv = webOf(web);
        assertEquals(PAGE, loaded);

        assertEquals(0, prompt(wv, "1", "copyToClipBoard", "{\"clipBoard\":\"券码ABC\",\"tipMsg\":\"已复制\"}").getInt("code"));
        ClipboardManager cm = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("券码ABC", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("券码ABC", prompt(wv, "2", "getClipBoardText", "{}").getJSONObject("result").getString("copyText"));
        assertEquals(0, prompt(wv, "20", "showToast", "{\"msg\":\"领取成功\"}").getInt("code")); // the app's own toast view
        assertEquals("领取成功", ((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.tv_title)).getText().toString());

        assertEquals(0, prompt(wv, "3", "savePreferenceData", "{\"key\":\"h5_flag\",\"value\":\"on\",\"type\":\"1\"}").getInt("code"));
        assertEquals("on", PreferenceUtils.getString(web, "h5_flag", ""));
        assertEquals("on", prompt(wv, "4", "savePreferenceData", "{\"key\":\"h5_flag\",\"type\":\"2\"}").getJSONObject("result").getString("value"));
        prompt(wv, "5", "savePreferenceData", "{\"key\":\"h5_flag\",\"type\":\"3\"}");
        assertEquals("", PreferenceUtils.getString(web, "h5_flag", ""));

        JSONObject info = prompt(wv, "6", "getClientInfo", "{}").getJSONObject("result");
        assertEquals("android", info.getString("f"));
        assertEquals(web.getPackageName(), info.getString("pgn"));
    }

    @Test
    public void bridgeRefusesBadCallsAndIgnoresUnknownOnes() throws Exception {
        WebView wv = webOf(openWeb(PAGE));
        JSONObject r = prompt(wv, "1", "savePreferenceData", "{\"key\":\"k\",\"type\":\"1\"}");
        assertEquals(-1, r.getInt("code"));
        assertEquals("参数为空", r.getString("msg"));
        assertEquals(-1, prompt(wv, "2", "getUserTbOrderInfo", "{}").getInt("code"));
        assertNull(prompt(wv, "3", "noSuchAction", "{}"));
        assertNull(prompt(wv, "4", "copyToClipBoard", "not json"));
    }

    @Test
    public void bridgeLoginAndNavigationOpenTheProgramsScreens() throws Exception {
        WebActivity web = openWeb(PAGE);
        WebView wv = webOf(web);
        prompt(wv, "1", "goLogin", "{}");
        assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        assertEquals(0, prompt(wv, "2", "tagsSkip", "{\"type\":\"search\",\"value\":\"纸巾\",\"name\":\"纸巾\"}").getInt("code"));
        Intent search = shadowOf(web).getNextStartedActivity();
        assertEquals(QuanSearchResultActivity.class.getName(), search.getComponent().getClassName());

        prompt(wv, "3", "finishCurrentActivity", "{\"orderString\":\"2\"}");
        Intent toMain = shadowOf(web).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals(2, toMain.getIntExtra("skipToPage", -1));
        assertTrue(web.isFinishing());
    }

    @Test
    public void bridgeChecksInstalledAppsAndOpensWeChatScanner() throws Exception {
        WebActivity web = openWeb(PAGE);
        WebView wv = webOf(web);
        assertEquals("0", prompt(wv, "1", "checkApkInstalled", "{\"packageName\":\"com.tencent.mm\"}").getJSONObject("result").getString("checkStatus"));
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(web.getPackageManager()).installPackage(wx);
        assertEquals("1", prompt(wv, "2", "checkApkInstalled", "{\"packageName\":\"com.tencent.mm\"}").getJSONObject("result").getString("checkStatus"));

        // P2: the WeChat scanner
        assertEquals(0, prompt(wv, "3", "openWeiXinSqCode", "{}").getInt("code"));
        Intent scan = shadowOf(web).getNextStartedActivity();
        assertEquals("com.tencent.mm", scan.getComponent().getPackageName());
        assertTrue(scan.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));
    }

    @Test
    public void pageSharesThroughTheShareSheetAndHearsTheOutcome() throws Exception {
        WebView wv = webOf(openWeb(PAGE));
        assertNull(prompt(wv, "1", "shareContent", "{\"title\":\"新人专享\",\"text\":\"领券\",\"url\":\"" + PAGE + "\",\"menuTitle\":\"分享给好友\",\"platform\":\"2,1\"}"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(Screens.visibleTexts(sheet.getWindow().getDecorView()).contains("分享给好友"));
        Screens.tap(sheet.findViewById(R.id.tv_weixin));
        Screens.idle();
        // WeChat is not on this device: the share stand-in fails and the page is told so.
        String last = shadowOf((android.webkit.WebView) wv.getView()).getLastLoadedUrl();
        assertTrue(last, last.startsWith("javascript:JSBridge.onFinish('1', {\"code\":-1") && last.contains("not installed"));
    }

    @Test
    public void browserMenuOpensPageInOutsideBrowser() throws Exception {
        WebActivity web = openWeb(PAGE, "{\\\"hasShare\\\":\\\"1\\\"}");
        Screens.tap(web.findViewById(R.id.iv_web_more_action));
        Screens.idle();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.tap(popup.getContentView().findViewById(R.id.tv_web_open));
        Intent view = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(PAGE, view.getDataString());
    }

    @Test
    public void taobaoAndJdLinksGoThroughTheJumpPageToTheWebFallback() throws Exception {
        MainActivity main = main();
        String tb = "https://item.taobao.com/item.htm?id=123";
        main.hotCategoryClickAction(banner("{\"sub_type\":\"web\",\"sub_value\":\"" + tb + "\"}"), new Bundle());
        ThirdAppsSkipActivity skip = follow(main, ThirdAppsSkipActivity.class);
        Screens.idle();
        Intent h5 = shadowOf(skip).getNextStartedActivity();
        assertNotNull("Taobao fallback", h5);
        assertEquals(tb, h5.getDataString());

        String jd = "https://item.jd.com/100012.html";
        main.hotCategoryClickAction(banner("{\"sub_type\":\"web\",\"sub_value\":\"" + jd + "\"}"), new Bundle());
        Intent jump = shadowOf(main).getNextStartedActivity();
        assertEquals(ThirdAppsSkipActivity.class.getName(), jump.getComponent().getClassName());
        assertEquals(1, jump.getIntExtra("is_jd_url", 0));
        ThirdAppsSkipActivity jdSkip = Robolectric.buildActivity(ThirdAppsSkipActivity.class, jump).setup().get();
        Screens.idle();
        Intent web = shadowOf(jdSkip).getNextStartedActivity();
        assertNotNull("JD fallback", web);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("webview_url").startsWith(jd));
    }

    @Test
    public void bottomBarPageOpensFromTheBridgeWithItsCoupon() throws Exception {
        WebView wv = webOf(openWeb(PAGE));
        WebActivity web = (WebActivity) wv.getContext();
        String out = "https://item.jd.com/100012.html";
        prompt(wv, "1", "goToNeedBottomWebView", "{\"article_id\":\"30001\",\"article_mall\":\"京东\",\"article_coupontype\":\"1\",\"article_simpletitle\":\"满1000减200\","
                + "\"article_vicetitle\":\"领券购买\",\"article_link\":\"" + PAGE + "\",\"article_couponout_url\":\"" + out + "\"}");
        SimpleWebActivity page = follow(web, SimpleWebActivity.class);
        java.util.List<String> texts = Screens.visibleTexts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("京东商品", "满1000减200", "领券购买")));
        Screens.tap(page.findViewById(R.id.fl_bottom));
        assertTrue(shadowOf(page).getNextStartedActivity().getStringExtra("webview_url").startsWith(out));
    }

    @Test
    public void taskDialogShowsFullScreenPageAndThePageClosesIt() throws Exception {
        MainActivity main = main();
        main.hotCategoryClickAction(banner("{\"sub_type\":\"task_dialog\",\"sub_value\":\"" + PAGE + "\"}"), new Bundle());
        Screens.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView wv = dialog.findViewById(R.id.wv_action);
        assertTrue(wv.getUrl(), wv.getUrl().startsWith(PAGE));
        prompt(wv, "1", "closeFullScreenWebDialog", "{}");
        assertFalse(dialog.isShowing());
    }

    /** What the WeChat open SDK logged about sending requests to WeChat. */
    static java.util.List<String> weChatSends() {
        java.util.List<String> l = new java.util.ArrayList<>();
        for (org.robolectric.shadows.ShadowLog.LogItem i : org.robolectric.shadows.ShadowLog.getLogs())
            if (String.valueOf(i.tag).startsWith("MicroMsg.SDK") && i.msg.contains("sendReq")) l.add(i.msg);
        return l;
    }

    /** N6: WeChat is not on this device, so the open SDK refuses; nothing else opens and the page is answered. */
    @Test
    public void miniProgramIsHandedToWeChatFromBannerAndPage() throws Exception {
        MainActivity main = main();
        main.hotCategoryClickAction(banner("{\"sub_type\":\"openMinApp\",\"sub_value\":\"gh_123\",\"sub_name\":\"pages/index\"}"), new Bundle());
        assertEquals(1, weChatSends().size());
        assertNull(shadowOf(main).getNextStartedActivity());
        WebView wv = webOf(openWeb(PAGE));
        assertEquals(0, prompt(wv, "1", "openMinApp", "{\"minAppName\":\"gh_456\",\"minAppSharePath\":\"pages/goods\"}").getInt("code"));
        assertEquals(weChatSends().toString(), 2, weChatSends().size());
    }
}
