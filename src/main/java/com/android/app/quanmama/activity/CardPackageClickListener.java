package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.view.View;

class CardPackageClickListener implements View.OnClickListener {
    final QuanYouHuiDetailActivity activity;

    CardPackageClickListener(QuanYouHuiDetailActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("skip_to", "myQuan");
        bundle.putString("skip_title", "卡券");
        activity.openActivity(RefreshListActivity.class, bundle, 0);
    }
}
