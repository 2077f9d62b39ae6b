/*
 * Handles a pick in a navigation tab's dropdown list. It first marks the tab as clicked in the
 * adapter. When the picked row differs from the tab's stored default, it saves the new index, may
 * rename the tab, and reloads the list with the row's refresh type. The popup closes in every
 * case.
 */
package com.android.app.quanmama.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.android.app.quanmama.adapter.SearchNavigationAdapter;
import com.android.app.quanmama.bean.SearchNavigationItemModle;
import com.android.app.quanmama.bean.SearchNavigatonNewModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DialogUtils;

class SearchNavigationItemClickListener implements AdapterView.OnItemClickListener {

    final BaseSearchHeadListFragment fragment;
    final SearchNavigationAdapter.MyViewHolder holder;
    final SearchNavigatonNewModle navModel;
    final int position;

    SearchNavigationItemClickListener(
            BaseSearchHeadListFragment fragment, SearchNavigationAdapter.MyViewHolder holder,
            SearchNavigatonNewModle modle, int position) {
        this.fragment = fragment;
        this.holder = holder;
        navModel = modle;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int itemIndex, long id) {
        fragment.navigationAdapter.setClickedView(holder, navModel, position);

        // Example: with a stored default of "2", a click on row 2 skips the reload, while a click
        // on row 0 stores "0" and reloads.
        if (CommonUtils.parseStr2Int(navModel.getDefaultItemIndex()) != itemIndex) {
            navModel.setDefaultItemIndex(itemIndex + "");
            SearchNavigationItemModle itemModle = navModel.getItemModles().get(itemIndex);
            String type = itemModle.getRefreshType();
            // Rows with refresh type "1" keep the tab title; any other row puts its own title on
            // the tab and recomputes the tab spacing and widths.
            if (!"1".equals(type)) {
                fragment.navigationTitles.set(position, itemModle.getTitle());
                fragment.adjustNavigationSpacing();
                fragment.navigationAdapter.setTabWidth(-1);
            }
            fragment.updateListHttp(type);
        }
        DialogUtils.closePopUpWindow(fragment.popupWindow);
    }

}
