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
        // adFlag lives on the adapter, so every row toggled through this listener shares one
        // expanded state.
        if (owner.adFlag) {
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
