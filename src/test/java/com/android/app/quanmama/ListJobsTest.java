package com.android.app.quanmama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.bean.BannerModle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Jobs B1-B9, E1-E7, H1-H4: home feed and lists, categories, stores, rebate, KFC coupons. */
@RunWith(RobolectricTestRunner.class)
public class ListJobsTest extends ServerTestBase {

    private MainActivity main() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        Screens.idle();
        return main;
    }

    /** Opens what the router opens for this banner, as the program does from a list or banner click. */
    private Activity route(String subType, String subValue, String params) throws Exception {
        MainActivity main = main();
        BannerModle b = new BannerModle();
        b.setSub_type(subType);
        b.setSub_value(subValue);
        b.setBanner_params(params);
        b.setBanner_title("标题");
        main.hotCategoryClickAction(b, new Bundle());
        return follow(main);
    }

    @SuppressWarnings("unchecked")
    private static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        Screens.idle();
        return a;
    }

    /** Texts of every row the shown lists hold, each row bound by the list's own adapter. */
    private static List<String> rows(Activity a) {
        return rows(a.getWindow().getDecorView());
    }

    private static List<String> rows(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts, new ArrayList<>(), true);
        return texts;
    }

    /** Taps the first row showing this text, as a finger on the list would. */
    private static void tapRow(Activity a, String text) {
        List<Runnable> taps = new ArrayList<>();
        collect(a.getWindow().getDecorView(), new ArrayList<>(), taps, true);
        for (Runnable t : taps) if (t.toString().contains(text)) {
            t.run();
            return;
        }
        throw new AssertionError("no row shows " + text);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void collect(View v, List<String> out, List<Runnable> taps, boolean top) {
        if (top ? !v.isShown() : v.getVisibility() != View.VISIBLE) return;
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            RecyclerView.Adapter ad = ((RecyclerView) v).getAdapter();
            for (int i = 0; i < ad.getItemCount(); i++) {
                RecyclerView.ViewHolder h;
                try {
                    h = ad.createViewHolder((ViewGroup) v, ad.getItemViewType(i));
                } catch (IllegalStateException shared) { // a header or footer view the list already holds
                    continue;
                }
                ad.bindViewHolder(h, i);
                taps.add(tap(h.itemView, h.itemView::performClick));
                collect(h.itemView, out, taps, false);
            }
        } else if (v instanceof AdapterView && ((AdapterView) v).getAdapter() != null) {
            AdapterView list = (AdapterView) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                int pos = i;
                taps.add(tap(row, () -> list.performItemClick(row, pos, pos)));
                collect(row, out, taps, false);
            }
        } else if (v instanceof android.widget.TextView && ((android.widget.TextView) v).length() > 0) {
            if (!top) out.add(((android.widget.TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out, taps, top);
        }
    }

    private static Runnable tap(View row, Runnable click) {
        String texts = String.valueOf(Screens.visibleTexts(row));
        return new Runnable() {
            public void run() {
                click.run();
            }

            public String toString() {
                return texts;
            }
        };
    }

    /** Taps the view showing this text (or its nearest tappable parent). */
    private static void tapText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("nothing shows " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    private static String next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    private static boolean has(List<String> texts, String part) {
        for (String t : texts) if (t.contains(part)) return true;
        return false;
    }

    @Test
    public void b1HomeFeedShowsGoodsPage() throws Exception {
        List<String> rows = rows(main());
        assertTrue(rows.containsAll(List.of("法式碎花连衣裙夏季新款", "护眼LED台灯学生", "69")));
    }

    @Test
    public void b1SimilarGoodsOfOneGoods() throws Exception {
        com.android.app.quanmama.bean.YouHuiListModle g = new com.android.app.quanmama.bean.YouHuiListModle();
        g.setArticle_id("50004");
        g.setArticle_title("蓝牙耳机真无线降噪");
        Bundle extras = new Bundle();
        extras.putString("skip_to", "find_other_like");
        extras.putSerializable("is_find_other_like_modle", g);
        Activity a = Robolectric.buildActivity(com.android.app.quanmama.activity.RefreshListActivity.class, new Intent().putExtras(extras)).setup().get();
        Screens.idle();
        List<String> r = rows(a);
        assertTrue(r.containsAll(List.of("20000毫安充电宝快充", "Type-C数据线快充1米")));
        assertTrue(!r.contains("法式碎花连衣裙夏季新款"));
    }

    @Test
    public void b2CouponTabListsDeals() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.miv_two).performClick();
        Screens.idle();
        List<String> coupons = rows(main);
        assertTrue(coupons.contains("京东 家电满1000减200") && !coupons.contains("肯德基 早餐套餐立减5元"));
        androidx.viewpager.widget.ViewPager tabs = main.findViewById(R.id.newViewPager);
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        int selected = ((android.widget.TextView) strip.getChildAt(0)).getCurrentTextColor();
        tapText(strip, "京东");
        Screens.idle();
        assertEquals(1, tabs.getCurrentItem());
        assertEquals(selected, ((android.widget.TextView) strip.getChildAt(1)).getCurrentTextColor());
        List<String> jd = rows(tabs.getChildAt(1));
        assertTrue(jd.contains("京东 图书每满100减50") && !jd.contains("天猫超市 满199减50"));
        main.findViewById(R.id.miv_three).performClick();
        Screens.idle();
        assertTrue(rows(main).contains("肯德基 早餐套餐立减5元"));
    }

    @Test
    public void b3TaokeTabBarSwitchesToItsSortedPage() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.miv_four).performClick();
        Screens.idle();
        assertTrue(Screens.visibleTexts(main.getWindow().getDecorView()).containsAll(List.of("精选", "9块9", "好物视频")));
        tapText(main.getWindow().getDecorView(), "9块9");
        Screens.idle();
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.mViewPager);
        assertEquals(1, pager.getCurrentItem());
        boolean cheapestFirst = false;
        for (int i = 0; i < pager.getChildCount(); i++) {
            List<String> page = rows(pager.getChildAt(i));
            cheapestFirst |= !page.isEmpty() && page.get(0).equals("Type-C数据线快充1米");
        }
        assertTrue(cheapestFirst);
    }

    @Test
    public void b6WebPageAsBarTab() throws Exception {
        Activity main = route("web", "", "{\"bar\":\"webbar\"}");
        List<android.webkit.WebView> webs = new ArrayList<>();
        webViews(main.getWindow().getDecorView(), webs);
        boolean loaded = false;
        for (android.webkit.WebView w : webs) loaded |= String.valueOf(shadowOf(w).getLastLoadedUrl()).contains("IntegralList.aspx");
        assertTrue(loaded);
    }

    private static void webViews(View v, List<android.webkit.WebView> out) {
        if (v instanceof android.webkit.WebView) out.add((android.webkit.WebView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) webViews(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void b4GridListShowsDealsAndPullsToRefresh() throws Exception {
        Activity a = route("quan_grid_or_vert", "", "{}");
        assertTrue(has(rows(a), "京东 家电满1000减200"));
        server.received.clear();
        View swipe = a.findViewById(R.id.swipe_container);
        long t = android.os.SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 40; y <= 400; y += 40) swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 50, y, 0));
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 50, 400, 0));
        Screens.idle();
        assertTrue(String.valueOf(server.received).matches("(?s).*appzdmlist.ashx \\{[^}]*pageindex=1,.*"));
        assertTrue(has(rows(a), "京东 家电满1000减200"));
    }

    @Test
    public void b5TaobaoCartLooksUpTheCartsItems() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("skip_to", "quan_grid_or_vert");
        extras.putString("skip_title", "购物车");
        extras.putString("itemids", "50004,50001");
        Activity a = Robolectric.buildActivity(com.android.app.quanmama.activity.RefreshListActivity.class, new Intent().putExtras(extras)).setup().get();
        Screens.idle();
        List<String> r = rows(a);
        assertTrue(r.containsAll(List.of("蓝牙耳机真无线降噪", "法式碎花连衣裙夏季新款")));
        assertTrue(!r.contains("纯棉短袖T恤女宽松"));
    }

    @Test
    public void b7ListContainerShowsDealsForWanggou() throws Exception {
        assertTrue(has(rows(route("wanggouyouhui", "1", "{}")), "星巴克 中杯饮品立减8元"));
    }

    @Test
    public void b8ItemClickOpensTheDetailOfItsKind() throws Exception {
        MainActivity main = main();
        tapRow(main, "法式碎花连衣裙夏季新款");
        assertEquals("TaoKeDetailActivity", next(main));
        main.findViewById(R.id.miv_two).performClick();
        Screens.idle();
        tapRow(main, "京东 家电满1000减200");
        assertEquals("QuanYouHuiDetailActivity", next(main));
    }

    @Test
    public void b9FlashSaleReminderGoesIntoTheCalendarOnce() throws Exception {
        MainActivity main = main();
        com.android.app.quanmama.bean.YouHuiListModle item = new com.google.gson.Gson().fromJson("{\"article_id\":\"50004\","
                + "\"article_action_flag\":\"2\",\"calendarModel\":{\"title\":\"限时抢：蓝牙耳机\",\"beginTime\":\"2026-12-20 10:00:00\","
                + "\"endTime\":\"2026-12-20 11:00:00\",\"actionAlarmTitle\":\"已为你设置提醒\"}}", com.android.app.quanmama.bean.YouHuiListModle.class);
        com.android.app.quanmama.bean.CalendarModel event = item.getCalendarModel();
        event.setArticle_id("50004");
        List<String> told = new ArrayList<>();
        event.setCalendarActionCallBack(told::add);
        main.setListItemClickAction(item, new Bundle(), 0);
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.bt_sure).performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest req = shadowOf(main).getLastRequestedPermission();
        shadowOf(main.getApplication()).grantPermissions(req.requestedPermissions);
        main.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[] {0, 0});
        assertEquals(List.of("已设置提醒"), told);
        assertTrue(com.android.app.quanmama.utils.TimedRecordUtils.isContainValueForOneDay(main, "save_taoka_remind", "50004"));
        event.setCalendarActionCallBack(told::add);
        main.setListItemClickAction(item, new Bundle(), 0);
        assertEquals(1, told.size());
        assertEquals("已为你设置提醒", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void e1CategoryBrowserOpensASubcategorysGoods() throws Exception {
        Activity cat = route("lb", "", "{}");
        assertTrue(rows(cat).containsAll(List.of("女装", "连衣裙", "数码", "耳机")));
        tapRow(cat, "充电宝");
        Activity goods = follow(cat);
        assertEquals("TaoKaFrameActivity", goods.getClass().getSimpleName());
        assertTrue(rows(goods).contains("20000毫安充电宝快充"));
    }

    @Test
    public void e2TaokeCategoryGoodsAndEmptyResult() throws Exception {
        List<String> r = rows(route("taoKeCategory", "耳机", "{\"category\":\"2\"}"));
        assertTrue(r.contains("蓝牙耳机真无线降噪") && !r.contains("法式碎花连衣裙夏季新款"));
        assertTrue(!has(rows(route("taoKeCategory", "冰箱", "{\"category\":\"2\"}")), "耳机"));
    }

    @Test
    public void e3AllStoresAndTheLetterBarMovesToTheLetter() throws Exception {
        Activity a = route("storelist", "", "{}");
        assertTrue(rows(a).containsAll(List.of("京东", "天猫")));
        android.widget.ListView list = a.findViewById(R.id.listview);
        View bar = a.findViewById(R.id.sidrbar);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(list.getRootView().getParent(), "ensureTouchMode", org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true)); // a finger on the screen
        for (int i = 0; i < 20 && list.getFirstVisiblePosition() < 1; i++) {
            list.scrollListBy(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        Screens.idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        long t = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 0.3f, 0)); // letters J S T X
        Screens.idle();
        assertEquals("S", ((android.widget.TextView) a.findViewById(R.id.dialog)).getText().toString());
        assertTrue(Screens.visibleTexts(list.getChildAt(0)).contains("苏宁易购"));
    }

    @Test
    public void e4StoreDetail() throws Exception {
        assertTrue(has(rows(route("site", "tmall", "{}")), "天猫超市"));
    }

    @Test
    public void e5RebateStoresMoreAndSearch() throws Exception {
        Activity more = route("taoKeSearch", "", "{\"site\":\"storeMore\"}");
        assertTrue(rows(more).containsAll(List.of("热门商家", "京东", "天猫")));
        Activity search = route("taoKeSearch", "", "{\"site\":\"storeSearch\"}");
        android.widget.EditText box = search.findViewById(R.id.et_search);
        box.setText("天猫");
        box.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        Screens.idle();
        List<String> found = rows(search);
        assertTrue(found.contains("天猫") && !found.contains("京东"));
        tapRow(search, "天猫");
        assertEquals("FanLiWebActivity", next(search));
    }

    @Test
    public void e6RebateStorePage() throws Exception {
        Activity a = route("web", "http://www.couponsite.example/t/fanli/store.aspx?sid=tmall", "{\"showtype\":\"fanli\",\"sid\":\"tmall\"}");
        assertTrue(Screens.visibleTexts(a.getWindow().getDecorView()).contains("天猫下单最高返5%"));
        List<android.webkit.WebView> webs = new ArrayList<>();
        webViews(a.getWindow().getDecorView(), webs);
        assertTrue(String.valueOf(shadowOf(webs.get(0)).getLastLoadedUrl()).contains("store.aspx?sid=tmall"));
    }

    @Test
    public void e7BrandHubWithItsBottomBarAndBrandDetail() throws Exception {
        Activity hub = route("channel", "", "{\"activityType\":\"taokebrand\",\"identifier\":\"pinpaijingxuan\"}");
        assertEquals("TaoKeBrandActivity", hub.getClass().getSimpleName());
        assertTrue(Screens.visibleTexts(hub.getWindow().getDecorView()).containsAll(List.of("限时抢购", "大牌特卖")));
        assertTrue(rows(hub).contains("法式碎花连衣裙夏季新款"));
        tapText(hub.getWindow().getDecorView(), "限时抢购");
        assertEquals("RefreshListActivity", next(hub));
        assertTrue(rows(route("detail", "1", "{\"detail_type\":\"brand\"}")).contains("护眼LED台灯学生"));
    }

    @Test
    public void h1KfcStoresOpenTheStoreCoupons() throws Exception {
        Activity list = route("kdj", "", "{}");
        List<Runnable> stores = new ArrayList<>();
        collect(list.getWindow().getDecorView(), new ArrayList<>(), stores, true);
        assertEquals(2, stores.size());
        stores.get(0).run();
        Activity kfc = follow(list);
        assertTrue(Screens.visibleTexts(kfc.getWindow().getDecorView()).contains("肯德基优惠券"));
        assertTrue(rows(kfc).containsAll(List.of("早餐", "正餐", "12.5", "26")));
    }

    @Test
    public void h2KfcCouponsByCategoryOfOneStoreOnly() throws Exception {
        Activity a = route("kdj_store", "kfc", "{}");
        List<String> r = rows(a);
        assertTrue(r.containsAll(List.of("早餐", "正餐", "12.5", "26")));
        assertTrue(!r.contains("29"));
        androidx.viewpager.widget.ViewPager pager = a.findViewById(R.id.mViewPager);
        List<List<String>> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) pages.add(rows(pager.getChildAt(i)));
        assertTrue(pages.stream().anyMatch(p -> p.contains("12.5") && !p.contains("26")));
        assertTrue(pages.stream().anyMatch(p -> p.contains("26") && !p.contains("12.5")));
    }

    @Test
    public void orphanScreensOpenByClassName() throws Exception {
        Activity taoKa = route("push", "com.android.app.quanmama.activity.TaoKaActivity", "{}");
        assertTrue(Screens.visibleTexts(taoKa.getWindow().getDecorView()).containsAll(List.of("精选", "9块9")));
        assertTrue(rows(taoKa).contains("法式碎花连衣裙夏季新款"));
        Activity bar = route("push", "com.android.app.quanmama.activity.BarActivity", "{\"identifier\":\"taokebar\"}");
        assertEquals("BarActivity", bar.getClass().getSimpleName());
        assertTrue(rows(bar).containsAll(List.of("精选", "9块9", "好物视频")));
    }

    @Test
    public void h4SavedKfcCouponsListedForTheSignedInUser() throws Exception {
        saveCoupon();
        com.android.app.quanmama.utils.PreferenceUtils.putInt(org.robolectric.RuntimeEnvironment.getApplication(), "uer_login_flaSg", 1);
        Activity mine = route("myKaQuan", "", "{}");
        assertTrue(!rows(mine).contains("12.5"));
        tapText(mine.getWindow().getDecorView(), "肯德基");
        Screens.idle();
        assertTrue(rows(mine).contains("12.5"));
    }

    @Test
    public void savedCouponsAskASignedOutUserToSignIn() throws Exception {
        Activity list = route("myKaQuan", "", "{}");
        assertEquals("LoginActivity", next(list));
    }

    @Test
    public void kfcCouponsWithoutNetworkTellSoAndListNothing() throws Exception {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity a = route("kdj_store", "kfc", "{}");
        assertTrue(!rows(a).contains("12.5"));
        assertEquals(a.getString(R.string.not_network), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** A coupon shown full screen with the extras its list builds, saved with the star. */
    private static Activity saveCoupon() throws Exception {
        com.android.app.quanmama.bean.YouHuiListModle c = new com.android.app.quanmama.bean.YouHuiListModle();
        c.setArticle_id("80001");
        c.setArticle_simpletitle("老北京鸡肉卷套餐");
        c.setArticle_price("12.5");
        c.setArticle_pic("http://img.couponsite2.example/kfc/80001.png");
        c.setArticle_thumbnail("http://img.couponsite2.example/kfc/80001.png");
        c.setCollect_flag("0");
        Bundle extras = new Bundle();
        extras.putSerializable("list", new java.util.LinkedList<>(List.of(c)));
        extras.putInt("position", 0);
        extras.putBoolean("isKdjMyCollections", false);
        extras.putString("site", "kfc");
        Activity show = Robolectric.buildActivity(com.android.app.quanmama.activity.KdjShowActivity.class,
                new Intent().putExtras(extras)).setup().get();
        Screens.idle();
        show.findViewById(R.id.iv_kdj_collect).performClick();
        return show;
    }

    @Test
    public void h3SaveAndUnsaveKfcCouponShownFullScreen() throws Exception {
        Activity show = saveCoupon();
        assertTrue(Screens.visibleTexts(show.getWindow().getDecorView()).contains("老北京鸡肉卷套餐"));
        com.android.app.quanmama.db.KdjDao dao = new com.android.app.quanmama.db.KdjDao();
        assertEquals("80001", dao.queryCollectionsBySite(show, new String[] {"kfc"}).get(0).getArticle_id());
        show.findViewById(R.id.iv_kdj_collect).performClick();
        java.util.List<?> left = dao.queryKdjAllData(show);
        assertTrue(left == null || left.isEmpty());
    }
}
