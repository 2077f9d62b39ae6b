/*
 * Handles the like button on a comment row, and only when the adapter has a zanAction. If the
 * context is a BaseActivity with network access, it increments support_count in the model, shows
 * the new count in the holder, and colors it main_color. It then calls zanAction.itemZan, which
 * also happens when there is no network and the count is left unchanged.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.CommentModle;
import com.android.app.quanmama.utils.StringUtils;

class SupportClickListener implements View.OnClickListener {
    final CommentAdapter2 owner;
    final CommentModle comment;
    final CommentAdapter2.CommentViewHolder holder;

    SupportClickListener(CommentAdapter2 outer, CommentModle comment, CommentAdapter2.CommentViewHolder holder) {
        this.owner = outer;
        this.comment = comment;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (owner.zanAction != null) {
            if (owner.context instanceof BaseActivity
                    && ((BaseActivity) owner.context).hasNetWork()) {
                try {
                    String currentCount = comment.getSupport_count();
                    // An empty count counts as zero, so the first like shows "1".
                    if (StringUtils.isEmpty(currentCount)) {
                        currentCount = "0";
                    }
                    // "12" becomes "13". A count that is not a number throws here, and the catch
                    // leaves both the model and the view unchanged.
                    int count = Integer.valueOf(currentCount);
                    count = count + 1;
                    String newCount = count + "";
                    comment.setSupport_count(newCount);
                    holder.zanCountView.setText(newCount);
                    holder.zanCountView.setTextColor(owner.context.getResources().getColor(R.color.main_color));
                } catch (Exception e) {

                }
            }
            // Runs whether or not the count was updated above.
            owner.zanAction.itemZan(v, comment);
        }
    }
}
