package com.android.app.quanmama;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.app.quanmama.activity.LoginActivity;
import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.activity.QuanSearchActivity;
import com.android.app.quanmama.activity.QuanYouHuiDetailActivity;
import com.android.app.quanmama.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The ways in from the launcher by touch on a phone of 360 by 740 dp: each touched control is on the screen and reached. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneWalkTest extends ServerTestBase {

    @Test
    public void fromTheLauncherThroughTabsListsSignInAndDialogs() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        Screens.allTappable(privacy.getWindow().getDecorView());
        Screens.touch(privacy.findViewById(R.id.tv_agree));
        Screens.idle();
        Screens.touch(((ViewGroup) welcome.findViewById(R.id.imagePager)).getChildAt(0));
        Screens.idle();
        Dialog profile = ShadowDialog.getLatestDialog();
        Screens.allTappable(profile.getWindow().getDecorView());
        for (int id : new int[] {R.id.iv_girl, R.id.tv_worker, R.id.tv_age_90}) Screens.touch(profile.findViewById(id));
        Screens.idle();
        MainActivity main = DetailJobsTest.follow(welcome, MainActivity.class);
        View guide = main.findViewById(R.id.iv_update_tip);
        while (guide.getVisibility() == View.VISIBLE) {
            Screens.touch(guide);
            Screens.idle();
        }
        Screens.allTappable(main.getWindow().getDecorView());
        Screens.waitFor("the top strip to slide away", () -> ListJobsTest.find(main.getWindow().getDecorView(), "新人专享券包") == null);
        Screens.touch(main.findViewById(R.id.rl_quan_search));
        Activity search = DetailJobsTest.follow(main, QuanSearchActivity.class);
        Screens.allTappable(search.getWindow().getDecorView());

        Screens.touch(main.findViewById(R.id.miv_two));
        Screens.waitFor("the coupon tab's deals", () -> ListJobsTest.find(main.getWindow().getDecorView(), "天猫超市 满199减50") != null);
        Screens.idle();
        Screens.allTappable(main.getWindow().getDecorView());
        Screens.touch(row(ListJobsTest.find(main.getWindow().getDecorView(), "天猫超市 满199减50")));
        Screens.allTappable(DetailJobsTest.follow(main, QuanYouHuiDetailActivity.class).getWindow().getDecorView());
        for (int tab : new int[] {R.id.miv_three, R.id.miv_four}) {
            Screens.touch(main.findViewById(tab));
            Screens.idle();
            Screens.allTappable(main.getWindow().getDecorView());
        }
        Screens.touch(main.findViewById(R.id.miv_five));
        Screens.waitFor("the user centre", () -> ListJobsTest.find(main.getWindow().getDecorView(), "我的收藏") != null);
        Screens.idle();
        Screens.allTappable(main.getWindow().getDecorView());
        Screens.touch(main.findViewById(R.id.tv_user_name));
        Activity login = DetailJobsTest.follow(main, LoginActivity.class);
        Screens.allTappable(login.getWindow().getDecorView());
        Screens.touch(login.findViewById(R.id.iv_qq_login));
        Screens.waitFor("the sign-in answer", login::isFinishing);
    }

    /** The row or control a finger on this text touches. */
    private static View row(View v) {
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView) && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }
}
