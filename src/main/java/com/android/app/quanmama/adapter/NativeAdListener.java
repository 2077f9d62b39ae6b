/*
 * Shows one native express ad in one row of NewHomeAdapter, for the position captured when the
 * request was made. A loaded ad is wrapped in a ListNativeAdModle, added to the adapter's shared
 * nativeAdModles list and rendered. It is placed into the holder only if getRealPosition still
 * reports the captured position. A failed request hides the row's ad layout under the same check.
 * Closing the ad marks the stored model as not shown and hides the frame.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.bean.ListNativeAdModle;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

class NativeAdListener implements NativeExpressAD.NativeExpressADListener {
    final int position;
    final RecyclerView.ViewHolder holder;
    final NewHomeAdapter adapter;

    NativeAdListener(NewHomeAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        this.position = position;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onNoAD(AdError adError) {
        // A holder recycled for another row is left alone, so a failed request here cannot hide
        // the ad area of an unrelated row.
        if (adapter.getRealPosition(holder) != position) {
            return;
        }
        if (holder instanceof NewHomeAdapter.YouHuiViewHolder) {
            ((NewHomeAdapter.YouHuiViewHolder) holder).nativeAdLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // Only the first returned view is used.
        NativeExpressADView nativeExpressADView = list.get(0);
        ListNativeAdModle model = new ListNativeAdModle(position, nativeExpressADView);
        adapter.nativeAdModles.add(model);
        model.setShow(true);
        model.getNativeExpressADView().render();
        // The holder may have been recycled for another row while the ad loaded; the ad then
        // waits in nativeAdModles until its own position is bound again.
        if (adapter.getRealPosition(holder) != position) {
            return;
        }
        if (holder instanceof NewHomeAdapter.YouHuiViewHolder) {
            // A reused holder may still hold an earlier ad view, so the frame is cleared and keeps
            // exactly one ad.
            if (((NewHomeAdapter.YouHuiViewHolder) holder).nativeAdFrame.getChildCount() > 0) {
                ((NewHomeAdapter.YouHuiViewHolder) holder).nativeAdFrame.removeAllViews();
            }
            ((NewHomeAdapter.YouHuiViewHolder) holder).nativeAdFrame.addView(model.getNativeExpressADView());
            ((NewHomeAdapter.YouHuiViewHolder) holder).nativeAdLayout.setVisibility(View.VISIBLE);
        }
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
        for (ListNativeAdModle model : adapter.nativeAdModles) {
            // Only the first model stored for this position is marked hidden, because the loop
            // breaks on the first match.
            if (model.getPosition() == position) {
                model.setShow(false);
                break;
            }
        }
        if (holder instanceof NewHomeAdapter.YouHuiViewHolder) {
            ((NewHomeAdapter.YouHuiViewHolder) holder).nativeAdFrame.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }
}
