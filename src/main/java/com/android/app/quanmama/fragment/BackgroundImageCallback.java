/*
 * Applies the result of an asynchronous Drawable load as the background of one view, and falls
 * back to a plain white background when the load fails.
 */
package com.android.app.quanmama.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.android.app.quanmama.R;
import com.android.chenye.image.LoadCallback;

class BackgroundImageCallback implements LoadCallback<Drawable> {

    final BaseSearchHeadListFragment fragment;
    final View view;

    BackgroundImageCallback(BaseSearchHeadListFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onError(Throwable e) {
        // Without an activity there are no resources to read the colour from, so the view keeps
        // whatever background it already had.
        if (fragment.activity != null) {
            view.setBackgroundColor(fragment.activity
                    .getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onFinish(Drawable drawable) {
        view.setBackgroundDrawable(drawable);
    }
}
