/*
 * Applies an asynchronously loaded drawable as the background of a banner's LinearLayout, and
 * falls back to a white background color when loading fails.
 */
package com.android.app.quanmama.view;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.android.app.quanmama.R;
import com.android.chenye.image.LoadCallback;

class BannerBackgroundCallback implements LoadCallback<Drawable> {
    BannerBackgroundCallback(BannerThreeImages images, LinearLayout parent) {
        banner = images;
        layout = parent;
    }

    final BannerThreeImages banner;
    final LinearLayout layout;

    @Override
    public void onError(Throwable error) {
        // The white fallback needs the banner's context; when it is null, a failed load leaves the
        // background unchanged.
        if (banner.context != null) {
            layout.setBackgroundColor(banner.context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onFinish(Drawable data) {
        layout.setBackgroundDrawable(data);
    }
}
