/*
 * Clears the search box text on click.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class QuanSearchClearListener implements View.OnClickListener {
    final QuanSearchResultActivity activity;

    QuanSearchClearListener(QuanSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Skipped while searchEdit is null; after clearing, a synthetic click on the box runs
        // whatever click handling the edit field has.
        if (null != activity.searchEdit) {
            activity.searchEdit.setText("");
            activity.searchEdit.performClick();
        }
    }
}
