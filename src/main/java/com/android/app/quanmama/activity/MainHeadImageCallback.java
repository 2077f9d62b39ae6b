package com.android.app.quanmama.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.android.chenye.image.LoadCallback;

class MainHeadImageCallback implements LoadCallback<Drawable> {
    final MainActivity activity;

    MainHeadImageCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing to do on success; the image view stays as it was.
     */
    @Override
    public void onFinish(Drawable drawable) {
    }

    @Override
    public void onError(Throwable error) {
        // If the header image fails, the text title is shown in its place.
        activity.headTitleText.setVisibility(View.VISIBLE);
        activity.headImageView.setVisibility(View.GONE);
    }
}
