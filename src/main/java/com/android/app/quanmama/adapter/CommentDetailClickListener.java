/*
 * Click handler for a comment's post title. It asks the adapter to open the article's detail page,
 * but only while the title view is actually shown on screen.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.bean.CommentModle;

class CommentDetailClickListener implements View.OnClickListener {
    final CommentAdapter.ViewHolder holder;
    final CommentModle modle;
    final CommentAdapter adapter;

    CommentDetailClickListener(CommentAdapter aAdapter, CommentAdapter.ViewHolder aHolder, CommentModle aModle) {
        adapter = aAdapter;
        holder = aHolder;
        modle = aModle;
    }

    @Override
    public void onClick(View v) {
        if (holder.titleText.isShown()) {
            adapter.openDetail(modle.getArticle_id());
        }
    }
}
