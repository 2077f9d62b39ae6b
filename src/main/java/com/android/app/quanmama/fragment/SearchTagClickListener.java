/*
 * On a tag tap with a network connection, moves the view pager to the tag's position, updates the
 * bar selection and closes the popup. With no connection it only shows the not-network toast.
 */
package com.android.app.quanmama.fragment;

import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.view.TagListView;

class SearchTagClickListener implements TagListView.TagClickListener {
  final SearchMainBarFragment fragment;

  SearchTagClickListener(SearchMainBarFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTagClick(TextView clickView, BaseModle model, int position) {
    if (this.fragment.activity.hasNetWork()) {
      this.fragment.isLoaded = true;
      this.fragment.viewPager.setCurrentItem(position);
      this.fragment.selectCurrentBar();
      DialogUtils.closePopUpWindow(this.fragment.popupWindow);
      // Returning here keeps the no-network toast from also showing after a successful switch.
      return;
    }
    this.fragment.activity.showShortToast(this.fragment.activity.getString(R.string.not_network));
  }
}
