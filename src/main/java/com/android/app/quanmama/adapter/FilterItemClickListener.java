/*
 * Handles a tap on an option in one filter group's grid. A group counts as a price group when its
 * parameters map isShowPrice to "1". In a price group, a newly chosen option copies its minPrice
 * and maxPrice into the two price inputs. In other groups, a tap selects the option, or clears the
 * selection if that option was already selected, but only while a network is available. Each
 * handled tap writes the index into the group model and the outer adapter's lastDefaultItemIndex
 * and lastClickedItem. It then redraws the grid or asks the outer callback to update navigation.
 */
package com.android.app.quanmama.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.android.app.quanmama.bean.SearchNavigationItemModle;
import com.android.app.quanmama.bean.SearchNavigatonNewModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

class FilterItemClickListener implements AdapterView.OnItemClickListener {

    final HashMap params;

    final SearchNavigatonNewModle navigation;

    final SearchFilterAdapter2 outer;

    final SearchFilterAdapter gridAdapter;

    final SearchFilterAdapter2.FilterViewHolder holder;

    final List items;

    FilterItemClickListener(SearchFilterAdapter2 searchFilterAdapter2, HashMap hashMap, SearchNavigatonNewModle searchNavigatonNewModle, SearchFilterAdapter searchFilterAdapter, List list, SearchFilterAdapter2.FilterViewHolder filterViewHolder) {
        outer = searchFilterAdapter2;
        params = hashMap;
        navigation = searchNavigatonNewModle;
        gridAdapter = searchFilterAdapter;
        items = list;
        holder = filterViewHolder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (params != null && params.containsKey("isShowPrice") &&  "1".equals(params.get("isShowPrice"))) {
            int currentIndex = outer.parseIndex(navigation.getDefaultItemIndex());
            // Tapping the already selected option in a price group does nothing. An unparsable
            // stored index reads as -1, so it never equals a tapped position.
            if (currentIndex != position) {
                // Kept false while the inputs are filled, so HighPriceTextWatcher does not treat
                // the setText calls below as typing and undo this selection; it is set to true
                // again at the end.
                outer.priceFilterSelected = false;
                navigation.setDefaultItemIndex(position + "");
                outer.lastDefaultItemIndex = position + "";
                outer.lastClickedItem = navigation;
                gridAdapter.setSelectedItem(position);
                // The option's post parameters become a map, and a null map leaves both inputs
                // unchanged. Example: minPrice "100" puts 100 in the low input and moves its
                // cursor to index 3, after the last digit.
                HashMap<String, String> itemParams = JsonUtil.jsonObjectToMap(
                        ((SearchNavigationItemModle) items.get(position))
                                .getParams()
                                .getPostParams());
                if (itemParams != null) {
                    String minPrice = itemParams.get("minPrice");
                    holder.lowPriceInput.setText(itemParams.get("minPrice"));
                    if (!StringUtils.isEmpty(minPrice)) {
                        holder.lowPriceInput
                                .setSelection(minPrice.length());
                    }

                    String maxPrice = itemParams.get("maxPrice");
                    holder.highPriceInput.setText(itemParams.get("maxPrice"));
                    if (!StringUtils.isEmpty(maxPrice)) {
                        holder.highPriceInput
                                .setSelection(maxPrice.length());
                    }
                }
                gridAdapter.notifyDataSetChanged();
                outer.priceFilterSelected = true;
            }
        } else {
            // Taps in non-price groups work only with a network connection; otherwise a toast is
            // shown and nothing changes.
            if (CommonUtils.hasNetwork(outer.activity)) {
                int currentIndex = outer.parseIndex(navigation.getDefaultItemIndex());
                if (currentIndex != position) {
                    navigation.setDefaultItemIndex(position + "");
                    outer.lastDefaultItemIndex = position + "";
                    outer.lastClickedItem = navigation;
                    gridAdapter.setSelectedItem(position);
                } else {
                    navigation.setDefaultItemIndex("-1");
                    outer.lastDefaultItemIndex = "-1";
                    outer.lastClickedItem = navigation;
                    gridAdapter.setSelectedItem(-1);
                }
                // A refreshType of "1" passes the update to the outer callback instead of
                // redrawing the grid here; the grid adapter already holds the new selection.
                if ("1".equals(((SearchNavigationItemModle) items
                        .get(position)).getRefreshType())) {
                    outer.searchFilterAdapterCallBack.updateNavigation(((SearchNavigationItemModle) items
                            .get(position)).getRefreshType());
                } else {
                    gridAdapter.notifyDataSetChanged();
                }
            } else {
                outer.activity.showShortToast("网络未连接");
            }
        }
    }
}
