/*
 * An image-load callback that sets the loaded drawable as a layout's background. On failure it
 * paints the layout white, but only when the owning view's context is not null.
 */
package com.android.app.quanmama.view;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.android.app.quanmama.R;
import com.android.chenye.image.LoadCallback;

class TimeToBuyBackgroundCallback implements LoadCallback<Drawable>{
    final TimeToBuyView timeToBuyView;
    final LinearLayout layout;

    TimeToBuyBackgroundCallback(TimeToBuyView timeToBuyView, LinearLayout layout) {
        this.timeToBuyView = timeToBuyView;
        this.layout = layout;
    }

    @Override
    public void onError(Throwable e) {
        if (this.timeToBuyView.context != null) {
            this.layout.setBackgroundColor(this.timeToBuyView.context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onFinish(Drawable result) {
        // Replaces any earlier background, including a white fallback.
        this.layout.setBackgroundDrawable(result);
    }
}
