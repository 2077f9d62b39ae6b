/*
 * Animates a mall detail header into its collapsed layout in small steps, one per timer tick. Each
 * tick moves the fragment's shared fields headMinHeight, scrollDistance, scrollDirection,
 * headMidHeight and headMaxHeight toward fixed limits, then writes them into the given layout
 * params and paddings. onFinish snaps every value to its limit, clears the fragment's
 * expandRunning flag and turns scrolling back on in the layout manager. ExpandTimer moves the same
 * fragment fields the other way, so each timer starts from whatever values the last one left.
 */
package com.android.app.quanmama.fragment;

import android.os.CountDownTimer;
import android.widget.RelativeLayout;

import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DeviceInfoUtils;
import com.android.app.quanmama.utils.ScreenUtils;

class CollapseTimer extends CountDownTimer {
  final RelativeLayout.LayoutParams categoryParams;
  final RelativeLayout.LayoutParams headerParams;
  final RelativeLayout.LayoutParams tabParams;
  final MallDetailNewFragment fragment;
  /**
   * Screen width in pixels. The fanli view's final left padding is half of it minus 30dp.
   */
  final int screenWidth;

  CollapseTimer(MallDetailNewFragment fragment, long millisInFuture, long countDownInterval, RelativeLayout.LayoutParams headerParams, int screenWidth, RelativeLayout.LayoutParams categoryParams, RelativeLayout.LayoutParams tabParams) {
    super(millisInFuture, countDownInterval);
    this.fragment = fragment;
    this.headerParams = headerParams;
    this.screenWidth = screenWidth;
    this.categoryParams = categoryParams;
    this.tabParams = tabParams;
  }

  @Override
  public void onFinish() {
    // Marks the animation finished on the fragment and lets the list scroll again.
    this.fragment.expandRunning = false;
    this.fragment.layoutManager.setmSetCanScroll(true);
    // These are the same limits that onTick clamps to: 50dp header height, 160dp image right
    // padding, half the width minus 30dp fanli padding, 15dp category margin and 65dp tab margin.
    this.headerParams.height = CommonUtils.dip2px(this.fragment.activity, 50.0f);
    this.fragment.mallHeadImage.setPadding(0, 0, CommonUtils.dip2px(this.fragment.activity, 160.0f), 0);
    this.fragment.mallHeadFanli.setPadding((this.screenWidth / 2) - CommonUtils.dip2px(this.fragment.activity, 30.0f), 0, 0, 0);
    this.categoryParams.setMargins(0, CommonUtils.dip2px(this.fragment.activity, 15.0f), 0, 0);
    this.tabParams.setMargins(CommonUtils.dip2px(this.fragment.activity, 15.0f), CommonUtils.dip2px(this.fragment.activity, 65.0f), CommonUtils.dip2px(this.fragment.activity, 15.0f), 0);
    // When checkAndroidVersionMoreFive holds, the status bar height is added to the 184dp sticky
    // margin.
    if (DeviceInfoUtils.checkAndroidVersionMoreFive()) {
      this.fragment.stickyParams.topMargin = CommonUtils.dip2px(this.fragment.activity, 184.0f) + ScreenUtils.getStatusHeight(this.fragment.activity);
    } else {
      this.fragment.stickyParams.topMargin = CommonUtils.dip2px(this.fragment.activity, 184.0f) ;
    }
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Header height drops 1dp per tick. The limit is tested before subtracting, so one tick can
    // undershoot 50dp before the next tick resets it. For example, at 3px per dp, 151px becomes
    // 148px and then 150px.
    if (this.fragment.headMinHeight <= CommonUtils.dip2px(this.fragment.activity, 50.0f)) {
      this.fragment.headMinHeight = CommonUtils.dip2px(this.fragment.activity, 50.0f);
    } else {
      this.fragment.headMinHeight = this.fragment.headMinHeight - CommonUtils.dip2px(this.fragment.activity, 1.0f);
    }
    this.headerParams.height = this.fragment.headMinHeight;
    // Image right padding grows 8dp per tick up to 160dp, which takes 20 ticks starting from 0.
    if (this.fragment.scrollDistance >= CommonUtils.dip2px(this.fragment.activity, 160.0f)) {
      this.fragment.scrollDistance = CommonUtils.dip2px(this.fragment.activity, 160.0f);
    } else {
      this.fragment.scrollDistance = this.fragment.scrollDistance + CommonUtils.dip2px(this.fragment.activity, 8.0f);
    }
    this.fragment.mallHeadImage.setPadding(0, 0, this.fragment.scrollDistance, 0);
     // Fanli padding steps by one fifteenth of its target, using integer division. For example, a
     // 1080px width at 3x density gives a 450px target and a 30px step, so it takes 15 ticks from
     // 0.
     if (this.fragment.scrollDirection >= (this.screenWidth / 2) - CommonUtils.dip2px(this.fragment.activity, 30.0f)) {
      this.fragment.scrollDirection =( this.screenWidth / 2) - CommonUtils.dip2px(this.fragment.activity, 30.0f);
    } else {
      this.fragment.scrollDirection += ((this.screenWidth / 2) - CommonUtils.dip2px(this.fragment.activity, 30.0f)) / 15;
    }
    this.fragment.mallHeadFanli.setPadding(this.fragment.scrollDirection, 0, 0, 0);
    // Category top margin shrinks 5dp per tick, down to 15dp.
    if (this.fragment.headMidHeight <= CommonUtils.dip2px(this.fragment.activity, 15.0f)) {
      this.fragment.headMidHeight = CommonUtils.dip2px(this.fragment.activity, 15.0f);
    } else {
      this.fragment.headMidHeight = this.fragment.headMidHeight - CommonUtils.dip2px(this.fragment.activity, 5.0f);
    }
    this.categoryParams.setMargins(0, this.fragment.headMidHeight, 0, 0);
    // Tab top margin shrinks 5dp per tick, down to 65dp.
    if (this.fragment.headMaxHeight <= CommonUtils.dip2px(this.fragment.activity, 65.0f)) {
      this.fragment.headMaxHeight = CommonUtils.dip2px(this.fragment.activity, 65.0f);
    } else {
      this.fragment.headMaxHeight = this.fragment.headMaxHeight - CommonUtils.dip2px(this.fragment.activity, 5.0f);
    }
    this.tabParams.setMargins(CommonUtils.dip2px(this.fragment.activity, 15.0f), this.fragment.headMaxHeight, CommonUtils.dip2px(this.fragment.activity, 15.0f), 0);
    // The sticky view follows mallHeadLayout's last laid-out height plus 45dp, plus the status bar
    // height when checkAndroidVersionMoreFive holds.
    if (DeviceInfoUtils.checkAndroidVersionMoreFive()) {
      this.fragment.stickyParams.topMargin = (CommonUtils.dip2px(this.fragment.activity, 45.0f) + this.fragment.mallHeadLayout.getHeight()) + ScreenUtils.getStatusHeight(this.fragment.activity);
    } else {
      this.fragment.stickyParams.topMargin = CommonUtils.dip2px(this.fragment.activity, 45.0f) + this.fragment.mallHeadLayout.getHeight();
    }
  }
}
