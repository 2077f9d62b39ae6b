/*
 * Tapping the clear button empties the search text field of a clip-search row and hides the clear
 * button again.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

/**
 * 点击了清空按钮。
 *
 */
class ClearTextClickListener implements View.OnClickListener {

    final NewHomeAdapter.ClipSearchViewHolder holder;

    final NewHomeAdapter adapter;

    ClearTextClickListener(NewHomeAdapter adapter,
                                   NewHomeAdapter.ClipSearchViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The clear button is hidden along with the text, so it shows only while the field has
        // content; PasteClickListener shows it again after it fills the field.
        holder.textView.setText("");
        holder.cleanView.setVisibility(View.GONE);
    }
}
