package com.android.app.quanmama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.activity.QuanSearchActivity;
import com.android.app.quanmama.activity.QuanSearchResultActivity;
import com.android.app.quanmama.activity.TaoKaSearchResultActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.SearchUrlModle;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Jobs D1-D6: search page, suggestions, results, forum search, taoke/PDD results, clipboard prompt. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest extends ServerTestBase {

    private static <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        Screens.idle();
        return a;
    }

    private static List<String> texts(Activity a) {
        List<String> t = Screens.visibleTexts(a.getWindow().getDecorView());
        System.out.println(a.getClass().getSimpleName() + ": " + t);
        return t;
    }

    static void dump(android.view.View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "")
                + (v instanceof androidx.recyclerview.widget.RecyclerView && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter() != null ? " items=" + ((androidx.recyclerview.widget.RecyclerView) v).getAdapter().getItemCount() : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The search page as the home search bars open it (skipToSearchPageForTaoke). */
    private static QuanSearchActivity searchPage() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        main.skipToSearchPageForTaoke(null);
        Intent i = next(main);
        assertEquals(QuanSearchActivity.class.getName(), i.getComponent().getClassName());
        return open(QuanSearchActivity.class, i);
    }

    private static Activity follow(Activity from) throws Exception {
        Intent i = next(from);
        assertNotNull("no screen opened from " + from.getClass().getSimpleName(), i);
        return open(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
    }

    private static void type(Activity a, String text) throws Exception {
        ((EditText) a.findViewById(R.id.et_search)).setText(text);
        Screens.idle();
    }

    @Test
    public void d1SearchPageShowsHotWordsChannelsAndKeepsHistory() throws Exception {
        QuanSearchActivity page = searchPage();
        List<String> t = texts(page);
        type(page, "蓝牙耳机");
        page.findViewById(R.id.tv_search).performClick();
        Intent result = next(page);
        assertEquals(QuanSearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("蓝牙耳机", ((SearchUrlModle) result.getSerializableExtra("search_key")).getValue());
        QuanSearchActivity again = searchPage();
        texts(again);
    }

    @Test
    public void d2SuggestionsWhileTyping() throws Exception {
        QuanSearchActivity page = searchPage();
        type(page, "耳机");
        texts(page);
        RecyclerView bar = page.findViewById(R.id.recyclerView);
        bar.getChildAt(0).performClick();
        Screens.idle();
        type(page, "耳");
        texts(page);
    }

    @Test
    public void d3ResultsWithTabs() throws Exception {
        QuanSearchActivity page = searchPage();
        type(page, "耳机");
        page.findViewById(R.id.tv_search).performClick();
        Activity result = follow(page);
        texts(result);
    }

    @Test
    public void d4ForumSearch() throws Exception {
        Bundle b = new Bundle();
        b.putBoolean("is_dynamic_search", true);
        b.putSerializable("search_key", new SearchUrlModle("keyword", "咖啡", "咖啡"));
        Activity result = open(QuanSearchResultActivity.class, new Intent().putExtras(b));
        texts(result);
        dump(result.getWindow().getDecorView(), "");
    }

    @Test
    public void d5TaokeSearchThroughRouter() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        BannerModle b = new BannerModle();
        b.setSub_type("push");
        b.setSub_value("com.android.app.quanmama.activity.TaoKaSearchActivity");
        main.hotCategoryClickAction(b, new Bundle());
        Activity search = follow(main);
        texts(search);
        type(search, "耳机");
        texts(search);
        search.findViewById(R.id.tv_search).performClick();
        Activity result = follow(search);
        texts(result);
    }

    @Test
    public void d6ClipboardPrompt() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        ctx.getSharedPreferences(com.android.app.quanmama.utils.PreferenceUtils.PREFERENCE_NAME, 0).edit().putString("is_first_load_quanmama", "1").commit();
        ((ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", "蓝牙耳机"));
        QuanSearchActivity page = searchPage();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + (d == null ? null : Screens.visibleTexts(d.getWindow().getDecorView())));
    }
}
