/*
 * Click handler whose only effect is to end its KdjShowActivity through finishWithResult; it
 * reloads nothing.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class KdjRetryListener implements View.OnClickListener {
    final KdjShowActivity  activity;
    KdjRetryListener(KdjShowActivity activity){
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        activity.finishWithResult();
    }
}
