/*
 * Shows InMobi native ads in two roles, a splash and a banner, and turns the SDK's callbacks into
 * calls on the app's own splash and banner listeners. Each of splash and banner initializes the
 * SDK with the app id, builds an InMobiNative for the placement, enables media download and calls
 * load; nothing appears until onAdLoadSucceeded replaces the container's children with the ad
 * view. The splash also adds a countdown view, and its finish, a tap on it, or the end of a
 * full-screen view each report dismissal. The ad objects and the countdown are kept in fields so
 * the destroy methods can release them.
 */
package com.talnobex.inmobi;

import android.app.Activity;
import android.support.annotation.af;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.sdk.InMobiSdk;
import com.talnobex.common.AbstractWMSDKProcessor;
import com.talnobex.common.WmAdCommonListener;
import com.talnobex.common.WmBannerListener;

/**
 * Inmobi 开屏与横幅广告
 */
public class InmobiWMSDKProcesser extends AbstractWMSDKProcessor {

    /**
     * Logging switch read by LogUtil; while it is false no log line is written.
     */
    private boolean show_log = false;
    /**
     * Splash ad from the latest splash call, released by splashDestroy.
     */
    private InMobiNative nativeAd;
    /**
     * Banner ad from the latest banner call, released by bannerDestroy.
     */
    private InMobiNative mBannerAd;
    /**
     * Set only once a splash ad has loaded, so it is null before that; splashDestroy and the
     * full-screen callback both check it.
     */
    private CountDownView mCountDownView;

    public InmobiWMSDKProcesser(Activity activity) {
        super(activity);
    }

    /**
     * The placement id goes through Long.parseLong, so a non-numeric id throws
     * NumberFormatException before any ad request is made.
     */
    @Override
    public void splash(final Activity activity, final ViewGroup viewGroup, String AppId, String mPlacementId, final WmAdCommonListener wmAdCommonListener) {

        LogUtil("splash --"+AppId+"------" + mPlacementId);

        //插件初始化
        InMobiSdk.init(activity, AppId);

        //创建Native广告对象

        nativeAd = new InMobiNative(activity, Long.parseLong(mPlacementId), new InMobiNative.NativeAdListener() {

            @Override
            public void onAdLoadSucceeded(@af InMobiNative inMobiNative) {
                LogUtil("onAdLoadSucceeded --");

                wmAdCommonListener.onWmAdPresent();
                // Clearing first makes the loaded ad the only content, so a placeholder or an
                // earlier ad does not stay under it.
                viewGroup.removeAllViews();
                // The ad view is sized to the container's current width, and getWidth returns 0
                // until the container has been laid out.
                viewGroup.addView(inMobiNative.getPrimaryViewOfWidth(activity, viewGroup, viewGroup, viewGroup.getWidth()));

                final CountDownView countDownView = new CountDownView(activity);
                mCountDownView = countDownView;

                // The countdown's width wraps its content and its height is fixed at 180 pixels;
                // the right gravity takes effect when the container lays out children the way a
                // LinearLayout does.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 180);
                params.gravity= Gravity.RIGHT;
                viewGroup.addView(countDownView, params);
                // When the countdown runs out on its own, the splash is reported as dismissed.
                countDownView.setCountDownTimerListener(new CountDownView.CountDownTimerListener() {
                    @Override
                    public void onFinishCount() {
                        wmAdCommonListener.onWmAdDismissed();

                    }
                });
                countDownView.start();
                countDownView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // onViewDestroy ends the countdown before dismissal is reported, so its
                        // finish listener does not add a second dismissal.
                        countDownView.onViewDestroy();
                        wmAdCommonListener.onWmAdDismissed();
                    }
                });

            }

            @Override
            public void onAdLoadFailed(@af InMobiNative inMobiNative, @af InMobiAdRequestStatus inMobiAdRequestStatus) {
                LogUtil("onAdLoadFailed Failed to load ad. " + inMobiAdRequestStatus.getMessage());

                // Only the log carries the SDK's failure message; the listener gets an empty
                // reason.
                wmAdCommonListener.onWmAdfailed("");

            }

            @Override
            public void onAdFullScreenDismissed(InMobiNative inMobiNative) {
                LogUtil("onAdFullScreenDismissed --");

                // Closing the full-screen view also reports dismissal, besides the countdown and
                // the click. The countdown was stopped when the full-screen view opened, so it
                // does not report it again.
                wmAdCommonListener.onWmAdDismissed();

            }

