/*
 * Runs once after the fragment's bar list has laid out and decides whether the bar needs a "more"
 * button. It compares how many bar items fit fully on screen with the list size. If some items
 * don't fit, the button is shown, styled for the search-head or plain look, unless one of three
 * mode flags hides it. If every item fits, the button is hidden and the fragment rebuilds the bar
 * adapter with the visible count. The fragment's handler then always gets MSG_SCROLL_TO_SELECTED.
 */
package com.android.app.quanmama.fragment.main.home;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.app.quanmama.R;
import com.android.app.quanmama.utils.CommonUtils;

import java.util.List;

class BarVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FuliAllFragment fragment;
    final List items;

    BarVisibilityListener(FuliAllFragment fragment, List list) {
        this.fragment = fragment;
        this.items = list;
    }

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver observer = this.fragment.barRecycler.getViewTreeObserver();
        // Removing itself first makes this a one-shot check; left registered it would run again on
        // every later layout, including the ones its own visibility changes cause.
        observer.removeGlobalOnLayoutListener(this);

        try {
            // Last fully visible index plus one is the number of items that fit: with indexes 0–4
            // fully visible this gives 5, and with 8 items 5 < 8, so the more button is needed.
            // When no item is fully visible the layout manager returns -1, giving 0.
            int lastCompletelyVisibleItemPosition = this.fragment.barLayoutManager.findLastCompletelyVisibleItemPosition() + 1;
            if (lastCompletelyVisibleItemPosition < this.items.size()) {
                if (this.fragment.isTimeToBuy || this.fragment.isTaoKeNine || this.fragment.isTimeLimit) {
                    this.fragment.moreBarLayout.setVisibility(View.GONE);
                } else {
                    this.fragment.moreBarLayout.setVisibility(View.VISIBLE);
                    ImageView icMore = (ImageView) fragment.moreBarLayout.findViewById(R.id.iv_bar_more);

                    // With the search head the shadow is hidden and the icon is white on
                    // transparent with its height forced to 16dp; otherwise the shadow shows and
                    // the expand icon sits on white.
                    if (fragment.showSearchHead) {
                        fragment.moreBarLayout.findViewById(R.id.v_shadow).setVisibility(View.GONE);
                        icMore.setBackgroundColor(fragment.getResources().getColor(R.color.transparent));
                        icMore.setImageResource(R.drawable.button_above_more_icon_white);
                        ((LinearLayout.LayoutParams) icMore.getLayoutParams()).height = CommonUtils.dip2px(fragment.activity, 16.0f);
                    } else {
                        fragment.moreBarLayout.findViewById(R.id.v_shadow).setVisibility(View.VISIBLE);
                        fragment.moreBarLayout.findViewById(R.id.iv_bar_more).setBackgroundColor(fragment.getResources().getColor(R.color.white));
                        icMore.setImageResource(R.drawable.expand);
                    }
                }
            } else {
                this.fragment.moreBarLayout.setVisibility(View.GONE);
                // Every item fits, so this count is passed to the fragment for rebuilding the bar
                // adapter.
                this.fragment.setBarAdapter(this.items, lastCompletelyVisibleItemPosition);
            }
            // MSG_SCROLL_TO_SELECTED is sent on both the success and the exception path.
            this.fragment.handler.sendEmptyMessage(FuliAllFragment.MSG_SCROLL_TO_SELECTED);
        } catch (Exception e) {
            this.fragment.handler.sendEmptyMessage(FuliAllFragment.MSG_SCROLL_TO_SELECTED);
            Log.e("barFragment", String.valueOf(e.getMessage()));
        }
    }
}
