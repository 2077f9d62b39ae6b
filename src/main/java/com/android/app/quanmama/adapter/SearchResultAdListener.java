package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.bean.ListNativeAdModle;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Fills one search-result row with a native express ad. position is that row's adapter position; it is
 * stored in the ad model and used to find the model again on close.
 */
class SearchResultAdListener implements NativeExpressAD.NativeExpressADListener {
    final SearchResultAdapter adapter;
    final SearchResultAdapter.YouHuiViewHolder holder;
    final int position;

    SearchResultAdListener(SearchResultAdapter adapter, SearchResultAdapter.YouHuiViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // Only the first ad of the loaded list is used.
        ListNativeAdModle adModle = new ListNativeAdModle(position, list.get(0));
        adapter.nativeAdModles.add(adModle);
        adModle.setShow(true);
        adModle.getNativeExpressADView().render();
        // The holder may have been recycled for another row while the ad loaded; the ad then
        // waits in nativeAdModles until its own position is bound again.
        if (adapter.getRealPosition(holder) != position) {
            return;
        }
        // The frame is cleared first so that a reused row never holds two ad views.
        if (holder.nativeAdFrame.getChildCount() > 0) {
            holder.nativeAdFrame.removeAllViews();
        }
        // 保证View能够展示出来
        holder.nativeAdFrame.addView(adModle.getNativeExpressADView());
        holder.nativeAdContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // Marks the first ad model recorded for this position as not shown, then hides the row's
        // ad area.
        for (ListNativeAdModle modle : adapter.nativeAdModles) {
            if (modle.getPosition() == position) {
                modle.setShow(false);
                break;
            }
        }
        holder.nativeAdContainer.setVisibility(View.GONE);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onNoAD(AdError adError) {
        if (adapter.getRealPosition(holder) != position) {
            return;
        }
        // With no ad, the container is hidden so the row leaves no empty ad space.
        holder.nativeAdContainer.setVisibility(View.GONE);
    }
}
