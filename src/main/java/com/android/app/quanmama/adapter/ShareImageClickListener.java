/*
 * A click handler for a ShareImageAdapter image. When the adapter's context is a
 * TaoKeShareActivity, it calls changeImagesSelectStatus with position + 1 and the holder's select
 * icon. In any other context, the click does nothing.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.activity.TaoKeShareActivity;

class ShareImageClickListener implements View.OnClickListener {

  final ShareImageAdapter.ShareImageHolder holder;
  final int position;
  final ShareImageAdapter adapter;

  ShareImageClickListener(ShareImageAdapter adapter, int position, ShareImageAdapter.ShareImageHolder holder)
  {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }

  @Override
  public void onClick(View view)
  {
    if (adapter.context instanceof TaoKeShareActivity)
      ((TaoKeShareActivity) adapter.context).changeImagesSelectStatus(position + 1, holder.selectIcon);
  }
}
