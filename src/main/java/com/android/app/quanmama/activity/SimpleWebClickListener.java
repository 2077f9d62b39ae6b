/*
 * Click handler that opens the simple web activity's more popup, passing the clicked view to
 * showMorePopup.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class SimpleWebClickListener implements View.OnClickListener {
    final SimpleWebActivity activity;

    SimpleWebClickListener(SimpleWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showMorePopup(view);
    }
}
