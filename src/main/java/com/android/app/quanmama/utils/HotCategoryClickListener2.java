/*
 * Click handler for a hot-category banner shown inside a FrameLayout. A click runs the activity's
 * hotCategoryClickAction for that banner, then removes the given view from the container, and
 * finally notifies the DismissListener if one was given.
 */
package com.android.app.quanmama.utils;

import android.view.View;
import android.widget.FrameLayout;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.popup.api.DismissListener;

class HotCategoryClickListener2 implements View.OnClickListener
{
    final BaseActivity activity;
    final BannerModle banner;
    final FrameLayout container;
    final DismissListener listener;
    final View view;

    HotCategoryClickListener2(BaseActivity activity, BannerModle banner, FrameLayout container, View view, DismissListener listener)
    {
        this.activity = activity;
        this.banner = banner;
        this.container = container;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v)
    {
        activity.hotCategoryClickAction(banner);
        container.removeView(view);
        // The listener is optional; null means nobody is told about the dismissal.
        if (listener != null)
        {
            listener.onDismiss();
        }

    }
}
