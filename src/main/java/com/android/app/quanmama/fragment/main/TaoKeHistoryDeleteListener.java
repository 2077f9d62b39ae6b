/*
 * Deletes one coupon history record by its article id. It then reloads the fragment's data and
 * closes the confirm dialog.
 */
package com.android.app.quanmama.fragment.main;

import android.view.View;

import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.DialogUtils;

class TaoKeHistoryDeleteListener implements View.OnClickListener {
    final TaoKeHistoryFragment fragment;
    final YouHuiListModle item;

    TaoKeHistoryDeleteListener(TaoKeHistoryFragment fragment, YouHuiListModle item) {
        this.fragment = fragment;
        this.item = item;
    }


    @Override
    public void onClick(View view) {
        //通过id删除对应的数据内容
        this.fragment.taoKeDao.deleteTaoKeDataByTaoKeId(this.fragment.activity, this.item.getArticle_id());
        // updateData runs after the delete so the list no longer shows the removed item. The
        // dialog closes only after that.
        this.fragment.updateData();
        DialogUtils.closeDialog(this.fragment.dialog);
    }
}
