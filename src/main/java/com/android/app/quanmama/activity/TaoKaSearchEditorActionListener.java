package com.android.app.quanmama.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search key searches like the search button.
 */
class TaoKaSearchEditorActionListener implements TextView.OnEditorActionListener {
    final TaoKaSearchActivity activity;

    TaoKaSearchEditorActionListener(TaoKaSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.searchIfOnline();
            return true;
        }
        return false;
    }
}
