/*
 * Wraps a Xunfei interstitial ad behind the popup processor interface and passes its callbacks on
 * to an AbsInterstitialADListener. topup must run first: it creates the ad, sets its size and app
 * id, stores the listener and returns the ad. Until then, loadAd, showAd and destroyAd do nothing
 * because no ad exists. Loading uses the mAdListener field, which maps each SDK event to one
 * listener call.
 */
package com.talnobex.xunfei;

import android.app.Activity;
import android.view.ViewGroup;

import com.iflytek.voiceads.AdError;
import com.iflytek.voiceads.IFLYAdListener;
import com.iflytek.voiceads.IFLYAdSize;
import com.iflytek.voiceads.IFLYInterstitialAd;
import com.talnobex.common.AbsInterstitialADListener;
import com.talnobex.common.AbstractWMPopupSDKProcessor;

//讯飞插屏
public class XunfeiWMPopupSDKProcesser extends AbstractWMPopupSDKProcessor {
    private IFLYInterstitialAd interstitialAd;
    /**
     * Set only by topup; every callback checks it, so events that arrive before topup are dropped.
     */
    private AbsInterstitialADListener mAbsInterstitialADListener;

    public XunfeiWMPopupSDKProcesser(Activity activity) {
        super(activity);
    }

    /**
     * Creates and configures the ad but does not load it; loading happens through loadAd and
     * display through showAd.
     */
    @Override
    public IFLYInterstitialAd topup(String appId, String mPlacementId, AbsInterstitialADListener absInterstitialADListener) {
        mAbsInterstitialADListener = absInterstitialADListener;
        interstitialAd = IFLYInterstitialAd.createInterstitialAd(activity, mPlacementId);
        interstitialAd.setAdSize(IFLYAdSize.INTERSTITIAL);
        interstitialAd.setParameter("appid", appId);
        return interstitialAd;
    }

    @Override
    public Object topupXunfei(ViewGroup viewGroup, String appId, String mPlacementId, AbsInterstitialADListener absInterstitialADListener) {
        // This variant returns null and stores nothing.
        return null;
    }

    @Override
    public void loadAd() {
        if (interstitialAd != null) {
            // mAdListener is an instance field initialised when the object is built, so it is
            // already set here even though it is declared further down.
            interstitialAd.loadAd(mAdListener);
        }
    }

    @Override
    public void showAd() {
        if (interstitialAd != null) {
            interstitialAd.showAd();
        }
    }

    @Override
    public void destroyAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * Nothing is done here; closing is reported by the SDK through onAdClose.
     */
    @Override
    public void closeAd() {
    }

    // 加载广告的回调接口
    IFLYAdListener mAdListener = new IFLYAdListener() {
        @Override
        public void onConfirm() {
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onAdReceive() {
            if (mAbsInterstitialADListener != null) {
                mAbsInterstitialADListener.onReceive();
            }
        }

        @Override
        public void onAdFailed(AdError adError) {
            if (mAbsInterstitialADListener != null) {
                // Both the SDK's message and its numeric code go into the text passed to onNoAd.
                mAbsInterstitialADListener.onNoAd("error meggage" + adError.getMessage()+" error code"+adError.getErrorCode());

            }
        }

        @Override
        public void onAdClick() {
            if (mAbsInterstitialADListener != null) {
                mAbsInterstitialADListener.onADClicked();
            }
        }

        @Override
        public void onAdClose() {
            if (mAbsInterstitialADListener != null) {
                // Closing the ad is reported as a dismissal.
                mAbsInterstitialADListener.onAdDismiss();
            }
        }

        @Override
        public void onAdExposure() {
            if (mAbsInterstitialADListener != null) {
                // Exposure, not receipt, is what counts as the ad opening.
                mAbsInterstitialADListener.onAdOpen();
            }
        }
    };

}
