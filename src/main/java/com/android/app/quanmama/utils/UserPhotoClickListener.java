package com.android.app.quanmama.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.UserInfoModle;

/**
 * Marks one gender choice as checked and stores it 1-based as the user's sex type.
 */
class UserPhotoClickListener implements View.OnClickListener {
    final ImageView[] genderViews;
    final int[] checkedResource;
    final TextView[] genderTextViews;
    final Context context;
    final int position;
    final int[] normalResource;
    final int[] normalTextColor;

    UserPhotoClickListener(ImageView[] genderViews, int[] checkedResource, TextView[] genderTextViews, Context context, int position, int[] normalResource, int[] normalTextColor) {
        this.genderViews = genderViews;
        this.checkedResource = checkedResource;
        this.genderTextViews = genderTextViews;
        this.context = context;
        this.position = position;
        this.normalResource = normalResource;
        this.normalTextColor = normalTextColor;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < genderViews.length; i++) {
            genderViews[i].setImageResource(normalResource[i]);
            genderTextViews[i].setTextColor(context.getResources().getColor(normalTextColor[i]));
        }
        genderViews[position].setImageResource(checkedResource[position]);
        genderTextViews[position].setTextColor(context.getResources().getColor(R.color.white));
        UserInfoModle.setUserSextype(context, (position + 1) + "");
    }
}