            @Override
            public void onAdFullScreenWillDisplay(InMobiNative inMobiNative) {
                LogUtil("onAdFullScreenWillDisplay ---");
                // The countdown is stopped so it cannot dismiss the splash while the full-screen
                // ad is open; the check is needed because the field is set only in
                // onAdLoadSucceeded.
                if (mCountDownView != null) {
                    mCountDownView.onViewDestroy();
                }

            }

            @Override
            public void onAdFullScreenDisplayed(InMobiNative inMobiNative) {
                LogUtil("onAdFullScreenDisplayed ---");

            }

            @Override
            public void onUserWillLeaveApplication(InMobiNative inMobiNative) {
                LogUtil("onUserWillLeaveApplication ---");

            }

            @Override
            public void onAdImpressed(@af InMobiNative inMobiNative) {
                LogUtil("onAdImpressed ---");

            }

            @Override
            public void onAdClicked(@af InMobiNative inMobiNative) {
                LogUtil("onAdClicked ---");

                // Clicks are forwarded to the listener, while impressions and media events are
                // only logged.
                wmAdCommonListener.onWmAdClick();
            }

            @Override
            public void onMediaPlaybackComplete(@af InMobiNative inMobiNative) {
                LogUtil("onMediaPlaybackComplete ---");

            }

            @Override
            public void onAdStatusChanged(@af InMobiNative inMobiNative) {
                LogUtil("onAdStatusChanged ---");

            }

            @Override
            public void onUserSkippedMedia(@af InMobiNative inMobiNative) {
                LogUtil("onUserSkippedMedia ---");

            }
        });

        //Enable media download
        nativeAd.setDownloaderEnabled(true);

        //Load nativeAd
        nativeAd.load();

    }

    /**
     * Uses the inherited activity field rather than a parameter, and reports a load through show,
     * an impression through adReceived and a click through onClick.
     */
    @Override
    public void banner(final ViewGroup viewGroup, String AppId, String mPlacementId, final WmBannerListener wmBannerListener) {

        //插件初始化
        InMobiSdk.init(activity, AppId);

        //创建Native广告对象

        mBannerAd = new InMobiNative(activity, Long.parseLong(mPlacementId), new InMobiNative.NativeAdListener() {

            @Override
            public void onAdLoadSucceeded(@af InMobiNative inMobiNative) {

                // The show callback fires before the container is cleared and filled with the ad
                // view, which is sized to the container's current width.
                wmBannerListener.show();
                viewGroup.removeAllViews();
                viewGroup.addView(inMobiNative.getPrimaryViewOfWidth(activity, viewGroup, viewGroup, viewGroup.getWidth()));
            }

            @Override
            public void onAdLoadFailed(@af InMobiNative inMobiNative, @af InMobiAdRequestStatus inMobiAdRequestStatus) {
                // The text passed to noAd is the SDK's status message after the errorCode: prefix.
                wmBannerListener.noAd("errorCode:" + inMobiAdRequestStatus.getMessage());
            }

            @Override
            public void onAdFullScreenDismissed(InMobiNative inMobiNative) {

            }

            @Override
            public void onAdFullScreenDisplayed(InMobiNative inMobiNative) {

            }

            @Override
            public void onAdFullScreenWillDisplay(InMobiNative inMobiNative) {

            }

            @Override
            public void onUserWillLeaveApplication(InMobiNative inMobiNative) {

            }

            @Override
            public void onAdStatusChanged(@af InMobiNative inMobiNative) {

            }

            @Override
            public void onAdImpressed(@af InMobiNative inMobiNative) {
                // A banner counts as received on impression rather than on load, so show always
                // comes before adReceived.
                wmBannerListener.adReceived();
            }

            @Override
            public void onAdClicked(@af InMobiNative inMobiNative) {
                wmBannerListener.onClick();
            }

            @Override
            public void onMediaPlaybackComplete(@af InMobiNative inMobiNative) {

            }

            @Override
            public void onUserSkippedMedia(@af InMobiNative inMobiNative) {

            }
        });

        //Enable media download
        mBannerAd.setDownloaderEnabled(true);

        //Load nativeAd
        mBannerAd.load();
    }

    @Override
    public void bannerDestroy() {

        // Still null if banner has never been called.
        if (mBannerAd != null){
            mBannerAd.destroy();
        }

    }

    @Override
    public void splashDestroy() {
        // Ending the countdown first keeps its finish callback from reporting a dismissal after
        // the splash has been torn down.
        if (mCountDownView != null) {
            mCountDownView.onViewDestroy();
        }
        if (nativeAd != null){
            nativeAd.destroy();
        }


    }

    //日志管理
    private void LogUtil(String infos) {
        // Debug output goes to the InmboiWMSp tag only while show_log is true.
        if (show_log) {
            Log.d("InmboiWMSp", infos);
        }

    }
}
