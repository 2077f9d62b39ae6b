/*
 * Shows a Oneway rewarded video for each absReward call, either at once when the SDK already holds
 * a ready ad or later from onAdReady, and forwards show, click, close, finish and error callbacks
 * to the caller's listener. Static fields share SDK setup and readiness across instances: isInit
 * makes configure and init run once per process, isReady records that onAdReady fired, and
 * isReadyNumber counts calls. The instance flag isNeedAdShow is false while a request waits for an
 * ad and true once one was shown or the session ended, and onAdReady reads it to decide whether to
 * show.
 */
package com.talnobex.oneway;

import android.app.Activity;
import android.util.Log;

import com.talnobex.common.AbsRewardVideoProcesser;
import com.talnobex.common.WmRewardListener;

import mobi.oneway.sdk.OWRewardedAd;
import mobi.oneway.sdk.OWRewardedAdListener;
import mobi.oneway.sdk.OnewayAdCloseType;
import mobi.oneway.sdk.OnewaySdk;
import mobi.oneway.sdk.OnewaySdkError;

public class OnewayWMRewardVideoProcesser extends AbsRewardVideoProcesser  {

    private boolean isShowLog = false;

    /**
     * Counts absReward calls across the whole process; a value above 1 marks a repeat request,
     * where a missing ad is reported as an error instead of being waited for silently.
     */
    private static long isReadyNumber = 0;
    private static boolean isReady = false;
    private static boolean isInit = false;
    private boolean isNeedAdShow = false;

    private WmRewardListener wmRewardListener;

    /**
     * Each instance has its own listener, and absReward registers it again on every call, so SDK
     * callbacks reach this instance even when another instance ran the one-time init.
     */
    OWRewardedAdListener owRewardedAdListener = new OWRewardedAdListener() {

        @Override
        public void onAdReady() {
            // Readiness is recorded even when no request is waiting, so a later absReward can act
            // on it.
            isReady = true;
            //判断广告是否已准备就绪
            if (OWRewardedAd.isReady() && !isNeedAdShow) {
                LogUtils("onAdReady----");
                // An ad is shown from here only while a request is pending, and clearing isReady
                // marks that ad as used.
                isReady = false;
                OWRewardedAd.show(activity, "rewarded ad 1");
            }

        }

        @Override
        public void onAdShow(String placementId) {
            //广告对用户可见时调用
            // Called when the ad is visible to the user
            LogUtils("onAdShow");
            wmRewardListener.onAdShow();
        }

        @Override
        public void onAdClick(String placementId) {
            //点击广告调用
            wmRewardListener.onAdBarClick();
            // Called when clicking ad
            LogUtils("onAdClick");
        }

        @Override
        public void onAdClose(String placementId, OnewayAdCloseType closeType) {
            //广告关闭时调用
            // Called when the ad is closed
            LogUtils("onAdClose");

            // Marking the session as ended stops the next onAdReady, fired when another ad
            // preloads, from showing it unasked.
            isNeedAdShow = true;
            wmRewardListener.onAdClose();
        }

        @Override
        public void onAdFinish(String pid, OnewayAdCloseType closeType) {
            //广告播放完成时调用
            LogUtils("onAdFinish--"+pid);
            isNeedAdShow = true;
            // Reward verification receives the placement id from the SDK and is sent before
            // completion.
            wmRewardListener.onRewardVertify(pid);
            wmRewardListener.onVideoCompleted();
        }

        @Override
        public void onSdkError(OnewaySdkError error, String msg) {
            //广告播放出错时调用
            // Called when there is an error in ad playback

            LogUtils(msg);
            isNeedAdShow = true;
            wmRewardListener.onAdError(msg);
        }
    };

    public OnewayWMRewardVideoProcesser(Activity activity) {
        super(activity);
    }

    @Override
    public void absReward(String userID, String appID, int type, String extra, WmRewardListener wmRewardListener) {

        this.wmRewardListener = wmRewardListener;

        LogUtils("absReward--" + userID + "--" + appID);

        // First call: the counter becomes 1, and if no ad is ready the request waits for onAdReady
        // with no error. Second call with no ready ad and isReady false: the counter becomes 2,
        // and onAdError is reported while the request still stays pending.
        isReadyNumber = isReadyNumber + 1;
        if (!isInit) {
            LogUtils("absReward--" + isInit);
            isInit = true;
            OnewaySdk.configure(activity, appID);
            OWRewardedAd.init(owRewardedAdListener);
        }
        OWRewardedAd.setListener(owRewardedAdListener);

        if ((OWRewardedAd.isReady())) {
            LogUtils("absReward--11111111");
            // Set to true before showing so that an onAdReady arriving afterwards does not show a
            // second ad.
            isNeedAdShow = true;
            isReady = false;

            OWRewardedAd.show(activity, "rewarded ad 1");
            OWRewardedAd.setListener(owRewardedAdListener);
        } else {
            LogUtils("isReady--one" + isReadyNumber + "  " + isReady);
            isNeedAdShow = false;
            // The SDK reports no ready ad, but an earlier onAdReady was recorded, so the ad is
            // shown anyway.
            if (isReadyNumber > 1 && isReady) {

                LogUtils("absReward--222222");


                // Pinning the counter at 2 keeps later calls counted as repeats without letting it
                // keep growing.
                isReadyNumber = 2;
                isNeedAdShow = true;
                isReady = false;
                OWRewardedAd.show(activity, "rewarded ad 1");

            } else if (isReadyNumber > 1) {
                // isNeedAdShow stays false here, so if an ad arrives afterwards onAdReady still
                // shows it.
                wmRewardListener.onAdError("暂无广告");
            }
        }


    }

    @Override
    public void rewardDestroy() {
    }

    //日志管理
    private void LogUtils(String infos) {
        if (isShowLog) {
            Log.d("onewayWMReward---", infos);
        }
    }
}
