/*
 * Handles the ad SDK's load and close callbacks for one list row of YouHuiListAdapter3 and shows
 * or hides that row's ad area. On load, the first returned ad view is recorded in the adapter's
 * nativeAdModles with the row position, rendered and placed into the holder's frame. On close, the
 * matching record is flagged as not shown and the area is hidden.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.bean.ListNativeAdModle;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * The holder and position are fixed at construction, and every callback acts on that holder.
 */
class AdListAdapterListener implements NativeExpressAD.NativeExpressADListener {
    final YouHuiListAdapter3 adapter;
    final YouHuiListAdapter3.ItemViewHolder holder;
    final int position;

    AdListAdapterListener(YouHuiListAdapter3 adapter, YouHuiListAdapter3.ItemViewHolder itemViewHolder, int position) {
        this.adapter = adapter;
        this.holder = itemViewHolder;
        this.position = position;
    }

    @Override
    public void onNoAD(AdError adError) {
        // When no ad is available, the whole ad layout is collapsed rather than left as an empty
        // gap.
        this.holder.nativeAdLayout.setVisibility(View.GONE);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // Only the first ad in the list is used, so an empty list would make get(0) throw.
        ListNativeAdModle modle = new ListNativeAdModle(this.position, adList.get(0));
        this.adapter.nativeAdModles.add(modle);
        modle.setShow(true);
        modle.getNativeExpressADView().render();
        // Clearing first keeps the frame to a single ad view when the holder already holds one
        // from an earlier bind.
        if (this.holder.nativeAdFrame.getChildCount() > 0) {
            this.holder.nativeAdFrame.removeAllViews();
        }
        this.holder.nativeAdFrame.addView(modle.getNativeExpressADView());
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
        // The loop stops at the first record with this position, so a later duplicate record for
        // the same position keeps its show flag.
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
