package com.android.app.quanmama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.activity.TaoKeDetailActivity;
import com.android.app.quanmama.activity.WebActivity;
import com.android.app.quanmama.activity.WelcomeActivity;
import com.android.app.quanmama.bean.UserInfoModle;
import com.android.app.quanmama.fragment.NewHomeFragment;
import com.android.app.quanmama.fragment.TaoKeMallsFragment;
import com.android.app.quanmama.fragment.main.UserCenterListFragment;
import com.android.app.quanmama.fragment.main.home.FuliAllFragment;
import com.android.app.quanmama.fragment.main.home.QuanGridOrVerticalFragment;
import com.android.app.quanmama.fragment.main.home.QuanYouHuiFragment;
import com.android.app.quanmama.fragment.main.home.WebFragment;
import com.android.app.quanmama.service.UseTimeService;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.view.ImageNetView;
import com.android.app.quanmama.view.MenuItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Jobs A1 (refusal), A2, A3, A5-A9: splash, links, main tabs, popups, exit, page ads, use time. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest extends ServerTestBase {
    private static final int[] TABS = {R.id.miv_one, R.id.miv_two, R.id.miv_three, R.id.miv_four, R.id.miv_five};
    private Context ctx;

    @Before
    public void clearLog() {
        ctx = RuntimeEnvironment.getApplication();
        server.received.clear();
    }

    /** Prefs of a user who agreed, saw the guide and picked a profile on this version. */
    private void returningUser() {
        PreferenceUtils.putString(ctx, "is_first_load_quanmama", "1");
        PreferenceUtils.putString(ctx, "permission_tips_dialog_flag", "1");
        PreferenceUtils.putInt(ctx, "app_version", CommonUtils.getVersionCode(ctx));
        UserInfoModle.setUserSextype(ctx, "2");
    }

    private List<String> sent(String endpoint) {
        List<String> out = new ArrayList<>();
        for (String r : server.received) if (r.toLowerCase().contains(endpoint)) out.add(r);
        return out;
    }

    private static List<String> texts(Activity a) {
        return Screens.visibleTexts(a.getWindow().getDecorView());
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private MainActivity main() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(ctx, MainActivity.class)).setup().get();
        Screens.idle();
        return main;
    }

    /** The main screen, once the server's answers show what the test looks at. */
    private MainActivity main(String what, java.util.function.Predicate<MainActivity> shown) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(ctx, MainActivity.class)).setup().get();
        Screens.waitFor(what, () -> shown.test(main));
        return main;
    }

    private static Fragment shownTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f.getId() == R.id.f_content && !f.isHidden()) return f;
        return null;
    }

    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Runs body with the server unreachable (the proxy points at a closed port). */
    private static void offline(ThrowingRunnable body) throws Exception {
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(s.getLocalPort()));
        }
        try {
            body.run();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    interface ThrowingRunnable {
        void run() throws Exception;
    }

    @Test
    public void a1RefusingPrivacyAsksTwiceThenExitsWithoutStarting() throws Exception {
        WelcomeActivity welcome = launch();
        Dialog tips = ShadowDialog.getLatestDialog();
        Screens.tap(tips.findViewById(R.id.tv_disagree));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(Screens.visibleTexts(prompt.getWindow().getDecorView()).contains("仍不同意"));
        Screens.tap(prompt.findViewById(R.id.tv_sure)); // "查看协议": back to the consent
        assertTrue(tips.isShowing());
        Screens.tap(tips.findViewById(R.id.tv_disagree));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel)); // "仍不同意"
        Dialog last = ShadowDialog.getLatestDialog();
        assertTrue(Screens.visibleTexts(last.getWindow().getDecorView()).contains("亲，要不要再想想"));
        Screens.tap(last.findViewById(R.id.tv_cancel)); // "退出应用"
        Screens.idle();
        assertTrue(welcome.isFinishing());
        assertNull(next(welcome));
        assertEquals("0", PreferenceUtils.getString(ctx, "permission_tips_dialog_flag", "0"));
        assertTrue(sent("appzdmbannerlist").isEmpty());
    }

    @Test
    public void a2KaijiImageAdCountsDownThenOpensMain() throws Exception {
        returningUser();
        // Unpaused, every animation frame moves the clock on, so the count could run ahead of the time idled here.
        ShadowChoreographer.setPaused(true);
        WelcomeActivity welcome = launch();
        View countdown = welcome.findViewById(R.id.cpv_skip);
        for (int i = 0; i < 200 && countdown.getVisibility() != View.VISIBLE; i++) {
            idle(10);
            Thread.sleep(20);
        }
        assertTrue(sent("appzdmbannerlist").get(0).contains("identifier=kaiji"));
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.inv_image).getVisibility());
        assertEquals(View.VISIBLE, countdown.getVisibility());
        // Paused, a frame waits for the clock, and the count's ticks queue behind a pending frame: short steps let each come in turn.
        for (int i = 0; i < 150; i++) idle(10);
        assertNull(next(welcome)); // still counting down
        // A tick that waits behind a pending frame takes a further step, and how many do varies with the tests run before, so the rest of the count gets up to 3 s.
        for (int i = 0; i < 300 && shadowOf(welcome).peekNextStartedActivity() == null; i++) idle(10);
        assertEquals(MainActivity.class.getName(), next(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void a2TappingTheSplashAdOpensItsTarget() throws Exception {
        returningUser();
        WelcomeActivity welcome = launch();
        Screens.waitFor("the splash ad", () -> welcome.findViewById(R.id.tv_click).isShown());
        Screens.tap(welcome.findViewById(R.id.tv_click));
        Intent target = shadowOf(welcome).getNextStartedActivity();
        assertEquals(TaoKeDetailActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("50001", target.getExtras().getString("postSysNo"));
    }

    private WelcomeActivity launch() {
        return Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    @Test
    public void a2NextLaunchTheSameDayTakesTheGdtSplashWhichHasNoAdAndGoesOn() throws Exception {
        returningUser();
        WelcomeActivity first = launch();
        Screens.waitFor("the splash ad's countdown", () -> first.findViewById(R.id.cpv_skip).getVisibility() == View.VISIBLE);
        idle(3000);
        assertEquals(MainActivity.class.getName(), next(first));
        WelcomeActivity second = launch();
        Screens.idle();
        assertEquals(View.INVISIBLE, second.findViewById(R.id.app_logo).getVisibility()); // the GDT splash was asked
        assertEquals(View.GONE, second.findViewById(R.id.cpv_skip).getVisibility());
        assertEquals(MainActivity.class.getName(), next(second));
    }

    @Test
    public void a2WithoutNetworkOrServerTheSplashGoesStraightToMain() throws Exception {
        returningUser();
        offline(() -> {
            WelcomeActivity welcome = launch();
            Screens.idle();
            assertEquals(MainActivity.class.getName(), next(welcome));
        });
        shadowOf(ctx.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        server.received.clear();
        WelcomeActivity welcome = launch();
        Screens.idle();
        assertTrue(sent("appzdmbannerlist").isEmpty());
        assertEquals(MainActivity.class.getName(), next(welcome));
    }

    @Test
    public void a2BackFromTheBackgroundAfterTheSeparateTimeShowsTheGdtSplashOnly() throws Exception {
        returningUser();
        PreferenceUtils.putString(ctx, "show_tencentAD_new", "1");
        PreferenceUtils.putString(ctx, "tencentAD_kp_separateTime", "10");
        java.lang.reflect.Field started = ActivityTracker.class.getDeclaredField("startedCount");
        started.setAccessible(true);
        started.setInt(App.activityTracker, 0); // the tracker is static: earlier tests left their screens started
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.idle();
        main.pause().stop().restart().resume();
        assertNull(next(main.get())); // back within 10 minutes: no splash

        PreferenceUtils.putString(ctx, "tencentAD_kp_separateTime", "0");
        main.pause().stop().restart().resume(); // restart() also starts it
        Intent again = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), again.getComponent().getClassName());
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class, again).setup().get();
        Screens.idle();
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.app_logo).getVisibility()); // the GDT splash was asked
        assertTrue(splash.isFinishing()); // no ad: back to the screen the user left
        assertNull(next(splash));
        assertTrue(sent("appzdmbannerlist").isEmpty());
    }

    private WelcomeActivity open(String link) {
        returningUser();
        return Robolectric.buildActivity(WelcomeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }

    @Test
    public void a3QmmLinksOpenWebPageBannerTargetOrJustReturn() throws Exception {
        WelcomeActivity web = open("qmm://www.coupon-app.example/web?url=http://android.couponsite2.example/t/newbie/newuser.aspx");
        Intent page = shadowOf(web).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://android.couponsite2.example/t/newbie/newuser.aspx", page.getExtras().getString("webview_url"));
        assertTrue(web.isFinishing());

        WelcomeActivity banner = open("qmm://www.coupon-app.example/banner?banner={\"sub_type\":\"detail\",\"sub_value\":\"50001\",\"banner_params\":\"{\\\"detail_type\\\":\\\"taoke\\\"}\"}");
        Intent detail = shadowOf(banner).getNextStartedActivity();
        assertEquals(TaoKeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("50001", detail.getExtras().getString("postSysNo"));

        WelcomeActivity app = open("qmm://www.coupon-app.example/web?url=tbopen://m.taobao.com/tbopen/index.html");
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("tbopen://m.taobao.com/tbopen/index.html", view.getDataString());

        WelcomeActivity back = open("qmm://www.coupon-app.example/onlyforback");
        assertTrue(back.isFinishing());
        assertNull(next(back));
        assertTrue(sent("appzdmbannerlist").isEmpty());
    }

    @Test
    public void a5ServerMenuSetsTabsAndEachTabOpensItsPage() throws Exception {
        returningUser();
        MainActivity main = main("the menu answer", UserJobsTest::menuReady);
        assertTrue(sent("appbottommenu").get(0).contains("identifier=tabbar"));
        assertEquals("0", PreferenceUtils.getString(ctx, "search_page_style", "")); // app_params become prefs
        List<String> titles = new ArrayList<>();
        for (int id : TABS) titles.add(((MenuItemView) main.findViewById(id)).getText());
        assertEquals(Arrays.asList("首页", "优惠券", "福利", "生活省钱", "我的"), titles);
        Class<?>[] pages = {NewHomeFragment.class, QuanYouHuiFragment.class, QuanYouHuiFragment.class,
                FuliAllFragment.class, UserCenterListFragment.class};
        assertTrue(shownTab(main) instanceof NewHomeFragment);
        for (int i = pages.length - 1; i >= 0; i--) {
            Screens.tap(main.findViewById(TABS[i]));
            Screens.idle();
            assertEquals(pages[i], shownTab(main).getClass());
        }
        assertTrue(sent("appzdmlistnew").toString().contains("identifier=home"));
    }

    @Test
    public void a5WithoutMenuDataTheDefaultTabsShow() throws Exception {
        returningUser();
        // no menu at all, then a stored menu of three tabs, fewer than the bar's five
        for (String stored : new String[] {null, "{\"items\":[" + tab("品牌", "7", "") + ","
                + tab("好货", "10", "{\"search_key\":\"连衣裙\"}") + "," + tab("返利", "13", "{\"site\":\"fanli\"}") + "]}"}) {
            if (stored != null)
                PreferenceUtils.putString(ctx, "home_menu_data", stored);
            offline(() -> {
                MainActivity main = main();
                String[] defaults = main.getResources().getStringArray(R.array.home_bottom_menu);
                for (int i = 0; i < TABS.length; i++)
                    assertEquals(defaults[i], ((MenuItemView) main.findViewById(TABS[i])).getText());
                Screens.tap(main.findViewById(TABS[3]));
                Screens.idle();
                assertTrue(shownTab(main) instanceof FuliAllFragment);
            });
        }
    }

    private static String tab(String title, String type, String extend) {
        return "{\"title\":\"" + title + "\",\"actionType\":\"" + type + "\",\"itemShowFlag\":\"1\",\"extendParame\":\""
                + extend.replace("\"", "\\\"") + "\"}";
    }

    @Test
    public void a5StoredMenuServesWhenTheServerIsUnreachableWithItsTabTypes() throws Exception {
        returningUser();
        String page = "http://android.couponsite2.example/t/newbie/newuser.aspx";
        PreferenceUtils.putString(ctx, "home_menu_data", "{\"firstShowItem\":\"1\",\"items\":[" + tab("品牌", "7", "")
                + "," + tab("活动", "5", "{\"url\":\"" + page + "\"}") + "," + tab("好货", "10", "{\"search_key\":\"连衣裙\"}")
                + "," + tab("返利", "13", "{\"site\":\"fanli\"}") + "," + tab("签到", "1", "{\"skip_to_new_page\":\"1\",\"url\":\"" + page + "\"}") + "]}");
        offline(() -> {
            MainActivity main = main();
            assertEquals("活动", ((MenuItemView) main.findViewById(TABS[1])).getText());
            assertEquals(WebFragment.class, shownTab(main).getClass()); // firstShowItem
            assertEquals(page, shownTab(main).getArguments().getString("webview_url"));
            Class<?>[] pages = {NewHomeFragment.class, null, QuanGridOrVerticalFragment.class, TaoKeMallsFragment.class};
            for (int i : new int[] {0, 2, 3}) {
                Screens.tap(main.findViewById(TABS[i]));
                Screens.idle();
                assertEquals(pages[i], shownTab(main).getClass());
                if (i == 0)
                    assertEquals("pinpaijingxuan", ((java.util.Map<?, ?>) shownTab(main).getArguments().getSerializable("url_params")).get("identifier"));
            }
            Screens.tap(main.findViewById(TABS[4])); // opens its page, the tab stays
            Screens.idle();
            assertEquals(TaoKeMallsFragment.class, shownTab(main).getClass());
            Intent web = shadowOf(main).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        });
    }

    @Test
    public void a5ReclickingTheCurrentTabScrollsItsListToTop() throws Exception {
        returningUser();
        MainActivity main = main("the menu answer and the home list", m -> {
            Fragment shown = shownTab(m);
            RecyclerView rows = shown == null || shown.getView() == null ? null : findRecycler(shown.getView());
            return UserJobsTest.menuReady(m) && rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 3;
        });
        Fragment home = shownTab(main);
        RecyclerView list = findRecycler(home.getView());
        assertTrue(list.getAdapter().getItemCount() > 3);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.idle();
        LinearLayoutManager lm = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(lm.findFirstVisibleItemPosition() > 0);
        Screens.tap(main.findViewById(R.id.miv_one));
        Screens.idle();
        assertEquals(home, shownTab(main));
        assertEquals(0, lm.findFirstVisibleItemPosition());
    }

    private static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findRecycler(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    @Test
    public void a6PopupQueueShowsGuideFirstThenTheInterstitial() throws Exception {
        returningUser();
        PreferenceUtils.putInt(ctx, "app_version", 0); // upgraded: the guide is queued
        MainActivity main = main();
        View guide = main.findViewById(R.id.iv_update_tip);
        // The home list starts the queue and the popup answer fills it: on a busy machine both may take longer than idle().
        for (int i = 0; i < 200 && (guide.getVisibility() != View.VISIBLE || App.getApp().getClockChaPingModels().isEmpty()); i++) {
            idle(10);
            Thread.sleep(50);
        }
        assertTrue(sent("appzdmlistnew").toString().contains("identifier=bottomandheaddialog"));
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertFalse(texts(main).contains("新人专享券包"));
        // Unpaused, every animation frame moves the clock on, so idle() could outlast the strip's 3 s on screen.
        ShadowChoreographer.setPaused(true);
        Screens.tap(guide);
        Screens.tap(guide);
        Screens.idle();
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(CommonUtils.getVersionCode(ctx), PreferenceUtils.getInt(ctx, "app_version", 0));
        assertTrue(texts(main).contains("新人专享券包"));
    }

    @Test
    public void a7BackShowsTheServersExitTipWhoseCancelExits() throws Exception {
        returningUser();
        MainActivity main = main("the home answer's exit tip", m -> !PreferenceUtils.getString(ctx, "user_exit_tip", "").isEmpty());
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertTrue(Screens.visibleTexts(exit.getWindow().getDecorView()).contains("今天的好券还没领完，确定离开吗？"));
        Screens.tap(exit.findViewById(R.id.tv_cancel));
        assertTrue(main.isFinishing());
    }

    @Test
    public void a7WithoutAnExitTipBackMustBePressedTwice() throws Exception {
        returningUser();
        offline(() -> {
            MainActivity again = main();
            again.onBackPressed();
            assertEquals(again.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
            assertFalse(again.isFinishing());
            again.onBackPressed();
            assertTrue(again.isFinishing());
        });
    }

    private static View pageAd(MainActivity main) {
        ViewGroup content = main.findViewById(android.R.id.content);
        View ad = null;
        for (int i = 0; i < content.getChildCount(); i++)
            if ("http://img.couponsite2.example/banner/202.png".equals(content.getChildAt(i).getTag(R.id.ad_image))) ad = content.getChildAt(i);
        return ad;
    }

    @Test
    public void a8PageAdFromTheResponseShowsOnTheScreenAndOpensItsTarget() throws Exception {
        returningUser();
        MainActivity main = main("the page ad", m -> pageAd(m) != null && pageAd(m).getHeight() > 0);
        View ad = pageAd(main);
        assertNotNull(ad);
        assertTrue(ad instanceof ImageNetView && ad.isShown());
        Screens.tap(ad);
        Intent web = shadowOf(main).getNextStartedActivity();
        while (web != null && !WebActivity.class.getName().equals(web.getComponent().getClassName()))
            web = shadowOf(main).getNextStartedActivity();
        assertEquals("http://android.couponsite2.example/t/sign/sign.aspx", web.getExtras().getString("webview_url"));
    }

    @Test
    public void a9UseTimeTickReportsAction402ForSignedInUsersOnly() throws Exception {
        server.received.clear();
        returningUser();
        main();
        Robolectric.buildService(UseTimeService.class).create().startCommand(0, 1);
        idle(60_000);
        Screens.idle();
        assertTrue(sent("appuseractionmonitor").toString(), sent("appuseractionmonitor").isEmpty()); // not signed in: nothing reported

        PreferenceUtils.putInt(ctx, "uer_login_flaSg", 1);
        idle(60_000);
        Screens.waitFor("the use-time report", () -> !sent("appuseractionmonitor").isEmpty());
        List<String> reports = sent("appuseractionmonitor");
        assertEquals(1, reports.size());
        assertTrue(reports.get(0).contains("actiontype=402"));
        assertTrue(reports.get(0).contains("index=2"));
    }
}
