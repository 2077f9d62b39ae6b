/*
 * Item click handler for a grid in QuanYouHuiDetailActivity. It reads two text fields from the
 * tapped item and either inserts an emoji span built from them into the input, or deletes the last
 * character.
 */
package com.android.app.quanmama.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

class QuanYouHuiItemClickListener implements AdapterView.OnItemClickListener {
    final QuanYouHuiDetailActivity activity;

    QuanYouHuiItemClickListener(QuanYouHuiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // Each item view must be a LinearLayout whose children at index 1 and 2 are TextViews;
            // any other layout throws, and the catch only logs it.
            LinearLayout linearLayout = (LinearLayout) view;
            String numberShow = ((TextView) linearLayout.getChildAt(1)).getText().toString();
            String numberText = ((TextView) linearLayout.getChildAt(2)).getText().toString();
            // Text at child 2 containing 000 takes the delete branch instead of inserting; all
            // other text is turned into a span with the child 1 text and inserted.
            if (!numberText.contains("000")) {
                CharSequence number = QuanYouHuiDetailActivity.buildEmojiSpan(activity, numberText, numberShow);
                QuanYouHuiDetailActivity.insertEmoji(activity, number);
            } else {
                activity.deleteLastChar();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
