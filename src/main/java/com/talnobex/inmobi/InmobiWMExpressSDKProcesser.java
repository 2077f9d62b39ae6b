/*
 * Loads an InMobi native ad and places its rendered view into a caller-supplied container.
 * nativeExpressAd initialises the SDK with adPlaceId, parses mediaId as the placement number, and
 * starts the load. On success it reports exposure, clears the container and adds the ad's primary
 * view; on failure it reports onNoAD. Full-screen dismissal and clicks are forwarded as onADClosed
 * and onADClicked, and the other SDK events are only logged.
 */
package com.talnobex.inmobi;

import android.app.Activity;
import android.support.annotation.af;
import android.util.Log;
import android.view.ViewGroup;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.sdk.InMobiSdk;
import com.talnobex.common.AbstractWMExpressSDKProcessor;
import com.talnobex.common.WmExpressAdListener;

public class InmobiWMExpressSDKProcesser extends AbstractWMExpressSDKProcessor {
    private InMobiNative nativeAd;
    private boolean show_log = false;

    public InmobiWMExpressSDKProcesser(Activity activity) {
        super(activity);
    }

    @Override
    public void nativeExpressAd(final ViewGroup viewGroup, String adPlaceId, String mediaId, final WmExpressAdListener wmExpressAdListener) {
        LogUtil(adPlaceId + "--" + mediaId);
        InMobiSdk.init(activity, adPlaceId);
        // Long.parseLong throws NumberFormatException for a non-numeric mediaId, before any load
        // starts.
        nativeAd = new InMobiNative(activity, Long.parseLong(mediaId), new InMobiNative.NativeAdListener() {
            @Override
            public void onAdLoadSucceeded(@af InMobiNative inMobiNative) {
                LogUtil("onAdLoadSucceeded ");
                // Exposure is reported as soon as the load succeeds, not from onAdImpressed. The
                // listener is used without a null check, so a null listener throws
                // NullPointerException here.
                wmExpressAdListener.onADExposure();
                viewGroup.removeAllViews();
                // The width is read when the load completes, so a container that has not been laid
                // out yet reports 0.
                viewGroup.addView(inMobiNative.getPrimaryViewOfWidth(activity, viewGroup, viewGroup, viewGroup.getWidth()));
            }

            @Override
            public void onAdLoadFailed(@af InMobiNative inMobiNative, @af InMobiAdRequestStatus inMobiAdRequestStatus) {
                LogUtil("Failed to load ad. " + inMobiAdRequestStatus.getMessage());
                wmExpressAdListener.onNoAD("暂无广告");
            }

            @Override
            public void onAdFullScreenDismissed(InMobiNative inMobiNative) {
                LogUtil("onAdFullScreenDismissed ");
                wmExpressAdListener.onADClosed();
            }

            @Override
            public void onAdFullScreenWillDisplay(InMobiNative inMobiNative) {
                LogUtil("onAdFullScreenWillDisplay ");
            }

            @Override
            public void onAdFullScreenDisplayed(InMobiNative inMobiNative) {
                LogUtil("onAdFullScreenDisplayed ");
            }

            @Override
            public void onUserWillLeaveApplication(InMobiNative inMobiNative) {
                LogUtil("onUserWillLeaveApplication ");
            }

            @Override
            public void onAdImpressed(@af InMobiNative inMobiNative) {
                LogUtil("onAdImpressed ");
            }

            @Override
            public void onAdClicked(@af InMobiNative inMobiNative) {
                LogUtil("onAdClicked ");
                wmExpressAdListener.onADClicked();
            }

            @Override
            public void onMediaPlaybackComplete(@af InMobiNative inMobiNative) {
                LogUtil("onMediaPlaybackComplete ");
            }

            @Override
            public void onAdStatusChanged(@af InMobiNative inMobiNative) {
                LogUtil("onAdStatusChanged ");
            }

            @Override
            public void onUserSkippedMedia(@af InMobiNative inMobiNative) {
                LogUtil("onUserSkippedMedia ");
            }
        });
        nativeAd.setDownloaderEnabled(true);
        // Results arrive asynchronously through the listener built above.
        nativeAd.load();
    }

    private void LogUtil(String msg) {
        if (show_log) {
            Log.d("InMobiNative", msg);
        }
    }
}
