/*
 * Editor action listener for the mall search box that calls TaoKeMallSearchActivity.search with
 * the box's text when a key-down event arrives.
 */
package com.android.app.quanmama.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.android.app.quanmama.utils.StringUtils;

class TaoKeMallEditorActionListener implements TextView.OnEditorActionListener {
    final TaoKeMallSearchActivity activity;

    TaoKeMallEditorActionListener(TaoKeMallSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only a non-null ACTION_DOWN event is consumed; a null event or a key-up event returns
        // false. An empty keyword shows a toast, and search is still called with the empty string.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (StringUtils.isEmpty(textView.getText().toString())) {
                activity.showShortToast("搜索关键字不能为空");
            }
            activity.search(textView.getText().toString());
            return true;
        }
        return false;
    }
}
