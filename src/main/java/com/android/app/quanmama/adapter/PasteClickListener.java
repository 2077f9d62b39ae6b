/*
 * Fills the clip-search field with the clipboard hint text when the paste button is tapped. If
 * both the field and the hint are empty, it shows a toast and hides the hint. Otherwise a
 * non-empty hint is moved into the field and the clear button is shown.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.ToastHelper;

/**
 * 把剪贴板的内容填入搜索框。
 *
 */
class PasteClickListener implements View.OnClickListener {

    final NewHomeAdapter.ClipSearchViewHolder holder;

    final NewHomeAdapter adapter;

    PasteClickListener(NewHomeAdapter adapter,
                               NewHomeAdapter.ClipSearchViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        String keyword = holder.textView.getText().toString();
        String copyKey = holder.clipTip.getText().toString();

        // The toast appears only when both texts are empty; an empty hint with text already in the
        // field falls to the else branch.
        if (StringUtils.isEmpty(keyword)
                && StringUtils.isEmpty(copyKey)) {
            ToastHelper.showToast(holder.context, "剪贴板中没有内容，请去重新复制吧");
            holder.clipTip.setVisibility(View.GONE);
        } else {
            // The hint is cleared and hidden after being moved, so the same content is not offered
            // again.
            if (!StringUtils.isEmpty(copyKey)) {
                holder.textView.setText(copyKey);
                holder.clipTip.setText("");
                holder.clipTip.setVisibility(View.GONE);
            }
            // Reached whenever the field has or gains text, so the clear button appears even when
            // only the existing text was kept.
            holder.cleanView.setVisibility(View.VISIBLE);
        }
    }
}
