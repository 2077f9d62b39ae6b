/*
 * On a banner tap, sets the fragment's isLoaded flag, moves its view pager to the tapped position
 * and marks the tapped view selected. Item positions must match pager page indexes.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;

class SearchBannerItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<BannerModle> {
  final SearchMainBarFragment fragment;

  SearchBannerItemClickListener(SearchMainBarFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View v, int position, BannerModle data) {
    this.fragment.isLoaded = true;
    this.fragment.viewPager.setCurrentItem(position);
    v.setSelected(true);
  }
}
