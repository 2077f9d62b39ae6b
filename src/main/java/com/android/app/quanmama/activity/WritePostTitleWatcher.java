/*
 * Text watcher for the WritePostActivity title field. It switches the post button between its
 * active colours (main_color background, white text) and greyed colours as the field fills or
 * empties.
 */
package com.android.app.quanmama.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.app.quanmama.R;

class WritePostTitleWatcher implements TextWatcher {
    final WritePostActivity activity;

    WritePostTitleWatcher(WritePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int changeCount = s.length();
        // Any pure insertion (before is 0) that leaves text turns the button active, but only
        // while titleEdit is non-empty. Deleting the last character (length 0, before 1) greys it.
        // All other edits leave the colours unchanged.
        if (changeCount > 0 && before == 0) {
            if (activity.titleEdit.length() > 0) {
                activity.postButtonBackground.setColor(activity.getResources().getColor(R.color.main_color));
                activity.postButton.setTextColor(activity.getResources().getColor(R.color.white));
            }
        } else if (changeCount == 0 && before > 0) {
            activity.postButtonBackground.setColor(activity.getResources().getColor(R.color.simple_eeeeee));
            activity.postButton.setTextColor(activity.getResources().getColor(R.color.graylight));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
