/*
 * Image switcher that rotates through a list of banner pictures on a timer. setBulletinImage loads
 * the picture at bulletinIndex into the next view and, when there are at least two banners, posts
 * message 0 after intervalMs. BulletinHandler then advances the index, wrapping to 0, and calls
 * setBulletinImage again, so the loop keeps itself going. needChange gates the loop: stopAnim
 * clears it and drops pending messages on detach, and startAnim restores it on attach. The list
 * must be set through setBulletinModles before the first setBulletinImage call.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.dao.WeakMessageHandler;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.chenye.image.ImageLoaderFacade;

import java.util.List;

public class MyImageSwitcher extends ImageSwitcher {

    private Context context;
    /**
     * Position of the banner being shown; the handler moves it forward one step per tick.
     */
    private int bulletinIndex = 0;
    private int retryCount = 0;
    /**
     * Cleared by stopAnim or by a failure in setBulletinImage; while it is false, the handler
     * ignores ticks.
     */
    private boolean needChange = true;
    private List<BannerModle> bulletinModles;
    private Handler handler;
    /**
     * The constructor replaces this with the preference value in seconds times 1000.
     */
    private int intervalMs = 5000;

    static class BulletinHandler extends WeakMessageHandler<MyImageSwitcher>{

        BulletinHandler(MyImageSwitcher messageTarget) {
            super(messageTarget);
        }

        @Override
        public void dealWithMsg(MyImageSwitcher imageSwitcher, Message msg) {
            // With three banners, index 2 advances to 3, equals the size and wraps to 0, so the
            // first picture shows next.
            if (msg.what == 0 && imageSwitcher.needChange && imageSwitcher.bulletinModles != null) {
                imageSwitcher.bulletinIndex++;
                if (imageSwitcher.bulletinIndex == imageSwitcher.bulletinModles.size()) {
                    imageSwitcher.bulletinIndex = 0;
                }
                imageSwitcher.setBulletinImage();
            }
        }
    }


    public MyImageSwitcher(Context context) {
        super(context);
        initConfig(context);
    }

    public MyImageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConfig(context);
    }


    public int getBulletinIndex() {
        return bulletinIndex;
    }

    public List<BannerModle> getBulletinModles() {
        return bulletinModles;
    }

    public int getBulletinSize() {
        if (bulletinModles != null) {
            return bulletinModles.size();
        } else {
            return 0;
        }
    }

    public boolean isNeedChange() {
        return needChange;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnim();
    }

    @SuppressWarnings("deprecation")
    public void setBulletinImage() {
        try {
            if (bulletinModles != null) {
                int size = bulletinModles.size();
                if (size > 0) {
                    if (bulletinIndex >= 0 && bulletinIndex <= size) {
                        String imageUrl = bulletinModles.get(bulletinIndex).getBanner_pic();
                        View nextView = this.getNextView();
                        if (nextView != null && !StringUtils.isEmpty(imageUrl)) {
                            if (nextView instanceof ImageNetView) {
                                // ImageNetView targets load through the image loader and receive
                                // the result in ImageSwitcherCallback; other ImageView targets get
                                // the URL as a URI with CENTER_INSIDE scaling.
                                ImageLoaderFacade.forceWrapper(0).loadByCallback(context, imageUrl, new ImageSwitcherCallback(this, nextView));
                            } else {
                                Uri uri = Uri.parse(imageUrl);
                                ((ImageView) nextView).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                this.setImageURI(uri);
                            }
                        }
                        // A single banner is shown once and never rescheduled. Calling
                        // removeMessages first keeps at most one pending tick, so repeated calls
                        // do not speed up the rotation.
                        if (size > 1) {//大于一张再切换
                            if (handler == null) {
                                handler = new BulletinHandler(this);
                            }
                            handler.removeMessages(0);
                            handler.sendEmptyMessageDelayed(0, intervalMs);
                        }

                    } else {
                        needChange = false;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while showing a banner clears needChange, which stops the rotation.
            needChange = false;
        }
    }

    public void setBulletinIndex(int bulletinIndex) {
        this.bulletinIndex = bulletinIndex;
    }

    public void setBulletinModles(List<BannerModle> bulletinModles) {
        this.bulletinModles = bulletinModles;
    }

    public void setNeedChange(boolean needChange) {
        this.needChange = needChange;
    }

    /**
     * This restarts only a loop that has already run, since the handler exists only after
     * setBulletinImage scheduled a tick with two or more banners. Rotation resumes at the current
     * index after one interval.
     */
    public void startAnim() {
        if (!needChange && handler != null && bulletinModles != null && bulletinModles.size() > 1) {
            needChange = true;
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, intervalMs);
        }
    }

    public void stopAnim() {
        needChange = false;
        if (handler != null) {
            handler.removeMessages(0);
        }
    }

    private void initConfig(Context context) {
        this.context = context;
        // The setting holds whole seconds and defaults to "5", so "3" gives 3000 ms. A non-numeric
        // value makes parseInt throw NumberFormatException from the constructor.
        String seconds = PreferenceUtils.getString(context, "app_home_header_img_change_second", "5");
        intervalMs = Integer.parseInt(seconds);
        intervalMs = intervalMs * 1000;
    }

}
