/*
 * Dismiss handler for the search popup that redraws the tab at the stored index. When the popup
 * was the filter panel, it rolls the filter titles, models, prices and each model's default index
 * back to the saved copies, then hands them to the adapter.
 */
package com.android.app.quanmama.fragment;

import android.widget.PopupWindow;

class SearchPopupDismissListener2 implements PopupWindow.OnDismissListener {
    final BaseSearchHeadListFragment fragment;
    final int index;

    SearchPopupDismissListener2(BaseSearchHeadListFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onDismiss() {
        fragment.navigationAdapter.notifyItemChanged(this.index);
        if (fragment.popupIsFilter) {
            fragment.filterTitles.clear();
            fragment.filterTitles.addAll(fragment.savedFilterTitles);

            fragment.filterModels.clear();
            fragment.filterModels.addAll(fragment.savedFilterModels);

            fragment.filterAdapter.setLowPrice(fragment.savedLowPrice);
            fragment.filterAdapter.setHighPrice(fragment.savedHighPrice);

            // savedDefaultIndexes must hold at least as many entries as the restored models, or
            // get(i) throws.
            for (int i = 0; i < fragment.filterModels.size(); i++) {
                fragment.filterModels.get(i).setDefaultItemIndex(
                        fragment.savedDefaultIndexes.get(i));
            }

            fragment.filterAdapter.setTitles(fragment.filterTitles);
            fragment.filterAdapter.appendList(fragment.filterModels);
        }
        // Set back to true after every dismiss, so the next popup counts as the filter panel
        // unless the flag is cleared before then.
        fragment.popupIsFilter = true;
    }
}
