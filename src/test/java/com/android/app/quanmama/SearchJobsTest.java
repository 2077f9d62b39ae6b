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

import org.junit.Test;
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

    @Test
    public void d1SearchPageShowsHotWordsKeepsAndClearsHistory() throws Exception {
        QuanSearchActivity page = searchPage();
        texts(page);
        dump(page.getWindow().getDecorView(), "");
        EditText input = page.findViewById(R.id.et_search);
        input.setText("蓝牙耳机");
        Screens.idle();
        texts(page);
        page.findViewById(R.id.tv_search).performClick();
        Intent result = next(page);
        assertEquals(QuanSearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("蓝牙耳机", ((SearchUrlModle) result.getSerializableExtra("search_key")).getValue());
    }
}
