/*
 * Long-press handler for the comment list. It maps the position past the header views to a
 * comment, builds that comment's menu and toggles the menu dialog. It returns true only when a
 * comment was found.
 */
package com.android.app.quanmama.activity;

import android.view.View;
import android.widget.AdapterView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.CommentModle;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.ScreenUtils;

class QuanYouHuiCommentLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
	final QuanYouHuiDetailActivity activity;

    QuanYouHuiCommentLongClickListener(QuanYouHuiDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		int top =  ScreenUtils.getStatusHeight(activity);
   	 	// 头部位置低于标题栏时不响应长按
   	 	if (activity.headLocation[1] > top + activity.getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top)) {
   	 		return false;
		}
          if (position < activity.commentListView.getHeaderViewsCount()) {
              return false;
          }

         if (activity.comments != null
                 && position - activity.commentListView.getHeaderViewsCount() < activity.comments.size()) {
         	CommentModle modle = activity.comments.get(position - activity.commentListView.getHeaderViewsCount());
     		QuanYouHuiDetailActivity.showCommentMenu(activity, modle);
     		// If commentMenuDialog is still null after showCommentMenu, no dialog is toggled, but
     		// the press is still consumed.
     		if (activity.commentMenuDialog != null) {
     			
     			if (activity.commentMenuDialog.isShowing()) {
     				DialogUtils.closeDialog(activity.commentMenuDialog);
     			} else {
     				DialogUtils.showDialog(activity.commentMenuDialog);
     			}
     		}
         	
             return true;
         }
   	 return false;
	}
}
