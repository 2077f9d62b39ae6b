/*
 * Plays an InMobi interstitial as a rewarded video. absReward initialises the SDK, then posts
 * creation and loading of the interstitial to a Handler. When the load succeeds, the ad is shown,
 * onAdShow is reported, and a fallback runnable is scheduled 18 seconds later to report
 * completion, an empty reward and close. A real onRewardsUnlocked, a dismissal or a display
 * failure removes that pending runnable, as does rewardDestroy. The handler and runnable fields
 * are shared by all these paths.
 */
package com.talnobex.inmobi;

import android.app.Activity;
import android.os.Handler;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.talnobex.common.AbsRewardVideoProcesser;
import com.talnobex.common.WmRewardListener;

import java.util.Map;

public class InmobiWMRewardVideoProcesser extends AbsRewardVideoProcesser {
    private InMobiInterstitial mInterstitialAd;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs this processor, and
     * that thread must have a Looper.
     */
    private Handler handler = new Handler();
    private Runnable runnable;

    public InmobiWMRewardVideoProcesser(Activity activity) {
        super(activity);
    }

    @Override
    public void absReward(final String adPlaceId, final String mediaId, final int uid, final String pwd, final WmRewardListener wmRewardListener) {
        InMobiSdk.init(activity, adPlaceId);
        // Posting means the interstitial is created and loaded on a later message of the current
        // thread's Looper, after absReward has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mInterstitialAd = new InMobiInterstitial(activity, Long.parseLong(mediaId), new InterstitialAdEventListener() {
                    @Override
                    public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
                        mInterstitialAd.show();

                        wmRewardListener.onAdShow();
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                wmRewardListener.onVideoCompleted();
                                wmRewardListener.onRewardVertify("");
                                wmRewardListener.onAdClose();
                            }
                        };
                        // If neither a reward nor a dismissal removes it within 18000 ms, the
                        // runnable reports onVideoCompleted, onRewardVertify("") and onAdClose in
                        // that order.
                        handler.postDelayed(runnable, (18000));
                    }

                    @Override
                    public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
                        wmRewardListener.onAdError("");
                    }

                    @Override
                    public void onAdReceived(InMobiInterstitial inMobiInterstitial) {

                    }

                    @Override
                    public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {

                    }


                    @Override
                    public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
                        handler.removeCallbacks(runnable);
                        wmRewardListener.onAdError("");
                    }

                    @Override
                    public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {

                    }

                    @Override
                    public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
                        // A dismissal before the 18 seconds are up removes the fallback, so
                        // onAdClose is reported here rather than by the runnable.
                        handler.removeCallbacks(runnable);
                        wmRewardListener.onAdClose();
                    }

                    @Override
                    public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {

                    }

                    @Override
                    public void onAdClicked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                        super.onAdClicked(inMobiInterstitial, map);
                        wmRewardListener.onAdBarClick();
                    }

                    @Override
                    public void onRequestPayloadCreated(byte[] bytes) {
                        super.onRequestPayloadCreated(bytes);
                    }

                    @Override
                    public void onRequestPayloadCreationFailed(InMobiAdRequestStatus inMobiAdRequestStatus) {
                        super.onRequestPayloadCreationFailed(inMobiAdRequestStatus);
                    }

                    @Override
                    public void onRewardsUnlocked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                        super.onRewardsUnlocked(inMobiInterstitial, map);
                        if (handler != null) {
                            // Removing the fallback stops the empty-string reward from being
                            // reported alongside the real one.
                            handler.removeCallbacks(runnable);
                        }
                        wmRewardListener.onVideoCompleted();
                        // Reports one onRewardVertify per map entry, using the value's toString.
                        // An empty map yields only onVideoCompleted, and a null value throws
                        // NullPointerException.
                        for (Object keyObj : map.keySet()) {
                            Object obj = map.get(keyObj);
                            wmRewardListener.onRewardVertify(obj.toString());
                        }
                    }
                });
                mInterstitialAd.load();
            }
        });
    }

    @Override
    public void rewardDestroy() {
        // Only removes the pending fallback runnable; the interstitial itself is left as it is.
        handler.removeCallbacks(runnable);
    }
}
