/*
 * Handles one button in a group of sex-choice buttons. Each listener holds its own index: it
 * resets every image and label to the unselected look, then highlights its own entry and saves the
 * choice.
 */
package com.android.app.quanmama.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.UserInfoModle;

class SexSelectClickListener implements View.OnClickListener {
    final GetUserPhotoActivity activity;
    final ImageView[] imageViews;
    final int[] normalImageResIds;
    final TextView[] labels;
    final int selectedIndex;
    final int[] selectedImageResIds;
    final int[] selectedTextColorIds;

    SexSelectClickListener(GetUserPhotoActivity activity, ImageView[] imageViews, int[] normalImageResIds, TextView[] labels, int selectedIndex, int[] selectedImageResIds, int[] selectedTextColorIds) {
        this.activity = activity;
        this.imageViews = imageViews;
        this.normalImageResIds = normalImageResIds;
        this.labels = labels;
        this.selectedIndex = selectedIndex;
        this.selectedImageResIds = selectedImageResIds;
        this.selectedTextColorIds = selectedTextColorIds;
    }

    public void onClick(View view) {
        // Every entry is reset first so that only one looks selected; the label and normal-image
        // arrays must be at least as long as imageViews, which sets the loop bound.
        for (int k = 0; k < this.imageViews.length; k++) {
            this.imageViews[k].setImageResource(this.normalImageResIds[k]);
            this.labels[k].setTextColor(this.activity.getResources().getColor(R.color.user_name_clicked_default));
        }
        this.imageViews[this.selectedIndex].setImageResource(this.selectedImageResIds[this.selectedIndex]);
        this.labels[this.selectedIndex].setTextColor(this.activity.getResources().getColor(this.selectedTextColorIds[this.selectedIndex]));
        // Saved as a one-based string, so index 0 saves "1" and index 1 saves "2"; since the index
        // is a valid array index, the value is never "0", the value that SkipToMainClickListener
        // rejects.
        UserInfoModle.setUserSextype(this.activity, (this.selectedIndex + 1) + "");
    }
}
