package com.android.app.quanmama.fragment;

import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.view.TagListView;

class BarTagClickListener implements TagListView.TagClickListener {
    final BaseHomeHeadListFragment fragment;

    BarTagClickListener(BaseHomeHeadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagClick(TextView tv, BaseModle tag, int pos) {
        // Without network nothing is selected and the popup stays open; only a toast is shown.
        if (fragment.activity.hasNetWork()) {

            tv.setSelected(true);

            fragment.scrollToBarPosition(pos, true, true);

            // pos indexes hotYouhuiList as well as the bar, so the tag list and hotYouhuiList must
            // share the same order.
            fragment.showYouhuiGuide(fragment.hotYouhuiList.get(pos));

            fragment.bindData();

            DialogUtils.closePopUpWindow(fragment.barPopupWindow);

        } else {
            fragment.activity.showShortToast(fragment.activity
                    .getString(R.string.not_network));
        }
    }
}
