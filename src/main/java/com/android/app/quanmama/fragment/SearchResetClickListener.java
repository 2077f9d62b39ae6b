/*
 * Click handler that applies the filter popup. It closes the popup, copies each filter's default
 * index, the filter models and the titles into backup lists, and reads the price range from the
 * filter adapter. It then sets the navigation bar's price flag and reloads the list from page 1.
 * The popup closes before the try block, so it stays closed even if a later step fails.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.bean.SearchNavigatonNewModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.StringUtils;

class SearchResetClickListener implements View.OnClickListener {

    private final SearchListFragment fragment;

    SearchResetClickListener(SearchListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // 重置标识符
        fragment.filterSnapshotSaved = false;

        DialogUtils.closePopUpWindow(fragment.popupWindow);
        // If any step throws, such as an index beyond a filter's item list, the remaining steps,
        // including the reload, are skipped silently.
        try {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < fragment.filterModels.size(); i++) {
                SearchNavigatonNewModle navigatonModle = fragment.filterModels.get(i);
                int index = CommonUtils.parseStr2Int(navigatonModle.getDefaultItemIndex());
                if (index >= 0) {
                    sb.append(" #");
                    sb.append(fragment.filterAdapter.getLists().get(i).getItemModles().get(index).getTitle());
                }
            }
            // Each backup is cleared first so it mirrors the current filters instead of growing
            // across clicks. defaultIndexBackup keeps one entry per filter, in filterModels order.
            fragment.defaultIndexBackup.clear();
            for (SearchNavigatonNewModle modle : fragment.filterModels) {
                String defaultItemIndex = modle.getDefaultItemIndex();
                fragment.defaultIndexBackup.add(defaultItemIndex);
            }

            fragment.filterModelsBackup.clear();
            // addAll copies references, so the backup list holds the same model objects as
            // filterModels.
            fragment.filterModelsBackup.addAll(fragment.filterModels);

            fragment.filterTitlesBackup.clear();
            fragment.filterTitlesBackup.addAll(fragment.filterTitles);

            fragment.lowPrice = fragment.filterAdapter.getLowPrice();
            fragment.highPrice = fragment.filterAdapter.getHighPrice();
            // The flag is true if either bound is non-empty. For example, a low price of "10" with
            // no high price still marks the price as selected.
            if (StringUtils.isEmpty(fragment.highPrice) && StringUtils.isEmpty(fragment.lowPrice)) {
                fragment.navigationAdapter.setHasSelectedPrice(false);
            } else {
                fragment.navigationAdapter.setHasSelectedPrice(true);
            }

            fragment.navigationAdapter.notifyDataSetChanged();
            // The reload runs last, after the backups, prices and navigation flag have been
            // updated.
            fragment.updateListHttp("1");
        } catch (Exception e) {
        }
    }
}
