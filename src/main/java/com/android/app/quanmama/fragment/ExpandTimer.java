/*
 * Animates the mall detail header back to its expanded layout, one step per timer tick. It moves
 * the same fragment fields that CollapseTimer shrinks, but in the opposite direction, and writes
 * them into header, banner and list layout params. onFinish snaps each value to its expanded size,
 * clears the fragment's collapseRunning flag and turns scrolling back on. The header height and
 * paddings change on every tick. The margins are the ones that move 5dp at a time.
 */
package com.android.app.quanmama.fragment;

import android.os.CountDownTimer;
import android.widget.RelativeLayout;

import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DeviceInfoUtils;
import com.android.app.quanmama.utils.ScreenUtils;

class ExpandTimer extends CountDownTimer {
  final RelativeLayout.LayoutParams bannerParams;
  final RelativeLayout.LayoutParams headerParams;
  final RelativeLayout.LayoutParams listParams;
  final MallDetailNewFragment fragment;

  ExpandTimer(MallDetailNewFragment fragment, long millisInFuture, long countDownInterval, RelativeLayout.LayoutParams headerParams, RelativeLayout.LayoutParams bannerParams, RelativeLayout.LayoutParams listParams) {
    super(millisInFuture, countDownInterval);
    this.fragment = fragment;
    this.headerParams = headerParams;
    this.bannerParams = bannerParams;
    this.listParams = listParams;
  }

  @Override
  public void onFinish() {
    // Clears collapseRunning, which is a separate flag from the expandRunning flag that
    // CollapseTimer clears.
    this.fragment.collapseRunning = false;
    this.fragment.layoutManager.setmSetCanScroll(true);
    // Final expanded values are a 65dp header, zero image and fanli padding, a 110dp banner
    // margin, a 150dp list margin and a 269dp sticky margin.
    this.headerParams.height = CommonUtils.dip2px(this.fragment.activity, 65.0f);

    this.fragment.mallHeadImage.setPadding(0, 0, 0, 0);
    this.fragment.mallHeadFanli.setPadding(0, 0, 0, 0);

    this.bannerParams.setMargins(0, CommonUtils.dip2px(this.fragment.activity, 110.0f), 0, 0);
    this.listParams.setMargins(CommonUtils.dip2px(this.fragment.activity, 15.0f), CommonUtils.dip2px(this.fragment.activity, 150.0f), CommonUtils.dip2px(this.fragment.activity, 15.0f), 0);
    if (DeviceInfoUtils.checkAndroidVersionMoreFive()) {
      this.fragment.stickyParams.topMargin = CommonUtils.dip2px(this.fragment.activity, 269.0f) + ScreenUtils.getStatusHeight(this.fragment.activity);
    } else {
      this.fragment.stickyParams.topMargin = CommonUtils.dip2px(this.fragment.activity, 269.0f) ;
    }
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Header height grows 1dp per tick. Because the test comes before adding, it can overshoot
    // 65dp by less than 1dp for one tick.
    if (this.fragment.headMinHeight >= CommonUtils.dip2px(this.fragment.activity, 65.0f)) {
      this.fragment.headMinHeight = CommonUtils.dip2px(this.fragment.activity, 65.0f);
    } else {
      this.fragment.headMinHeight = this.fragment.headMinHeight + CommonUtils.dip2px(this.fragment.activity, 1.0f);
    }
    this.headerParams.height = this.fragment.headMinHeight;
    // Image padding drops 8dp per tick toward dip2px of 0, so going from 160dp takes 20 ticks.
    if (this.fragment.scrollDistance <= CommonUtils.dip2px(this.fragment.activity, 0.0f)) {
      this.fragment.scrollDistance = CommonUtils.dip2px(this.fragment.activity, 0.0f);
    } else {
      this.fragment.scrollDistance = this.fragment.scrollDistance - CommonUtils.dip2px(this.fragment.activity, 8.0f);
    }
    this.fragment.mallHeadImage.setPadding(0, 0, this.fragment.scrollDistance, 0);
     // Fanli padding drops by a fixed 5dp per tick instead of the collapse step of one fifteenth.
     // From a 450px target at 3x density that takes 30 ticks of 15px.
     if (this.fragment.scrollDirection <= CommonUtils.dip2px(this.fragment.activity, 0.0f)) {
      this.fragment.scrollDirection = CommonUtils.dip2px(this.fragment.activity, 0.0f);
    } else {
      this.fragment.scrollDirection = this.fragment.scrollDirection - CommonUtils.dip2px(this.fragment.activity, 5.0f);
    }
    this.fragment.mallHeadFanli.setPadding(this.fragment.scrollDirection, 0, 0, 0);
    // Banner top margin grows 5dp per tick up to 110dp.
    if (this.fragment.headMidHeight >= CommonUtils.dip2px(this.fragment.activity, 110.0f)) {
      this.fragment.headMidHeight = CommonUtils.dip2px(this.fragment.activity, 110.0f);
    } else {
      this.fragment.headMidHeight = this.fragment.headMidHeight + CommonUtils.dip2px(this.fragment.activity, 5.0f);
    }
    this.bannerParams.setMargins(0, this.fragment.headMidHeight, 0, 0);
    // List top margin grows 5dp per tick up to 150dp.
    if (this.fragment.headMaxHeight >= CommonUtils.dip2px(this.fragment.activity, 150.0f)) {
      this.fragment.headMaxHeight = CommonUtils.dip2px(this.fragment.activity, 150.0f);
    } else {
      this.fragment.headMaxHeight = this.fragment.headMaxHeight + CommonUtils.dip2px(this.fragment.activity, 5.0f);
    }
    this.listParams.setMargins(CommonUtils.dip2px(this.fragment.activity, 15.0f), this.fragment.headMaxHeight, CommonUtils.dip2px(this.fragment.activity, 15.0f), 0);
    // The sticky margin is computed the same way as during collapse, from mallHeadLayout's current
    // height.
    if (DeviceInfoUtils.checkAndroidVersionMoreFive()) {
      this.fragment.stickyParams.topMargin = (CommonUtils.dip2px(this.fragment.activity, 45.0f) + this.fragment.mallHeadLayout.getHeight()) + ScreenUtils.getStatusHeight(this.fragment.activity);
    } else {
      this.fragment.stickyParams.topMargin = CommonUtils.dip2px(this.fragment.activity, 45.0f) + this.fragment.mallHeadLayout.getHeight() ;
    }
  }
}
