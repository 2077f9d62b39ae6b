package com.android.app.quanmama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.app.quanmama.activity.LoginActivity;
import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.activity.QuanGetActivity;
import com.android.app.quanmama.activity.RefreshListActivity;
import com.android.app.quanmama.activity.RegisterActivity;
import com.android.app.quanmama.activity.SettingActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Jobs I1-I7 and J1-J4 (login, phone binding, user centre, logout, coupons, policy pages, favourites, history). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class UserJobsTest extends ServerTestBase {

    static String texts(Activity a) {
        return Screens.visibleTexts(a.getWindow().getDecorView()).toString();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        Screens.idle();
        return a;
    }

    /** Opens the screen and waits until the server's answer shows the text on it. */
    static <T extends Activity> T open(Class<T> cls, Intent intent, String shows) throws Exception {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        Screens.waitFor(shows, () -> texts(a).contains(shows));
        return a;
    }

    /** The main screen has handled the server's menu answer (its bottom tabs take taps from then on). */
    static boolean menuReady(MainActivity main) {
        return org.robolectric.util.ReflectionHelpers.<Boolean>getField(main, "bottomMenuReady");
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** What the server stand-in answers now, asked directly as the app would ask it. */
    static JSONObject api(String file, String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + file + "?" + query).openConnection(Proxy.NO_PROXY);
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A banner of the server's user-centre page, parsed by the app's own parser. */
    static BannerModle userCentreBanner(String title) throws Exception {
        JSONObject data = api("appzdmlistnew.ashx", "identifier=usersettingnew").getJSONObject("data");
        JSONArray list = data.getJSONArray("banner").getJSONObject(0).getJSONArray("bannerList");
        for (int i = 0; i < list.length(); i++) {
            if (title.equals(list.getJSONObject(i).getString("banner_title"))) {
                return JsonUtil.jsonObjectToBean(list.getJSONObject(i), BannerModle.class);
            }
        }
        throw new AssertionError("no banner " + title);
    }

    /** Signs in with QQ on the login page; returns the login page. */
    static LoginActivity login() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        Screens.tap(login.findViewById(R.id.iv_qq_login));
        Screens.waitFor("the sign-in answer", login::isFinishing);
        return login;
    }

    static String token() {
        return PreferenceUtils.getString(app(), "usertoken", "");
    }

    static ActivityController<MainActivity> userCentre() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        Screens.waitFor("the menu answer", () -> menuReady(main.get()));
        Screens.tap(main.get().findViewById(R.id.miv_five));
        Screens.waitFor("the user centre's answer", () -> texts(main.get()).contains("我的收藏"));
        return main;
    }

    static void offline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static int device;

    /** Each test is a new phone, so its sign-in makes a new account on the server. */
    @org.junit.Before
    public void newDevice() {
        android.provider.Settings.Secure.putString(app().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "dev" + (++device) + System.nanoTime());
    }

    @Test
    public void i1_loginFromUserCentreStoresUserAndShowsName() throws Exception {
        ActivityController<MainActivity> main = userCentre();
        assertTrue(texts(main.get()).contains("登录"));
        Screens.tap(main.get().findViewById(R.id.tv_user_name));
        Intent toLogin = next(main.get());
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = open(LoginActivity.class, toLogin);
        Screens.tap(login.findViewById(R.id.iv_qq_login));
        Screens.waitFor("the sign-in answer", login::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(1, PreferenceUtils.getInt(app(), "uer_login_flaSg", 0));
        assertEquals("2", PreferenceUtils.getString(app(), "login_type", ""));
        String name = PreferenceUtils.getString(app(), "uer_nick_name", "");
        assertTrue(name.startsWith("QQ-"));
        JSONObject user = api("appuserinfo.ashx", "usertoken=" + token()).getJSONObject("data").getJSONObject("userInfo");
        assertEquals("2", user.getString("type"));
        assertEquals(name, user.getString("name"));
        // no phone yet: the phone binding page follows, with the invite row
        Intent bind = next(login);
        assertEquals(RegisterActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("1", bind.getStringExtra("is_need_invite"));

        shadowOf(main.get()).receiveResult(toLogin, Activity.RESULT_OK, new Intent());
        main.pause().resume();
        Screens.waitFor("the user centre with the user's name", () -> texts(main.get()).contains(name));
        assertTrue(texts(main.get()).contains(name));
    }

    @Test
    public void i1_weChatNeedsConsentAndNetwork() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        Screens.tap(login.findViewById(R.id.iv_login_weixin));
        Screens.idle();
        assertEquals("请先勾选同意隐私政策和服务协议", toast());
        assertFalse(login.isFinishing());
        assertEquals(0, PreferenceUtils.getInt(app(), "uer_login_flaSg", 0));

        ((android.widget.CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        offline();
        Screens.tap(login.findViewById(R.id.iv_login_weixin));
        Screens.idle();
        assertEquals(login.getString(R.string.not_network), toast());
        assertEquals(0, PreferenceUtils.getInt(app(), "uer_login_flaSg", 0));
    }

    @Test
    public void i1_loginGateOfRouterOpensTransparentLoginAndReplaysBanner() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        BannerModle fav = userCentreBanner("我的收藏");
        fav.setBanner_params(fav.getBanner_params().replace("\"needlogin\"", "\"loginShowType\":\"1\",\"needlogin\""));
        main.hotCategoryClickAction(fav, null);
        Intent toLogin = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.android.app.quanmama.activity.LoginTranActivity", toLogin.getComponent().getClassName());

        Activity tran = open(com.android.app.quanmama.activity.LoginTranActivity.class, toLogin);
        Screens.tap(tran.findViewById(R.id.tv_weixin_login));
        Screens.waitFor("the sign-in answer", tran::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(tran).getResultCode());
        assertEquals("4", PreferenceUtils.getString(app(), "login_type", ""));

        shadowOf(main).receiveResult(toLogin, Activity.RESULT_OK, shadowOf(tran).getResultIntent());
        Intent list = next(main);
        assertEquals(RefreshListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("myFavSave", list.getStringExtra("skip_to"));
    }

    @Test
    public void i2_weChatScanOpensScanPageAndItsResultSignsIn() throws Exception {
        assertEquals(View.GONE, open(LoginActivity.class, new Intent()).findViewById(R.id.tv_wx_scan).getVisibility());
        System.setProperty("huawei.os.brand", "harmony");
        try {
            weChatScanOnHarmonyOs();
        } finally {
            System.clearProperty("huawei.os.brand");
        }
    }

    private void weChatScanOnHarmonyOs() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        View scan = login.findViewById(R.id.tv_wx_scan);
        assertEquals(View.VISIBLE, scan.getVisibility());
        Screens.tap(scan);
        assertEquals("请先勾选同意隐私政策和服务协议", toast());
        assertNull(next(login));

        ((android.widget.CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        Screens.tap(scan);
        String url = next(login).getStringExtra("webview_url");
        assertTrue(url, url.startsWith("https://www.shop.example/weixin/appWxLogin.aspx?uid="));

        // the scan page's setLogin call leaves its result here; coming back to the login page signs in
        PreferenceUtils.putString(app(), "LoginInfo_WX_SCAN", "{\"unionid\":\"wxscan1\",\"openid\":\"wxscan1\",\"screen_name\":\"扫码用户\"}");
        ActivityController<LoginActivity> again = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup();
        Screens.waitFor("the sign-in answer", () -> again.get().isFinishing());
        assertTrue(again.get().isFinishing());
        assertEquals("扫码用户", PreferenceUtils.getString(app(), "uer_nick_name", ""));
        assertEquals("", PreferenceUtils.getString(app(), "LoginInfo_WX_SCAN", "x"));
        assertEquals("扫码用户", api("appuserinfo.ashx", "usertoken=" + token()).getJSONObject("data").getJSONObject("userInfo").getString("name"));
    }

    @Test
    public void i3_bindPhoneChecksPhoneAndCodeThenBinds() throws Exception {
        Intent bind = next(login());
        RegisterActivity reg = open(RegisterActivity.class, bind);
        assertEquals(View.VISIBLE, reg.findViewById(R.id.rl_invite_code).getVisibility());
        EditText phone = reg.findViewById(R.id.et_phone_number);
        EditText code = reg.findViewById(R.id.et_write_code);

        Screens.tap(reg.findViewById(R.id.tv_get_code));
        assertEquals(reg.getString(R.string.phone_is_null), toast());
        phone.setText("1380013800");
        Screens.tap(reg.findViewById(R.id.tv_get_code));
        assertEquals(reg.getString(R.string.phone_is_incorrect), toast());

        phone.setText("13800138000");
        Screens.tap(reg.findViewById(R.id.tv_get_code));
        Screens.waitFor("the code's answer", () -> String.valueOf(toast()).startsWith("验证码已发送："));
        String sent = toast();
        assertTrue(sent, sent.startsWith("验证码已发送："));
        assertEquals(View.VISIBLE, reg.findViewById(R.id.ll_get_code_again).getVisibility());

        Screens.tap(reg.findViewById(R.id.tv_bing_now));
        assertEquals(reg.getString(R.string.code_is_null), toast());
        code.setText("000000".equals(sent.substring(7)) ? "111111" : "000000");
        Screens.tap(reg.findViewById(R.id.tv_bing_now));
        Screens.waitFor("the binding's answer", () -> "验证码错误".equals(toast()));
        assertEquals("验证码错误", toast());
        assertFalse(reg.isFinishing());

        code.setText(sent.substring(7));
        ((EditText) reg.findViewById(R.id.et_invite_code)).setText("ABC123");
        Screens.tap(reg.findViewById(R.id.tv_bing_now));
        Screens.waitFor("the binding's answer", () -> "绑定成功".equals(toast()));
        assertEquals("绑定成功", toast());
        assertTrue(reg.isFinishing());
        JSONObject user = api("appuserinfo.ashx", "usertoken=" + token()).getJSONObject("data").getJSONObject("userInfo");
        assertEquals("1", user.getString("isHasPhone"));
        assertEquals("13800138000", user.getString("phone"));
    }

    @Test
    public void i4_userCentreShowsProfileModulesAndGuessYouLike() throws Exception {
        login();
        ActivityController<MainActivity> main = userCentre();
        Screens.waitFor("the goods and coins of the user centre", () -> texts(main.get()).contains("法式碎花连衣裙夏季新款") && texts(main.get()).contains("金币"));
        String shown = texts(main.get());
        assertTrue(shown, shown.contains(PreferenceUtils.getString(app(), "uer_nick_name", "?")));
        assertTrue(shown, shown.contains("法式碎花连衣裙夏季新款"));
        assertTrue(shown, shown.contains("金币"));
        // logged in, the avatar opens the settings
        Screens.tap(main.get().findViewById(R.id.iv_user_photo));
        assertEquals(SettingActivity.class.getName(), next(main.get()).getComponent().getClassName());
    }

    /** A user centre whose goods module is the coin-task list: each goods is a task card; a tap reports the task, then opens the goods. */
    @Test
    public void i4_coinTaskCardReportsTheTaskAndOpensTheGoods() throws Exception {
        com.google.gson.JsonObject module = serverData().getAsJsonObject("layouts")
                .getAsJsonObject("usersettingnew").getAsJsonArray("hot_youhui").get(0).getAsJsonObject();
        String guess = module.get("banner_params").getAsString();
        module.addProperty("banner_params", "{\"taoketype\":\"cointask\"}");
        try {
            login();
            MainActivity main = userCentre().get();
            Screens.waitFor("the coin-task cards", () -> main.findViewById(R.id.ll_coin_task) != null && main.findViewById(R.id.ll_coin_task).isShown());
            View card = main.findViewById(R.id.ll_coin_task);
            assertTrue(card.isShown() && card.getHeight() > 0);
            String title = ((android.widget.TextView) card.findViewById(R.id.tv_coin_task_title)).getText().toString();
            assertFalse(title.isEmpty());
            server.received.clear();
            Screens.tap(card);
            Screens.waitFor("the task report and the goods page", () -> server.received.toString().contains("actiontype=20000") && shadowOf(main).peekNextStartedActivity() != null);
            assertTrue(server.received.toString(), server.received.toString().contains("actiontype=20000"));
            assertEquals("com.android.app.quanmama.activity.TaoKeDetailActivity", next(main).getComponent().getClassName());
        } finally {
            module.addProperty("banner_params", guess);
        }
    }

    @Test
    public void i5_logoutClearsUserAndOuterLogoutPageOpens() throws Exception {
        login();
        SettingActivity setting = open(SettingActivity.class, new Intent());
        assertEquals(View.VISIBLE, setting.findViewById(R.id.bt_user_exit).getVisibility());
        Screens.tap(setting.findViewById(R.id.bt_login_out));
        assertTrue(next(setting).getStringExtra("webview_url").toLowerCase().contains("logout.aspx"));

        Screens.tap(setting.findViewById(R.id.bt_user_exit));
        assertEquals("退出成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertEquals(0, PreferenceUtils.getInt(app(), "uer_login_flaSg", 1));
        assertEquals("", token());
        SettingActivity after = open(SettingActivity.class, new Intent());
        assertEquals(View.GONE, after.findViewById(R.id.bt_user_exit).getVisibility());
        assertEquals(View.GONE, after.findViewById(R.id.bt_user_info).getVisibility());
    }

    @Test
    public void i6_myCouponsListClaimedCouponsAndOpenOne() throws Exception {
        login();
        assertEquals("0", api("appzdmquanget.ashx", "postSysNo=30002&usertoken=" + token()).getString("error_code"));
        MainActivity main = open(MainActivity.class, new Intent());
        main.hotCategoryClickAction(userCentreBanner("我的卡券"), null);
        Intent intent = next(main);
        assertEquals("myQuan", intent.getStringExtra("skip_to"));
        RefreshListActivity page = open(RefreshListActivity.class, intent);
        String title = api("appzdmquanmyquans.ashx", "couponId=10&usertoken=" + token()).getJSONObject("data").getJSONArray("rows").getJSONObject(0).getString("article_title");
        Screens.waitFor("the coupon list", () -> texts(page).contains(title));

        assertTrue(texts(page), texts(page).contains(title));

        ListView list = findList(page.getWindow().getDecorView(), title);
        android.widget.TextView footer = (android.widget.TextView) list.getChildAt(list.getChildCount() - 1);
        assertEquals("点击加载更多", footer.getText().toString());
        server.received.clear();
        Screens.tap(footer);
        Screens.waitFor("the second page's answer", () -> app().getString(R.string.E_MSG_04).equals(toast()));
        assertTrue(String.valueOf(server.received).contains("pageindex=2"));
        assertEquals(app().getString(R.string.E_MSG_04), toast());
        assertTrue(texts(page).contains(title));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent get = next(page);
        assertEquals(QuanGetActivity.class.getName(), get.getComponent().getClassName());
        assertEquals(10, get.getIntExtra("couponId", 0));
        QuanGetActivity quan = open(QuanGetActivity.class, get);
        assertTrue(texts(quan).contains("我的优惠券"));
        // a type-1 coupon is used on its web page
        assertEquals("http://www.couponsite.example/quan/30002.html", next(quan).getStringExtra("webview_url"));
    }

    @Test
    public void i6_myCouponsLoggedOutAsksLogin() throws Exception {
        Intent intent = new Intent().putExtra("skip_to", "myQuan");
        RefreshListActivity page = open(RefreshListActivity.class, intent);
        assertEquals(LoginActivity.class.getName(), next(page).getComponent().getClassName());
    }

    @Test
    public void l2_messagesOfTheTextAndIconKinds() throws Exception {
        Intent intent = new Intent().putExtra("skip_to", "my_msg_list").putExtra("msg_type", "2").putExtra("msg_show_type", 2);
        String shown = texts(open(com.android.app.quanmama.activity.RefreshListActivity.class, intent, "降价提醒"));
        assertTrue(shown, shown.contains("降价提醒") && shown.contains("收藏的优惠3天后到期"));
        intent.putExtra("msg_type", "3").putExtra("msg_show_type", 3);
        shown = texts(open(com.android.app.quanmama.activity.RefreshListActivity.class, intent, "年货节会场开启"));
        assertTrue(shown, shown.contains("年货节会场开启") && shown.contains("满300减50券限量领"));
    }

    @Test
    public void i7_policyPagesOpenFromLogin() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        Screens.tap(login.findViewById(R.id.tv_user_service));
        assertTrue(next(login).getStringExtra("webview_url").toLowerCase().contains("useragreement.aspx"));
        Screens.tap(login.findViewById(R.id.tv_private_policy));
        assertTrue(next(login).getStringExtra("webview_url").toLowerCase().contains("private_policy.aspx"));
    }

    static JSONArray favs(String youhuitype) throws Exception {
        return api("appzdmfavmyfav.ashx", "youhuitype=" + youhuitype + "&usertoken=" + token()).getJSONObject("data").getJSONArray("rows");
    }

    /** The server keeps no favourite of the user. */
    static boolean noFavs() {
        try {
            return favs("").length() == 0;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + Screens.visibleTexts(list));
    }

    static void clickRow(ListView list, String text) {
        View v = row(list, text);
        list.performItemClick(v, list.getPositionForView(v), 0);
        
    }

    @Test
    public void j1_favouritesFromUserCentreEditAndDelete() throws Exception {
        login();
        api("appzdmuseraction.ashx", "actiontype=100&postSysNo=30001&usertoken=" + token());
        MainActivity main = open(MainActivity.class, new Intent());
        main.hotCategoryClickAction(userCentreBanner("我的收藏"), null);
        String title = "京东 家电满1000减200";
        RefreshListActivity page = open(RefreshListActivity.class, next(main), title);
        ListView list = findList(page.getWindow().getDecorView(), title);
        android.widget.TextView edit = page.findViewById(R.id.tv_edit);
        assertEquals("编辑", edit.getText().toString());

        Screens.tap(edit);
        assertEquals("取消", edit.getText().toString());
        clickRow(list, title);
        Screens.idle();
        assertEquals("删除", edit.getText().toString());
        Screens.tap(edit);
        Screens.waitFor("the removal's answer", () -> "已取消收藏".equals(toast()) && !texts(page).contains(title));
        assertEquals("已取消收藏", toast());
        assertEquals(0, favs("").length());
        assertFalse(texts(page).contains(title));
    }

    @Test
    public void j1_favouritesOpenDetailAndNeedLogin() throws Exception {
        Intent intent = new Intent().putExtra("skip_to", "myFavSave").putExtra("favourType", "1");
        assertEquals(LoginActivity.class.getName(), next(open(RefreshListActivity.class, intent)).getComponent().getClassName());

        login();
        api("appzdmuseraction.ashx", "actiontype=100&postSysNo=30006&usertoken=" + token());
        RefreshListActivity page = open(RefreshListActivity.class, intent, "京东 图书每满100减50");
        clickRow(findList(page.getWindow().getDecorView(), "京东 图书每满100减50"), "京东 图书每满100减50");
        Intent detail = next(page);
        assertEquals("com.android.app.quanmama.activity.QuanYouHuiDetailActivity", detail.getComponent().getClassName());
    }

    @Test
    public void j1_favouritesWithoutNetworkStopLoadingAndOfferARetry() throws Exception {
        login();
        api("appzdmuseraction.ashx", "actiontype=100&postSysNo=30006&usertoken=" + token());
        Intent intent = new Intent().putExtra("skip_to", "myFavSave").putExtra("favourType", "1");
        String port = System.getProperty("http.proxyPort");
        RefreshListActivity page;
        try (java.net.ServerSocket dead = new java.net.ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(dead.getLocalPort()));
            dead.close();
            page = open(RefreshListActivity.class, intent);
            Screens.waitFor("the failed request's toast", () -> "亲，网络好像走丢了(T＿T)".equals(toast()));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertEquals(View.GONE, page.findViewById(R.id.in_progress).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.in_net_error).getVisibility());
        Screens.tap(page.findViewById(R.id.bt_try_again));
        Screens.waitFor("the favourites after the retry", () -> texts(page).contains("京东 图书每满100减50"));
        assertEquals(View.GONE, page.findViewById(R.id.in_net_error).getVisibility());
    }

    @Test
    public void j2_browseHistoryFromServerListsViewedGoods() throws Exception {
        login();
        api("appsupercoupondetail.ashx", "postSysNo=50002&usertoken=" + token());
        MainActivity main = open(MainActivity.class, new Intent());
        main.hotCategoryClickAction(userCentreBanner("浏览足迹"), null);
        Intent intent = next(main);
        assertEquals("myTaoKeHistory", intent.getStringExtra("skip_to"));
        RefreshListActivity page = open(RefreshListActivity.class, intent, "纯棉短袖T恤女宽松");
        assertTrue(texts(page), texts(page).contains("纯棉短袖T恤女宽松"));
        clickRow(findList(page.getWindow().getDecorView(), "纯棉短袖T恤女宽松"), "纯棉短袖T恤女宽松");
        assertEquals("com.android.app.quanmama.activity.TaoKeDetailActivity", next(page).getComponent().getClassName());
    }

    @Test
    public void j2_emptyHistoryShowsNoData() throws Exception {
        login();
        RefreshListActivity page = Robolectric.buildActivity(RefreshListActivity.class, new Intent().putExtra("skip_to", "myTaoKeHistory")).setup().get();
        Screens.waitFor("the empty history's answer", () -> page.findViewById(R.id.in_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.in_no_data).getVisibility());
    }

    @Test
    public void j3_forumFavouritesListSavedPosts() throws Exception {
        login();
        api("appzdmuseraction.ashx", "actiontype=100&postSysNo=40001&usertoken=" + token());
        // as RefreshListActivity.openMineByType(4) builds it
        Intent intent = new Intent().putExtra("youhuitype", "19").putExtra("url", com.android.app.quanmama.network.ApiUrls.MY_FAV_URL)
                .putExtra("skip_to", "dynamicMyFavorite").putExtra("skip_title", "我的收藏");
        RefreshListActivity page = open(RefreshListActivity.class, intent, "晒单：双十二买的耳机到了");
        assertTrue(texts(page), texts(page).contains("晒单：双十二买的耳机到了"));
        assertFalse(texts(page).contains("求助：哪里买咖啡豆最划算？"));
        assertTrue(server.received.toString(), DownloadScanJobsTest.received("appzdmfavmyfav.ashx", "youhuitype=19"));
    }

    @Test
    public void j4_oldFavouritesThroughClassNameRouteSelectAndDelete() throws Exception {
        login();
        api("appzdmuseraction.ashx", "actiontype=100&postSysNo=30004&usertoken=" + token());
        MainActivity main = open(MainActivity.class, new Intent());
        BannerModle push = new BannerModle();
        push.setSub_type("push");
        push.setSub_value("com.android.app.quanmama.activity.CollectActivity");
        main.hotCategoryClickAction(push, null);
        String title = "苏宁易购 手机以旧换新补贴300";
        com.android.app.quanmama.activity.CollectActivity page = open(com.android.app.quanmama.activity.CollectActivity.class, next(main), title);
        ListView list = findList(page.getWindow().getDecorView(), title);
        View v = row(list, title);
        list.getOnItemLongClickListener().onItemLongClick(list, v, list.getPositionForView(v), 0);
        assertTrue(texts(page), texts(page).contains("1项选中"));
        Screens.tap(page.findViewById(R.id.iv_collection_head_del));
        Screens.waitFor("the removal's answer", () -> noFavs() && !texts(page).contains(title));
        assertEquals(0, favs("").length());
        assertFalse(texts(page).contains(title));
    }

    @Test
    public void j4_localHistoryKeepsOpenedTaoKeGoodsOfTheUser() throws Exception {
        login();
        ActivityController<MainActivity> main = userCentre();
        Screens.waitFor("the goods of the user centre", () -> texts(main.get()).contains("纯棉短袖T恤女宽松"));
        View goods = null;
        androidx.recyclerview.widget.RecyclerView rv = main.get().findViewById(R.id.rlv_user_center);
        for (int i = 0; i < rv.getChildCount() && goods == null; i++) {
            if (Screens.visibleTexts(rv.getChildAt(i)).contains("纯棉短袖T恤女宽松")) {
                goods = rv.getChildAt(i);
            }
        }
        Screens.tap(goods);
        assertEquals("com.android.app.quanmama.activity.TaoKeDetailActivity", next(main.get()).getComponent().getClassName());
        java.util.LinkedList<com.android.app.quanmama.bean.YouHuiListModle> saved = new com.android.app.quanmama.db.TaoKeDao().queryTaoKeAllData(app());
        assertEquals("纯棉短袖T恤女宽松", saved.getFirst().getArticle_title());

        // the history list (no screen of this version hosts it; shown here in the main screen)
        com.android.app.quanmama.fragment.main.TaoKeHistoryFragment history = new com.android.app.quanmama.fragment.main.TaoKeHistoryFragment();
        main.get().getSupportFragmentManager().beginTransaction().add(R.id.f_content, history).commitNow();
        Screens.idle();
        assertTrue(Screens.visibleTexts(history.getView()).contains("纯棉短袖T恤女宽松"));
    }

    @Test
    public void userPhotoPickThroughClassNameRoute() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        BannerModle push = new BannerModle();
        push.setSub_type("push");
        push.setSub_value("com.android.app.quanmama.activity.GetUserPhotoActivity");
        PreferenceUtils.putString(app(), "user_sex_type", "0");
        main.hotCategoryClickAction(push, null);
        Activity photo = open(com.android.app.quanmama.activity.GetUserPhotoActivity.class, next(main));
        Screens.tap(photo.findViewById(R.id.tv_choose_sex_btn));
        assertNull(next(photo));
        Screens.tap(photo.findViewById(R.id.iv_girl));
        Screens.tap(photo.findViewById(R.id.tv_choose_sex_btn));
        assertEquals("2", PreferenceUtils.getString(app(), "user_sex_type", ""));
        assertEquals(MainActivity.class.getName(), next(photo).getComponent().getClassName());
        assertTrue(photo.isFinishing());
    }

    static ListView findList(View v, String text) {
        if (v instanceof ListView && Screens.visibleTexts(v).contains(text)) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findList(g.getChildAt(i), text);
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
