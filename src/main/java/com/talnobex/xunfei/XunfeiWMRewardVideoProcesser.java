/*
 * Loads one Xunfei rewarded video per absReward call and plays it as soon as it loads, reporting
 * to a WmRewardListener. absReward creates the IFLYVideoAd with its callback, sets the app id and
 * starts loading. onAdLoaded keeps the first ad's data and the SDK's view, which the click and
 * start-play callbacks use to report a click and an exposure. rewardDestroy releases the video and
 * clears both references.
 */
package com.talnobex.xunfei;

import android.app.Activity;
import android.view.ViewGroup;

import com.iflytek.voiceads.AdError;
import com.iflytek.voiceads.IFLYVideoAd;
import com.iflytek.voiceads.IFLYVideoAdListener;
import com.iflytek.voiceads.VideoADDataRef;
import com.talnobex.common.AbsRewardVideoProcesser;
import com.talnobex.common.WmRewardListener;

import java.util.List;

//讯飞视频激励
public class XunfeiWMRewardVideoProcesser extends AbsRewardVideoProcesser {


    private IFLYVideoAd videoAd;
    /**
     * Set in onAdLoaded and used by the click and start-play callbacks, so those callbacks depend
     * on a load having delivered at least one ad.
     */
    private VideoADDataRef videoADDataRef;
    private ViewGroup adView;

    public XunfeiWMRewardVideoProcesser(Activity activity) {
        super(activity);
    }

    /**
     * The first two arguments are used as the app id and the placement id, in that order.
     */
    @Override
    public void absReward(String appId, String mPlacementId, int type, String extra, final WmRewardListener wmRewardListener) {

        videoAd = new IFLYVideoAd(activity, mPlacementId, new IFLYVideoAdListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onAdLoaded(List<VideoADDataRef> list) {
                // onAdShow is reported as soon as the load returns, before the list is checked, so
                // an empty list still reports a show.
                wmRewardListener.onAdShow();
                // The videoAd check skips playback when rewardDestroy ran before the load
                // returned.
                if (list.size() > 0 && videoAd != null) {
                    videoADDataRef = list.get(0);
                    adView = videoAd.getAdView();
                    adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    videoAd.showAd(0, 0, true, 1, 0);
                }
            }

            @Override
            public void onAdFailed(AdError adError) {
                wmRewardListener.onAdError(adError.getMessage());
            }

            @Override
            public void onAdClick() {
                videoADDataRef.onClicked(adView);
            }

            @Override
            public void onAdStartPlay() {
                videoADDataRef.onExposured(adView);
            }

            @Override
            public void onAdSkip() {
                // Skipping the video is reported through onAdBarClick.
                wmRewardListener.onAdBarClick();
            }

            @Override
            public void onAdPlayError() {
                wmRewardListener.onAdError("广告播放出错");
            }

            @Override
            public void onAdPlayComplete() {
                // Completion grants the reward with an empty id and then reports the video as
                // completed.
                wmRewardListener.onRewardVertify("");
                wmRewardListener.onVideoCompleted();
            }
        }, 1);
        videoAd.setParameter("appid", appId);
        videoAd.loadAd(1);
    }

    @Override
    public void rewardDestroy() {
        if (videoAd != null) {
            videoAd.releaseVideo();
            // Both fields are cleared after the release, so a late onAdLoaded finds videoAd null
            // and does not play.
            adView = null;
            videoAd = null;
        }

    }
}
