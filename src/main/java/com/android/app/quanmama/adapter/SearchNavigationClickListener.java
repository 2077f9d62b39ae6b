/*
 * Handles a click on one search navigation item by branching on its navigation model's type:
 * "search" items can start a search from their post params, "select" and "filter" items open a
 * popup, "sort" items pick or reverse an ordering, and "switch" items toggle. The handler shares
 * state with its adapter: listener gates the click and receives the scroll, popup and refresh
 * requests, while lastClickedItem tells whether this item is already the active one. It also
 * writes defaultItemIndex back into the model, and currentItem reads it to choose which item's
 * refresh type goes to updateListHttp.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.SearchNavigationItemModle;
import com.android.app.quanmama.bean.SearchNavigatonNewModle;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;

import org.json.JSONObject;

class SearchNavigationClickListener implements View.OnClickListener {

    final SearchNavigationAdapter adapter;
    final SearchNavigatonNewModle navigationModel;
    final SearchNavigationItemModle itemModel;
    /**
     * Holds the constructor's taskCount argument and is compared with adapter.lastClickedItem to
     * tell whether this item is the active one.
     */
    final int position;
    final SearchNavigationAdapter.MyViewHolder holder;

    SearchNavigationClickListener(SearchNavigationAdapter adapter, SearchNavigatonNewModle navigationModel,
                                  SearchNavigationItemModle itemModel, int taskCount, SearchNavigationAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.navigationModel = navigationModel;
        this.itemModel = itemModel;
        this.position = taskCount;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The listener can veto the click, and when it does nothing else runs, not even the scroll
        // below.
        if (!adapter.listener.checkCanClick()) {
            return;
        }
        try {
            // Non-empty post params are parsed into a BannerModle and handed to the activity, and
            // the click ends there. Empty params, or a JSON error (which is only printed), fall
            // through to the normal handling below.
            if ("search".equals(navigationModel.getType()) && adapter.context instanceof BaseActivity) {
                if (!StringUtils.isEmpty(itemModel.getParams().getPostParams())) {
                    JSONObject searchJson = new JSONObject(itemModel.getParams().getPostParams());
                    ((BaseActivity) adapter.context).hotCategoryClickAction(JsonUtil.<BannerModle>jsonObjectToBean(searchJson, BannerModle.class));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the bar position is not negative, the list is scrolled back to it before the item's
        // own action runs.
        if (adapter.barCurrentPosition >= 0) {
            adapter.listener.skipToPosition(adapter.barCurrentPosition);
        }

        // For "sort" or an empty type, a negative index becomes 0; for other types a negative
        // index leaves the click with only the scroll above.
        int index = adapter.parseIndex(navigationModel.getDefaultItemIndex());
        if (("sort".equals(navigationModel.getType()) || StringUtils.isEmpty(navigationModel.getType())) && index < 0) {
            index = 0;
        }
        // The parsed index must point into the item list, so a null list or an index past its end
        // skips all type handling.
        if (navigationModel.getItemModles() != null && navigationModel.getItemModles().size() > index && index >= 0) {
            SearchNavigationItemModle itemModle = navigationModel.getItemModles().get(index);
            if ("select".equals(navigationModel.getType())) {
                // The arrow shows its highlighted form when this item is already the active one
                // and the plain up form otherwise; the popup opens in both cases.
                if (position == adapter.lastClickedItem) {
                    holder.arrowView.setImageResource(R.drawable.seekresult_fenlei_up);
                } else {
                    holder.arrowView.setImageResource(R.drawable.seekresult_fenlei_normal_up);
                }
                adapter.listener.showPopupWindow(holder, v, navigationModel, position);
            } else if ("sort".equals(navigationModel.getType())) {
                // Clicking the sort item that is already active flips defaultItemIndex between "0"
                // and "1" and swaps the arrows. Any value other than "0" flips to "0". The refresh
                // type comes from the item at the index in effect after the flip.
                if (adapter.lastClickedItem == position) {
                    if ("0".equals(navigationModel.getDefaultItemIndex())) {
                        navigationModel.setDefaultItemIndex("1");
                        holder.sortUpView.setImageResource(R.drawable.seekresult_fenlei_normal_up);
                        holder.sortDownView.setImageResource(R.drawable.seekresult_fenlei_down);
                    } else {
                        navigationModel.setDefaultItemIndex("0");
                        holder.sortUpView.setImageResource(R.drawable.seekresult_fenlei_up);
                        holder.sortDownView.setImageResource(R.drawable.seekresult_fenlei_normal);
                    }

                    adapter.listener.updateListHttp(currentItem(itemModle).getRefreshType());
                } else {
                    // Clicking a sort item that is not yet active resets it to index "0" and hands
                    // the row to setClickedView so that it becomes the active item.
                    navigationModel.setDefaultItemIndex("0");
                    adapter.setClickedView(holder, navigationModel, position);
                    adapter.listener.updateListHttp(itemModle.getRefreshType());
                }
            } else if ("".equals(navigationModel.getType())) {
                // With an empty type, clicking the active item does nothing; only a different item
                // resets the index, becomes active and triggers a refresh.
                if (adapter.lastClickedItem != position) {
                    navigationModel.setDefaultItemIndex("0");
                    adapter.setClickedView(holder, navigationModel, position);
                    adapter.listener.updateListHttp(itemModle.getRefreshType());
                }
            } else if ("filter".equals(navigationModel.getType())) {//高级筛选
                // Filter items highlight the title and arrow and open the popup, but do not
                // refresh the list here.
                holder.titleView.setTextColor(adapter.highlightColor);
                holder.arrowView.setImageResource(R.drawable.seekresult_fenlei_up);
                adapter.listener.showPopupWindow(holder, v, navigationModel, position);
            } else if ("switch".equals(navigationModel.getType())) {//开关
                // "0" turns the switch on by setting "1"; any other value turns it off by setting
                // "0". The refresh then uses the item at the new index, so switching on with two
                // items uses item 1, while with only one item it falls back to item 0.
                if ("0".equals(navigationModel.getDefaultItemIndex())) {
                    navigationModel.setDefaultItemIndex("1");
                    holder.titleView.setTextColor(adapter.highlightColor);
                    holder.switchView.setImageResource(R.drawable.switch_on);
                } else {
                    navigationModel.setDefaultItemIndex("0");
                    holder.titleView.setTextColor(adapter.textColor);
                    holder.switchView.setImageResource(R.drawable.switch_off);
                }
                adapter.listener.updateListHttp(currentItem(itemModle).getRefreshType());
            }
        }
    }

    /**
     * Returns the item at the parsed defaultItemIndex, or fallback when that index is negative or
     * past the end; callers have already checked that the item list is not null.
     */
    private SearchNavigationItemModle currentItem(SearchNavigationItemModle fallback) {
        int index = adapter.parseIndex(navigationModel.getDefaultItemIndex());
        if (index >= 0 && index < navigationModel.getItemModles().size()) {
            return navigationModel.getItemModles().get(index);
        }
        return fallback;
    }
}
