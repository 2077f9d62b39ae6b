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
        List<String> texts = new ArrayList<>();
        collect(a.getWindow().getDecorView(), texts, new ArrayList<>(), true);
        return texts;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void collect(View v, List<String> out, List<View> rowViews, boolean top) {
        if (top ? !v.isShown() : v.getVisibility() != View.VISIBLE) return;
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            RecyclerView.Adapter ad = ((RecyclerView) v).getAdapter();
            for (int i = 0; i < ad.getItemCount(); i++) {
                RecyclerView.ViewHolder h = ad.createViewHolder((ViewGroup) v, ad.getItemViewType(i));
                ad.bindViewHolder(h, i);
                rowViews.add(h.itemView);
                collect(h.itemView, out, rowViews, false);
            }
        } else if (v instanceof AdapterView && ((AdapterView) v).getAdapter() != null) {
            for (int i = 0; i < ((AdapterView) v).getAdapter().getCount(); i++)
                collect(((AdapterView) v).getAdapter().getView(i, null, (ViewGroup) v), out, rowViews, false);
        } else if (v instanceof android.widget.TextView && ((android.widget.TextView) v).length() > 0) {
            if (!top) out.add(((android.widget.TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out, rowViews, top);
        }
    }

    private static boolean has(List<String> texts, String part) {
        for (String t : texts) if (t.contains(part)) return true;
        return false;
    }

    @Test
    public void b1HomeFeedShowsModulesAndGoods() throws Exception {
        List<String> rows = rows(main());
        assertTrue(has(rows, "法式碎花连衣裙"));
    }

    @Test
    public void b2CouponTabListsDeals() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.miv_two).performClick();
        Screens.idle();
        assertTrue(has(rows(main), "京东 家电满1000减200"));
    }

    @Test
    public void b3TaokeTabShowsBars() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.miv_four).performClick();
        Screens.idle();
        List<String> t = Screens.visibleTexts(main.getWindow().getDecorView());
        assertTrue(t.containsAll(List.of("精选", "9块9", "好物视频")));
        rows(main);
    }

    @Test
    public void b4GridListShowsGoods() throws Exception {
        assertTrue(has(rows(route("quan_grid_or_vert", "", "{}")), "京东 家电满1000减200"));
    }

    @Test
    public void b7ListContainerShowsDealsForWanggou() throws Exception {
        rows(route("wanggouyouhui", "1", "{}"));
    }

    @Test
    public void e1CategoryBrowser() throws Exception {
        List<String> r = rows(route("lb", "", "{}"));
        assertTrue(r.containsAll(List.of("女装", "连衣裙")));
    }

    @Test
    public void e2TaokeCategoryGoods() throws Exception {
        rows(route("taoKeCategory", "耳机", "{\"category\":\"2\"}"));
    }

    @Test
    public void e3AllStores() throws Exception {
        assertTrue(rows(route("storelist", "", "{}")).containsAll(List.of("京东", "天猫")));
    }

    @Test
    public void e4StoreDetail() throws Exception {
        assertTrue(has(rows(route("site", "tmall", "{}")), "天猫超市"));
    }

    @Test
    public void e5RebateStores() throws Exception {
        assertTrue(has(rows(route("taoKeSearch", "", "{\"site\":\"storeMore\"}")), "天猫"));
        rows(route("taoKeSearch", "", "{\"site\":\"storeSearch\"}"));
    }

    @Test
    public void e6RebateStorePage() throws Exception {
        Activity a = route("web", "http://www.couponsite.example/t/fanli/store.aspx?sid=tmall", "{\"showtype\":\"fanli\",\"sid\":\"tmall\"}");
        assertTrue(Screens.visibleTexts(a.getWindow().getDecorView()).contains("天猫下单最高返5%"));
    }

    @Test
    public void e7BrandHub() throws Exception {
        rows(route("channel", "brand", "{\"activityType\":\"taokebrand\"}"));
        rows(route("detail", "1", "{\"detail_type\":\"brand\"}"));
    }

    @Test
    public void h1KfcStoresOpenTheStoreCoupons() throws Exception {
        Activity list = route("kdj", "", "{}");
        List<View> stores = new ArrayList<>();
        collect(list.getWindow().getDecorView(), new ArrayList<>(), stores, true);
        assertEquals(2, stores.size());
        stores.get(0).performClick();
        Activity kfc = follow(list);
        assertTrue(Screens.visibleTexts(kfc.getWindow().getDecorView()).contains("肯德基优惠券"));
        assertTrue(rows(kfc).containsAll(List.of("早餐", "正餐", "12.5", "26")));
    }

    @Test
    public void h2KfcCouponsByCategoryOfOneStoreOnly() throws Exception {
        List<String> r = rows(route("kdj_store", "kfc", "{}"));
        assertTrue(r.containsAll(List.of("早餐", "正餐", "12.5", "26")));
        assertTrue(!r.contains("29"));
    }

    @Test
    public void orphanScreensOpenByClassName() throws Exception {
        rows(route("push", "com.android.app.quanmama.activity.TaoKaActivity", "{}"));
        rows(route("push", "com.android.app.quanmama.activity.BarActivity", "{\"bar\":\"taokebar\"}"));
    }

    @Test
    public void h3SaveAndUnsaveKfcCouponShownFullScreen() throws Exception {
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
        assertTrue(Screens.visibleTexts(show.getWindow().getDecorView()).contains("老北京鸡肉卷套餐"));
        com.android.app.quanmama.db.KdjDao dao = new com.android.app.quanmama.db.KdjDao();
        show.findViewById(R.id.iv_kdj_collect).performClick();
        assertEquals("80001", dao.queryCollectionsBySite(show, new String[] {"kfc"}).get(0).getArticle_id());
        show.findViewById(R.id.iv_kdj_collect).performClick();
        java.util.List<?> left = dao.queryKdjAllData(show);
        assertTrue(left == null || left.isEmpty());
    }
}
