/*
 * Requests a Xunfei native ad for a placement and hands the results to a WmNativeListener as
 * NativeWmResponse adapters. nativeAd builds the IFLYNativeAd with its callback, sets the app id
 * parameter and then loads. On success, each returned ad is wrapped so the caller can read its
 * text and image fields and report exposure and clicks, and each report goes to the SDK and then
 * to the NativeUpLoad tracker. Failures go to the tracker first and then to the listener.
 */
package com.talnobex.xunfei;

import android.app.Activity;
import android.view.View;

import com.iflytek.voiceads.AdError;
import com.iflytek.voiceads.IFLYNativeAd;
import com.iflytek.voiceads.IFLYNativeListener;
import com.iflytek.voiceads.NativeADDataRef;
import com.talnobex.common.AbstractWMNativeSDKProcessor;
import com.talnobex.common.NativeUpLoad;
import com.talnobex.common.NativeWmResponse;
import com.talnobex.common.WmNativeListener;

import java.util.ArrayList;
import java.util.List;

public class XunfeiWMNativeSDKProcesser extends AbstractWMNativeSDKProcessor {
    /**
     * Ad object from the most recent nativeAd call; the field keeps a reference to it for as long
     * as this processor exists.
     */
    private IFLYNativeAd nativeAd;

    public XunfeiWMNativeSDKProcesser(Activity activity) {
        super(activity);
    }

    @Override
    public void nativeAd(String AppId, String mPlacementId, final WmNativeListener listener, final NativeUpLoad nativeUpLoad) {
        nativeAd = new IFLYNativeAd(activity, mPlacementId, new IFLYNativeListener() {

            @Override
            public void onADLoaded(List<NativeADDataRef> adList) {
                // An empty adList gives an empty response list, which is still delivered to the
                // listener.
                List<NativeWmResponse> nativeWmResponseList = new ArrayList<>();
                for (final NativeADDataRef ad : adList) {
                    // Each adapter captures its own ad, so exposure and click reports reach the
                    // matching SDK object.
                    nativeWmResponseList.add(new NativeWmResponse() {

                        // Video images, tracking URL lists, the video URL and a ready-made view
                        // are not provided for this SDK, and callers get null for each of them.
                        @Override
                        public String getVideoPreImgurl() {
                            return null;
                        }

                        @Override
                        public String getVideoEndImgurl() {
                            return null;
                        }

                        @Override
                        public List<String> getClickUrls() {
                            return null;
                        }

                        @Override
                        public List<String> getWinUrls() {
                            return null;
                        }

                        @Override
                        public String getVideoUrl() {
                            return null;
                        }

                        @Override
                        public View getView() {
                            return null;
                        }

                        @Override
                        public String getTitle() {
                            return ad.getTitle();
                        }

                        @Override
                        public String getDesc() {
                            // The SDK's subtitle serves as the description.
                            return ad.getSubTitle();
                        }

                        @Override
                        public String getIconUrl() {
                            return ad.getIcon();
                        }

                        @Override
                        public String getImgUrl() {
                            return ad.getImage();
                        }

                        @Override
                        public List<String> getImageList() {
                            return ad.getImgUrls();
                        }

                        @Override
                        public void onExposured(View view) {
                            // The SDK is told about the exposure before the show is tracked.
                            ad.onExposured(view);
                            nativeUpLoad.showUpload();
                        }

                        @Override
                        public void onClick(View view) {
                            ad.onClicked(view);
                            nativeUpLoad.clickUpload();
                        }
                    });
                }
                // The listener may be null and is checked, while nativeUpLoad is used without a
                // check on every path.
                if (listener != null)
                    listener.onNativepresent(nativeWmResponseList);
            }

            @Override
            public void onAdFailed(AdError adError) {
                // The error is tracked whether or not a listener is present.
                nativeUpLoad.errorUpload();
                if (listener != null)
                    listener.onNativeFail(adError.getMessage());
            }
            // The confirm and cancel callbacks need no handling here.
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        });
        // The app id is set before loadAd so that the request carries it.
        nativeAd.setParameter("appid", AppId);// 广告appid
        nativeAd.loadAd(1);
    }
}
