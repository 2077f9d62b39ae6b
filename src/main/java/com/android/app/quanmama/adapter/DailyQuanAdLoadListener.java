/*
 * Handles the native express ad callbacks for one ad slot in a DailyQuanAdapter row, keyed by the
 * list position captured when the listener is made. A loaded ad is recorded with that position in
 * the adapter's nativeAdModles and rendered, and it is placed in the row only while the holder
 * still shows that position. Closing the ad marks its record as not shown and hides the ad area,
 * and a failed load hides the ad area too.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.bean.ListNativeAdModle;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.Iterator;
import java.util.List;

class DailyQuanAdLoadListener implements NativeExpressAD.NativeExpressADListener {

    final int position;
    final DailyQuanAdapter.DailyQuanViewHolder holder;
    final DailyQuanAdapter adapter;

    DailyQuanAdLoadListener(DailyQuanAdapter dailyQuanAdapter, DailyQuanAdapter.DailyQuanViewHolder dailyQuanViewHolder, int position) {
        adapter = dailyQuanAdapter;
        holder = dailyQuanViewHolder;
        this.position = position;
    }

    /**
     * Only the first record with this position is marked, and the record stays in the list. The ad
     * area is hidden even when no record matches.
     */
    @Override
    public void onADClosed(NativeExpressADView view) {
        Iterator<ListNativeAdModle> it = adapter.nativeAdModles.iterator();
        while (it.hasNext()) {
            ListNativeAdModle element = it.next();
            if (element.getPosition() == position) {
                element.setShow(false);
                break;
            }
        }
        holder.adLayout.setVisibility(View.GONE);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adViews) {
        // Only the first ad in the delivered list is used, so the callback relies on the list
        // holding at least one ad.
        ListNativeAdModle nativeAd = new ListNativeAdModle(position,adViews.get(0));
        adapter.nativeAdModles.add(nativeAd);
        nativeAd.setShow(true);
        nativeAd.getNativeExpressADView().render();
        // The holder may have been recycled for another row while the ad loaded; the ad then
        // waits in nativeAdModles until its own position is bound again.
        if (adapter.getRealPosition(holder) != position) {
            return;
        }
        // Removes any view left in the container, such as an ad from a row this holder showed
        // earlier, so the container holds one ad.
        if (holder.adContainer
                .getChildCount() > 0) {
            holder.adContainer.removeAllViews();
        }
        holder.adContainer.addView(nativeAd.getNativeExpressADView());
        holder.adLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onADClicked(NativeExpressADView view) {

    }

    @Override
    public void onADExposure(NativeExpressADView view) {

    }



    @Override
    public void onNoAD(AdError adError) {
        // A holder now bound to another row keeps its ad area as it is.
        if (adapter.getRealPosition(holder) != position) {
            return;
        }
        holder.adLayout.setVisibility(View.GONE);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView view) {

    }

    @Override
    public void onRenderFail(NativeExpressADView view) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {

    }
}
