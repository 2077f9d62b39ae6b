/*
 * Opens the child comments of a tapped comment in the QuanYouHuiDetailActivity.
 */
package com.android.app.quanmama.activity;

import android.view.View;
import android.widget.AdapterView;

import com.android.app.quanmama.bean.CommentModle;

class QuanYouHuiCommentItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final QuanYouHuiDetailActivity activity;

    QuanYouHuiCommentItemClickListener(QuanYouHuiDetailActivity activity) {
		this.activity = activity;
	}

	@Override
     public void onItemClick(AdapterView<?> adapterView, View view, int position,
             long id) {
		 // Taps are ignored while isChildComment is set or while comments is null.
		 if (activity.comments != null && !activity.isChildComment) {
			 // Positions count the header views, so the comment index is the position minus the
			 // header count. With 2 headers, position 5 maps to comments[3]. Taps on headers or
			 // past the end of the list are ignored.
			 if (position >= activity.commentListView.getHeaderViewsCount()) {
				 if (position - activity.commentListView.getHeaderViewsCount() < activity.comments
						 .size()) {
					 CommentModle modle = activity.comments.get(position - activity.commentListView.getHeaderViewsCount());
					 QuanYouHuiDetailActivity.openChildComments(activity, modle);
				 }
			 }
         }
     }
}
