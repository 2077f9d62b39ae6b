/*
 * Handles the native express ad callbacks for one ad slot in a DynamicItemSimpleAdapter row, keyed
 * by the list position captured when the listener is made. A loaded ad is stored with that
 * position in the adapter's nativeAdModles and rendered, and it is shown in the row only while the
 * holder still displays that position. Closing the ad marks its record hidden and collapses the ad
 * area, and a failed load collapses it as well.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.bean.ListNativeAdModle;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.Iterator;
import java.util.List;

class DynamicItemAdLoadListener implements NativeExpressAD.NativeExpressADListener {

    final int position;
    final DynamicItemSimpleAdapter.DynamicItemSimpleViewHolder holder;
    final DynamicItemSimpleAdapter adapter;

    DynamicItemAdLoadListener(DynamicItemSimpleAdapter dynamicItemSimpleAdapter, DynamicItemSimpleAdapter.DynamicItemSimpleViewHolder dynamicItemSimpleViewHolder, int position) {
        adapter = dynamicItemSimpleAdapter;
        holder = dynamicItemSimpleViewHolder;
        this.position = position;
    }

    /**
     * Marks only the first record found for this position. The ad area is collapsed even if no
     * record was found.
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
        // Uses just the first ad of the delivered list, so it relies on at least one ad being
        // present.
        ListNativeAdModle nativeAd = new ListNativeAdModle(position,adViews.get(0));
        adapter.nativeAdModles.add(nativeAd);
        nativeAd.setShow(true);
        nativeAd.getNativeExpressADView().render();
        // The holder may have been recycled for another row while the ad loaded; the ad then
        // waits in nativeAdModles until its own position is bound again.
        if (adapter.getRealPosition(holder) != position) {
            return;
        }
        // Empties the container first, since a recycled holder may still carry another row's ad.
        if (holder.adContainer
                .getChildCount() > 0) {
            holder.adContainer.removeAllViews();
        }
        holder.adContainer.addView(nativeAd.getNativeExpressADView());
        holder.adLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNoAD(AdError adError) {
        // Once the holder shows a different row, its ad area is left untouched.
        if (adapter.getRealPosition(holder) != position) {
            return;
        }
        holder.adLayout.setVisibility(View.GONE);
    }

    @Override
    public void onADClicked(NativeExpressADView view) {

    }

    @Override
    public void onADExposure(NativeExpressADView view) {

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
