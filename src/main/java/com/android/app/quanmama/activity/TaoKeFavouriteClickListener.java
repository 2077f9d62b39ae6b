/*
 * Favourites click that sends users who are not logged in to LoginActivity. For logged-in users it
 * opens RefreshListActivity with a request built from a fixed JSON string.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.bean.UserInfoModle;
import com.android.app.quanmama.utils.JsonUtil;

import java.util.HashMap;

class TaoKeFavouriteClickListener implements View.OnClickListener
{
    private final TaoKeDetailActivity activity;

    TaoKeFavouriteClickListener(final TaoKeDetailActivity ctx)
    {
        activity=ctx;
    }

    @Override
    public void onClick(View view)
    {
        if(!UserInfoModle.isLogin(activity))
            activity.openActivity(LoginActivity.class);
        else
        {
            Bundle bundle = new Bundle();
            // The fixed request carries the keys skip_to, skip_title, needUserToken and
            // favourType.
            String params = "{\"skip_to\":\"myFavSave\",\"skip_title\":\"http://images.example/AdminImageUpload/2018/4/3/2431893tb_wdsc_ORIGIN_0YDN.png\","
                    + "\"needUserToken\":\"1\",\"favourType\":\"2\"}";
            HashMap<String, String> paramsMap = JsonUtil.jsonObjectToMap(params);
            // Each entry is copied into the bundle as its own string extra, and the whole map is
            // also passed under "url_params", so the next page can read it either way.
            for(String key: paramsMap.keySet())
                bundle.putString(key, paramsMap.get(key));
            bundle.putSerializable("url_params", paramsMap);
            activity.openActivity(RefreshListActivity.class, bundle, 0);
        }
    }
}
