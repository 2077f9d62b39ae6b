/*
 * Click handler that passes the category screen and its own intent extras to the cart, order or
 * web navigation, with the flag set to true.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class CategoryCartClickListener implements View.OnClickListener {
    final CategoryActivity activity;

    CategoryCartClickListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.skipToTBCartOrOrderOrWeb(activity, activity.intentExtras, true);
    }
}
