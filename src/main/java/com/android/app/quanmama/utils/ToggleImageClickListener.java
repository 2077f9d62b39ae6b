/*
 * Click handler that flips an ImageView between two drawables, keeping the current state as a
 * Boolean in the view's tag.
 */
package com.android.app.quanmama.utils;

import android.view.View;
import android.widget.ImageView;

import com.android.app.quanmama.R;

class ToggleImageClickListener implements View.OnClickListener {

    final ImageView imageView;

    ToggleImageClickListener(final ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // The tag must already hold a Boolean; a missing tag fails on unboxing.
        boolean isSelected = (boolean) imageView.getTag();
        if (isSelected)
            imageView.setImageResource(R.drawable.clear_tb_select);
        else
            imageView.setImageResource(R.drawable.clear_tb_selected);
        imageView.setTag(!isSelected);
    }
}
