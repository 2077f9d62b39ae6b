package com.android.app.quanmama;

import static com.android.app.quanmama.DetailJobsTest.banner;
import static com.android.app.quanmama.DetailJobsTest.follow;
import static com.android.app.quanmama.DetailJobsTest.lastRequest;
import static com.android.app.quanmama.DetailJobsTest.opened;
import static com.android.app.quanmama.DetailJobsTest.route;
import static com.android.app.quanmama.DetailJobsTest.sent;
import static com.android.app.quanmama.DetailJobsTest.signIn;
import static com.android.app.quanmama.DetailJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.activity.LoginActivity;
import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.activity.PddBackActivity;
import com.android.app.quanmama.activity.PddDetailActivity;
import com.android.app.quanmama.activity.RefreshListActivity;
import com.android.app.quanmama.activity.TaoKeDetailActivity;
import com.android.app.quanmama.activity.TaoKeShareActivity;
import com.android.app.quanmama.activity.TaoKeShopDetailActivity;
import com.android.app.quanmama.activity.ThirdAppsSkipActivity;
import com.android.app.quanmama.activity.WebActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.db.TaoKeDao;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.wbapi.WBShareActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs F1-F8 (Taobao-ke goods), G1-G4 (PDD goods), Q2. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest extends ServerTestBase {

    @org.junit.Before
    public void forgetRequests() {
        server.received.clear();
    }

    static TaoKeDetailActivity openGoods(String id) throws Exception {
        return route(banner("detail", id, "{\"detail_type\":\"taoke\"}"), TaoKeDetailActivity.class);
    }

    static PddDetailActivity openPdd(String id) throws Exception {
        return route(banner("detail", id, "{\"detail_type\":\"pdd\"}"), PddDetailActivity.class);
    }

    static Intent lastStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void f1_goodsDetailShowsTitlePriceCouponAndShop() throws Exception {
        signIn();
        TaoKeDetailActivity t = openGoods("50004");
        assertTrue(lastRequest("appsupercoupondetail.ashx").contains("50004"));
        assertTrue(texts(t).toString(), texts(t).containsAll(List.of("蓝牙耳机真无线降噪", "149", "立即领券", "蓝牙旗舰店")));
    }

    @Test
    public void f1_goodsDetailAsksForLoginFirst() throws Exception {
        TaoKeDetailActivity t = openGoods("50004");
        assertEquals(LoginActivity.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lastRequest("appsupercoupondetail.ashx") == null);
    }

    @Test
    public void f1_saleCountdownDetailPicturesBuyTipsAndSharePictures() throws Exception {
        signIn();
        TaoKeDetailActivity t = openGoods("50006");
        View timer = t.findViewById(R.id.ctv_time);
        assertEquals("01", ((android.widget.TextView) timer.findViewById(R.id.tv_hour)).getText().toString());
        assertTrue(texts(t).toString(), texts(t).containsAll(List.of("距结束仅剩", "限时秒杀价", "马上抢")));
        androidx.recyclerview.widget.RecyclerView rv = t.findViewById(R.id.recyclerView);
        rv.scrollToPosition(2);
        Screens.idle();
        View pic = rv.findViewById(R.id.inv_detail);
        assertEquals(t.getResources().getDisplayMetrics().widthPixels, pic.getLayoutParams().width); // a detail picture row, full width
        Screens.tap(t.findViewById(R.id.tv_buy_calendar));
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(texts(tips).toString(), texts(tips).containsAll(List.of("下单小贴士", "1", "先领5元券再下单", "2", "付款后返利自动到账")));
        tips.dismiss();

        Screens.tap(t.findViewById(R.id.iv_head_right)); // a sale item shows its buy bar: sharing is in the more menu
        Screens.tap(shadowOf(t.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_three));
        Screens.waitFor("the share page", () -> opened(t, TaoKeShareActivity.class));
        TaoKeShareActivity share = follow(t, TaoKeShareActivity.class);
        android.widget.GridView grid = share.findViewById(R.id.mgv_share_pic);
        assertEquals(2, grid.getChildCount());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(View.VISIBLE, share.findViewById(R.id.rl_show_image_fullscreen).getVisibility());
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) share.findViewById(R.id.vp_show_image)).getCurrentItem());
    }

    @Test
    public void f1_pullDownShowsTheDetailPicturesAndRecommendedGoodsAsTheyAreNow() throws Exception {
        signIn();
        TaoKeDetailActivity t = openGoods("50006");
        androidx.recyclerview.widget.RecyclerView rv = t.findViewById(R.id.recyclerView);
        java.util.function.Supplier<List<String>> rows = () -> ((com.android.app.quanmama.adapter.BaseRecyclerAdapter<?>) rv.getAdapter()).getmDatas()
                .stream().map(m -> ((YouHuiListModle) m).getArticle_id()).collect(java.util.stream.Collectors.toList());
        assertEquals(List.of("img0", "img1", "text2", "50004", "50005"), rows.get()); // two detail pictures, the "相关推荐" title, the recommended goods
        com.google.gson.JsonObject powerBank = serverData().getAsJsonArray("goods").get(4).getAsJsonObject();
        powerBank.addProperty("cat", "5"); // the power bank is no longer recommended
        try {
            server.received.clear();
            t.onSwipeRefresh();
            Screens.waitFor("the refreshed goods", () -> sent("appsupercoupondetail.ashx", "50006") && t.findViewById(R.id.rl_progressBar).getVisibility() == View.GONE);
            Screens.idle();
            assertEquals(List.of("img0", "img1", "text2", "50004"), rows.get());
        } finally {
            powerBank.addProperty("cat", "2");
        }
    }

    @Test
    public void f2_buyGetsTheTradeLinkAndFallsBackToTheWebPage() throws Exception {
        signIn();
        TaoKeDetailActivity t = openGoods("50001");
        Screens.tap(t.findViewById(R.id.rl_new_price)); // the bottom bar's buy price
        Screens.waitFor("the trade link", () -> sent("appsupercoupondetail.ashx", "actionType=getDynamicUrl") && opened(t, ThirdAppsSkipActivity.class));
        assertTrue(sent("appsupercoupondetail.ashx", "actionType=getDynamicUrl"));
        Intent skip = lastStarted(t);
        assertEquals(ThirdAppsSkipActivity.class.getName(), skip.getComponent().getClassName());
        assertEquals("https://uland.taobao.com/coupon/edetail?id=50001", skip.getStringExtra("webview_url"));
        ThirdAppsSkipActivity s = Robolectric.buildActivity(ThirdAppsSkipActivity.class, skip).setup().get();
        Screens.idle();
        Intent web = lastStarted(s);
        assertEquals(Intent.ACTION_VIEW, web.getAction()); // the trade stand-in has no shopping app: the H5 page opens
        assertEquals("https://uland.taobao.com/coupon/edetail?id=50001", web.getDataString());
        TaoKeDetailActivity other = openGoods("50004"); // a goods that is not the first one buys through its own link
        shadowOf(other).clearNextStartedActivities(); // what opened before the tap
        Screens.tap(other.findViewById(R.id.rl_new_price));
        Screens.waitFor("the buy link", () -> shadowOf(other).peekNextStartedActivity() != null);
        assertEquals("https://uland.taobao.com/coupon/edetail?id=50004", lastStarted(other).getStringExtra("webview_url"));
    }

    @Test
    public void f2_taobaoAuthorisationComesFirstWhenTheServerAsksForIt() throws Exception {
        signIn();
        TaoKeDetailActivity t = openGoods("50003");
        Screens.tap(t.findViewById(R.id.rl_new_price)); // the bottom bar's buy price
        Screens.waitFor("the authorisation page", () -> shadowOf(t).peekNextStartedActivity() != null && Intent.ACTION_VIEW.equals(shadowOf(t).peekNextStartedActivity().getAction()));
        Intent auth = lastStarted(t);
        assertEquals(Intent.ACTION_VIEW, auth.getAction());
        String token = PreferenceUtils.getString(t, "usertoken", "");
        assertTrue(auth.getDataString(), auth.getDataString().startsWith("https://oauth.m.taobao.com/authorize?")
                && auth.getDataString().endsWith("/t/taobaoAuthorise.aspx?usertoken=" + token));
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnStart(t); // back from the page
        Screens.waitFor("the link after the authorisation", () -> sent("appsupercoupondetail.ashx", "actionType=getrelationurlbyat") && opened(t, ThirdAppsSkipActivity.class));
        assertTrue(sent("appsupercouponauth.ashx", "actionType=checkwithretry"));
        assertTrue(sent("appsupercoupondetail.ashx", "actionType=getrelationurlbyat"));
        assertEquals(ThirdAppsSkipActivity.class.getName(), lastStarted(t).getComponent().getClassName());
    }

    @Test
    public void f3_favouriteGoodsIsStoredAndReadBack() throws Exception {
        signIn();
        Screens.tap(openGoods("50002").findViewById(R.id.rl_save));
        Screens.waitFor("the favourite sent", () -> sent("appzdmuseraction.ashx", "actiontype=200"));
        assertTrue(sent("appzdmuseraction.ashx", "actiontype=200"));
        TaoKeDetailActivity again = openGoods("50002"); // a repeat load within 5 minutes comes from the cache
        again.onSwipeRefresh(); // pulled down: fetched anew, and the server says it is a favourite
        Screens.waitFor("the goods as a favourite", () -> "已收藏".equals(((android.widget.TextView) again.findViewById(R.id.tv_add_favorites)).getText().toString()));
        Screens.tap(again.findViewById(R.id.rl_bottom_track)); // the track popup lists my favourite goods
        Screens.waitFor("my favourites listed", () -> Screens.visibleTexts(shadowOf(again.getApplication()).getLatestPopupWindow().getContentView()).contains("纯棉短袖T恤女宽松"));
        assertTrue(Screens.visibleTexts(shadowOf(again.getApplication()).getLatestPopupWindow().getContentView()).contains("纯棉短袖T恤女宽松"));
        Screens.tap(again.findViewById(R.id.rl_save));
        Screens.waitFor("the favourite taken back", () -> sent("appzdmuseraction.ashx", "actiontype=201"));
        assertTrue(sent("appzdmuseraction.ashx", "actiontype=201"));
    }

    @Test
    public void f4_reportAWrongCoupon() throws Exception {
        signIn();
        TaoKeDetailActivity t = openGoods("50001");
        Screens.tap(t.findViewById(R.id.iv_head_right));
        Screens.tap(shadowOf(t.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_four));
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Screens.waitFor("the report answered", () -> "反馈已提交".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(lastRequest("userfeedbacksubmitajax.ashx").contains("content=优惠券已失效"));
        assertEquals("反馈已提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void f5_shareGoodsOpensThePosterPageWithTheCopyText() throws Exception {
        signIn();
        TaoKeDetailActivity t = openGoods("50001");
        Screens.tap(t.findViewById(R.id.rl_share));
        Screens.waitFor("the share page", () -> sent("appsupercoupondetail.ashx", "share") && opened(t, TaoKeShareActivity.class));
        assertTrue(sent("appsupercoupondetail.ashx", "share"));
        Activity share = follow(t, TaoKeShareActivity.class);
        assertTrue(texts(share).toString(), String.join(" ", texts(share)).contains("券后价 ¥69"));
    }

    @Test
    public void f6_shopDetailShowsTheShopsGoods() throws Exception {
        signIn();
        TaoKeDetailActivity t = openGoods("50004");
        DetailJobsTest.clickText(t.getWindow().getDecorView(), "进店逛逛");
        Activity shop = follow(t, TaoKeShopDetailActivity.class);
        assertTrue(texts(shop).toString(), texts(shop).contains("蓝牙耳机真无线降噪"));
    }

    @Test
    public void f6_pullDownShowsTheShopsGoodsAsTheyAreNow() throws Exception {
        signIn();
        TaoKeDetailActivity t = openGoods("50002");
        DetailJobsTest.clickText(t.getWindow().getDecorView(), "进店逛逛");
        TaoKeShopDetailActivity shop = follow(t, TaoKeShopDetailActivity.class);
        assertTrue(texts(shop).toString(), texts(shop).containsAll(List.of("纯棉短袖T恤女宽松", "纯棉毛巾3条装")));
        com.google.gson.JsonObject towels = serverData().getAsJsonArray("goods").get(10).getAsJsonObject().getAsJsonObject("shop");
        towels.addProperty("shop_name", "毛巾旗舰店"); // the towels leave the shop
        try {
            server.received.clear();
            shop.onSwipeRefresh();
            Screens.waitFor("the refreshed shop", () -> sent("appsupercoupondetail.ashx", "shopid") && shop.findViewById(R.id.rl_progressBar).getVisibility() == View.GONE);
            Screens.idle();
            assertTrue(texts(shop).toString(), texts(shop).contains("纯棉短袖T恤女宽松") && !texts(shop).contains("纯棉毛巾3条装"));
        } finally {
            towels.addProperty("shop_name", "纯棉旗舰店");
        }
    }

    @Test
    public void f7_isvCodeSwitchOpensTheOrderAnalysisPageWhileItsHoursLast() throws Exception {
        android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
        BannerModle b = banner("detail", "50004", "{\"detail_type\":\"taoke\",\"article_icode\":\"ab12\"}");
        PreferenceUtils.putString(c, "taoke_cell_action_type_hours", String.valueOf(System.currentTimeMillis() + 3600000));
        PreferenceUtils.putBoolean(c, "taoke_show_isv_code_show", true);
        Activity web = route(b, WebActivity.class);
        assertTrue(web.getIntent().getStringExtra("webview_url").contains("OrderAnalysis.aspx?needUserToken=1&article_id=50004&article_icode=ab12"));

        PreferenceUtils.putString(c, "taoke_cell_action_type_hours", String.valueOf(System.currentTimeMillis() - 1000));
        route(b, TaoKeDetailActivity.class);
        assertTrue(!PreferenceUtils.getBoolean(c, "taoke_show_isv_code_show", false));
    }

    @Test
    public void f8_clickedGoodsAreKeptInTheLocalDatabaseForTheSignedInUser() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        YouHuiListModle g = new YouHuiListModle();
        g.setArticle_id("50003");
        g.setArticle_title("20000毫安充电宝快充");
        g.setAppcellredirecttype("2");
        main.setListItemClickAction(g, new Bundle(), 0);
        assertTrue(new TaoKeDao().queryTaoKeAllData(main) == null);
        signIn();
        main.setListItemClickAction(g, new Bundle(), 0);
        main.setListItemClickAction(g, new Bundle(), 0);
        List<YouHuiListModle> kept = new TaoKeDao().queryTaoKeAllData(main);
        assertEquals(1, kept.size());
        assertEquals("20000毫安充电宝快充", kept.get(0).getArticle_title());
    }

    @Test
    public void g1_pddDetailShowsAndBuyFallsBackToTheWebPage() throws Exception {
        signIn();
        PddDetailActivity p = openPdd("70001");
        assertTrue(lastRequest("apppdddetail.ashx").contains("productid=70001"));
        assertTrue(texts(p).toString(), texts(p).containsAll(List.of("拼团水果新鲜苹果5斤", "原价 ¥29.9", "5元券")));
        Screens.tap(p.findViewById(R.id.ll_pdd_bottom_zk_price));
        Screens.waitFor("the goods page", () -> opened(p, WebActivity.class));
        Intent web = lastStarted(p);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://mobile.yangkeduo.com/goods.html?goods_id=70001", web.getStringExtra("webview_url"));
    }

    @Test
    public void g1_pddShareOpensThePosterPage() throws Exception {
        signIn();
        PddDetailActivity p = openPdd("70002");
        Screens.tap(p.findViewById(R.id.ll_pdd_bottom_share));
        Screens.waitFor("the share page", () -> opened(p, TaoKeShareActivity.class));
        Activity share = follow(p, TaoKeShareActivity.class);
        assertEquals("1", share.getIntent().getStringExtra("is_pdd"));
        assertTrue(String.join(" ", texts(share)).contains("抽纸家用实惠装24包"));
    }

    @Test
    public void g2_pddLinkWithoutTheAppOpensItsWebFallback() throws Exception {
        BannerModle b = banner("web", "pddopen://goods?goods_id=70003", "{\"url_no_user\":\"https://mobile.yangkeduo.com/goods.html?goods_id=70003\"}");
        Activity web = route(b, WebActivity.class);
        assertEquals("https://mobile.yangkeduo.com/goods.html?goods_id=70003", web.getIntent().getStringExtra("webview_url"));
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp") // the list page's flat head (a_collect) squeezes its list on a short screen
    public void g3_pddListShowsPddGoods() throws Exception {
        Activity list = route(banner("taokebar", "", "{\"bar\":\"homebar_pdd\"}"), RefreshListActivity.class);
        Screens.waitFor("the PDD list asked for", () -> sent("apppddlist.ashx", "pageindex=1"));
        assertTrue(sent("apppddlist.ashx", "pageindex=1"));
        androidx.recyclerview.widget.RecyclerView goods = DetailJobsTest.find(list.findViewById(R.id.swipe_container), androidx.recyclerview.widget.RecyclerView.class);
        goods.scrollBy(0, 400); // past the list's head
        Screens.waitFor("the PDD goods", () -> texts(list).containsAll(List.of("拼团水果新鲜苹果5斤", "抽纸家用实惠装24包")));
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("拼团水果新鲜苹果5斤", "抽纸家用实惠装24包")));
    }

    @Test
    public void g3_pddHeadOpensMyPddOrdersAndTheNoCouponGuide() throws Exception {
        Activity list = route(banner("tagSysNo", "1", "{\"site\":\"pdd\"}"), RefreshListActivity.class);
        Screens.tap(list.findViewById(R.id.ll_pdd_order));
        assertTrue(lastStarted(list).getStringExtra("webview_url").contains("/t/fanli/PDDOrder.aspx?needUserToken=1"));
        Screens.tap(list.findViewById(R.id.ll_pdd_search_guide));
        assertTrue(lastStarted(list).getStringExtra("webview_url").contains("/t/pdd/pddSearchCouponGuide.aspx"));
    }

    @Test
    public void g4_backFromThePddAppOpensMainOnlyWhenItIsGone() throws Exception {
        java.lang.reflect.Field live = ActivityTracker.class.getDeclaredField("activities");
        live.setAccessible(true);
        ((List<?>) live.get(App.activityTracker)).clear(); // screens of earlier tests are never destroyed
        PddBackActivity back = Robolectric.buildActivity(PddBackActivity.class).setup().get();
        assertTrue(back.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class).create();
        back = Robolectric.buildActivity(PddBackActivity.class).setup().get();
        assertTrue(back.isFinishing());
        assertTrue(shadowOf(back).getNextStartedActivity() == null);
    }

    @Test
    public void q2_weiboShareCallbackCloses() throws Exception {
        WBShareActivity wb = Robolectric.buildActivity(WBShareActivity.class).setup().get();
        assertTrue(wb.isFinishing());
    }
}
