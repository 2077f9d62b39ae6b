/*
 * Handles taps on an emoji grid in RefreshListActivity. It reads a label from the tapped row's
 * second child and an id from its third child, then either inserts an emoji span or deletes
 * backward.
 */
package com.android.app.quanmama.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

class RefreshItemClickListener implements AdapterView.OnItemClickListener {
    final RefreshListActivity activity;

    RefreshItemClickListener(RefreshListActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row that is not a LinearLayout with TextViews at indices 1 and 2 throws here; the
        // exception is printed and the tap does nothing.
        try {
            LinearLayout itemView = (LinearLayout) view;
            String labelText = ((TextView) itemView.getChildAt(1)).getText().toString();
            String idText = ((TextView) itemView.getChildAt(2)).getText().toString();
            // An id containing "000" triggers deleteBackward; for example "000" deletes, while any
            // other id inserts createEmojiSpan(id, label).
            if (!idText.contains("000")) {
                activity.insertText(activity.createEmojiSpan(idText, labelText));
            } else {
                activity.deleteBackward();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
