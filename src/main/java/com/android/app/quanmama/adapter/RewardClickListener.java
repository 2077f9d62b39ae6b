/*
 * Click handler that shows the toast text of one reward in a task-progress model, using the
 * context of the owning TaskListAdapter.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.bean.HomeTaskProgressModel;
import com.android.app.quanmama.utils.ToastHelper;

class RewardClickListener implements View.OnClickListener {
    final TaskListAdapter adapter;
    final int index;
    final HomeTaskProgressModel model;

    RewardClickListener(TaskListAdapter adapter, HomeTaskProgressModel homeTaskProgressModel, int index) {
        this.adapter = adapter;
        this.model = homeTaskProgressModel;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The rewards list is read at click time, so index must still be in range then; otherwise
        // get throws.
        ToastHelper.showToast(this.adapter.context, this.model.getRewards().get(this.index).getToast());
    }
}
