package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.bean.ListNativeAdModle;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 列表原生广告的加载回调。
 *
 */
class NativeAdLoadListener2 implements NativeExpressAD.NativeExpressADListener {

    /**
     * Holder and position are captured when the ad is requested; the result is shown in this
     * holder while it still shows that position.
     */
    final SuperYouHuiQuanAdapter.SuperYouHuiQuanViewHolder holder;

    final int position;
    final SuperYouHuiQuanAdapter adapter;

    NativeAdLoadListener2(final SuperYouHuiQuanAdapter flowSquareAdapter, final SuperYouHuiQuanAdapter.SuperYouHuiQuanViewHolder holder, final int position) {
        adapter = flowSquareAdapter;
        this.holder = holder;
        this.position = position;
    }

    /**
     * Only the first view in the list is used, matching a one-ad request.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {

        // 保存广告信息
        ListNativeAdModle nativeAdModle = new ListNativeAdModle(position, list.get(0));

        // The record is stored under its position so the adapter's bind can find and reattach this
        // ad later.
        adapter.nativeAdModles.add(nativeAdModle);

        // New ads start visible; only onADClosed turns this off.
        nativeAdModle.setShow(true);

        // 在获取广告的时候就进行render
        nativeAdModle.getNativeExpressADView().render();
        // The holder may have been recycled for another row while the ad loaded; the ad then
        // waits in nativeAdModles until its own position is bound again.
        if (adapter.getRealPosition(holder) != position) {
            return;
        }

        // 避免重复添加
        if (holder.nativeAdContainer.getChildCount() > 0) {
            // The container holds at most one ad view.
            holder.nativeAdContainer.removeAllViews();
        }
        holder.nativeAdContainer.addView(nativeAdModle.getNativeExpressADView());

        holder.nativeAdLayout.setVisibility(View.VISIBLE);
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

        // Only the first record with this position is marked hidden, so later binds of that row
        // keep the ad area GONE.
        for (ListNativeAdModle tempModel : adapter.nativeAdModles
                ) {
            if (position == tempModel.getPosition()) {

                tempModel.setShow(false);
                break;
            }
        }
        holder.nativeAdLayout.setVisibility(View.GONE);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onNoAD(AdError adError) {
        if (adapter.getRealPosition(holder) != position) {
            return;
        }
        // No record is stored here, so the position has no ad saved after a failed load.
        holder.nativeAdLayout.setVisibility(View.GONE);
    }
}
