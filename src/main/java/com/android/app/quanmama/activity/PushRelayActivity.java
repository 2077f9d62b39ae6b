/*
 * Relays a push tap. When the extras hold a banner as JSON, it copies the optional URL parameters
 * into a new bundle, marks the bundle as coming from push, runs the banner's click action and
 * finishes.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PushRelayActivity extends BaseActivity {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_relay);
        if (this.intentExtras != null && !StringUtils.isEmpty(intentExtras.getString("pushBannerModle"))) {
            try {
                HashMap<String, String> urlParamesHashMap = (HashMap<String, String>) this.intentExtras.getSerializable("url_params");
                Bundle extra = new Bundle();
                if (urlParamesHashMap != null) {
                    Iterator it = urlParamesHashMap.keySet().iterator();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        extra.putString(key, urlParamesHashMap.get(key));
                    }
                }
                // "is_push" is written after the URL parameters, so it replaces any parameter with
                // the same key.
                extra.putString("is_push", "1");
                hotCategoryClickAction(
                        JsonUtil.jsonObjectToBean(new JSONObject(intentExtras.getString("pushBannerModle")), BannerModle.class), extra
                );
                finish();
                // Returning here skips the move to the main screen below; a missing banner or a
                // JSON parse error reaches that fallback instead.
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        skipToMain(null);
    }

}
