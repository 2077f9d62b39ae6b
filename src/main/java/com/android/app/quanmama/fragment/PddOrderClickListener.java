/*
 * On click, opens the ApiUrls.PDD_MY_ORDER address in the activity's web page, passing null as the
 * second argument.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.network.ApiUrls;

class PddOrderClickListener implements View.OnClickListener {
  final BaseHomeHeadListNewFragment fragment;

  PddOrderClickListener(BaseHomeHeadListNewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    this.fragment.activity.skipToWebPage(ApiUrls.PDD_MY_ORDER, null);
  }
}
