package com.android.app.quanmama.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Emoji grid click. Cell child 1 shows the emoji and child 2 holds its code; code "000" is the
 * delete key.
 */
class FaceItemClickListener implements AdapterView.OnItemClickListener {
    final QuanYouHuiDetailActivity activity;

    FaceItemClickListener(QuanYouHuiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            String value = ((TextView) ((LinearLayout) view).getChildAt(1)).getText().toString();
            String key = ((TextView) ((LinearLayout) view).getChildAt(2)).getText().toString();
            if (!key.contains("000")) {
                QuanYouHuiDetailActivity.insertEmoji(activity, QuanYouHuiDetailActivity.buildEmojiSpan(activity, key, value));
            } else {
                activity.deleteLastChar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
