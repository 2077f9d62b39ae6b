/*
 * Handles a tap on a comment's like area, and only when the adapter has a ZanListener. If the
 * context is a BaseActivity with network access, it adds one to the comment's support count in
 * both the model and the visible text and turns the text to the main color. It then notifies the
 * listener.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.CommentModle;
import com.android.app.quanmama.utils.StringUtils;

class CommentZanClickListener implements View.OnClickListener {
    final CommentModle modle;
    final CommentAdapter.ViewHolder holder;
    final CommentAdapter adapter;

    CommentZanClickListener(CommentAdapter aAdapter, CommentModle aModle, CommentAdapter.ViewHolder aHolder) {
        adapter = aAdapter;
        modle = aModle;
        holder = aHolder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.zanListener != null) {
            if (adapter.context instanceof BaseActivity && ((BaseActivity) adapter.context).hasNetWork()) {
                try {
                    String countStr;
                    // An empty count is treated as 0, so the first like shows "1", and "9" becomes
                    // "10". A non-numeric count throws and is silently swallowed, leaving the
                    // display unchanged.
                    if (StringUtils.isEmpty(modle.getSupport_count())) {
                        countStr = "0";
                    } else {
                        countStr = modle.getSupport_count();
                    }
                    Integer zanInt = Integer.valueOf(countStr);
                    countStr = zanInt + 1 + "";
                    modle.setSupport_count(countStr);
                    holder.zanCount.setText(countStr);
                    holder.zanCount.setTextColor(adapter.context.getResources().getColor(R.color.main_color));
                } catch (Exception e) {
                }
            }
            // The listener is notified even without network, in which case the local count is not
            // bumped.
            adapter.zanListener.itemZan(v, modle);
        }
    }
}
