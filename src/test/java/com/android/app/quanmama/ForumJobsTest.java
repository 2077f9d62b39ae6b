package com.android.app.quanmama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.android.app.quanmama.activity.ChooseDynamicModelActivity;
import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.activity.RefreshListActivity;
import com.android.app.quanmama.activity.WritePostActivity;
import com.android.app.quanmama.bean.CommentModle;
import com.android.app.quanmama.fragment.main.home.DynaticListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Jobs K1-K5: forum list, writing a post or feedback, post templates, comment lists, the old forum detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ForumJobsTest extends ServerTestBase {
    static final String FORUM = "{\"sub_type\":\"category\",\"sub_value\":\"19\",\"sub_name\":\"luntan\",\"banner_title\":\"论坛\",\"banner_params\":\"{\\\"youhuitype\\\":\\\"19\\\"}\"}";

    @Before
    public void clearLog() {
        server.received.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    static List<String> texts(Activity a) {
        return Screens.visibleTexts(a.getWindow().getDecorView());
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    static WritePostActivity openForumAndWrite() throws Exception {
        MainActivity main = WebJobsTest.main();
        DownloadScanJobsTest.login(main);
        main.hotCategoryClickAction(WebJobsTest.banner(FORUM), new Bundle());
        RefreshListActivity forum = WebJobsTest.follow(main, RefreshListActivity.class);
        assertTrue(texts(forum).toString(), texts(forum).contains("晒单：双十二买的耳机到了"));
        Screens.tap(forum.findViewById(R.id.iv_post_dynamic));
        return WebJobsTest.follow(forum, WritePostActivity.class);
    }

    /** A finger pulling the list down to refresh it. */
    static void pull(View v) throws Exception {
        // as a person does, pull once the list has stopped loading: the layout ignores a pull while it loads
        Screens.waitFor("the list to settle", () -> !(boolean) org.robolectric.util.ReflectionHelpers.getField(v, "refreshing")
                && !(boolean) org.robolectric.util.ReflectionHelpers.getField(v, "loadingMore")
                && (boolean) org.robolectric.util.ReflectionHelpers.getField(v, "animationFinished"));
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y : new int[] {40, 200, 400}) v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500, android.view.MotionEvent.ACTION_UP, 100, 400, 0));
    }

    static void type(Activity a, String title, String content) {
        ((EditText) a.findViewById(R.id.et_post_title)).setText(title);
        ((EditText) a.findViewById(R.id.et_post_content)).setText(content);
    }

    @Test
    public void forumPostWithTemplateAndPhotoIsPublishedAndListed() throws Exception {
        WritePostActivity write = openForumAndWrite();
        type(write, "新耳机开箱", "音质很好，推荐");
        View faces = write.findViewById(R.id.chat_face_container);
        assertEquals(View.GONE, faces.getVisibility());
        Screens.tap(write.findViewById(R.id.iv_dynamic_face));
        Screens.idle();
        assertEquals(View.VISIBLE, faces.getVisibility());
        assertTrue(Screens.visibleTexts(faces).contains("[绿]") && !Screens.visibleTexts(faces).contains("1")); // a cell shows its emoji, not its key
        DetailJobsTest.clickText(write.findViewById(R.id.face_viewpager), "[绿]");
        assertTrue(((EditText) write.findViewById(R.id.et_post_content)).getText().toString().contains("[绿]"));
        Screens.tap(write.findViewById(R.id.tv_dynamic_post));
        Screens.idle();
        assertEquals("请选择发布模块", ShadowToast.getTextOfLatestToast());

        Screens.tap(write.findViewById(R.id.ll_choose_bankuai));
        Intent choose = shadowOf(write).getNextStartedActivityForResult().intent;
        ChooseDynamicModelActivity chooser = Robolectric.buildActivity(ChooseDynamicModelActivity.class, choose).setup().get();
        Screens.waitFor("the boards", () -> texts(chooser).containsAll(java.util.Arrays.asList("晒单", "求助")));
        assertTrue(texts(chooser).containsAll(java.util.Arrays.asList("晒单", "求助")));
        ListView models = chooser.findViewById(R.id.lv_choose_modle);
        models.performItemClick(models.getChildAt(0), 0, 0);
        assertTrue(chooser.isFinishing());
        shadowOf(write).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("晒单", ((android.widget.TextView) write.findViewById(R.id.tv_choose_dynamic)).getText().toString());

        File photo = photo(write, "earphone.png");
        androidx.recyclerview.widget.RecyclerView images = write.findViewById(R.id.recyclerView);
        Screens.tap(images.getChildAt(0));
        android.widget.PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.idle();
        assertTrue(Screens.visibleTexts(picker.getContentView()).containsAll(java.util.Arrays.asList("拍照", "本地相册", "取消")));
        ListView items = picker.getContentView().findViewById(R.id.mlv_pop_list);
        items.performItemClick(null, 1, 1);
        Intent pick = shadowOf(write).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(write).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Screens.idle();

        Screens.tap(write.findViewById(R.id.tv_dynamic_post));
        Screens.waitFor("the post published", () -> DownloadScanJobsTest.received("appzdminfosubmit.ashx", "imagInfo1=") && "发表成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(DownloadScanJobsTest.received("appzdminfosubmit.ashx", "imagInfo1="));
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        assertTrue(write.isFinishing());

        MainActivity main = WebJobsTest.main();
        main.hotCategoryClickAction(WebJobsTest.banner(FORUM), new Bundle());
        RefreshListActivity forum = WebJobsTest.follow(main, RefreshListActivity.class);
        Screens.waitFor("the forum list", () -> texts(forum).contains("晒单：双十二买的耳机到了"));
        assertFalse("list kept 5 minutes", texts(forum).contains("新耳机开箱"));
        pull(forum.findViewById(R.id.swipe_container));
        // the slider restart that onResume schedules 4 s on may come while the refresh is on its way
        Object list = forum.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DynaticListFragment).findFirst().get();
        Screens.waitFor("the refresh", () -> (boolean) org.robolectric.util.ReflectionHelpers.getField(list, "isRefreshing") || texts(forum).contains("新耳机开箱"));
        ((android.os.Handler) org.robolectric.util.ReflectionHelpers.getField(list, "handler")).sendEmptyMessage(10);
        Screens.waitFor("the new post listed", () -> texts(forum).contains("新耳机开箱"));
        assertTrue(texts(forum).toString(), texts(forum).contains("新耳机开箱"));
    }

    /** A filter change on the forum list, whose page builds no filter request, leaves no loading dialog over it. */
    @Test
    public void forumFilterChangeWithoutRequestClosesItsLoadingDialog() throws Exception {
        MainActivity main = WebJobsTest.main();
        main.hotCategoryClickAction(WebJobsTest.banner(FORUM), new Bundle());
        RefreshListActivity forum = WebJobsTest.follow(main, RefreshListActivity.class);
        Screens.waitFor("the forum list", () -> texts(forum).contains("晒单：双十二买的耳机到了"));
        DynaticListFragment list = (DynaticListFragment) forum.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DynaticListFragment).findFirst().get();
        list.updateNavigation("1");
        Screens.idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedbackWithEmptyTextIsRefused() throws Exception {
        WritePostActivity write = openFeedback();
        assertTrue(texts(write).contains("意见反馈"));
        Screens.tap(write.findViewById(R.id.tv_dynamic_post));
        Screens.idle();
        assertEquals("主题不可为空", ShadowToast.getTextOfLatestToast());
        type(write, "闪退", "");
        Screens.tap(write.findViewById(R.id.tv_dynamic_post));
        Screens.idle();
        assertEquals("内容不可为空", ShadowToast.getTextOfLatestToast());
        assertFalse(DownloadScanJobsTest.received("appzdminfosubmit.ashx", ""));

        type(write, "闪退", "打开详情页会闪退");
        Screens.tap(write.findViewById(R.id.tv_dynamic_post));
        Screens.waitFor("the feedback published", () -> DownloadScanJobsTest.received("appzdminfosubmit.ashx", "youhuitype=20") && "发表成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(DownloadScanJobsTest.received("appzdminfosubmit.ashx", "youhuitype=20"));
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
    }

    static WritePostActivity openFeedback() throws Exception {
        MainActivity main = WebJobsTest.main();
        DownloadScanJobsTest.login(main);
        main.hotCategoryClickAction(WebJobsTest.banner("{\"sub_type\":\"gotoFeedback\",\"sub_name\":\"意见反馈\",\"banner_params\":\"{\\\"youhuitype\\\":\\\"20\\\"}\"}"), new Bundle());
        return WebJobsTest.follow(main, WritePostActivity.class);
    }

    /** Taps the add-image cell at the grid's end and the album item; returns the album request. */
    static Intent openAlbum(WritePostActivity write) {
        androidx.recyclerview.widget.RecyclerView images = write.findViewById(R.id.recyclerView);
        Screens.tap(images.getChildAt(images.getChildCount() - 1));
        ListView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mlv_pop_list);
        items.performItemClick(null, 1, 1);
        return shadowOf(write).getNextStartedActivityForResult().intent;
    }

    static File photo(Activity a, String name) throws Exception {
        File photo = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    @Test
    public void postWithSixPhotosSendsTheInfoOfEach() throws Exception {
        WritePostActivity write = openFeedback();
        type(write, "截图", "六张截图");
        for (int i = 1; i <= 6; i++)
            shadowOf(write).receiveResult(openAlbum(write), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(write, "shot" + i + ".png"))));
        Screens.tap(write.findViewById(R.id.tv_dynamic_post));
        Screens.waitFor("the post published", () -> "发表成功".equals(ShadowToast.getTextOfLatestToast()));
        for (int i = 1; i <= 6; i++)
            assertTrue("imagInfo" + i, DownloadScanJobsTest.received("appzdminfosubmit.ashx", "imagInfo" + i + "="));
    }

    @Test
    public void photoStillEmptyOnReturnIsAddedOnceWrittenWithoutFreezingTheScreen() throws Exception {
        WritePostActivity write = openFeedback();
        File late = new File(write.getCacheDir(), "late.png");
        assertTrue(late.createNewFile());
        Intent pick = openAlbum(write);
        long start = System.currentTimeMillis();
        shadowOf(write).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(late)));
        assertTrue("the screen froze", System.currentTimeMillis() - start < 2000);
        photo(write, "late.png");
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) write.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    static RefreshListActivity comments(String postSysNo) throws Exception {
        Bundle b = new Bundle();
        b.putString("skip_to", "comment");
        b.putString("postSysNo", postSysNo);
        return Robolectric.buildActivity(RefreshListActivity.class, new Intent().putExtras(b)).setup().get();
    }

    @Test
    public void commentListShowsCommentsAndLikesOne() throws Exception {
        DownloadScanJobsTest.login(WebJobsTest.main());
        RefreshListActivity list = comments("30001");
        Screens.waitFor("the comments", () -> texts(list).containsAll(java.util.Arrays.asList("已领，好用！", "门槛有点高")));
        assertTrue(texts(list).toString(), texts(list).containsAll(java.util.Arrays.asList("已领，好用！", "门槛有点高")));
        assertEquals(View.GONE, list.findViewById(R.id.in_no_data).getVisibility());
        ListView lv = find(list.getWindow().getDecorView(), ListView.class);
        int row = -1;
        for (int i = 0; i < lv.getCount(); i++)
            if (lv.getAdapter().getItem(i) instanceof CommentModle && "60001".equals(((CommentModle) lv.getAdapter().getItem(i)).getComment_id())) row = i;
        lv.performItemClick(lv.getChildAt(row), row, row);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("顶(5)", menu.getListView().getAdapter().getItem(1).toString());
        menu.getListView().performItemClick(null, 1, 1);
        Screens.waitFor("the like answered", () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertTrue(DownloadScanJobsTest.received("appzdmcommentrating.ashx", "commentid=60001"));

        lv.performItemClick(lv.getChildAt(row), row, row);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Screens.idle();
        android.app.Dialog box = ShadowDialog.getLatestDialog();
        EditText reply = box.findViewById(R.id.et_comment);
        reply.setText("好");
        Screens.tap(box.findViewById(R.id.tv_send_comment));
        assertEquals(list.getString(R.string.send_comment_length_tip), ShadowToast.getTextOfLatestToast());
        reply.setText("我也领到了");
        Screens.tap(box.findViewById(R.id.tv_send_comment));
        Screens.waitFor("the reply answered", () -> DownloadScanJobsTest.received("appzdmcommentsubmit.ashx", "parentid=60001") && "评价成功，等候审核".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(DownloadScanJobsTest.received("appzdmcommentsubmit.ashx", "parentid=60001"));
        assertEquals("评价成功，等候审核", ShadowToast.getTextOfLatestToast());
        assertFalse(box.isShowing());
    }

    @Test
    public void aReplyShowsTheNumberedCommentItQuotes() throws Exception {
        RefreshListActivity list = comments("30003");
        Screens.waitFor("the reply and its quote", () -> texts(list).containsAll(java.util.Arrays.asList("全国门店都行", "早起的鸟: 哪些门店能用？", "1")));
        assertTrue(texts(list).toString(), texts(list).containsAll(java.util.Arrays.asList("全国门店都行", "早起的鸟: 哪些门店能用？", "1")));
    }

    @Test
    public void postWithoutCommentsShowsTheEmptyList() throws Exception {
        RefreshListActivity list = comments("30002");
        Screens.waitFor("the empty list", () -> list.findViewById(R.id.in_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.in_no_data).getVisibility());
    }

    @Test
    public void myCommentsAskForLoginThenShowSentAndReceived() throws Exception {
        MainActivity main = WebJobsTest.main();
        main.hotCategoryClickAction(WebJobsTest.banner("{\"sub_type\":\"myComment\",\"sub_value\":\"0\"}"), new Bundle());
        Intent mine = shadowOf(main).getNextStartedActivity();
        RefreshListActivity gate = Robolectric.buildActivity(RefreshListActivity.class, mine).setup().get();
        assertEquals("com.android.app.quanmama.activity.LoginActivity", shadowOf(gate).getNextStartedActivity().getComponent().getClassName());

        DownloadScanJobsTest.login(main);
        java.net.URL submit = new java.net.URL(com.android.app.quanmama.network.ApiUrls.COMMENT_SUBMIT_URL + "?postSysNo=30001&parentid=60002&content=%E6%88%91%E7%9A%84%E7%82%B9%E8%AF%84&usertoken="
                + com.android.app.quanmama.utils.PreferenceUtils.getString(main, "usertoken", ""));
        submit.openStream().close();
        RefreshListActivity my = Robolectric.buildActivity(RefreshListActivity.class, mine).setup().get();
        Screens.idle();
        List<String> t = texts(my);
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("回复我的", "我发出的")));
        androidx.viewpager.widget.ViewPager pager = find(my.getWindow().getDecorView(), androidx.viewpager.widget.ViewPager.class);
        android.widget.TextView sentTab = (android.widget.TextView) ((ViewGroup) find(my.getWindow().getDecorView(), com.android.app.quanmama.wedget.headerviewpager.tab.PagerSlidingTabStrip.class).getChildAt(0)).getChildAt(1);
        assertEquals("我发出的", sentTab.getText().toString());
        Screens.tap(sentTab);
        Screens.waitFor("my sent comments", () -> pager.getCurrentItem() == 1 && texts(my).contains("我的点评"));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(texts(my).toString(), texts(my).contains("我的点评"));
    }

    /** K5: the old forum detail has no caller; it opens from the Intent its extras name. */
    @Test
    public void oldForumDetailShowsThePostOrTheError() throws Exception {
        Activity detail = Robolectric.buildActivity(com.android.app.quanmama.activity.DynamicDetailActivity.class,
                new Intent().putExtra("topicsysno", "40001")).setup().get();
        Activity post = detail;
        Screens.waitFor("the post, then its comments asked for", () -> texts(post).containsAll(java.util.Arrays.asList("晒单：双十二买的耳机到了", "用户1"))
                && DownloadScanJobsTest.received("appluntancommentlist.ashx", "topicsysno=40001")); // the comments are asked for on a background thread once the post shows
        assertTrue(texts(detail).toString(), texts(detail).containsAll(java.util.Arrays.asList("晒单：双十二买的耳机到了", "用户1")));

        detail = Robolectric.buildActivity(com.android.app.quanmama.activity.DynamicDetailActivity.class,
                new Intent().putExtra("topicsysno", "49999")).setup().get();
        Screens.waitFor("the error", () -> "帖子不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("帖子不存在或已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oldForumDetailRepliesToTheTappedLastComment() throws Exception {
        MainActivity main = WebJobsTest.main();
        DownloadScanJobsTest.login(main);
        String token = com.android.app.quanmama.utils.PreferenceUtils.getString(main, "usertoken", "");
        for (String text : new String[] {"%E9%99%8D%E5%99%AA%E6%80%8E%E4%B9%88%E6%A0%B7", "%E7%BB%AD%E8%88%AA%E5%A4%9A%E4%B9%85"}) // 降噪怎么样, 续航多久
            new java.net.URL(com.android.app.quanmama.network.ApiUrls.COMMENT_SUBMIT_URL + "?postSysNo=40001&content=" + text + "&usertoken=" + token).openStream().close();
        Activity detail = Robolectric.buildActivity(com.android.app.quanmama.activity.DynamicDetailActivity.class,
                new Intent().putExtra("topicsysno", "40001")).setup().get();
        Screens.waitFor("the comments", () -> texts(detail).containsAll(java.util.Arrays.asList("降噪怎么样", "续航多久")));
        ListView lv = find(detail.getWindow().getDecorView(), ListView.class);
        int row = -1;
        for (int i = 0; i < lv.getCount(); i++) if (lv.getAdapter().getItem(i) instanceof CommentModle) row = i;
        CommentModle last = (CommentModle) lv.getAdapter().getItem(row);
        assertEquals("续航多久", last.getComment_content());
        lv.performItemClick(lv.getChildAt(row - lv.getFirstVisiblePosition()), row, row);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Screens.idle();
        android.app.Dialog box = ShadowDialog.getLatestDialog();
        EditText reply = box.findViewById(R.id.et_comment);
        assertEquals("回复:   " + last.getComment_author(), reply.getHint().toString());
        reply.setText("大概二十小时");
        Screens.tap(box.findViewById(R.id.tv_send_comment));
        Screens.waitFor("the reply sent", () -> DownloadScanJobsTest.received("appluntancommentsubmit.ashx", "parentid=" + last.getComment_id()));
        assertTrue(DownloadScanJobsTest.received("appluntancommentsubmit.ashx", "parentid=" + last.getComment_id()));
    }
}
