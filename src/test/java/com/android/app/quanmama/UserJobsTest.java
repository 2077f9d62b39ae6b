package com.android.app.quanmama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.app.quanmama.activity.LoginActivity;
import com.android.app.quanmama.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
public class UserJobsTest extends ServerTestBase {

    static String texts(Activity a) {
        return Screens.visibleTexts(a.getWindow().getDecorView()).toString();
    }

    @Test
    public void explore() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        Screens.idle();
        main.findViewById(R.id.miv_five).performClick();
        Screens.idle();
        System.out.println("UC: " + texts(main));
        androidx.recyclerview.widget.RecyclerView rv = main.findViewById(R.id.rlv_user_center);
        System.out.println("RV " + rv.getWidth() + "x" + rv.getHeight() + " items " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount()+ " parent "+rv.getParent().getClass()+" "+((View)rv.getParent()).getHeight());
        main.findViewById(R.id.tv_user_name).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        System.out.println("NEXT: " + login);
        LoginActivity la = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        System.out.println("LOGIN: " + texts(la));
        la.findViewById(R.id.iv_qq_login).performClick();
        Screens.idle();
        System.out.println("finishing " + la.isFinishing() + " " + shadowOf(la).getResultCode() + " next " + shadowOf(la).getNextStartedActivity());
    }
}
