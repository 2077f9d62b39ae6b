/*
 * Drives the search box. Non-blank text shows the clear button and requests suggestions. Blank
 * text hides the button and switches the content area back to the search result fragment. Commas
 * are removed as they are typed.
 */
package com.android.app.quanmama.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.android.app.quanmama.R;

class SearchTextWatcher implements TextWatcher {
    final TaoKaSearchActivity activity;

    SearchTextWatcher(TaoKaSearchActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
        String trimmed = editable.toString().trim();
        if (trimmed.length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
            // Suggestions get the untrimmed text; trimming only decides blank versus not, so "  "
            // counts as empty.
            activity.requestTips(editable.toString());
        } else {
            activity.clearButton.setVisibility(View.INVISIBLE);
            activity.switchFragment(R.id.f_content, activity.searchResultFragment);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        // setText fires this watcher again, but the new text has no commas, so it stops after one
        // pass; "a,b" becomes "ab" with the cursor at 2.
        if (text.contains(",")) {
            String withoutCommas = text.replaceAll(",", "");
            activity.searchEdit.setText(withoutCommas);
            activity.searchEdit.setSelection(withoutCommas.length());
        }
    }
}
