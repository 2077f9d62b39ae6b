/*
 * On click, closes whatever popup the fragment's popupWindow field holds at that moment, using
 * DialogUtils.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class SearchPopupCloseListener implements View.OnClickListener {
  final SearchMainBarFragment fragment;

  SearchPopupCloseListener(SearchMainBarFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    DialogUtils.closePopUpWindow(this.fragment.popupWindow);
  }
}
