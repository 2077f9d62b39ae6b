/*
 * Opens QuanSearchActivity with the URL parameters given at construction. The "currentpage" value
 * is the cPageName parameter after UTF-8 decoding, or "搜券" when that parameter is empty or reading
 * it throws.
 */
package com.android.app.quanmama.fragment;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.activity.QuanSearchActivity;
import com.android.app.quanmama.utils.StringUtils;

import java.util.HashMap;

class NewHomeSearchClickListener implements View.OnClickListener {

    final NewHomeFragment fragment;
    final HashMap params;

    NewHomeSearchClickListener(NewHomeFragment fragment, HashMap params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        try {
            // Example: an empty cPageName gives "搜券"; a non-String value throws ClassCastException
            // on the cast, and the catch also falls back to "搜券".
            bundle.putString("currentpage",
                    StringUtils
                            .isEmpty((String) params.get("cPageName")) ? "搜券"
                            : StringUtils.utf8Decoder((String) params
                            .get("cPageName"), ""));
        } catch (Exception e) {
            bundle.putString("currentpage", "搜券");
        }
        // The whole map travels as one Serializable, so its values must be serializable for the
        // Bundle to be parcelled.
        bundle.putSerializable("url_params", params);
        fragment.activity.openActivity(QuanSearchActivity.class, bundle, 0);

    }
}
