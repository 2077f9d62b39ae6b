package com.android.app.quanmama.activity;

import android.view.View;
import android.widget.AdapterView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.ScreenUtils;

class HotCommentLongClickListener implements AdapterView.OnItemLongClickListener {
    final QuanYouHuiDetailActivity activity;

    HotCommentLongClickListener(QuanYouHuiDetailActivity quanYouHuiDetailActivity) {
        this.activity = quanYouHuiDetailActivity;
    }

    @Override // android.widget.AdapterView.OnItemLongClickListener
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The long press is ignored while headLocation's y lies below the title bar height plus
        // the status bar height.
        if (this.activity.headLocation[1] > this.activity.getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top) + ScreenUtils.getStatusHeight(this.activity)) {
            return false;
        }
        // Header rows have no comment. Positions shift by the header count, e.g. 2 headers make
        // position 5 list item 3.
        if (position < this.activity.hotCommentList.getHeaderViewsCount()) {
            return false;
        }
        QuanYouHuiDetailActivity.showCommentMenu(this.activity, this.activity.hotCommentAdapter.lists.get(position - this.activity.hotCommentList.getHeaderViewsCount()));
        // The menu toggles: a long press while it is showing closes it.
        if (this.activity.commentMenuDialog != null) {
            if (this.activity.commentMenuDialog.isShowing()) {
                DialogUtils.closeDialog(this.activity.commentMenuDialog);
            } else {
                DialogUtils.showDialog(this.activity.commentMenuDialog);
            }
        }
        // Returns true so the long press is consumed.
        return true;
    }
}
