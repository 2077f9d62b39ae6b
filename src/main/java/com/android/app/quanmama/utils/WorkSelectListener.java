/*
 * Click handler for one work option: it hides one layout, highlights the chosen option among all
 * options, reveals the next layout and saves position + 1 as the user's work through
 * UserInfoModle. Each option has its own instance over the shared array and layouts.
 */
package com.android.app.quanmama.utils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.UserInfoModle;

class WorkSelectListener implements View.OnClickListener {
    final LinearLayout hiddenLayout;
    final TextView[] optionViews;
    final Context context;
    final int position;
    final LinearLayout visibleLayout;

    WorkSelectListener(LinearLayout hiddenLayout, TextView[] optionViews, Context context, int position, LinearLayout visibleLayout) {
        this.hiddenLayout = hiddenLayout;
        this.optionViews = optionViews;
        this.context = context;
        this.position = position;
        this.visibleLayout = visibleLayout;
    }

    public void onClick(View view) {
        LinearLayout hiddenLayout = this.hiddenLayout;
        // isShown is true only when the layout and all its ancestors are visible, so a layout
        // already hidden by a parent is left untouched here.
        if (hiddenLayout.isShown()) {
            hiddenLayout.setVisibility(View.GONE);
        }

        for (int i = 0; i < this.optionViews.length; i++) {
            this.optionViews[i].setBackgroundResource(R.drawable.shape_youhui_color_white_frame);
            this.optionViews[i].setTextColor(this.context.getResources().getColor(R.color.user_girl));
        }
        this.optionViews[this.position].setBackgroundResource(R.drawable.shape_youhui_color_white_frame_clicked);
        this.optionViews[this.position].setTextColor(this.context.getResources().getColor(R.color.white));
        LinearLayout visibleLayout = this.visibleLayout;
        if (!visibleLayout.isShown()) {
            visibleLayout.setVisibility(View.VISIBLE);
        }
        // One-based text: position 0 stores "1".
        UserInfoModle.setUserWork(this.context, this.position + 1 + "");
    }
}
