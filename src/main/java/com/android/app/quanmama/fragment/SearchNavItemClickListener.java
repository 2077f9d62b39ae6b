/*
 * Item handler for the search filter popup: it marks the tab's clicked view. When the chosen
 * position differs from the model's default index, it stores the new index and asks the fragment
 * to reload with that item's refreshType. The popup is closed in every case.
 */
package com.android.app.quanmama.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DialogUtils;

class SearchNavItemClickListener implements AdapterView.OnItemClickListener {

    final SearchNavPopupTask holder;

    SearchNavItemClickListener(SearchNavPopupTask holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        holder.fragment.navigationAdapter.setClickedView(holder.holder, holder.model, holder.position);
        if (CommonUtils.parseStr2Int(holder.model.getDefaultItemIndex()) != position) {
            holder.model.setDefaultItemIndex("" + position);
            String refreshType = holder.model.getItemModles().get(position).getRefreshType();
            // A refreshType of "1" skips redrawing the navigation tabs, but every changed
            // selection still reloads: with default "2", a tap on position 3 stores "3" and
            // reloads.
            if (!"1".equals(refreshType)) {
                holder.fragment.navigationAdapter.notifyDataSetChanged();
            }
            holder.fragment.updateListHttp(refreshType);
        }
        DialogUtils.closePopUpWindow(holder.fragment.popupWindow);
    }

}
