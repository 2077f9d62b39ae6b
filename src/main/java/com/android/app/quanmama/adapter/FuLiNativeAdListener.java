package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.bean.ListNativeAdModle;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Handles loading of one native express ad for the row at position. Loaded ads are recorded in
 * adapter.nativeAdModles under that position.
 */
class FuLiNativeAdListener implements NativeExpressAD.NativeExpressADListener {
    private final FuLiNewAdapter adapter;
    private final FuLiNewAdapter.ItemViewHolder holder;
    private final int position;

    FuLiNativeAdListener(FuLiNewAdapter adapter, FuLiNewAdapter.ItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    /**
     * 广告关闭
     */
    @Override
    public void onADClosed(NativeExpressADView adView) {
        // Only the first model with this position is marked hidden.
        for (ListNativeAdModle model : adapter.nativeAdModles) {
            if (model.getPosition() == position) {
                model.setShow(false);
                break;
            }
        }
        holder.nativeAdLayout.setVisibility(View.GONE);
    }

    /**
     * 广告加载
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // Only the first ad in the delivered list is used.
        ListNativeAdModle nativeAdModle = new ListNativeAdModle(position, list.get(0));
        adapter.nativeAdModles.add(nativeAdModle);
        nativeAdModle.setShow(true);
        NativeExpressADView NativeExpressADView = nativeAdModle.getNativeExpressADView();
        NativeExpressADView.render();
        // The holder may have been recycled for another row while the ad loaded; the ad then
        // waits in nativeAdModles until its own position is bound again.
        if (adapter.getRealPosition(holder) != position) {
            return;
        }

        // Clears the container so a reused holder does not keep an earlier ad view next to the new
        // one.
        if (holder.nativeAdContainer.getChildCount() > 0) {
            holder.nativeAdContainer.removeAllViews();
        }
        holder.nativeAdContainer.addView(nativeAdModle.getNativeExpressADView());
        holder.nativeAdLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 广告渲染失败
     */
    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
    }

    /**
     * 广告渲染成功
     */
    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
    }

    /**
     * 广告展示
     */
    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
    }

    /**
     * 广告点击
     */
    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
    }

    /**
     * 广告离开应用
     */
    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    }

    /**
     * 广告加载失败
     */
    @Override
    public void onNoAD(AdError adError) {
        if (adapter.getRealPosition(holder) != position) {
            return;
        }
        // When no ad is returned, the ad area stays hidden.
        holder.nativeAdLayout.setVisibility(View.GONE);
    }
}
