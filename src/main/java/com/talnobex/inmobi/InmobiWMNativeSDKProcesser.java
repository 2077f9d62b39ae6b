/*
 * Initialises the InMobi SDK with adPlaceId and loads a native ad for the placement parsed from
 * mediaId, keeping the instance in nativeAd. Every listener callback body is empty, so nothing
 * from the load reaches wmNativeListener or nativeUpLoad.
 */
package com.talnobex.inmobi;

import android.app.Activity;
import android.support.annotation.af;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.sdk.InMobiSdk;
import com.talnobex.common.AbstractWMNativeSDKProcessor;
import com.talnobex.common.NativeUpLoad;
import com.talnobex.common.WmNativeListener;

public class InmobiWMNativeSDKProcesser extends AbstractWMNativeSDKProcessor {
    /**
     * Holds the ad instance so it outlives the nativeAd call while the asynchronous load runs.
     */
    private InMobiNative nativeAd;

    public InmobiWMNativeSDKProcesser(Activity activity) {
        super(activity);
    }

    @Override
    public void nativeAd(String adPlaceId, String mediaId, final WmNativeListener wmNativeListener, NativeUpLoad nativeUpLoad) {
        InMobiSdk.init(activity, adPlaceId);
        // A non-numeric mediaId makes Long.parseLong throw before any request is made.
        nativeAd = new InMobiNative(activity, Long.parseLong(mediaId), new InMobiNative.NativeAdListener() {
            @Override
            public void onAdLoadSucceeded(@af InMobiNative inMobiNative) {
            }

            @Override
            public void onAdLoadFailed(@af InMobiNative inMobiNative, @af InMobiAdRequestStatus inMobiAdRequestStatus) {
            }

            @Override
            public void onAdFullScreenDismissed(InMobiNative inMobiNative) {
            }

            @Override
            public void onAdFullScreenWillDisplay(InMobiNative inMobiNative) {
            }

            @Override
            public void onAdFullScreenDisplayed(InMobiNative inMobiNative) {
            }

            @Override
            public void onUserWillLeaveApplication(InMobiNative inMobiNative) {
            }

            @Override
            public void onAdImpressed(@af InMobiNative inMobiNative) {
            }

            @Override
            public void onAdClicked(@af InMobiNative inMobiNative) {
            }

            @Override
            public void onMediaPlaybackComplete(@af InMobiNative inMobiNative) {
            }

            @Override
            public void onAdStatusChanged(@af InMobiNative inMobiNative) {
            }

            @Override
            public void onUserSkippedMedia(@af InMobiNative inMobiNative) {
            }
        });
        nativeAd.setDownloaderEnabled(true);
        // Starts the asynchronous request; its outcome is only delivered to the empty callbacks
        // above.
        nativeAd.load();
    }
}
