package com.android.app.quanmama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.app.quanmama.activity.LoginActivity;
import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.activity.QuanGetActivity;
import com.android.app.quanmama.activity.QuanYouHuiDetailActivity;
import com.android.app.quanmama.bean.BannerModle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs C1-C7 and Q1: deal detail, comments, worthy/favourite, coupon claim, share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class DetailJobsTest extends ServerTestBase {

    static BannerModle banner(String subType, String subValue, String params) {
        BannerModle b = new BannerModle();
        b.setSub_type(subType);
        b.setSub_value(subValue);
        b.setBanner_params(params);
        return b;
    }

    /** Opens the main screen, routes the banner as a tap on it would, and opens the screen it starts. */
    static <T extends Activity> T route(BannerModle b, Class<T> expected) throws Exception {
        return route(b, null, expected);
    }

    static <T extends Activity> T route(BannerModle b, android.os.Bundle args, Class<T> expected) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        Screens.idle();
        main.hotCategoryClickAction(b, args);
        return follow(main, expected);
    }

    static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(expected, next).setup().get();
        Screens.idle();
        return a;
    }

    /** Signs in on the login screen with WeChat (the share stand-in answers the sign-in). */
    static void signIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        Screens.tap(login.findViewById(R.id.iv_login_weixin));
        Screens.waitFor("the sign-in", () -> com.android.app.quanmama.utils.PreferenceUtils.getInt(login, "uer_login_flaSg", 0) == 1);
        assertEquals(1, com.android.app.quanmama.utils.PreferenceUtils.getInt(login, "uer_login_flaSg", 0));
    }

    static List<String> texts(Activity a) {
        return Screens.visibleTexts(a.getWindow().getDecorView());
    }

    static List<String> texts(Dialog d) {
        return Screens.visibleTexts(d.getWindow().getDecorView());
    }

    @org.junit.Before
    public void forgetRequests() {
        server.received.clear();
    }

    /** Whether the server stand-in received a request to the endpoint that carries the text. */
    static boolean sent(String endpoint, String part) {
        synchronized (server.received) {
            for (String r : server.received) if (r.contains(endpoint) && r.contains(part)) return true;
        }
        return false;
    }

    static String lastRequest(String endpoint) {
        String last = null;
        synchronized (server.received) {
            for (String r : server.received) if (r.contains(endpoint)) last = r;
        }
        return last;
    }

    static QuanYouHuiDetailActivity openDeal(String id) throws Exception {
        return route(banner("detail", id, null), QuanYouHuiDetailActivity.class);
    }

    @Test
    public void c1_dealDetailShowsItsWebBodyAndCounts() throws Exception {
        QuanYouHuiDetailActivity d = openDeal("30001");
        assertTrue(lastRequest("appzdmdetail.ashx").contains("postSysNo=30001"));
        List<String> t = texts(d);
        assertTrue(t.toString(), t.contains("3"));
        android.webkit.WebView inner = find(d.findViewById(R.id.wv_dynatic_detail), android.webkit.WebView.class);
        assertTrue(shadowOf(inner).getLastLoadDataWithBaseURL().data.contains("领取后在京东使用"));
    }

    @Test
    public void c1_unknownDealShowsTheServersMessage() throws Exception {
        openDeal("39999");
        assertEquals("该优惠不存在或已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void c1_withoutNetworkTheErrorPageOffersARetryThatLoads() throws Exception {
        String port = System.getProperty("http.proxyPort");
        QuanYouHuiDetailActivity d;
        try (java.net.ServerSocket dead = new java.net.ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(dead.getLocalPort()));
            dead.close();
            d = openDeal("30008");
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertEquals("亲，网络好像走丢了(T＿T)", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, d.findViewById(R.id.include_net_error_page).getVisibility());
        Screens.tap(d.findViewById(R.id.bt_try_again));
        QuanYouHuiDetailActivity retried = d;
        Screens.waitFor("the deal after the retry", () -> retried.findViewById(R.id.include_net_error_page).getVisibility() == View.GONE
                && find(retried.findViewById(R.id.wv_dynatic_detail), android.webkit.WebView.class) != null
                && shadowOf(find(retried.findViewById(R.id.wv_dynatic_detail), android.webkit.WebView.class)).getLastLoadDataWithBaseURL() != null);
        assertEquals(View.GONE, d.findViewById(R.id.include_net_error_page).getVisibility());
        android.webkit.WebView inner = find(d.findViewById(R.id.wv_dynatic_detail), android.webkit.WebView.class);
        assertTrue(shadowOf(inner).getLastLoadDataWithBaseURL().data.contains("运动鞋服可用"));
    }

    @Test
    public void c1_pageActionAsksFirstThenCopiesItsTextAndOpensTheLink() throws Exception {
        QuanYouHuiDetailActivity d = openDeal("30005");
        Screens.tap(d.findViewById(R.id.tv_link));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask).toString(), texts(ask).containsAll(List.of("充值口令已复制，打开充值助手粘贴即可领取", "打开充值助手")));
        Screens.tap(ask.findViewById(R.id.tv_sure));
        assertFalse(ask.isShowing());
        assertEquals("内容已复制，请到充值助手app中粘贴", ShadowToast.getTextOfLatestToast());
        assertEquals("http://android.couponsite2.example/t/chongzhi.aspx", shadowOf(d).getNextStartedActivity().getStringExtra("webview_url"));
    }

    @Test
    public void c2_commentsAndTheirRepliesAreShownAndRepliesOpen() throws Exception {
        QuanYouHuiDetailActivity d = openDeal("30001");
        List<String> t = texts(d);
        assertTrue(t.toString(), t.containsAll(List.of("已领，好用！", "门槛有点高", "同感", "最新")));
        clickText(d.getWindow().getDecorView(), "查看全部回复");
        QuanYouHuiDetailActivity replies = follow(d, QuanYouHuiDetailActivity.class);
        assertTrue(lastRequest("appzdmcommentchildlist.ashx").contains("cmtsysno=60001"));
        assertTrue(texts(replies).toString(), texts(replies).contains("同感"));
    }

    @Test
    public void c2_allCommentsAreSortedAsChosen() throws Exception {
        QuanYouHuiDetailActivity d = openDeal("30001");
        Screens.tap(d.findViewById(R.id.tv_all_comment));
        QuanYouHuiDetailActivity all = follow(d, QuanYouHuiDetailActivity.class);
        List<String> t = texts(all);
        assertTrue(t.toString(), t.indexOf("门槛有点高") >= 0 && t.indexOf("门槛有点高") < t.indexOf("已领，好用！"));
        Screens.tap(all.findViewById(R.id.tv_comment_sort));
        clickText(shadowOf(all.getApplication()).getLatestPopupWindow().getContentView(), "最热");
        Screens.waitFor("the hottest comments first", () -> sent("appzdmcommentlist.ashx", "sort=hot")
                && texts(all).indexOf("已领，好用！") >= 0 && texts(all).indexOf("已领，好用！") < texts(all).indexOf("门槛有点高"));
        assertTrue(sent("appzdmcommentlist.ashx", "sort=hot"));
        t = texts(all);
        assertTrue(t.toString(), t.indexOf("已领，好用！") >= 0 && t.indexOf("已领，好用！") < t.indexOf("门槛有点高"));
    }

    @Test
    public void c3_commentNeedsLoginRefusesEmptyTextAndIsSent() throws Exception {
        QuanYouHuiDetailActivity d = openDeal("30002");
        Screens.tap(d.findViewById(R.id.rl_write_comment));
        Dialog box = ShadowDialog.getLatestDialog();
        Screens.tap(box.findViewById(R.id.tv_send_comment));
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        signIn();
        d = openDeal("30002");
        Screens.tap(d.findViewById(R.id.rl_write_comment));
        box = ShadowDialog.getLatestDialog();
        Screens.tap(box.findViewById(R.id.iv_send_emoji));
        assertEquals(View.VISIBLE, box.findViewById(R.id.chat_face_container).getVisibility());
        Screens.tap(box.findViewById(R.id.tv_send_comment));
        assertEquals("评论为空，不能起飞", ShadowToast.getTextOfLatestToast());
        EditText input = box.findViewById(R.id.et_comment);
        Screens.idle();
        clickText(box.findViewById(R.id.face_viewpager), "[绿]");
        clickText(box.findViewById(R.id.face_viewpager), "[红]");
        clickText(box.findViewById(R.id.face_viewpager), "删除");
        assertEquals("[绿]", input.getText().toString());
        assertEquals(1, input.getText().getSpans(0, 3, android.text.style.ImageSpan.class).length);
        input.append("真划算");
        Screens.tap(box.findViewById(R.id.tv_send_comment));
        Screens.waitFor("the comment sent", () -> sent("appzdmcommentsubmit.ashx", "content=[绿]真划算"));
        assertTrue(lastRequest("appzdmcommentsubmit.ashx").contains("content=[绿]真划算"));
        QuanYouHuiDetailActivity again = openDeal("30002");
        assertTrue(texts(again).contains("[绿]真划算"));
    }

    @Test
    public void c3_replyOnTheRepliesPageGoesUnderItsComment() throws Exception {
        signIn();
        QuanYouHuiDetailActivity d = openDeal("30006");
        clickText(d.getWindow().getDecorView(), "查看全部回复");
        QuanYouHuiDetailActivity replies = follow(d, QuanYouHuiDetailActivity.class);
        Screens.tap(replies.findViewById(R.id.tv_child_comment));
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.et_comment)).setText("我也领到了");
        Screens.tap(box.findViewById(R.id.tv_send_comment));
        Screens.waitFor("the reply listed", () -> sent("appzdmcommentsubmit.ashx", "parentid=60004") && texts(replies).contains("我也领到了"));
        assertTrue(sent("appzdmcommentsubmit.ashx", "parentid=60004"));
        assertTrue(texts(replies).toString(), texts(replies).contains("我也领到了"));
    }

    @Test
    public void c4_likeACommentCountsOnce() throws Exception {
        signIn();
        QuanYouHuiDetailActivity d = openDeal("30001");
        View zan = d.findViewById(R.id.rl_comment_zan);
        Screens.tap(zan);
        Screens.waitFor("the like counted", () -> sent("appzdmcommentrating.ashx", "commentid=60001") && texts(d).contains("6"));
        assertTrue(lastRequest("appzdmcommentrating.ashx").contains("commentid=60001"));
        assertTrue(texts(d).toString(), texts(d).contains("6"));
    }

    @Test
    public void c5_worthyAndFavourite() throws Exception {
        signIn();
        QuanYouHuiDetailActivity d = openDeal("30004");
        Screens.tap(d.findViewById(R.id.rl_zan));
        android.widget.PopupWindow zhi = shadowOf(d.getApplication()).getLatestPopupWindow();
        Screens.tap(zhi.getContentView().findViewById(R.id.ll_zhi));
        Screens.waitFor("the worthy vote counted", () -> sent("appzdmuseraction.ashx", "actiontype=1")
                && "20".equals(((android.widget.TextView) zhi.getContentView().findViewById(R.id.tv_zhi_num)).getText().toString()));
        assertTrue(lastRequest("appzdmuseraction.ashx").contains("actiontype=1"));
        assertEquals("20", ((android.widget.TextView) zhi.getContentView().findViewById(R.id.tv_zhi_num)).getText().toString());

        Screens.tap(d.findViewById(R.id.rl_save));
        Screens.waitFor("the favourite sent", () -> lastRequest("appzdmuseraction.ashx").contains("actiontype=100"));
        assertTrue(lastRequest("appzdmuseraction.ashx").contains("actiontype=100"));
        assertTrue(lastRequest("appzdmuseraction.ashx").contains("postSysNo=30004"));
    }

    @Test
    public void c6_couponNeedsTheCaptchaAndShowsTheReceivedCode() throws Exception {
        signIn();
        QuanYouHuiDetailActivity d = openDeal("30007");
        Screens.tap(d.findViewById(R.id.tv_link));
        Screens.waitFor("the captcha", DetailJobsTest::captchaShown);
        Dialog verify = ShadowDialog.getLatestDialog();
        ((EditText) verify.findViewById(R.id.et_code)).setText("wrong");
        Screens.tap(verify.findViewById(R.id.tv_sure));
        Screens.waitFor("the wrong code refused", () -> texts(ShadowDialog.getLatestDialog()).contains("验证码错误"));
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("验证码错误"));

        Screens.tap(d.findViewById(R.id.tv_link));
        Screens.waitFor("the captcha again", DetailJobsTest::captchaShown);
        verify = ShadowDialog.getLatestDialog();
        String token = com.android.app.quanmama.utils.PreferenceUtils.getString(d, "usertoken", "");
        ((EditText) verify.findViewById(R.id.et_code)).setText(server.captchas.get(token));
        Screens.tap(verify.findViewById(R.id.tv_sure));
        Screens.waitFor("the received coupon", () -> opened(d, QuanGetActivity.class));
        QuanGetActivity got = follow(d, QuanGetActivity.class);
        assertTrue(texts(got).toString(), String.join(" ", texts(got)).contains("CP30007"));
    }

    @Test
    public void c7_q1_shareRulesThenSheetSharesToWeChatReportsTheShareAndGivesTheRedPacket() throws Exception {
        signIn();
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        QuanYouHuiDetailActivity d = openDeal("30001");
        Screens.tap(d.findViewById(R.id.iv_quan_head_share));
        Screens.tap(shadowOf(d.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_three));
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(texts(rules).toString(), String.join("", texts(rules)).contains("邀请好友注册，双方均可获得奖励。查看邀请规则"));
        Screens.tap(rules.findViewById(R.id.tv_share_now));
        assertFalse(rules.isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(texts(sheet).toString(), texts(sheet).containsAll(List.of("微信好友", "微信朋友圈", "QQ好友", "QQ空间")));
        Screens.tap(sheet.findViewById(R.id.tv_weixin));
        Screens.waitFor("the red packet for the share", () -> sent("appuseractionmonitor.ashx", "403")
                && ShadowDialog.getLatestDialog().isShowing() && texts(ShadowDialog.getLatestDialog()).contains("0.5"));
        Intent sent = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("京东 家电满1000减200"));
        assertTrue(lastRequest("appuseractionmonitor.ashx").contains("403"));
        Dialog redPacket = ShadowDialog.getLatestDialog();
        assertTrue(texts(redPacket).toString(), redPacket.isShowing() && texts(redPacket).contains("0.5"));

        Screens.tap(d.findViewById(R.id.iv_quan_head_share));
        Screens.tap(shadowOf(d.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_three));
        assertTrue(rules.isShowing());
        android.widget.TextView invite = rules.findViewById(R.id.tv_invite);
        ((android.text.Spanned) invite.getText()).getSpans(0, invite.length(), android.text.style.ClickableSpan.class)[0].onClick(invite);
        assertTrue(shadowOf(d).getNextStartedActivity().getStringExtra("webview_url").contains("/t/hongbaoInvite/invite.aspx"));
        assertFalse(rules.isShowing());
    }

    @Test
    public void q1_shareToAnAppNotInstalledSendsNothing() throws Exception {
        QuanYouHuiDetailActivity d = openDeal("30001");
        Screens.tap(d.findViewById(R.id.iv_quan_head_share));
        Screens.tap(shadowOf(d.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_three));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_now));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "QQ好友");
        Screens.idle();
        Intent next = shadowOf(d).getNextStartedActivity();
        assertTrue(next == null || !Intent.ACTION_SEND.equals(next.getAction()));
    }

    /** Other-version detail screens open through the router's class-name route with the extras handed to it. */
    @Test
    public void otherVersionDetailScreensOpenByClassNameAndShowTheirContent() throws Exception {
        android.os.Bundle args = new android.os.Bundle();
        args.putSerializable("quanMode", new com.google.gson.Gson().fromJson("{article_title:'满100减20店铺券',article_channel_name:'数码店',"
                + "share_nums:'8',participants_nums:'30',surplus_nums:'0',article_date:'2027-01-31 23:59',article_url:'http://www.couponsite.example/quan/1.html'}",
                com.android.app.quanmama.bean.QuanModle.class));
        Activity quan = route(banner("push", com.android.app.quanmama.activity.QuanDetailActivity.class.getName(), null), args, com.android.app.quanmama.activity.QuanDetailActivity.class);
        String all = String.join("|", texts(quan));
        assertTrue(all, all.contains("满100减20店铺券") && all.contains("数码店") && all.contains("8人分享") && all.contains("2027-01-31"));
        Screens.tap(quan.findViewById(R.id.bt_immediately_receive));
        assertEquals(com.android.app.quanmama.activity.WebActivity.class.getName(), shadowOf(quan).getNextStartedActivity().getComponent().getClassName());

        Activity post = route(banner("push", com.android.app.quanmama.activity.DynamicDetailActivity.class.getName(), "{\"topicsysno\":\"40001\"}"),
                com.android.app.quanmama.activity.DynamicDetailActivity.class);
        assertTrue(texts(post).toString(), texts(post).contains("晒单：双十二买的耳机到了"));

        args = new android.os.Bundle();
        args.putSerializable("images", new java.util.ArrayList<>(List.of(banner("detail", "30001", null), banner("detail", "30002", null))));
        Activity images = route(banner("push", com.android.app.quanmama.activity.ShowImagesActivity.class.getName(), null), args, com.android.app.quanmama.activity.ShowImagesActivity.class);
        androidx.viewpager.widget.ViewPager pager = images.findViewById(R.id.imagePager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((android.view.ViewGroup) images.findViewById(R.id.viewGroup)).getChildCount());
        Screens.tap(find(pager.getChildAt(0), com.facebook.drawee.view.SimpleDraweeView.class));
        follow(images, QuanYouHuiDetailActivity.class);
        assertTrue(lastRequest("appzdmdetail.ashx").contains("postSysNo=30001"));
    }

    /** Whether the screen the program started last is of that type. */
    static boolean opened(Activity from, Class<?> type) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName());
    }

    static boolean captchaShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.et_code) != null;
    }

    static <V> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                V f = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        return null;
    }

    static void clickText(View v, String text) {
        View t = findText(v, text);
        assertNotNull(text, t);
        while (!t.hasOnClickListeners() && !(t.getParent() instanceof android.widget.AdapterView) && t.getParent() instanceof View) t = (View) t.getParent();
        if (t.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) t.getParent();
            list.performItemClick(t, list.getPositionForView(t), 0);
        } else Screens.tap(t);
    }

    static View findText(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
