/*
 * Opens the detail screen for a clicked child comment by calling skipToDetail with the comment's
 * article id and the adapter's skipChildSign. This only happens when the adapter's context is a
 * QuanYouHuiDetailActivity; with any other context the click is ignored.
 */
package com.android.app.quanmama.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.app.quanmama.activity.QuanYouHuiDetailActivity;
import com.android.app.quanmama.bean.CommentModle;

class ChildCommentClickListener implements AdapterView.OnItemClickListener {
    final CommentAdapter2 owner;
    final CommentModle comment;

    ChildCommentClickListener(CommentAdapter2 outer, CommentModle comment) {
        this.owner = outer;
        this.comment = comment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.context instanceof QuanYouHuiDetailActivity) {
            Bundle bundle = new Bundle();
            // The bundle carries the comment itself, serialized, and a flag that marks it as a
            // child comment.
            bundle.putSerializable("childCommentModle", comment);
            bundle.putBoolean("is_child_comment", true);
            ((QuanYouHuiDetailActivity) owner.context).skipToDetail(comment.getArticle_id(),
                    bundle, owner.skipChildSign, true);
        }
    }
}
