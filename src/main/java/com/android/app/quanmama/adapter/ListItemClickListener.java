/*
 * A click handler for a NewHomeAdapter list item. It builds a fresh Bundle, has the adapter's
 * activity fill in page tracking from the adapter's bundle, and sets isCoinTask to "1". It then
 * passes the model, bundle and position to the activity's item-click action.
 */
package com.android.app.quanmama.adapter;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.bean.YouHuiListModle;

class ListItemClickListener implements View.OnClickListener {

  final YouHuiListModle modle;
  final int position;
  final NewHomeAdapter adapter;

  ListItemClickListener(NewHomeAdapter adapter, YouHuiListModle modle, int position)
  {
    this.adapter = adapter;
    this.modle = modle;
    this.position = position;
  }

  @Override
  public void onClick(View view)
  {
    Bundle bundle = new Bundle();
    adapter.activity.setTrackPageName(adapter.bundle, bundle);
    bundle.putString("isCoinTask", "1");
    adapter.activity.setListItemClickAction(modle, bundle, position);
  }
}
