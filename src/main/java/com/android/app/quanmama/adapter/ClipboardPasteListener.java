/*
 * A click handler for NewHomeAdapter's clipboard search row. It keeps the clip text given at
 * construction and reads the tip view's text at click time. If both are empty, it shows a toast
 * and hides the tip. Otherwise it moves any non-empty tip into the holder's text view, clears and
 * hides the tip, and then shows actionView.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.ToastHelper;

class ClipboardPasteListener implements View.OnClickListener {

  final String clipText;
  final NewHomeAdapter.ClipSearchViewHolder holder;
  final NewHomeAdapter adapter;

  ClipboardPasteListener(NewHomeAdapter adapter, NewHomeAdapter.ClipSearchViewHolder
      holder, String clipText)
  {
    this.adapter = adapter;
    this.holder = holder;
    this.clipText = clipText;
  }

  @Override
  public void onClick(View view)
  {
    String tipText = holder.clipTip.getText().toString();
    if (StringUtils.isEmpty(clipText) && StringUtils.isEmpty(tipText))
    {
      ToastHelper.showToast(holder.context, "\u526A\u8D34\u677F\u4E2D\u6CA1\u6709\u5185\u5BB9\uFF0C\u8BF7\u53BB\u91CD\u65B0\u590D\u5236\u5427");
      holder.clipTip.setVisibility(View.GONE);
    } else
    {
      if (!StringUtils.isEmpty(tipText))
      {
        holder.textView.setText(tipText);
        holder.clipTip.setText("");
        holder.clipTip.setVisibility(View.GONE);
      }
      holder.actionView.setVisibility(View.VISIBLE);
    }
  }
}
