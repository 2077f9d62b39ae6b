package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.view.View;

class QuanGetBackClickListener implements View.OnClickListener {
    final QuanGetActivity activity;

    QuanGetBackClickListener(QuanGetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When opened with skip_from 2, back first opens the "myQuan" list. A separate bundle is
        // used, so later reads of extras still see the original keys.
        if (this.activity.extras.getInt("skip_from", 0) == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("skip_to", "myQuan");
            bundle.putString("skip_title", "卡券");
            this.activity.openActivity(RefreshListActivity.class, bundle, 0);
        }
        this.activity.finish();
    }
}
