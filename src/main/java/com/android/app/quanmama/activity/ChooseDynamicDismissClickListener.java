/*
 * Retry action: hides the error view, then asks the activity to load the models again.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class ChooseDynamicDismissClickListener implements android.view.View.OnClickListener {
    final ChooseDynamicModelActivity activity;

    ChooseDynamicDismissClickListener(ChooseDynamicModelActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.errorView.setVisibility(View.GONE);
        activity.loadModels();
    }
}
