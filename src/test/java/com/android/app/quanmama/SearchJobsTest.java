package com.android.app.quanmama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.activity.QuanSearchActivity;
import com.android.app.quanmama.activity.QuanSearchResultActivity;
import com.android.app.quanmama.activity.RefreshListActivity;
import com.android.app.quanmama.activity.TaoKaSearchResultActivity;
import com.android.app.quanmama.activity.TaoKeDetailActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.SearchUrlModle;
import com.android.app.quanmama.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.List;

/** Jobs D1-D6: search page, live suggestions, results, forum search, taoke/PDD results, clipboard prompt. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest extends ServerTestBase {

    private static <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        Screens.idle();
        return a;
    }

    private static List<String> texts(Activity a) {
        return Screens.visibleTexts(a.getWindow().getDecorView());
    }

    /** Waits, as a person does, until the screen shows these texts: the server's answer has come. */
    private static void waitShown(Activity a, String... texts) throws InterruptedException {
        Screens.waitFor("texts " + List.of(texts), () -> texts(a).containsAll(List.of(texts)));
    }

    /** Follows the screen the given one just started. */
    private static Activity follow(Activity from, Class<?> expected) throws Exception {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened from " + from.getClass().getSimpleName(), i);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return open(expected.asSubclass(Activity.class), i);
    }

    /** The search page as the home search bars open it: skipToSearchPageForTaoke, channel 1. */
    static QuanSearchActivity searchPage() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        main.skipToSearchPageForTaoke(null);
        return (QuanSearchActivity) follow(main, QuanSearchActivity.class);
    }

    private static void type(Activity a, String text) throws Exception {
        ((EditText) a.findViewById(R.id.et_search)).setText(text);
        Screens.idle();
    }

    static void search(Activity a, String text) throws Exception {
        type(a, text);
        Screens.tap(a.findViewById(R.id.tv_search));
        Screens.idle();
    }

    /** Clicks the shown text, or the first clickable view holding it, as a finger would. */
    private static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("not shown: " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        Screens.tap(v);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    private static String keyword(Intent i) {
        return ((SearchUrlModle) i.getSerializableExtra("search_key")).getValue();
    }

    @Test
    public void d1SearchPageShowsChannelsHotWordsAndKeepsAndClearsHistory() throws Exception {
        QuanSearchActivity page = searchPage();
        waitShown(page, "综合", "淘宝", "拼多多", "京东", "热门搜索", "连衣裙", "咖啡");
        List<String> t = texts(page);
        assertTrue(t.toString(), t.containsAll(List.of("综合", "淘宝", "拼多多", "京东", "热门搜索", "连衣裙", "咖啡")));
        assertFalse(t.contains("历史搜索"));
        assertTrue("channel 1 comes selected", find(page.findViewById(R.id.recyclerView), "淘宝").isSelected());

        search(page, "蓝牙耳机");
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(QuanSearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("蓝牙耳机", keyword(result));
        assertTrue(result.getStringExtra("select_params").contains("\"searchtype\":\"2\""));

        page = searchPage();
        waitShown(page, "历史搜索", "蓝牙耳机", "咖啡");
        assertTrue(texts(page).containsAll(List.of("历史搜索", "蓝牙耳机")));
        tap(page.findViewById(R.id.f_content), "咖啡");
        assertEquals("咖啡", keyword(shadowOf(page).getNextStartedActivity()));

        Screens.tap(page.findViewById(R.id.iv_history_del));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertFalse(texts(page).contains("历史搜索"));
        assertFalse(texts(searchPage()).contains("历史搜索"));
    }

    /** A page the router opens for a banner the server sends. */
    private static Activity route(String subType, String params, Class<?> expected) throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        BannerModle b = new BannerModle();
        b.setSub_type(subType);
        b.setSub_value("");
        b.setBanner_params(params);
        main.hotCategoryClickAction(b, new Bundle());
        return follow(main, expected);
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void d1TaokeSearchMenuHeadsShowHotWordsClipBoxAndShops() throws Exception {
        Activity menu = route("taoKeSearch", "{}", RefreshListActivity.class);
        View list = menu.findViewById(R.id.rlv_home);
        waitShown(menu, "蓝牙耳机", "充电宝", "蓝牙旗舰店", "耳机音箱好券", "品牌", "法式旗舰店");
        List<String> t = Screens.visibleTexts(list);
        assertTrue(t.toString(), t.containsAll(List.of("蓝牙耳机", "充电宝", "蓝牙旗舰店", "耳机音箱好券", "品牌", "法式旗舰店", "05", "33")));
        Screens.tap(list.findViewById(R.id.tv_clip_action));
        assertTrue(Screens.visibleTexts(ShadowToast.getLatestToast().getView()).contains("剪贴板中没有内容，请去重新复制吧"));
        tap(list, "充电宝");
        assertEquals("充电宝", keyword(shadowOf(menu).getNextStartedActivity()));
        tap(list, "蓝牙旗舰店");
        assertEquals("蓝牙", keyword(shadowOf(menu).getNextStartedActivity()));
        Screens.tap(list.findViewById(R.id.ll_tao_ke_search));
        assertEquals(QuanSearchActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        Activity search = route("taoKeSearch", "{\"identifier\":\"supersearch\"}", RefreshListActivity.class);
        list = search.findViewById(R.id.rlv_home);
        waitShown(search, "大家都在搜", "坚果", "纸巾");
        assertTrue(Screens.visibleTexts(list).containsAll(List.of("大家都在搜", "坚果", "纸巾")));
        assertEquals("搜索商品领优惠券", ((TextView) list.findViewById(R.id.tv_common_search_tip)).getHint().toString());
        tap(list, "纸巾");
        Intent i = shadowOf(search).getNextStartedActivity();
        assertEquals(TaoKaSearchResultActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("纸巾", keyword(i));
    }

    @Test
    public void d1EmptyKeywordAndNoNetworkAreRefused() throws Exception {
        QuanSearchActivity page = searchPage();
        Screens.tap(page.findViewById(R.id.tv_search));
        assertEquals("搜索关键字不能为空", ShadowToast.getTextOfLatestToast());
        search(page, "   ");
        assertNull(shadowOf(page).getNextStartedActivity());

        shadowOf((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        search(page, "咖啡");
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void d2SuggestionsWhileTypingOpenTheResults() throws Exception {
        QuanSearchActivity page = searchPage(); // channel 1 asks the Taobao suggestion service
        type(page, "耳机");
        waitShown(page, "蓝牙耳机真无线降噪");
        assertTrue(texts(page).toString(), texts(page).contains("蓝牙耳机真无线降噪"));
        assertFalse(texts(page).contains("热门搜索"));
        tap(page.findViewById(R.id.f_content), "蓝牙耳机真无线降噪");
        assertEquals("蓝牙耳机真无线降噪", keyword(shadowOf(page).getNextStartedActivity()));

        type(page, "");
        assertTrue(texts(page).contains("热门搜索"));
        type(page, "没有这种东西");
        assertTrue("no tips: the search page stays", texts(page).contains("热门搜索"));
    }

    @Test
    public void d2TaobaoSuggestionFailureFallsBackToOwnTips() throws Exception {
        String https = System.getProperty("https.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            QuanSearchActivity page = searchPage();
            type(page, "耳机");
            Screens.idle();
            assertTrue("Taobao unreachable: no tips", texts(page).contains("热门搜索"));
            type(page, "咖啡");
            waitShown(page, "黑咖啡");
            assertTrue("own SEARCH_TIP_URL answers", texts(page).contains("黑咖啡"));
        } finally {
            System.setProperty("https.proxyPort", https);
        }
    }

    @Test
    @Config(qualifiers = "h1600dp") // the result pages' generated layouts stack their placeholder views above the list
    public void d3ResultsWithChannelTabs() throws Exception {
        QuanSearchActivity page = searchPage();
        tap(page.findViewById(R.id.recyclerView), "综合"); // the 综合 channel's results open on the 综合 tab
        search(page, "耳机");
        Activity result = follow(page, QuanSearchResultActivity.class);
        waitShown(result, "综合", "淘宝", "拼多多", "晒单：双十二买的耳机到了");
        List<String> t = texts(result);
        assertTrue(t.toString(), t.containsAll(List.of("综合", "淘宝", "拼多多", "晒单：双十二买的耳机到了")));
        assertFalse(t.contains("蓝牙旗舰店"));
        tap(result.findViewById(R.id.f_content), "淘宝");
        waitShown(result, "蓝牙耳机真无线降噪", "蓝牙旗舰店");
        assertTrue("the taoke tab lists the goods with their shop", texts(result).containsAll(List.of("蓝牙耳机真无线降噪", "蓝牙旗舰店")));
    }

    /** What the result tab with the sort bar shows. */
    private static List<String> sortedTab(Activity result) {
        List<String> t = sortedTabOrNone(result);
        if (t == null) throw new AssertionError("no sort bar");
        return t;
    }

    private static List<String> sortedTabOrNone(Activity result) {
        ViewGroup pager = result.findViewById(R.id.mViewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            List<String> t = Screens.visibleTexts(pager.getChildAt(i));
            if (t.contains("价格")) return t;
        }
        return null;
    }

    /** Waits until the sorted tab shows these rows in this order. */
    private static void waitSorted(Activity result, String... rows) throws InterruptedException {
        Screens.waitFor("the sorted tab's rows " + List.of(rows), () -> {
            List<String> t = sortedTabOrNone(result);
            if (t == null) return false;
            for (int i = 0; i < rows.length; i++) if (t.indexOf(rows[i]) < 0 || i > 0 && t.indexOf(rows[i - 1]) > t.indexOf(rows[i])) return false;
            return true;
        });
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void d3SortFilterReordersTheTaokeTab() throws Exception {
        QuanSearchActivity page = searchPage();
        search(page, "数码");
        Activity result = follow(page, QuanSearchResultActivity.class);
        waitShown(result, "淘宝");
        tap(result.findViewById(R.id.f_content), "淘宝");
        waitSorted(result, "蓝牙耳机真无线降噪", "Type-C数据线快充1米");
        List<String> t = sortedTab(result);
        assertTrue(t.toString(), t.indexOf("蓝牙耳机真无线降噪") < t.indexOf("Type-C数据线快充1米"));
        tap(result.findViewById(R.id.f_content), "价格");
        waitSorted(result, "Type-C数据线快充1米", "20000毫安充电宝快充", "蓝牙耳机真无线降噪");
        t = sortedTab(result);
        assertTrue(t.toString(), t.indexOf("Type-C数据线快充1米") < t.indexOf("20000毫安充电宝快充") && t.indexOf("20000毫安充电宝快充") < t.indexOf("蓝牙耳机真无线降噪"));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void d3StoresTheKeywordNamesAndTheTaokeRowFilter() throws Exception {
        QuanSearchActivity page = searchPage();
        tap(page.findViewById(R.id.recyclerView), "综合");
        search(page, "天猫");
        Activity result = follow(page, QuanSearchResultActivity.class);
        Activity named = result;
        Screens.waitFor("the keyword's store", () -> find(named.findViewById(R.id.f_content), "天猫") != null);
        tap(result.findViewById(R.id.f_content), "天猫");
        Intent store = shadowOf(result).getNextStartedActivity();
        assertEquals("store_detail", store.getStringExtra("skip_to"));
        assertEquals("tmall", store.getStringExtra("site"));

        search(page = searchPage(), "快充");
        result = follow(page, QuanSearchResultActivity.class);
        waitShown(result, "淘宝");
        tap(result.findViewById(R.id.f_content), "淘宝");
        Activity taoke = result;
        Screens.waitFor("the taoke tab's rows", () -> sortedTabOrNone(taoke) != null && sortedTabOrNone(taoke).containsAll(List.of("只看天猫", "20000毫安充电宝快充", "Type-C数据线快充1米")));
        assertTrue(sortedTab(result).containsAll(List.of("只看天猫", "20000毫安充电宝快充", "Type-C数据线快充1米")));
        tap(result.findViewById(R.id.f_content), "只看天猫");
        Screens.waitFor("the Tmall rows alone", () -> {
            List<String> rows = sortedTabOrNone(taoke);
            return rows != null && rows.contains("20000毫安充电宝快充") && !rows.contains("Type-C数据线快充1米");
        });
        List<String> t = sortedTab(result);
        assertTrue(t.toString(), t.contains("20000毫安充电宝快充") && !t.contains("Type-C数据线快充1米"));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void d3NewerResultPageHeadsTheGoodsWithALinkToTheirTab() throws Exception {
        QuanSearchActivity page = searchPage();
        PreferenceUtils.putString(page, "search_page_style", "1"); // as the server's app_params set it
        tap(page.findViewById(R.id.recyclerView), "综合");
        search(page, "咖啡");
        Activity result = follow(page, QuanSearchResultActivity.class);
        waitShown(result, "淘宝好券", "求助：哪里买咖啡豆最划算？");
        List<String> t = texts(result);
        assertTrue(t.toString(), t.containsAll(List.of("淘宝好券", "求助：哪里买咖啡豆最划算？")));
        androidx.viewpager.widget.ViewPager pager = result.findViewById(R.id.mViewPager);
        tap((View) find(result.findViewById(R.id.f_content), "淘宝好券").getParent(), "更多");
        assertEquals(1, pager.getCurrentItem());
        ((QuanSearchResultActivity) result).setViewSelected(0); // as the "更多" of a head row naming the first tab does
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void d3NoTabsInTheAnswerShowsOneResultPage() throws Exception {
        com.google.gson.JsonObject layouts = serverData().getAsJsonObject("layouts");
        com.google.gson.JsonElement tabs = layouts.get("searchresult");
        try {
            for (String[] answer : new String[][] {{"{}", "耳机"}, {"{\"bannerlist\":[]}", "咖啡"}}) { // no tab list, then an empty one
                layouts.add("searchresult", com.google.gson.JsonParser.parseString(answer[0]));
                QuanSearchActivity page = searchPage();
                search(page, answer[1]);
                Activity result = follow(page, QuanSearchResultActivity.class);
                androidx.viewpager.widget.ViewPager pager = result.findViewById(R.id.mViewPager);
                Screens.waitFor("the tab answer", () -> pager.getVisibility() == View.VISIBLE);
                Screens.idle();
                assertEquals(answer[0], 1, pager.getAdapter().getCount());
            }
        } finally {
            layouts.add("searchresult", tabs);
        }
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void d3NoResultsShowsTabsWithEmptyLists() throws Exception {
        QuanSearchActivity page = searchPage();
        search(page, "没有这种东西");
        Activity result = follow(page, QuanSearchResultActivity.class);
        waitShown(result, "综合", "淘宝", "拼多多");
        List<String> t = texts(result);
        assertTrue(t.toString(), t.containsAll(List.of("综合", "淘宝", "拼多多")));
        assertFalse(t.contains("晒单：双十二买的耳机到了") || t.contains("蓝牙耳机真无线降噪") || t.contains("重新加载"));
    }

    @Test
    public void d4ForumSearch() throws Exception {
        Bundle extras = new Bundle(); // as DynamicSearchClickListener sends the forum to the search page
        extras.putBoolean("is_dynamic_search", true);
        extras.putSerializable("url_params", new java.util.HashMap<>(java.util.Map.of("youhuitype", "19")));
        QuanSearchActivity page = open(QuanSearchActivity.class, new Intent().putExtras(extras));
        assertEquals(page.getString(R.string.dynamic_search_tip), ((EditText) page.findViewById(R.id.et_search)).getHint().toString());
        search(page, "咖啡");
        Activity result = follow(page, QuanSearchResultActivity.class);
        waitShown(result, "求助：哪里买咖啡豆最划算？");
        List<String> t = texts(result);
        assertTrue(t.toString(), t.contains("求助：哪里买咖啡豆最划算？"));
        assertFalse("no shop goods in the forum search", t.contains("挂耳咖啡黑咖啡30包"));
    }

    @Test
    public void d5TaokeSearchThroughTheRoutersClassNameRoute() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        BannerModle push = new BannerModle();
        push.setSub_type("push");
        push.setSub_value("com.android.app.quanmama.activity.TaoKaSearchActivity");
        main.hotCategoryClickAction(push, new Bundle());
        Activity search = follow(main, com.android.app.quanmama.activity.TaoKaSearchActivity.class);
        waitShown(search, "热门搜索", "连衣裙");
        assertTrue(texts(search).containsAll(List.of("热门搜索", "连衣裙")));
        search(search, "耳机");
        Activity result = follow(search, TaoKaSearchResultActivity.class);
        waitShown(result, "蓝牙耳机真无线降噪");
        List<String> t = texts(result);
        assertTrue(t.toString(), t.contains("蓝牙耳机真无线降噪"));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void d5PddSearchResultAsksTheDuoduoList() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        BannerModle b = new BannerModle();
        b.setSub_type("taoKeSearchResult");
        b.setSub_value("纸巾");
        b.setSub_name("纸巾");
        Bundle args = new Bundle();
        args.putString("is_pdd", "1");
        main.hotCategoryClickAction(b, args);
        Activity result = follow(main, TaoKaSearchResultActivity.class);
        waitShown(result, "抽纸家用实惠装24包");
        List<String> t = texts(result);
        assertTrue(t.toString(), t.contains("抽纸家用实惠装24包"));
        assertFalse(t.contains("纯棉毛巾3条装"));
    }

    /** A screen coming to the front with the given text on the clipboard, after the first launch is through. */
    private static TaoKaSearchResultActivity frontWithClipboard(String firstLoad, String copied) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtils.putString(app, "is_first_load_quanmama", firstLoad);
        if (copied != null) ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", copied));
        return open(TaoKaSearchResultActivity.class, new Intent().putExtra("search_key", new SearchUrlModle("keyword", "耳机", "耳机")));
    }

    /** The dialog the server's answer about the copied text brings up. */
    private static Dialog copiedTextDialog() throws InterruptedException {
        Screens.waitFor("the copied-text dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void d6CopiedGoodsTitleIsShownAndOpensTheGoods() throws Exception {
        TaoKaSearchResultActivity screen = frontWithClipboard("1", "蓝牙耳机真无线降噪");
        Dialog d = copiedTextDialog();
        assertTrue(d.isShowing());
        assertTrue(Screens.visibleTexts(d.getWindow().getDecorView()).contains("蓝牙耳机真无线降噪"));
        Screens.tap(d.findViewById(R.id.tv_go_btn));
        assertEquals(TaoKeDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void d6OtherCopiedTextOffersASearch() throws Exception {
        TaoKaSearchResultActivity screen = frontWithClipboard("1", "折叠自行车");
        Dialog d = copiedTextDialog();
        assertTrue(Screens.visibleTexts(d.getWindow().getDecorView()).toString().contains("折叠自行车"));
        Screens.tap(d.findViewById(R.id.iv_search));
        Intent i = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuanSearchResultActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("折叠自行车", keyword(i));
    }

    @Test
    public void d6CopiedGoodsLinkOrTitleWordShowsTheGoodsCard() throws Exception {
        TaoKaSearchResultActivity screen = frontWithClipboard("1", "https://detail.tmall.com/item.htm?id=50004");
        Dialog d = copiedTextDialog();
        List<String> t = Screens.visibleTexts(d.getWindow().getDecorView());
        assertTrue(t.toString(), t.containsAll(List.of("检测到您复制的淘宝商品", "蓝牙耳机真无线降噪", "领券购买")));
        Screens.tap(d.findViewById(R.id.tv_buy));
        assertEquals(TaoKeDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Screens.idle(); // closing clears the copied link (the dialog's clear box comes ticked)
        assertEquals("", screen.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        screen = frontWithClipboard("1", "充电宝");
        Dialog first = d;
        Screens.waitFor("the found goods' dialog", () -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        d = ShadowDialog.getLatestDialog();
        t = Screens.visibleTexts(d.getWindow().getDecorView());
        assertTrue(t.toString(), t.containsAll(List.of("已为您找到", "20000毫安充电宝快充", "30元券", "￥99")));
        Screens.tap(d.findViewById(R.id.tv_go_more));
        assertEquals("充电宝", keyword(shadowOf(screen).getNextStartedActivity()));
    }

    @Test
    public void d6NoPromptBeforeTheFirstLaunchIsThroughOrWithoutText() throws Exception {
        frontWithClipboard("0", "蓝牙耳机真无线降噪");
        assertNull(ShadowDialog.getLatestDialog());
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).clearPrimaryClip();
        frontWithClipboard("1", null);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
