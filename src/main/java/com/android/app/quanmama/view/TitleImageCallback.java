/*
 * A load callback that shows a finished title image, aligned with FIT_START, in the inv_title view
 * of one item.
 */
package com.android.app.quanmama.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.android.app.quanmama.R;
import com.android.chenye.image.LoadCallback;

class TitleImageCallback implements LoadCallback<Drawable> {

    final TimeToBuyView view;
    final View itemView;

    TitleImageCallback(TimeToBuyView view, View itemView) {
        this.view = view;
        this.itemView = itemView;
    }

    @Override
    public void onFinish(Drawable result) {
        // A null result leaves the title view as it was, as onError below does. Both casts need
        // inv_title to be an ImageNetView.
        if (result != null) {

            ((ImageNetView)itemView.findViewById(R.id.inv_title)).setScaleType(ImageView.ScaleType.FIT_START);
            ((ImageNetView)itemView.findViewById(R.id.inv_title)).setImageDrawable(result);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

}
