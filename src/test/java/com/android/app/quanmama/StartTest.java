package com.android.app.quanmama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.activity.WelcomeActivity;
import com.android.app.quanmama.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job A1 and A4: first launch, privacy consent, guide, gender and age, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTestBase {

    @Test
    public void firstLaunchGoesThroughConsentGuideAndProfileToMain() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        android.content.Context ctx = welcome.get();
        Screens.waitFor("the first request's answer", () -> "1".equals(PreferenceUtils.getString(ctx, "first_request_url_ok_flag", "0"))
                && server.received.toString().contains("apptrackmonitor.ashx"));
        assertEquals("1", PreferenceUtils.getString(ctx, "permission_tips_dialog_flag", "0"));
        assertEquals("1", PreferenceUtils.getString(ctx, "is_checked_permission", "0")); // then delayInit
        assertTrue(server.received.toString().contains("apptrackmonitor.ashx"));
        assertEquals("1", PreferenceUtils.getString(ctx, "first_request_url_ok_flag", "0"));
        androidx.viewpager.widget.ViewPager pager = welcome.get().findViewById(R.id.imagePager);
        Screens.tap(pager.getChildAt(0));
        Screens.idle();
        Dialog profile = ShadowDialog.getLatestDialog();
        Screens.tap(profile.findViewById(R.id.iv_girl));
        Screens.tap(profile.findViewById(R.id.tv_worker));
        Screens.tap(profile.findViewById(R.id.tv_age_90));
        Screens.idle();

        Intent next = shadowOf(welcome.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("首页", next.getStringExtra("currentpage")); // the page the main screen's tracks name
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Screens.idle();
        List<String> texts = Screens.visibleTexts(main.getWindow().getDecorView());
        System.out.println("MAIN: " + texts);
        assertTrue(texts.size() > 0);
    }
}
