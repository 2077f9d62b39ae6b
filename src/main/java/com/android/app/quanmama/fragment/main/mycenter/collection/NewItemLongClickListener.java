/*
 * Opens the delete confirmation for a long-pressed row, and every path consumes the press. In
 * selection mode nothing happens, and in coupon mode dated rows are ignored. A row whose preceding
 * dated row would be left with no entries takes that row along as its neighbour.
 */
package com.android.app.quanmama.fragment.main.mycenter.collection;

import android.view.View;
import android.widget.AdapterView;

import com.android.app.quanmama.adapter.YouHuiListAdapter2;
import com.android.app.quanmama.adapter.YouHuiListAdapter3;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.StringUtils;

/**
 * 全部收藏长按事件
 */
class NewItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final CollectYouHuiNewFragment fragment;

	NewItemLongClickListener(CollectYouHuiNewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// 如果是多选状态，不响应长按事件
		if ((fragment.adapter instanceof YouHuiListAdapter3 && ((YouHuiListAdapter3) fragment.adapter)
				.isShowSelectBtn())
				|| (fragment.adapter instanceof YouHuiListAdapter2 && ((YouHuiListAdapter2) fragment.adapter)
						.isShowSelectBtn())) {
			return true;
		}
		YouHuiListModle item = fragment.displayList.get(position);
		YouHuiListModle neighborItem = null;
		if (fragment.couponMode) {
			if (!StringUtils.isEmpty(item.getArticle_collect_date())) {
				return true;
			}
			YouHuiListModle prev = null, next = null;
			if (position > 0) {
				prev = fragment.displayList.get(position - 1);
			}
			if (position < fragment.displayList.size() - 1) {
				next = fragment.displayList.get(position + 1);
			}

			// Example: with rows [D1, A, D2] and A pressed at position 1, D1 and D2 are both
			// dated, so D1 is deleted with A. With [D1, A, B], pressing A keeps D1.
			if (prev != null && !StringUtils.isEmpty(prev.getArticle_collect_date())
					&& (next == null || !StringUtils.isEmpty(next.getArticle_collect_date()))) {
				neighborItem = prev;
			}
		}
		fragment.showDeleteConfirm(item, neighborItem);
		return true;
	}
}
