/*
 * Click handler for one age option in a row of TextViews: it restyles every option as unselected,
 * highlights the one at position, saves position + 1 as the user's age through UserInfoModle, and,
 * when the context is a BaseActivity, moves on to MainActivity. Each option gets its own instance
 * over the same array, context and bundle.
 */
package com.android.app.quanmama.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.bean.UserInfoModle;

class AgeSelectListener implements View.OnClickListener {
    final TextView[] ageViews;
    final Context context;
    final int position;
    final Bundle bundle;

    AgeSelectListener(TextView[] ageViews, Context context, int position, Bundle bundle) {
        this.ageViews = ageViews;
        this.context = context;
        this.position = position;
        this.bundle = bundle;
    }

    public void onClick(View view) {
        // Every view is reset first so only the clicked one keeps the highlighted frame and white
        // text, whichever option was selected before.
        for (int i = 0; i < this.ageViews.length; i++) {
            this.ageViews[i].setBackgroundResource(R.drawable.shape_youhui_color_white_frame);
            this.ageViews[i].setTextColor(this.context.getResources().getColor(R.color.user_girl));
        }
        this.ageViews[this.position].setBackgroundResource(R.drawable.shape_youhui_color_white_frame_clicked);
        this.ageViews[this.position].setTextColor(this.context.getResources().getColor(R.color.white));
        // The stored value is one-based text: position 2 saves "3".
        UserInfoModle.setUserAge(this.context, (this.position + 1) + "");
        Context context = this.context;
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            // MainActivity is opened, with the bundle the dialog was given, before this activity
            // finishes.
            activity.openActivity(MainActivity.class, this.bundle, 0);
            ((BaseActivity) this.context).finish();
        }
    }
}
