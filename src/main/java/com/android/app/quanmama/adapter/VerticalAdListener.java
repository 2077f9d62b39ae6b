/*
 * Ad SDK callbacks for one row of VerticalListAdapter. The no-ad and loaded callbacks compare the
 * holder's current position from getRealPosition with the requested position before they touch its
 * views. A loaded ad is always recorded in nativeAdModles and rendered, but it is attached to the
 * holder's container only when the position still matches. Closing clears the record's show flag
 * and hides the layout.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.bean.ListNativeAdModle;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

class VerticalAdListener implements NativeExpressAD.NativeExpressADListener {
    final VerticalListAdapter adapter;
    final VerticalListAdapter.VerticalViewHolder holder;
    final int position;

    VerticalAdListener(VerticalListAdapter adapter, VerticalListAdapter.VerticalViewHolder verticalViewHolder, int position) {
        this.adapter = adapter;
        this.holder = verticalViewHolder;
        this.position = position;
    }

    @Override
    public void onNoAD(AdError adError) {
        // A no-ad result for a row the holder no longer shows must not hide the ad area of the row
        // it now shows.
        if (this.adapter.getRealPosition(this.holder) != this.position) {
            return;
        }
        this.holder.nativeAdLayout.setVisibility(View.GONE);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // Only the first returned ad is kept; it is recorded and rendered before the position
        // check below.
        ListNativeAdModle modle = new ListNativeAdModle(this.position, adList.get(0));
        this.adapter.nativeAdModles.add(modle);
        modle.setShow(true);
        modle.getNativeExpressADView().render();
        // The holder may have been recycled for another row while the ad loaded; the ad then
        // waits in nativeAdModles until its own position is bound again.
        if (this.adapter.getRealPosition(this.holder) != this.position) {
            return;
        }
        // Removing old children keeps the container to a single ad view.
        if (this.holder.nativeAdContainer.getChildCount() > 0) {
            this.holder.nativeAdContainer.removeAllViews();
        }
        this.holder.nativeAdContainer.addView(modle.getNativeExpressADView());
        this.holder.nativeAdLayout.setVisibility(View.VISIBLE);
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
        // Only the first record with this position is flagged; unlike the callbacks above, this
        // hides the holder's layout without comparing positions.
        for (ListNativeAdModle modle : this.adapter.nativeAdModles) {
            if (modle.getPosition() == this.position) {
                modle.setShow(false);
                break;
            }
        }
        this.holder.nativeAdLayout.setVisibility(View.GONE);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    }
}
