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
        // When opened with skip_from 2, back first opens the "myQuan" list. extras is replaced, so
        // later reads see only the new keys.
        if (this.activity.extras.getInt("skip_from", 0) == 2) {
            this.activity.extras = new Bundle();
            this.activity.extras.putString("skip_to", "myQuan");
            this.activity.extras.putString("skip_title", "卡券");
            this.activity.openActivity(RefreshListActivity.class, this.activity.extras, 0);
        }
        this.activity.finish();
    }
}
