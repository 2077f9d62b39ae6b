/*
 * Receives native express ad callbacks for one comment row, identified by its holder and adapter
 * position. When an ad loads, it is recorded in the adapter's shared nativeAdModles list,
 * rendered, and placed in the row's adContainer. When there is no ad or the ad is closed, adLayout
 * is hidden; a close also marks the recorded entry as not shown.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.bean.ListNativeAdModle;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

class NativeAdListener2 implements NativeExpressAD.NativeExpressADListener {
    final CommentAdapter2 owner;
    final CommentAdapter2.CommentViewHolder holder;
    final int position;

    NativeAdListener2(CommentAdapter2 outer, CommentAdapter2.CommentViewHolder holder, int position) {
        this.owner = outer;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onNoAD(AdError adError) {
        holder.adLayout.setVisibility(View.GONE);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // Only the first ad in the delivered list is used.
        ListNativeAdModle nativeAdModle = new ListNativeAdModle(position, list.get(0));
        // Each load appends a new entry, and onADClosed below updates only the first entry whose
        // position matches.
        owner.nativeAdModles.add(nativeAdModle);
        nativeAdModle.setShow(true);
        nativeAdModle.getNativeExpressADView().render();
        // The container is cleared first so that it holds only this ad, even if it still contains
        // an earlier ad view.
        if (holder.adContainer.getChildCount() > 0) {
            holder.adContainer.removeAllViews();
        }
        holder.adContainer.addView(nativeAdModle.getNativeExpressADView());
        holder.adLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // Stops at the first entry with this row's position.
        for (ListNativeAdModle adModle : owner.nativeAdModles) {
            if (adModle.getPosition() == position) {
                adModle.setShow(false);
                break;
            }
        }
        holder.adLayout.setVisibility(View.GONE);
    }
    /**
     * The remaining callbacks take no action.
     */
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
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    }
}
