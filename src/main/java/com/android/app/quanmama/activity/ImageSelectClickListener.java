/*
 * Selects the first image, index 0, in the share activity and passes that image's selection view
 * to the status toggle.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class ImageSelectClickListener implements View.OnClickListener {
    final TaoKeShareActivity activity;

    ImageSelectClickListener(TaoKeShareActivity owner) {
        this.activity = owner;
    }
    public void onClick(View view) {
        this.activity.changeImagesSelectStatus(0, this.activity.firstImageSelect);
    }
}
