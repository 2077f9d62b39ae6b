package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.StringUtils;

import java.util.Calendar;
import java.util.HashMap;

class QuanItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<YouHuiListModle> {
    final QuanGridOrVerticalFragment fragment;

    QuanItemClickListener(QuanGridOrVerticalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int pos, YouHuiListModle modle) {
        try {
            // While time-to-buy is set, clicks are blocked until startCalendar is strictly before
            // now. A start time equal to now still counts as not started.
            if (this.fragment.isTimeToBuy && !this.fragment.startCalendar.before(Calendar.getInstance())) {
                if (this.fragment.isTimeToBuy) {
                    this.fragment.activity.showShortToast("活动未开始");
                }
            } else {

                // Tracking is sent only when a page name is set.
                if (!StringUtils.isEmpty(this.fragment.skipPageName)) {
                    HashMap<String, Object> dplusMap = new HashMap<>();
                    dplusMap.put("item", modle.getArticle_title());
                    if (this.fragment.activity instanceof BaseActivity) {
                        this.fragment.activity.addDplusEventTrack(this.fragment.activity, this.fragment.skipPageName, dplusMap);
                    }
                }

                if (this.fragment.isPdd) {
                    // This writes into the shared arguments bundle and is never removed, so it
                    // stays set for later clicks.
                    this.fragment.arguments.putString("is_pdd", "1");
                }

                if ("2".equals(modle.getArticle_action_flag())) {
                    // Items with action flag "2" record their position before navigation.
                    this.fragment.pendingRefreshPosition = pos;
                }

                this.fragment.activity.setListItemClickAction(modle, this.fragment.arguments, pos);
            }
        } catch (Exception e) {
            // Any exception from the steps above is only printed.
            e.printStackTrace();
        }

    }
}
