package com.android.app.quanmama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.NumberUtils;
import com.android.app.quanmama.utils.animation.TextAnimUtils;
import com.android.app.quanmama.utils.glide.GlideLoader;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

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
            if (!top) out.add(Screens.read((android.widget.TextView) v));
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
        Screens.tap(v);
    }

    static View find(View v, String text) {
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

    /** Waits, as a person does, until the shown lists' rows hold these texts: the server's answer has come. */
    private static void waitRows(Activity a, String... texts) throws InterruptedException {
        Screens.waitFor("rows " + List.of(texts), () -> rows(a).containsAll(List.of(texts)));
    }

    /** Waits until the screen shows these texts. */
    private static void waitShown(Activity a, String... texts) throws InterruptedException {
        Screens.waitFor("texts " + List.of(texts), () -> Screens.visibleTexts(a.getWindow().getDecorView()).containsAll(List.of(texts)));
    }

    @Test
    public void b1HomeFeedShowsGoodsPage() throws Exception {
        MainActivity main = main();
        Screens.waitFor("the home feed's goods", () -> rows(main).containsAll(List.of("法式碎花连衣裙夏季新款", "护眼LED台灯学生", "69")));
        List<String> rows = rows(main);
        assertTrue(rows.containsAll(List.of("法式碎花连衣裙夏季新款", "护眼LED台灯学生", "69")));
    }

    /** The taoke head's coupon count steps through NumberUtils: whole counts stay whole, decimals asked for stay. */
    @Test
    public void b1CountFormatKeepsTheDecimalsAskedFor() {
        assertEquals("125836", NumberUtils.NumberFormat(125836f, 2));
        assertEquals(3.14f, NumberUtils.NumberFormatFloat(3.14159f, 2), 0f);
    }

    /** Both center-crop option builders (the sized one as the home page builds it) crop the image, and crop it round when asked. */
    @Test
    public void b1CenterCropImageOptionsCropTheImage() throws Exception {
        RequestOptions home = org.robolectric.util.ReflectionHelpers.getField(main(), "imageOptions");
        for (RequestOptions o : List.of(home, GlideLoader.getGlideOptionsWithCenterCrop(false)))
            assertTrue(o.isTransformationAllowed() && o.getTransformations().get(Bitmap.class) instanceof CenterCrop);
        for (RequestOptions o : List.of(GlideLoader.getGlideOptionsWithCenterCrop(-1, -1, -1, -1, true), GlideLoader.getGlideOptionsWithCenterCrop(true)))
            assertTrue(o.isTransformationAllowed() && o.getTransformations().get(Bitmap.class) instanceof CircleCrop);
    }

    /** A count-up ends on begin plus offer whatever the view held, and an offer of 0 shows the begin value. */
    @Test
    public void b1NumberCountUpEndsOnTheFinalValue() {
        android.widget.TextView tv = new android.widget.TextView(org.robolectric.RuntimeEnvironment.getApplication());
        tv.setText("abc");
        TextAnimUtils.startNumAnim(tv, 10, 20);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("30", tv.getText().toString());
        TextAnimUtils.startNumAnim(tv, 5, 0);
        assertEquals("5", tv.getText().toString());
    }

    /** On screen at its full height, not squeezed to nothing by a parent. */
    private static boolean seen(View v) {
        android.graphics.Rect r = new android.graphics.Rect();
        return v != null && v.isShown() && v.getGlobalVisibleRect(r) && r.height() == v.getHeight();
    }

    private static String cellTitle(ViewGroup row, int cell) {
        return ((android.widget.TextView) row.getChildAt(cell).findViewById(R.id.tv_item_title)).getText().toString();
    }

    /** At a phone's height: banner, icon row, the three-goods row whose slots take turns, and the section below. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h640dp")
    public void b1HomeHeaderShowsBannerIconRowAndSection() throws Exception {
        MainActivity main = main();
        View root = main.getWindow().getDecorView();
        ViewGroup three = (ViewGroup) main.findViewById(R.id.cv_goods_1).getParent();
        assertTrue(seen(three.getChildAt(0)) && seen(three.getChildAt(2)));
        assertEquals(List.of("纯牛奶250ml*24盒", "桌面收纳盒抽屉式", "纯棉毛巾3条装"), List.of(cellTitle(three, 0), cellTitle(three, 1), cellTitle(three, 2)));
        Screens.idle();
        assertEquals("高腰A字半身裙", cellTitle(three, 0)); // the fourth goods takes the first slot
        Screens.tap(three.getChildAt(0));
        assertEquals("50003", shadowOf(main).getNextStartedActivity().getExtras().getString("postSysNo"));
        com.android.app.quanmama.wedget.viewimage.Animations.SliderLayout slider = main.findViewById(R.id.slider);
        android.widget.ImageView page = slider.mViewPager.findViewWithTag(slider.mViewPager.getCurrentItem());
        assertTrue(seen(page) && page.getDrawable() != null);
        assertTrue(seen(main.findViewById(R.id.bti_section)));
        for (String icon : List.of("女装", "数码", "全部分类")) assertTrue(icon, seen(find(root, icon)));
        Screens.tap(page);
        Intent banner = shadowOf(main).getNextStartedActivity();
        assertEquals("50004", banner.getExtras().getString("postSysNo"));
        tapText(root, "数码");
        assertEquals("TaoKaFrameActivity", next(main));
    }

    /** A finger drags the home banner; once it lets go, the banner turns on by itself again. */
    @Test
    public void b1HomeBannerCyclesAgainAfterADrag() throws Exception {
        com.android.app.quanmama.wedget.viewimage.Animations.SliderLayout slider = main().findViewById(R.id.slider);
        assertTrue(slider.isShown() && slider.getWidth() > 0);
        long t = android.os.SystemClock.uptimeMillis();
        float x = slider.getWidth() * 0.8f, y = slider.getHeight() / 2f, step = slider.getWidth() / 10f;
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 6; i++) slider.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, x - i * step, y, 0)); // the pager drags and keeps its parents from intercepting
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 140, android.view.MotionEvent.ACTION_UP, x - 6 * step, y, 0));
        int page = slider.mViewPager.getCurrentItem();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(4100, java.util.concurrent.TimeUnit.MILLISECONDS); // one cycle of 4000 ms after the finger lifts
        assertEquals(page + 1, slider.mViewPager.getCurrentItem());
    }

    @Test
    public void b1VideoListCardsShowTheVideos() throws Exception {
        MainActivity main = main();
        Screens.tap(main.findViewById(R.id.miv_four));
        Screens.waitFor("the taoke tab's bar", () -> find(main.getWindow().getDecorView(), "好物视频") != null);
        tapText(main.getWindow().getDecorView(), "好物视频");
        Screens.waitFor("the video cards", () -> rows(main).contains("三分钟看懂降噪耳机"));
        assertTrue(rows(main).contains("三分钟看懂降噪耳机"));
        View card = find(main.getWindow().getDecorView(), "三分钟看懂降噪耳机");
        while (!(card instanceof RecyclerView)) card = (View) card.getParent();
        com.android.app.quanmama.bean.VideoListModle next = new com.android.app.quanmama.bean.VideoListModle();
        next.setVideo_id("v-next");
        next.setVideo_title("第二页的视频");
        RecyclerView.Adapter<?> adapter = ((RecyclerView) card).getAdapter();
        int[] inserted = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] += count;
            }
        });
        ((com.android.app.quanmama.adapter.NewHomeAdapter) adapter).addDatas(null, true); // a page without rows adds nothing
        ((com.android.app.quanmama.adapter.NewHomeAdapter) adapter).addDatas(List.of(next), true); // the next page, as appendItems adds it
        Screens.idle();
        assertEquals(1, inserted[0]); // the list is told of one new row, not of a changed one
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
        Screens.waitFor("the similar goods", () -> rows(a).containsAll(List.of("20000毫安充电宝快充", "Type-C数据线快充1米")));
        List<String> r = rows(a);
        assertTrue(r.containsAll(List.of("20000毫安充电宝快充", "Type-C数据线快充1米")));
        assertTrue(!r.contains("法式碎花连衣裙夏季新款"));
    }

    /** A channel page of the home modules: gallery, invite row, recent orders, tasks, goods, brand, slides and flash sale. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h5000dp")
    public void b1HomeModulesShowTheirRows() throws Exception {
        Activity a = route("channel", "", "{\"isYTHome\":\"1\",\"identifier\":\"haohuo\"}");
        waitShown(a, "我的徒弟", "每日任务", "全部好货", "好物品牌馆", "已开抢", "Type-C数据线快充1米");
        View root = a.getWindow().getDecorView();
        List<String> shown = Screens.visibleTexts(root);
        assertTrue(shown.toString(), shown.containsAll(List.of("我的徒弟", "邀请徒弟赚奖励", "徒弟贡献", "¥36.5", "小王 刚下单", "返利12.5元", "每日任务", "签到领金币", "去签到",
                "全部好货", "蓝牙耳机真无线降噪", "更多好货", "好物品牌馆", "共36件", "碎花裙专场", "低至39元", "10:00", "已开抢", "每日坚果混合装750g", "返4.9", "Type-C数据线快充1米")));
        assertTrue(!shown.contains("浏览商品") && shown.stream().filter(":"::equals).count() == 4); // two tasks of three; two countdowns
        for (String t : List.of("已开抢", "即将开抢", "好物品牌馆", "共36件", "全部好货")) assertTrue(t, seen(find(root, t)));
        ViewGroup gallery = (ViewGroup) ((ViewGroup) a.findViewById(R.id.bvg)).getChildAt(0);
        assertTrue(seen(gallery));
        Screens.tap(gallery.getChildAt(0));
        assertTrue(List.of("50004", "50007").contains(shadowOf(a).getNextStartedActivity().getExtras().getString("postSysNo")));
        tapText(root, "更多好货");
        assertEquals("QuanSearchResultActivity", next(a));
        Screens.tap(((View) a.findViewById(R.id.ll_footer_bg).getParent()));
        assertEquals("QuanSearchResultActivity", next(a));
        View slide = a.findViewById(R.id.inv_slide_img);
        assertTrue(seen(slide));
        Screens.tap(((View) slide.getParent()));
        assertEquals("QuanSearchResultActivity", next(a));
    }

    /** A grid page's head: hot topics folded to their count, a sub-category block, hot stores and the bulletin's text. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h3000dp")
    public void b1ListHeadShowsTopicsCategoriesAndStores() throws Exception {
        Activity a = route("channel", "", "{\"page_type\":\"refresh_current\",\"identifier\":\"haowushop\"}");
        waitShown(a, "热", "夏季清凉好物清单", "开学数码装备推荐", "好物精选");
        View root = a.getWindow().getDecorView();
        List<String> shown = Screens.visibleTexts(root);
        assertTrue(shown.toString(), shown.containsAll(List.of("热", "夏季清凉好物清单", "开学数码装备推荐", "好物精选")) && !shown.contains("零食囤货攻略"));
        for (String t : List.of("夏季清凉好物清单", "好物精选")) assertTrue(t, seen(find(root, t)));
        tapText(root, "夏季清凉好物清单");
        assertEquals("QuanSearchResultActivity", next(a));
        tapText(root, "好物精选");
        assertEquals("QuanSearchResultActivity", next(a));
        Screens.tap(((RecyclerView) a.findViewById(R.id.vp_main_malls).findViewById(R.id.rv_main_category)).getChildAt(1));
        Bundle store = shadowOf(a).getNextStartedActivity().getExtras();
        assertEquals("store_detail jd", store.getString("skip_to") + " " + store.getString("site"));
        waitShown(a, "福利 新人领10元券"); // the bulletin arrives after onResume started its timer
    }

    /** The page the server lays out under this identifier; a test that changes it puts it back. */
    private static com.google.gson.JsonObject layout(String identifier) {
        return serverData().getAsJsonObject("layouts").getAsJsonObject(identifier);
    }

    /** The first picture of the head's section at this index that a finger can tap. */
    private static View sectionImage(Activity a, int index) {
        View v = ((ViewGroup) a.findViewById(R.id.ll_section)).getChildAt(index);
        while (!v.hasOnClickListeners()) v = ((ViewGroup) v).getChildAt(0);
        return v;
    }

    /** A section picture flagged yhq_refresh_current reloads the list for itself; the bar's expanded list still holds every entry. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h3000dp")
    public void b1RefreshCurrentSectionPictureKeepsTheWholeBar() throws Exception {
        com.google.gson.JsonObject page = layout("haowushop");
        List<String> titles = List.of("全部", "女装", "数码", "食品", "家居", "美妆", "母婴", "运动");
        com.google.gson.JsonArray bar = new com.google.gson.JsonArray();
        for (String t : titles) bar.add(com.google.gson.JsonParser.parseString("{'banner_title':'" + t + "','article_id':'" + (870 + bar.size()) + "'}"));
        page.add("hot_youhui", bar);
        page.add("section1", com.google.gson.JsonParser.parseString("[{'article_id':'897','banner_title':'清凉专区','banner_pic':'http://img.couponsite2.example/cat/797.png','sub_type':'detail','sub_value':'50003','banner_params':'{\"yhq_refresh_current\":\"1\"}'}]"));
        try {
            Activity a = route("channel", "", "{\"page_type\":\"refresh_current\",\"identifier\":\"haowushop\"}");
            Screens.waitFor("the bar and the section", () -> find(a.getWindow().getDecorView(), "全部") != null && ((ViewGroup) a.findViewById(R.id.ll_section)).getChildCount() == 1);
            server.received.clear();
            Screens.tap(sectionImage(a, 0));
            Screens.waitFor("the list for the picture", () -> String.valueOf(server.received).matches("(?s).*appzdmlist.ashx \\{[^}]*subcategoryno=897,.*"));
            Screens.tap(((View) a.findViewById(R.id.rl_hot_youhui).getParent()).findViewById(R.id.ll_bar_more)); // the bar's more button
            assertEquals(titles, Screens.visibleTexts(shadowOf(a.getApplication()).getLatestPopupWindow().getContentView()));
        } finally {
            page.remove("hot_youhui");
            page.remove("section1");
        }
    }

    /** Empty sections add no view, so when sections after them change on pull-down, each change lands in its own place. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h3000dp")
    public void b1SectionsAfterEmptyOnesChangeInTheirPlaceOnPullDown() throws Exception {
        com.google.gson.JsonObject page = layout("haowushop");
        page.add("section1", new com.google.gson.JsonArray());
        page.add("section2", new com.google.gson.JsonArray());
        page.add("section3", com.google.gson.JsonParser.parseString("[{'article_id':'898','banner_pic':'http://img.couponsite2.example/cat/798.png','sub_type':'detail','sub_value':'50003'}]"));
        try {
            Activity a = route("channel", "", "{\"page_type\":\"refresh_current\",\"identifier\":\"haowushop\"}");
            ViewGroup sections = a.findViewById(R.id.ll_section);
            Screens.waitFor("the section", () -> sections.getChildCount() == 1);
            page.add("section2", com.google.gson.JsonParser.parseString("[{'article_id':'899','banner_pic':'http://img.couponsite2.example/cat/799.png','sub_type':'detail','sub_value':'50005'}]"));
            page.getAsJsonArray("section3").get(0).getAsJsonObject().addProperty("sub_value", "50004");
            server.received.clear();
            ((com.android.app.quanmama.fragment.main.home.QuanGridOrVerticalFragment) ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments().get(0)).onSwipeRefresh();
            Screens.waitFor("the list asked again", () -> String.valueOf(server.received).contains("appzdmlist.ashx"));
            Screens.idle();
            List<String> opened = new ArrayList<>();
            for (int i = 0; i < sections.getChildCount(); i++) {
                Screens.tap(sectionImage(a, i));
                opened.add(shadowOf(a).getNextStartedActivity().getExtras().getString("postSysNo"));
            }
            assertEquals(List.of("50005", "50004"), opened); // section1 still empty, section2 new, section3 changed
        } finally {
            page.remove("section1");
            page.remove("section2");
            page.remove("section3");
        }
    }

    /** The coupon tab: hot topics in its head (own colour, date), deals per store tab, the other coupon tab. */
    @Test
    public void b2CouponTabListsDeals() throws Exception {
        MainActivity main = main();
        Screens.tap(main.findViewById(R.id.miv_two));
        Screens.waitFor("the coupon tab's hot topics", () -> find(main.getWindow().getDecorView(), "京东家电节怎么领券最划算") != null);
        View topic = find(main.getWindow().getDecorView(), "京东家电节怎么领券最划算");
        assertTrue(seen(topic) && ((android.widget.TextView) topic).getCurrentTextColor() == 0xffff4f4f);
        assertTrue(seen(find(main.getWindow().getDecorView(), "2025年6月1日")));
        tapText(main.getWindow().getDecorView(), "肯德基早餐券使用攻略");
        assertEquals("QuanSearchResultActivity", next(main));
        Screens.waitFor("the coupon tab's deals", () -> rows(main).contains("京东 家电满1000减200"));
        List<String> coupons = rows(main);
        assertTrue(coupons.contains("京东 家电满1000减200") && !coupons.contains("肯德基 早餐套餐立减5元"));
        androidx.viewpager.widget.ViewPager tabs = main.findViewById(R.id.newViewPager);
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        int selected = ((android.widget.TextView) strip.getChildAt(0)).getCurrentTextColor();
        tapText(strip, "京东");
        Screens.waitFor("the 京东 tab's deals", () -> tabs.getChildCount() > 1 && rows(tabs.getChildAt(1)).contains("京东 图书每满100减50"));
        assertEquals(1, tabs.getCurrentItem());
        assertEquals(selected, ((android.widget.TextView) strip.getChildAt(1)).getCurrentTextColor());
        List<String> jd = rows(tabs.getChildAt(1));
        assertTrue(jd.contains("京东 图书每满100减50") && !jd.contains("天猫超市 满199减50"));
        Screens.tap(main.findViewById(R.id.miv_three));
        Screens.waitFor("the other coupon tab's deals", () -> rows(main).contains("肯德基 早餐套餐立减5元"));
        assertTrue(rows(main).contains("肯德基 早餐套餐立减5元"));
    }

    @Test
    public void b3TaokeTabBarSwitchesToItsSortedPage() throws Exception {
        MainActivity main = main();
        Screens.tap(main.findViewById(R.id.miv_four));
        Screens.waitFor("the taoke tab's bar", () -> Screens.visibleTexts(main.getWindow().getDecorView()).containsAll(List.of("精选", "9块9", "好物视频")));
        assertTrue(Screens.visibleTexts(main.getWindow().getDecorView()).containsAll(List.of("精选", "9块9", "好物视频")));
        tapText(main.getWindow().getDecorView(), "9块9");
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.mViewPager);
        Screens.waitFor("the 9块9 page, cheapest first", () -> cheapestFirst(pager));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(cheapestFirst(pager));
    }

    private static boolean cheapestFirst(androidx.viewpager.widget.ViewPager pager) {
        boolean cheapestFirst = false;
        for (int i = 0; i < pager.getChildCount(); i++) {
            List<String> page = rows(pager.getChildAt(i));
            cheapestFirst |= !page.isEmpty() && page.get(0).equals("Type-C数据线快充1米");
        }
        return cheapestFirst;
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
        waitRows(a, "京东 家电满1000减200");
        assertTrue(has(rows(a), "京东 家电满1000减200"));
        server.received.clear();
        View swipe = a.findViewById(R.id.swipe_container);
        long t = android.os.SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 40; y <= 400; y += 40) swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 50, y, 0));
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 50, 400, 0));
        Screens.waitFor("the first page asked again", () -> String.valueOf(server.received).matches("(?s).*appzdmlist.ashx \\{[^}]*pageindex=1,.*"));
        waitRows(a, "京东 家电满1000减200");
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
        waitRows(a, "蓝牙耳机真无线降噪", "法式碎花连衣裙夏季新款");
        List<String> r = rows(a);
        assertTrue(r.containsAll(List.of("蓝牙耳机真无线降噪", "法式碎花连衣裙夏季新款")));
        assertTrue(!r.contains("纯棉短袖T恤女宽松"));
    }

    @Test
    public void b7ListContainerShowsDealsForWanggou() throws Exception {
        Activity a = route("wanggouyouhui", "1", "{}");
        waitRows(a, "星巴克 中杯饮品立减8元");
        assertTrue(has(rows(a), "星巴克 中杯饮品立减8元"));
    }

    /** Rows of every tab of a bar page, each tab shown in turn. */
    private static List<String> tabRows(Activity a) {
        androidx.viewpager.widget.ViewPager pager = a.findViewById(R.id.mViewPager);
        List<String> all = new ArrayList<>();
        for (int i = 0; pager.getAdapter() != null && i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
            all.addAll(rows(a));
        }
        return all;
    }

    /** The tabs' rows once their answers hold these texts. */
    private static List<String> tabRows(Activity a, List<String> texts) throws InterruptedException {
        Screens.waitFor("the tabs' rows " + texts, () -> tabRows(a).containsAll(texts));
        return tabRows(a);
    }

    @Test
    public void b3BarTabsShowTheirCellKindsAndTheMoreTags() throws Exception {
        Activity nine = route("", "", "{\"bar\":\"quanbar\",\"bar_style\":\"taokenine\"}");
        List<String> want = List.of("白菜价", "热销榜单", "京东 图书每满100减50", "天猫超市 满199减50", "肯德基 早餐套餐立减5元",
                "挂耳咖啡黑咖啡30包", "纯棉毛巾3条装");
        List<String> r = tabRows(nine, want);
        assertTrue(r.containsAll(want));
        Activity bar = route("", "", "{\"bar\":\"quanbar\"}");
        Screens.waitFor("the bar's more button", () -> shownCount(bar, R.id.ll_bar_more) > 0);
        List<View> more = new ArrayList<>();
        shown(bar.getWindow().getDecorView(), R.id.ll_bar_more, more);
        assertEquals(1, more.size());
        Screens.tap(more.get(0));
        View tags = shadowOf(bar.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(Screens.visibleTexts(tags).containsAll(List.of("白菜价", "数码家电")));
        tapText(tags, "数码家电");
        assertEquals(6, ((androidx.viewpager.widget.ViewPager) bar.findViewById(R.id.mViewPager)).getCurrentItem());
        Screens.waitFor("the tab's goods", () -> rows(bar).contains("蓝牙耳机真无线降噪")); // a pick made while they load is taken over by their answer
        Screens.waitFor("the tab's filter bar", () -> find(bar.getWindow().getDecorView(), "筛选") != null);
        tapText(bar.getWindow().getDecorView(), "筛选"); // the tab's filter panel asks again with the picked choice, a loading sheet meanwhile
        View filter = shadowOf(bar.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(rows(filter).containsAll(List.of("类目", "女装", "家居")));
        pick(choices(filter), "家居");
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing() && loading.findViewById(R.id.rl_progressBar) != null);
        Screens.waitFor("the filter's answer", () -> !loading.isShowing());
        assertTrue(rows(filter).contains("家居")); // the panel is rebuilt from the answer's filter group
        Screens.tap(filter.findViewById(R.id.tv_filter_confirm));
        Screens.waitFor("the 家居 goods", () -> rows(bar).contains("桌面收纳盒抽屉式"));
        assertTrue(!rows(bar).contains("蓝牙耳机真无线降噪"));
        Activity home = route("", "", "{\"bar\":\"homebar\"}"); // the home bar's more button opens a picture grid of all tabs
        Screens.waitFor("the home bar's more button", () -> shownCount(home, R.id.ll_bar_more) > 0);
        more.clear();
        shown(home.getWindow().getDecorView(), R.id.ll_bar_more, more);
        Screens.tap(more.get(0));
        View grid = shadowOf(home.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(rows(grid).containsAll(List.of("推荐", "母婴")));
        tapRowIn(grid, "母婴");
        assertEquals(6, ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.mViewPager)).getCurrentItem());
        Screens.idle(); // the grid slides away
        assertTrue(!shadowOf(home.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** Taps the first row of a popup's list showing this text. */
    private static void tapRowIn(View root, String text) {
        List<Runnable> taps = new ArrayList<>();
        collect(root, new ArrayList<>(), taps, true);
        for (Runnable t : taps) if (t.toString().contains(text)) {
            t.run();
            return;
        }
        throw new AssertionError("no row shows " + text);
    }

    private static int shownCount(Activity a, int id) {
        List<View> out = new ArrayList<>();
        shown(a.getWindow().getDecorView(), id, out);
        return out.size();
    }

    private static void shown(View v, int id, List<View> out) {
        if (!v.isShown()) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) shown(((ViewGroup) v).getChildAt(i), id, out);
    }

    @Test
    public void b3TimeBarsShowTheirHoursAndSaleRows() throws Exception {
        List<String> want = List.of("10:00", "抢购中", "即将开抢", "蓝牙耳机真无线降噪", "护眼LED台灯学生");
        List<String> r = tabRows(route("", "", "{\"bar\":\"taokexianshiqiangtimebar\"}"), want);
        assertTrue(r.containsAll(want));
        want = List.of("今日限时返", "限时返 无线鼠标静音", "限时返 机械键盘青轴");
        r = tabRows(route("", "", "{\"bar\":\"taoketimelimitbarpage\"}"), want);
        assertTrue(r.containsAll(want));
    }

    /** The grid of choices of the filter panel's first group, as its list binds it. */
    private static AdapterView<?> choices(View panel) {
        AdapterView<?> groups = panel.findViewById(R.id.mlv_filter_list);
        return groups.getAdapter().getView(0, null, groups).findViewById(R.id.mgv_item_grid);
    }

    /** Picks the choice showing this text in a list or grid of a popup. */
    private static void pick(AdapterView<?> l, String text) {
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            View row = l.getAdapter().getView(i, null, l);
            if (Screens.visibleTexts(row).contains(text)) {
                l.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no choice " + text);
    }

    /** Both rows shown, the first above the second. */
    private static boolean cheaperFirst(List<String> rows, String first, String second) {
        return rows.contains(first) && rows.indexOf(first) < rows.indexOf(second);
    }

    @Test
    public void d5SearchResultSortChoiceAndFilterPanel() throws Exception {
        Activity a = route("taoKeSearchResult", "纯棉", "{}");
        Screens.waitFor("the sort bar", () -> find(a.getWindow().getDecorView(), "全部价位") != null);
        tapText(a.getWindow().getDecorView(), "全部价位");
        pick(shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.f_search_navigaton_lv), "价格从低到高");
        Screens.waitFor("the rows sorted by price", () -> cheaperFirst(rows(a), "纯棉毛巾3条装", "纯棉短袖T恤女宽松"));
        List<String> r = rows(a);
        assertTrue(r.toString(), r.indexOf("纯棉毛巾3条装") < r.indexOf("纯棉短袖T恤女宽松"));
        tapText(a.getWindow().getDecorView(), "筛选");
        View filter = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        Screens.waitFor("the filter panel's choices", () -> rows(filter).containsAll(List.of("类目", "女装", "家居")));
        assertTrue(rows(filter).containsAll(List.of("类目", "女装", "家居")));
        pick(choices(filter), "女装");
        Screens.tap(filter.findViewById(R.id.tv_filter_confirm));
        Screens.waitFor("the rows of the picked category", () -> rows(a).contains("纯棉短袖T恤女宽松") && !rows(a).contains("纯棉毛巾3条装"));
        r = rows(a);
        assertTrue(r.toString(), r.contains("纯棉短袖T恤女宽松") && !r.contains("纯棉毛巾3条装"));
    }

    @Test
    public void b2CouponTabSmallNavigationNarrowsTheList() throws Exception {
        MainActivity main = main();
        Screens.tap(main.findViewById(R.id.miv_two));
        waitRows(main, "全部好券", "京东专区", "天猫超市 满199减50");
        assertTrue(rows(main).containsAll(List.of("全部好券", "京东专区", "天猫超市 满199减50")));
        List<View> head = new ArrayList<>();
        shown(main.getWindow().getDecorView(), R.id.tv_head_middle, head);
        assertEquals(List.of("优惠券"), head.stream().map(h -> Screens.read((android.widget.TextView) h)).collect(java.util.stream.Collectors.toList()));
        tapRow(main, "京东专区");
        Screens.waitFor("the 京东 deals alone", () -> rows(main).contains("京东 图书每满100减50") && !rows(main).contains("天猫超市 满199减50"));
        List<String> r = rows(main);
        assertTrue(r.contains("京东 图书每满100减50") && !r.contains("天猫超市 满199减50"));
    }

    @Test
    public void b3GoldCoinClaimedThenItsWaitTipShows() throws Exception {
        DetailJobsTest.signIn();
        MainActivity main = main();
        Screens.tap(main.findViewById(R.id.miv_four));
        waitShown(main, "领金币", "10");
        assertTrue(Screens.visibleTexts(main.getWindow().getDecorView()).containsAll(List.of("领金币", "10")));
        List<View> gold = new ArrayList<>();
        shown(main.getWindow().getDecorView(), R.id.ll_head_right, gold);
        Screens.tap(gold.get(0));
        Screens.waitFor("the claim's answer", () -> "领取成功，10金币已到账".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("领取成功，10金币已到账", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Screens.tap(gold.get(0));
        android.app.Dialog tip = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing() && Screens.visibleTexts(tip.getWindow().getDecorView()).containsAll(List.of("金币每小时可领一次", "下次可领")));
    }

    @Test
    public void b8ItemClickOpensTheDetailOfItsKind() throws Exception {
        MainActivity main = main();
        waitRows(main, "法式碎花连衣裙夏季新款");
        tapRow(main, "法式碎花连衣裙夏季新款");
        assertEquals("TaoKeDetailActivity", next(main));
        Screens.tap(main.findViewById(R.id.miv_two));
        waitRows(main, "京东 家电满1000减200");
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
        assertEquals(List.of("设置", "取消"), List.of(Screens.read(ask.findViewById(R.id.bt_sure)), Screens.read(ask.findViewById(R.id.bt_cancel))));
        Screens.tap(ask.findViewById(R.id.bt_sure));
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
    public void b9WithCalendarPermissionGrantedTheReminderIsSetAtOnce() throws Exception {
        MainActivity main = main();
        shadowOf(main.getApplication()).grantPermissions("android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR");
        com.android.app.quanmama.bean.YouHuiListModle item = new com.google.gson.Gson().fromJson("{\"article_id\":\"50005\","
                + "\"article_action_flag\":\"2\",\"calendarModel\":{\"title\":\"限时抢：台灯\",\"beginTime\":\"2026-12-21 10:00:00\","
                + "\"endTime\":\"2026-12-21 11:00:00\"}}", com.android.app.quanmama.bean.YouHuiListModle.class);
        item.getCalendarModel().setArticle_id("50005");
        List<String> told = new ArrayList<>();
        item.getCalendarModel().setCalendarActionCallBack(told::add);
        main.setListItemClickAction(item, new Bundle(), 0);
        assertEquals(List.of("已设置提醒"), told);
        assertTrue(com.android.app.quanmama.utils.TimedRecordUtils.isContainValueForOneDay(main, "save_taoka_remind", "50005"));
    }

    @Test
    public void e1CategoryBrowserOpensASubcategorysGoods() throws Exception {
        Activity cat = route("lb", "", "{}");
        waitRows(cat, "女装", "连衣裙", "数码", "耳机", "充电宝");
        assertTrue(rows(cat).containsAll(List.of("女装", "连衣裙", "数码", "耳机")));
        tapRow(cat, "充电宝");
        Activity goods = follow(cat);
        assertEquals("TaoKaFrameActivity", goods.getClass().getSimpleName());
        waitRows(goods, "20000毫安充电宝快充");
        assertTrue(rows(goods).contains("20000毫安充电宝快充"));
    }

    @Test
    public void e2TaokeCategoryGoodsAndEmptyResult() throws Exception {
        Activity a = route("taoKeCategory", "耳机", "{\"category\":\"2\"}");
        waitRows(a, "蓝牙耳机真无线降噪");
        List<String> r = rows(a);
        assertTrue(r.contains("蓝牙耳机真无线降噪") && !r.contains("法式碎花连衣裙夏季新款"));
        assertTrue(!has(rows(route("taoKeCategory", "冰箱", "{\"category\":\"2\"}")), "耳机"));
    }

    @Test
    public void e3AllStoresAndTheLetterBarMovesToTheLetter() throws Exception {
        Activity a = route("storelist", "", "{}");
        waitRows(a, "京东", "天猫");
        assertTrue(rows(a).containsAll(List.of("京东", "天猫")));
        assertTrue(!Screens.visibleTexts(a.getWindow().getDecorView()).contains("重新加载")); // the loaded list, no error page over it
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
        Activity store = route("site", "tmall", "{}");
        waitRows(store, "天猫福利社");
        List<String> r = rows(store);
        assertTrue(has(r, "天猫超市") && r.contains("天猫福利社"));
        androidx.recyclerview.widget.RecyclerView list = store.findViewById(R.id.rlv_dynamic);
        RecyclerView.ViewHolder h = null;
        for (int i = 0; h == null || h.itemView.findViewById(R.id.tv_fuli_more) == null; i++) {
            h = list.findViewHolderForAdapterPosition(i); // rows on screen are bound already; the others are made here
            if (h == null) {
                h = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
                list.getAdapter().bindViewHolder(h, i);
            }
        }
        assertEquals("天猫福利社", ((android.widget.TextView) h.itemView.findViewById(R.id.tv_fuli_title)).getText().toString());
        Screens.tap(h.itemView.findViewById(R.id.tv_fuli_more)); // the welfare section's "more" lists the store's welfare deals
        assertEquals("RefreshListActivity", next(store));
    }

    @Test
    public void e5RebateStoresMoreAndSearch() throws Exception {
        Activity more = route("taoKeSearch", "", "{\"site\":\"storeMore\"}");
        waitRows(more, "热门商家", "京东", "天猫");
        assertTrue(rows(more).containsAll(List.of("热门商家", "京东", "天猫")));
        Activity search = route("taoKeSearch", "", "{\"site\":\"storeSearch\"}");
        android.widget.EditText box = search.findViewById(R.id.et_search);
        box.setText("天猫");
        box.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        Screens.waitFor("the found store", () -> rows(search).contains("天猫") && !rows(search).contains("京东"));
        List<String> found = rows(search);
        assertTrue(found.contains("天猫") && !found.contains("京东"));
        tapRow(search, "天猫");
        assertEquals("FanLiWebActivity", next(search));
    }

    @Test
    public void e6RebateStorePage() throws Exception {
        Activity a = route("web", "http://www.couponsite.example/t/fanli/store.aspx?sid=tmall", "{\"showtype\":\"fanli\",\"sid\":\"tmall\"}");
        waitShown(a, "天猫下单最高返5%");
        Screens.waitFor("the store's rebate tip", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertTrue(Screens.visibleTexts(a.getWindow().getDecorView()).contains("天猫下单最高返5%"));
        android.app.Dialog tip = org.robolectric.shadows.ShadowDialog.getLatestDialog(); // the store's rebate tip, once a day
        assertTrue(Screens.visibleTexts(tip.getWindow().getDecorView()).containsAll(List.of("天猫返利说明", "通过本页下单才有返利，请勿使用红包或优惠口令")));
        Screens.tap(tip.findViewById(R.id.tv_ok));
        assertTrue(!tip.isShowing());
        List<android.webkit.WebView> webs = new ArrayList<>();
        webViews(a.getWindow().getDecorView(), webs);
        assertTrue(String.valueOf(shadowOf(webs.get(0)).getLastLoadedUrl()).contains("store.aspx?sid=tmall"));
        Screens.tap(a.findViewById(R.id.fl_bottom)); // the rebate bar opens the store's rules in a sheet
        android.app.Dialog rules = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        webs.clear();
        webViews(rules.getWindow().getDecorView(), webs);
        assertTrue(rules.isShowing() && String.valueOf(shadowOf(webs.get(0)).getLastLoadedUrl()).contains("rule.aspx?sid=tmall"));
    }

    @Test
    public void e7BrandHubWithItsBottomBarAndBrandDetail() throws Exception {
        Activity hub = route("channel", "", "{\"activityType\":\"taokebrand\",\"identifier\":\"pinpaijingxuan\"}");
        assertEquals("TaoKeBrandActivity", hub.getClass().getSimpleName());
        waitShown(hub, "限时抢购", "大牌特卖");
        assertTrue(Screens.visibleTexts(hub.getWindow().getDecorView()).containsAll(List.of("限时抢购", "大牌特卖")));
        waitRows(hub, "法式碎花连衣裙夏季新款");
        assertTrue(rows(hub).contains("法式碎花连衣裙夏季新款"));
        tapText(hub.getWindow().getDecorView(), "限时抢购");
        assertEquals("RefreshListActivity", next(hub));
        Activity brand = route("detail", "1", "{\"detail_type\":\"brand\"}");
        waitRows(brand, "护眼LED台灯学生");
        assertTrue(rows(brand).contains("护眼LED台灯学生"));
    }

    @Test
    public void h1KfcStoresOpenTheStoreCoupons() throws Exception {
        Activity list = route("kdj", "", "{}");
        List<Runnable> stores = new ArrayList<>();
        Screens.waitFor("the stores", () -> {
            stores.clear();
            collect(list.getWindow().getDecorView(), new ArrayList<>(), stores, true);
            return stores.size() == 2;
        });
        assertEquals(2, stores.size());
        stores.get(0).run();
        Activity kfc = follow(list);
        waitShown(kfc, "肯德基优惠券");
        assertTrue(Screens.visibleTexts(kfc.getWindow().getDecorView()).contains("肯德基优惠券"));
        waitRows(kfc, "早餐", "正餐", "12.5", "26");
        assertTrue(rows(kfc).containsAll(List.of("早餐", "正餐", "12.5", "26")));
    }

    @Test
    public void h2KfcCouponsByCategoryOfOneStoreOnly() throws Exception {
        Activity a = route("kdj_store", "kfc", "{}");
        waitRows(a, "早餐", "正餐", "12.5", "26");
        List<String> r = rows(a);
        assertTrue(r.containsAll(List.of("早餐", "正餐", "12.5", "26")));
        assertTrue(!r.contains("29"));
        androidx.viewpager.widget.ViewPager pager = a.findViewById(R.id.mViewPager);
        List<List<String>> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) pages.add(rows(pager.getChildAt(i)));
        assertTrue(pages.stream().anyMatch(p -> p.contains("12.5") && !p.contains("26")));
        assertTrue(pages.stream().anyMatch(p -> p.contains("26") && !p.contains("12.5")));
        assertTrue(r.toString(), r.containsAll(List.of("老北京鸡肉卷套餐", "06:00-10:30")));
        tapRow(a, "老北京鸡肉卷套餐"); // the coupon full screen: its title and end date
        assertTrue(Screens.visibleTexts(follow(a).getWindow().getDecorView()).containsAll(List.of("老北京鸡肉卷套餐", "有效期至: \n2027-03-31")));
    }

    @Test
    public void orphanScreensOpenByClassName() throws Exception {
        Activity taoKa = route("push", "com.android.app.quanmama.activity.TaoKaActivity", "{}");
        waitShown(taoKa, "精选", "9块9");
        assertTrue(Screens.visibleTexts(taoKa.getWindow().getDecorView()).containsAll(List.of("精选", "9块9")));
        waitRows(taoKa, "法式碎花连衣裙夏季新款");
        assertTrue(rows(taoKa).contains("法式碎花连衣裙夏季新款"));
        Activity bar = route("push", "com.android.app.quanmama.activity.BarActivity", "{\"identifier\":\"taokebar\"}");
        assertEquals("BarActivity", bar.getClass().getSimpleName());
        waitRows(bar, "精选", "9块9", "好物视频");
        assertTrue(rows(bar).containsAll(List.of("精选", "9块9", "好物视频")));
    }

    @Test
    public void h4SavedKfcCouponsListedForTheSignedInUser() throws Exception {
        saveCoupon();
        com.android.app.quanmama.utils.PreferenceUtils.putInt(org.robolectric.RuntimeEnvironment.getApplication(), "uer_login_flaSg", 1);
        Activity mine = route("myKaQuan", "", "{}");
        assertTrue(!rows(mine).contains("12.5"));
        tapText(mine.getWindow().getDecorView(), "肯德基");
        waitRows(mine, "12.5");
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
        c.setArticle_endtime("2027-03-31");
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
        Screens.tap(show.findViewById(R.id.iv_kdj_collect));
        return show;
    }

    @Test
    public void h3SaveAndUnsaveKfcCouponShownFullScreen() throws Exception {
        Activity show = saveCoupon();
        assertTrue(Screens.visibleTexts(show.getWindow().getDecorView()).contains("老北京鸡肉卷套餐"));
        com.android.app.quanmama.db.KdjDao dao = new com.android.app.quanmama.db.KdjDao();
        assertEquals("80001", dao.queryCollectionsBySite(show, new String[] {"kfc"}).get(0).getArticle_id());
        Screens.tap(show.findViewById(R.id.iv_kdj_show)); // the coupon picture opens full screen; a tap beside it closes it
        android.app.Dialog big = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(big.isShowing() && big.findViewById(R.id.iv_kdj_detail) != null);
        Screens.tap(big.findViewById(R.id.rl_bg));
        assertTrue(!big.isShowing());
        Screens.tap(show.findViewById(R.id.iv_kdj_collect));
        java.util.List<?> left = dao.queryKdjAllData(show);
        assertTrue(left == null || left.isEmpty());
    }
}
