/*
 * Puts a loaded drawable into an image view of a MyImageSwitcher, cropped to fill, and advances
 * the switcher when that view is the one queued next.
 */
package com.android.app.quanmama.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.android.chenye.image.LoadCallback;

class ImageSwitcherCallback implements LoadCallback<Drawable> {
    ImageSwitcherCallback(MyImageSwitcher imageSwitcher, View curView) {
        switcher = imageSwitcher;
        view = curView;
    }

    final MyImageSwitcher switcher;
    final View view;

    @Override
    public void onFinish(Drawable data) {
        // A null drawable is ignored, and onError does nothing, so the view keeps its previous
        // content.
        if (data != null) {
            ((ImageNetView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((ImageNetView) view).setImageDrawable(data);
            // A view that is not the switcher's next view gets its image but does not trigger
            // showNext.
            if (switcher.getNextView() == view) {
                switcher.showNext();
            }
        }
    }

    @Override
    public void onError(Throwable error) {

    }

}
