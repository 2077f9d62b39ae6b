/*
 * Wraps an InMobi interstitial behind the shared popup processor. topup initialises the SDK,
 * builds the interstitial with a listener that forwards SDK events to the caller's
 * AbsInterstitialADListener, and starts a two-second timer that reports onNoAd if no load result
 * has arrived. The load itself only begins when loadAd is called, so loadAd must follow topup
 * within those two seconds to avoid the timeout report. isLoadComplete is shared between the SDK
 * callbacks and the timer. closeAd and destroyAd cancel the timer and run its finish check
 * immediately.
 */
package com.talnobex.inmobi;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.ViewGroup;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.talnobex.common.AbsInterstitialADListener;
import com.talnobex.common.AbstractWMPopupSDKProcessor;

import java.util.Map;

public class InmboiWMPopupSDKProcesser extends AbstractWMPopupSDKProcessor {
    private InMobiInterstitial mInterstitialAd;
    /**
     * Stays false here, so LogUtil writes nothing.
     */
    private boolean show_log = false;
    private CountDownTimer countDownTimer;
    /**
     * Set true on either load success or load failure and never reset in this class, so after the
     * first result the timer's finish check never reports again.
     */
    private boolean isLoadComplete;

    public InmboiWMPopupSDKProcesser(Activity activity) {
        super(activity);
    }

    @Override
    public InMobiInterstitial topup(final String appId, final String placementId, final AbsInterstitialADListener absInterstitialADListener) {
        LogUtil("topup " + appId + "---" + placementId);
        InMobiSdk.init(activity, appId);
        // Long.parseLong throws NumberFormatException for a non-numeric placementId, and that
        // happens before the timeout timer is created.
        mInterstitialAd = new InMobiInterstitial(activity, Long.parseLong(placementId), new InterstitialAdEventListener() {
            @Override
            public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
                super.onAdLoadSucceeded(inMobiInterstitial);
                isLoadComplete = true;
                if (countDownTimer != null) {
                    // Calling onFinish directly does not cancel the timer. Because isLoadComplete
                    // was just set, both this call and the timer's own later onFinish return
                    // without reporting.
                    countDownTimer.onFinish();
                }
                LogUtil("onAdLoadSucceeded " + inMobiInterstitial);
            }

            @Override
            public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
                super.onAdLoadFailed(inMobiInterstitial, inMobiAdRequestStatus);
                // The flag is set before the timer check so that the timeout path stays silent and
                // the caller receives onNoAd only once, from this method.
                isLoadComplete = true;
                if (countDownTimer != null) {
                    countDownTimer.onFinish();
                }
                LogUtil("Unable to load interstitial ad (error message: "
                        + inMobiAdRequestStatus.getMessage() + "ID:" + placementId);
                if (absInterstitialADListener != null) {
                    absInterstitialADListener.onNoAd("error meggage");
                }
            }

            @Override
            public void onAdReceived(InMobiInterstitial inMobiInterstitial) {
                super.onAdReceived(inMobiInterstitial);
                LogUtil("onAdReceived " + inMobiInterstitial);
                if (absInterstitialADListener != null) {
                    absInterstitialADListener.onReceive();
                }
            }

            @Override
            public void onAdClicked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                super.onAdClicked(inMobiInterstitial, map);
                LogUtil("onAdClicked " + inMobiInterstitial);
                if (absInterstitialADListener != null) {
                    absInterstitialADListener.onADClicked();
                }
            }

            @Override
            public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
                super.onAdWillDisplay(inMobiInterstitial);
                LogUtil("onAdWillDisplay " + inMobiInterstitial);
                if (absInterstitialADListener != null) {
                    absInterstitialADListener.onAdOpen();
                }
            }

            @Override
            public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
                super.onAdDisplayed(inMobiInterstitial);
                LogUtil("onAdDisplayed " + inMobiInterstitial);
            }

            @Override
            public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
                super.onAdDisplayFailed(inMobiInterstitial);
                // This reports onNoAd even when the load had already succeeded, because display
                // failure is routed to the same caller callback as load failure.
                LogUtil("onAdDisplayFailed FAILED");
                if (absInterstitialADListener != null) {
                    absInterstitialADListener.onNoAd("error meggage");
                }
            }

            @Override
            public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
                super.onAdDismissed(inMobiInterstitial);
                LogUtil("onAdDismissed " + inMobiInterstitial);
                if (absInterstitialADListener != null) {
                    absInterstitialADListener.onAdDismiss();
                }
            }

            @Override
            public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
                super.onUserLeftApplication(inMobiInterstitial);
                LogUtil("onUserLeftApplication " + inMobiInterstitial);
            }

            @Override
            public void onRewardsUnlocked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                super.onRewardsUnlocked(inMobiInterstitial, map);
                LogUtil("onRewardsUnlocked " + inMobiInterstitial);
            }

            @Override
            public void onRequestPayloadCreated(byte[] bytes) {
                super.onRequestPayloadCreated(bytes);
                LogUtil("onRequestPayloadCreated " + bytes);
            }

            @Override
            public void onRequestPayloadCreationFailed(InMobiAdRequestStatus inMobiAdRequestStatus) {
                super.onRequestPayloadCreationFailed(inMobiAdRequestStatus);
                LogUtil("onRequestPayloadCreationFailed " + inMobiAdRequestStatus);
            }
        });
        // A two-second timeout with an empty onTick, so only onFinish matters.
        countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Reports only when no load result has arrived yet and a listener was given.
                if (!isLoadComplete && absInterstitialADListener != null) {
                    LogUtil("countDownTimer ");
                    absInterstitialADListener.onNoAd("暂无广告");
                }
            }
        };
        countDownTimer.start();
        return mInterstitialAd;
    }

    @Override
    public Object topupXunfei(ViewGroup adContainer, String adPlaceId, String mediaId, AbsInterstitialADListener listener) {
        return null;
    }

    @Override
    public void loadAd() {
        if (null != mInterstitialAd) {
            // Skips the request once an ad is ready, so repeated loadAd calls do not reload a
            // ready ad.
            if (!mInterstitialAd.isReady()) {
                mInterstitialAd.load();
            }
        }
    }

    @Override
    public void showAd() {
        if (null != mInterstitialAd) {
            // If the ad is not ready yet, nothing is shown and no callback is raised.
            if (mInterstitialAd.isReady()) {
                mInterstitialAd.show();
            }
        }
    }

    @Override
    public void closeAd() {
        // Cancels the timer and runs the timeout handler at once; if the load has not
        // completed, this reports onNoAd.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    public void destroyAd() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Behaves exactly like closeAd: the timer is cancelled, and onNoAd is reported only if
            // no load result has arrived.
            countDownTimer.onFinish();
        }
    }

    private void LogUtil(String msg) {
        if (show_log) {
            Log.d("InmboiWMPopup", msg);
        }
    }
}
