package com.android.app.quanmama;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.android.app.quanmama.activity.LoginActivity;
import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.activity.SettingPushActivity;
import com.android.app.quanmama.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The README's start command: Robolectric is the host. It opens the launcher, answers the
 * first-run dialogs as a person would, follows it to the main screen, prints what the screen
 * shows and writes target/start.png; then the login screen (target/login.png) and the push
 * settings (target/setting_push.png). Not part of the test run (no "Test" in its name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram extends ServerTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        print("Welcome", welcome);
        Dialog privacy = ShadowDialog.getLatestDialog();
        System.out.println("Dialog: " + Screens.visibleTexts(privacy.getWindow().getDecorView()));
        Screens.tap(privacy.findViewById(R.id.tv_agree));
        Screens.idle();
        Screens.tap(((androidx.viewpager.widget.ViewPager) welcome.findViewById(R.id.imagePager)).getChildAt(0));
        Screens.idle();
        Dialog profile = ShadowDialog.getLatestDialog();
        System.out.println("Dialog: " + Screens.visibleTexts(profile.getWindow().getDecorView()));
        Screens.tap(profile.findViewById(R.id.iv_girl));
        Screens.tap(profile.findViewById(R.id.tv_worker));
        Screens.tap(profile.findViewById(R.id.tv_age_90));
        Screens.idle();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Screens.idle();
        android.view.View guide = main.findViewById(R.id.iv_update_tip);
        while (guide.getVisibility() == android.view.View.VISIBLE) { // the new-version guide: tap through it
            Screens.tap(guide);
            Screens.idle();
        }
        print("Main", main);
        File png = new File("target/start.png");
        Screens.savePng(main, png);
        System.out.println("Screen written to " + png.getAbsolutePath());
        shot("Login", Robolectric.buildActivity(LoginActivity.class).setup().get(), "target/login.png");
        shot("Push settings", Robolectric.buildActivity(SettingPushActivity.class).setup().get(), "target/setting_push.png");
    }

    private static void shot(String name, android.app.Activity activity, String file) throws Exception {
        print(name, activity);
        Screens.savePng(activity, new File(file));
        System.out.println("Screen written to " + new File(file).getAbsolutePath());
    }

    private static void print(String name, android.app.Activity activity) {
        System.out.println(name + ": " + Screens.visibleTexts(activity.getWindow().getDecorView()));
    }
}
