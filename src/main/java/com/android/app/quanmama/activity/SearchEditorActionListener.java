package com.android.app.quanmama.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search key submits the query like the search button.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final QuanSearchActivity activity;

    SearchEditorActionListener(QuanSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.onSearchSubmit();
            return true;
        }
        return false;
    }
}
