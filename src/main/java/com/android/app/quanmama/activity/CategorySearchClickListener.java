/*
 * Click handler that opens the search page variant for the category screen, forwarding the
 * activity's intent extras unchanged.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class CategorySearchClickListener implements View.OnClickListener {
    final CategoryActivity activity;

    CategorySearchClickListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.skipToSearchPageForTaoke(activity.intentExtras);
    }
}
