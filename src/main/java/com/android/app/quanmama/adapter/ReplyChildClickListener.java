/*
 * Passes a reply click on a child comment to QuanYouHuiDetailActivity.replyChildAction with the
 * captured comment; when the adapter's context is any other Context, nothing happens.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.activity.QuanYouHuiDetailActivity;
import com.android.app.quanmama.bean.CommentModle;

class ReplyChildClickListener implements View.OnClickListener {
    final CommentAdapter2 owner;
    final CommentModle comment;

    ReplyChildClickListener(CommentAdapter2 outer, CommentModle comment) {
        this.owner = outer;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (owner.context instanceof QuanYouHuiDetailActivity) {
            ((QuanYouHuiDetailActivity) owner.context).replyChildAction(comment);
        }
    }
}
