package com.android.app.quanmama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;


import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.activity.MiPushRelayActivity;
import com.android.app.quanmama.activity.PushRelayActivity;
import com.android.app.quanmama.activity.QuanYouHuiDetailActivity;
import com.android.app.quanmama.activity.RefreshListActivity;
import com.android.app.quanmama.activity.SettingActivity;
import com.android.app.quanmama.activity.TaoKeDetailActivity;
import com.android.app.quanmama.activity.WebActivity;
import com.android.app.quanmama.receive.GeTuiPushReceiver;
import com.android.app.quanmama.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** Jobs R1-R4: a tapped vendor push, a routed push banner, push on/off at start, the GeTui receiver. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest extends ServerTestBase {
    private static final String BANNER = "{\"article_id\":\"101\",\"banner_title\":\"数码好物节\",\"sub_type\":\"detail\",\"sub_value\":\"50004\",\"banner_params\":\"{\\\"detail_type\\\":\\\"taoke\\\"}\"}";

    /** Opens the relay the push notification's intent names (payload in extra "body") and returns what it started. */
    private static Intent tapPush(String body) {
        Activity relay = Robolectric.buildActivity(MiPushRelayActivity.class, new Intent().putExtra("body", body)).setup().get();
        assertTrue(relay.isFinishing());
        return shadowOf(relay).getNextStartedActivity();
    }

    private static Intent startedBy(Class<? extends Activity> screen, Intent intent) throws Exception {
        Activity a = Robolectric.buildActivity(screen, intent).setup().get();
        Screens.idle();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void pushWithUrlOpensMainWhichOpensTheUrl() throws Exception {
        Intent main = tapPush("{\"body\":{\"after_open\":\"go_url\",\"url\":\"http://android.couponsite2.example/t/IntegralList.aspx\"}}");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", main.getStringExtra("is_push"));
        Intent view = startedBy(MainActivity.class, main);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://android.couponsite2.example/t/IntegralList.aspx", view.getDataString());
    }

    @Test
    public void customPushGoesThroughTheRelayToTheBannerTarget() throws Exception {
        Intent relay = tapPush("{\"body\":{\"after_open\":\"go_custom\",\"custom\":" + org.json.JSONObject.quote(BANNER) + "},\"extra\":{\"from\":\"push\"}}");
        assertEquals(PushRelayActivity.class.getName(), relay.getComponent().getClassName());
        HashMap<?, ?> params = (HashMap<?, ?>) relay.getSerializableExtra("url_params");
        assertEquals("push", params.get("from"));
        assertEquals("1", params.get("is_push"));

        Intent detail = startedBy(PushRelayActivity.class, relay);
        assertEquals(TaoKeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("push", detail.getStringExtra("from"));
        assertEquals("1", detail.getStringExtra("is_push"));
        Screens.waitFor("the banner click report", () -> server.received.stream().anyMatch(r -> r.startsWith("appbannerclickmonitor.ashx") && r.contains("article_id=101")));
        assertTrue(server.received.stream().anyMatch(r -> r.startsWith("appbannerclickmonitor.ashx") && r.contains("article_id=101")));
    }

    @Test
    public void activityPushOpensTheNamedScreenWithItsExtras() {
        Intent target = tapPush("{\"body\":{\"after_open\":\"go_activity\",\"activity\":\"" + SettingActivity.class.getName() + "\"},\"extra\":{\"tab\":\"2\"}}");
        assertEquals(SettingActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("2", target.getStringExtra("tab"));
        assertEquals("1", target.getStringExtra("is_push"));
    }

    @Test
    public void unknownOrBrokenPushesEndOnTheMainScreen() throws Exception {
        for (String body : new String[] {"{\"body\":{\"after_open\":\"go_app\"}}", "{\"body\":{\"after_open\":\"go_activity\",\"activity\":\"no.such.Screen\"}}",
                "{\"body\":{\"after_open\":\"go_nowhere\"}}", "not json", null}) {
            assertEquals(body, MainActivity.class.getName(), tapPush(body).getComponent().getClassName());
        }
        Bundle broken = new Bundle();
        broken.putString("pushBannerModle", "{broken");
        assertEquals(MainActivity.class.getName(), startedBy(PushRelayActivity.class, new Intent().putExtras(broken)).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), startedBy(PushRelayActivity.class, new Intent()).getComponent().getClassName());
    }

    @Test
    public void mainScreenSwitchesPushByTheStoredChoice() throws Exception {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.SharedPreferences push = app.getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(push.getBoolean("enabled", false));
        PreferenceUtils.putInt(app, "if_receivepush", 0);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(push.getBoolean("enabled", true));
    }

    private static Intent geTui(String payload) {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        Intent intent = new Intent().putExtra("action", 10001).putExtra("payload", payload.getBytes());
        new GeTuiPushReceiver().onReceive(app, intent);
        return shadowOf((android.app.Application) app).getNextStartedActivity();
    }

    @Test
    public void geTuiPayloadOpensDetailWebOrStorePage() {
        Intent detail = geTui("{\"skip_type\":\"detail\",\"article_id\":\"30001\"}");
        assertEquals(QuanYouHuiDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("30001", detail.getStringExtra("postSysNo"));
        Intent web = geTui("{\"skip_type\":\"web\",\"webview_url\":\"http://android.couponsite2.example/t/IntegralList.aspx\"}");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://android.couponsite2.example/t/IntegralList.aspx", web.getStringExtra("webview_url"));
        Intent store = geTui("{\"skip_type\":\"site\",\"site\":\"1\",\"skip_title\":\"天猫\"}");
        assertEquals(RefreshListActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("store_detail", store.getStringExtra("skip_to"));
        assertNull(geTui("{\"skip_type\":\"unknown\"}"));
        assertNull(geTui("{broken"));
    }
}
