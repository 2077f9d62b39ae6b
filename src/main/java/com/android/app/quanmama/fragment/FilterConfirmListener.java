/*
 * Confirms the filter popup of a BaseSearchHeadListFragment: it closes the popup, copies the
 * current filter state into the saved fields and reloads the list from page 1.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.bean.SearchNavigatonNewModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DialogUtils;

class FilterConfirmListener implements View.OnClickListener {
	final BaseSearchHeadListFragment searchFragment;

	FilterConfirmListener(final BaseSearchHeadListFragment fragment) {
		this.searchFragment = fragment;
	}

	@Override
	public void onClick(final View view) {
		this.searchFragment.popupIsFilter = false;
		DialogUtils.closePopUpWindow(this.searchFragment.popupWindow);

		try {
			StringBuffer selectedTitles = new StringBuffer();

			int index;
			// For each filter, a parsed default index of 0 or more picks the item title at that
			// index from the adapter list in the same position, so filterModels and the adapter
			// lists must line up by index.
			for (index = 0; index < this.searchFragment.filterModels.size(); ++index) {
				int itemIndex = CommonUtils
						.parseStr2Int(this.searchFragment.filterModels
								.get(index).getDefaultItemIndex());
				if (itemIndex >= 0) {
					selectedTitles.append(" #").append(
							this.searchFragment.filterAdapter
									.getLists().get(index).getItemModles()
									.get(itemIndex).getTitle());
				}
			}

			// The saved copies are cleared before they are refilled, so they hold only the current
			// selection and do not grow with each confirm.
			this.searchFragment.savedDefaultIndexes.clear();
			for (SearchNavigatonNewModle filterModel : this.searchFragment.filterModels) {
				this.searchFragment.savedDefaultIndexes.add(filterModel.getDefaultItemIndex());
			}

			this.searchFragment.savedFilterModels.clear();
			this.searchFragment.savedFilterModels
					.addAll(this.searchFragment.filterModels);
			this.searchFragment.savedFilterTitles.clear();
			this.searchFragment.savedFilterTitles.addAll(this.searchFragment.filterTitles);
			this.searchFragment.savedLowPrice = this.searchFragment.filterAdapter
					.getLowPrice();
			this.searchFragment.savedHighPrice = this.searchFragment.filterAdapter
					.getHighPrice();
			// An exception anywhere above, such as an out-of-range item index, skips this reload.
			this.searchFragment.updateListHttp("1");
		} catch (Exception e) {
		}

	}
}
