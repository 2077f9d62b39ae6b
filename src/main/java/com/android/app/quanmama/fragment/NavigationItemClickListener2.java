/*
 * Handles a choice in the filter popup's list for one navigation tab. The adapter is first told
 * which tab holder was clicked. If the chosen row differs from the tab's stored default index,
 * that index is saved, the tab title may change, and the list is reloaded with the row's refresh
 * type. In every case the filter popup is closed at the end.
 */
package com.android.app.quanmama.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.android.app.quanmama.adapter.SearchNavigationAdapter;
import com.android.app.quanmama.bean.SearchNavigationItemModle;
import com.android.app.quanmama.bean.SearchNavigatonNewModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DialogUtils;

class NavigationItemClickListener2 implements AdapterView.OnItemClickListener {
    final BaseHomeHeadListFragment fragment;
    final SearchNavigationAdapter.MyViewHolder holder;
    final SearchNavigatonNewModle navModel;
    final int tabIndex;

    NavigationItemClickListener2(BaseHomeHeadListFragment fragment,
                                 SearchNavigationAdapter.MyViewHolder holder,
                                 SearchNavigatonNewModle navModel, int tabIndex) {
        this.fragment = fragment;
        this.holder = holder;
        this.navModel = navModel;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.searchNavigationAdapter.setClickedView(this.holder, this.navModel, this.tabIndex);
        // The stored index is a string, so it is parsed before the comparison. If default "2" and
        // position 2 are equal, this block is skipped and no reload happens.
        if (CommonUtils.parseStr2Int(this.navModel.getDefaultItemIndex()) != position) {
            this.navModel.setDefaultItemIndex("" + position);
            SearchNavigationItemModle itemModle = this.navModel.getItemModles().get(position);
            String refreshType = itemModle.getRefreshType();
            // Refresh type "1" keeps the current tab title. Any other value, null included, puts
            // the row's title on tab tabIndex, rebuilds the tabs and resets the tab width with -1.
            if (!"1".equals(refreshType)) {
                this.fragment.navigationTitles.set(this.tabIndex, itemModle.getTitle());
                this.fragment.updateNavigationTabs();
                this.fragment.searchNavigationAdapter.setTabWidth(-1);
            }
            // The reload runs for every changed choice, whatever the refresh type.
            this.fragment.updateListHttp(refreshType);
        }
        DialogUtils.closePopUpWindow(this.fragment.filterPopupWindow);
    }
}
