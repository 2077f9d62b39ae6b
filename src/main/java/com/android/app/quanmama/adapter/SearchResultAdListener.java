package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.bean.ListNativeAdModle;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Fills one search-result row with a native express ad. taskCount is that row's position; it is
 * stored in the ad model and used to find the model again on close.
 */
class SearchResultAdListener implements NativeExpressAD.NativeExpressADListener {
    final SearchResultAdapter adapter;
    final SearchResultAdapter.YouHuiViewHolder holder;
    final int taskCount;

    SearchResultAdListener(SearchResultAdapter adapter, SearchResultAdapter.YouHuiViewHolder holder, int taskCount) {
        this.adapter = adapter;
        this.holder = holder;
        this.taskCount = taskCount;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // Only the first ad of the loaded list is used.
        ListNativeAdModle adModle = new ListNativeAdModle(taskCount, list.get(0));
        adapter.nativeAdModles.add(adModle);
        adModle.setShow(true);
        adModle.getNativeExpressADView().render();
        // The frame is cleared first so that a reused row never holds two ad views.
        if (holder.nativeAdFrame.getChildCount() > 0) {
            holder.nativeAdFrame.removeAllViews();
        }
        // 保证View能够展示出来
        holder.nativeAdFrame.addView(adModle.getNativeExpressADView());
        holder.nativeAdContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRenderFail(NativeExpressADView arg0) {
    }

    @Override
    public void onRenderSuccess(NativeExpressADView arg0) {
    }

    @Override
    public void onADExposure(NativeExpressADView arg0) {
    }

    @Override
    public void onADClicked(NativeExpressADView arg0) {
    }

    @Override
    public void onADClosed(NativeExpressADView arg0) {
        // Marks the first ad model recorded for this position as not shown, then hides the row's
        // ad area.
        for (ListNativeAdModle xx : adapter.nativeAdModles) {
            if (xx.getPosition() == taskCount) {
                xx.setShow(false);
                break;
            }
        }
        holder.nativeAdContainer.setVisibility(View.GONE);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView arg0) {
    }

    @Override
    public void onNoAD(AdError arg0) {
        // With no ad, the container is hidden so the row leaves no empty ad space.
        holder.nativeAdContainer.setVisibility(View.GONE);
    }
}
