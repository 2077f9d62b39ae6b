/*
 * A pass-through screen: it opens the main screen only when no MainActivity exists, then always
 * finishes itself.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;

import com.android.app.quanmama.utils.CommonUtils;

public class PddBackActivity extends BaseActivity {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!CommonUtils.isExistActivity(MainActivity.class)) {
            skipToMain(null);
        }
        finish();
    }
}
