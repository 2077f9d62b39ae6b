package com.android.app.quanmama.adapter;

import android.view.View;

class ExpandToggleListener implements View.OnClickListener {
    final CommentAdapter2 owner;
    final CommentAdapter2.CommentViewHolder holder;

    ExpandToggleListener(CommentAdapter2 outer, CommentAdapter2.CommentViewHolder holder) {
        this.owner = outer;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Each row's expanded state is read from its own toggle label; adFlag on the adapter
        // only records the most recent toggle.
        if ("点击收起".contentEquals(holder.showAllView.getText())) {
            owner.adFlag = false;
            holder.showAllView.setText("查看全文");
            // Collapsed rows show at most four lines.
            holder.contentView.setMaxLines(4);
        } else {
            owner.adFlag = true;
            holder.showAllView.setText("点击收起");
            holder.contentView.setMaxLines(Integer.MAX_VALUE);
        }
    }
}
