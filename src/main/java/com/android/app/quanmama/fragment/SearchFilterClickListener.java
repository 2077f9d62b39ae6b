/*
 * Applies the filter popup's choices: it closes the popup, saves the chosen indexes, models,
 * titles and price bounds into the fragment, marks whether a price is set, and reloads the list
 * from page 1.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.bean.SearchNavigatonNewModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.StringUtils;

class SearchFilterClickListener implements View.OnClickListener {
    final BaseHomeHeadListFragment fragment;

    SearchFilterClickListener(BaseHomeHeadListFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.isFilterPopup = false;
        DialogUtils.closePopUpWindow(this.fragment.filterPopupWindow);
        // Any exception is swallowed, which leaves the remaining saves undone and skips the
        // reload.
        try {
            StringBuffer searchText = new StringBuffer();
            for (int i = 0; i < this.fragment.filterModels.size(); i++) {
                // A negative parsed index means that group has nothing chosen, and it is skipped.
                int position = CommonUtils.parseStr2Int(this.fragment.filterModels.get(i).getDefaultItemIndex());
                if (position >= 0) {
                    searchText.append(" #").append(this.fragment.sfla_filter_adapter.getLists().get(i).getItemModles().get(position).getTitle());
                }
            }
            // The indexes are stored as separate strings because addAll below copies only model
            // references, whose selection may change later.
            this.fragment.savedFilterIndexes.clear();
            for (SearchNavigatonNewModle model : this.fragment.filterModels) {
                String defaultItemIndex = model.getDefaultItemIndex();
                this.fragment.savedFilterIndexes.add(defaultItemIndex);
            }
            this.fragment.savedFilterModels.clear();
            this.fragment.savedFilterModels.addAll(this.fragment.filterModels);
            this.fragment.savedFilterTitles.clear();
            this.fragment.savedFilterTitles.addAll(this.fragment.filterTitles);
                        this.fragment.lowPriceText = this.fragment.sfla_filter_adapter.getLowPrice();
            this.fragment.highPriceText = this.fragment.sfla_filter_adapter.getHighPrice();
            // The price flag is true when either bound is non-empty.
            if (StringUtils.isEmpty(this.fragment.highPriceText) && (StringUtils.isEmpty(this.fragment.lowPriceText))) {
                this.fragment.searchNavigationAdapter.setHasSelectedPrice(false);
            } else {
                this.fragment.searchNavigationAdapter.setHasSelectedPrice(true);
            }
            // Restarts the list at page "1" with the new filters.
            this.fragment.updateListHttp("1");
        } catch (Exception e) {
        }
    }
}
