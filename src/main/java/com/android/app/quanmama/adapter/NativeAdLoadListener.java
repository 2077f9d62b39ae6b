/*
 * Receives the load result of one native express ad requested for one row of
 * SearchResultNewAdapter, and keeps that row's data position and holder. On load, the first ad
 * view is recorded in the adapter's nativeAdModles and rendered. It is placed in the holder's ad
 * container only if the holder still shows that position. Closing marks the record hidden and
 * hides the container. A no-ad result hides the ad layout.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.bean.ListNativeAdModle;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

class NativeAdLoadListener implements NativeExpressAD.NativeExpressADListener {
    private final SearchResultNewAdapter adapter;
    private final RecyclerView.ViewHolder holder;
    private final int position;

    NativeAdLoadListener(SearchResultNewAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // Only the first ad view of the loaded list is used.
        ListNativeAdModle nativeAdModle = new ListNativeAdModle(position, list.get(0));
        // The record is stored and rendered before the position check, so an ad that arrives after
        // its holder has moved is still kept for later binds.
        adapter.nativeAdModles.add(nativeAdModle);
        nativeAdModle.setShow(true);
        nativeAdModle.getNativeExpressADView().render();
        // The holder may have been recycled for another row while the ad loaded; the ad then
        // waits in nativeAdModles until its own position is bound again.
        if (adapter.getRealPosition(holder) != position) {
            return;
        }

        if (holder instanceof SearchResultNewAdapter.YouhuiHolder) {
            // Clears the container first so it holds a single ad view, not this ad stacked on an
            // older one.
            if (((SearchResultNewAdapter.YouhuiHolder) holder).nativeAdContainer.getChildCount() > 0) {
                ((SearchResultNewAdapter.YouhuiHolder) holder).nativeAdContainer.removeAllViews();
            }
            ((SearchResultNewAdapter.YouhuiHolder) holder).nativeAdContainer.addView(nativeAdModle.getNativeExpressADView());
            ((SearchResultNewAdapter.YouhuiHolder) holder).nativeAdLayout.setVisibility(View.VISIBLE);
        }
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
        // Only the first record for this position is marked hidden. The break leaves any later
        // duplicates as they were.
        for (ListNativeAdModle listNativeAdModle : adapter.nativeAdModles) {
            if (listNativeAdModle.getPosition() == position) {
                listNativeAdModle.setShow(false);
                break;
            }
        }
        // Unlike load and no-ad, this hides the container without checking that the holder still
        // shows this position.
        if (holder instanceof SearchResultNewAdapter.YouhuiHolder) {
            ((SearchResultNewAdapter.YouhuiHolder) holder).nativeAdContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onNoAD(AdError adError) {
        if (adapter.getRealPosition(holder) != position) {
            return;
        }
        if (holder instanceof SearchResultNewAdapter.YouhuiHolder) {
            ((SearchResultNewAdapter.YouhuiHolder) holder).nativeAdLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }
}
