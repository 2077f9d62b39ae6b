/*
 * Text watcher that calls TaoKeMallSearchActivity.search with the full current text on every
 * change. This includes a change that empties the field, so each keystroke starts its own search.
 */
package com.android.app.quanmama.activity;

import android.text.Editable;
import android.text.TextWatcher;

class TaoKeMallSearchTextWatcher implements TextWatcher {
    final TaoKeMallSearchActivity activity;

    TaoKeMallSearchTextWatcher(TaoKeMallSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.search(s.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
