/*
 * Intermediate screen that decides where a link from a web page goes. onCreate reads webview_url
 * and the url_params map, fills a SkipToOtherAppModel, then tries the JD route and after it the
 * Taobao route. If neither takes the link and no app logo is given, it opens WebActivity with the
 * same extras; otherwise it shows the skip-to-app tips with the logo. With no extras it finishes
 * at once, and onPause always finishes it, so it is not kept once another screen covers it.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.SkipToOtherAppModel;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.StringUtils;

import java.util.HashMap;

/**
 * 跳转到第三方应用的中间页
 * 如果需要跳转到京东，只需要在intent中加入1 == extras.getInt("is_jd_url", 0)的KEY和VALUE组合
 *
 */
public class ThirdAppsSkipActivity extends BaseActivity {
    private SkipToOtherAppModel skipModel;
    protected Bundle intentExtras;
    private String webUrl;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_third_apps_skip);
        intentExtras = getIntent().getExtras();
        if(null != intentExtras){
            webUrl = intentExtras.getString("webview_url");
            HashMap<String , String > urlParams = (HashMap<String, String>) intentExtras.getSerializable("url_params");
            // Each value stays null when url_params is absent or lacks its key.
            String  skipApp =  null, appLogo = null,
                    closeFlag =null,  showAnimationFlag = null;
            if(urlParams != null){
                skipApp = urlParams.get("skipToApp");
                closeFlag = urlParams.get("skipToAppCloseFlag");
                appLogo = urlParams.get("appLogoLink");
                showAnimationFlag = urlParams.get("showAnimationFlag");
            }
            skipModel = new SkipToOtherAppModel();
            skipModel.setCloseButtonFlag(closeFlag);
            skipModel.setShowAnimationFlag(showAnimationFlag);
            skipModel.setFromWeb(true);
            // JD is tried only when is_jd_url is 1, Taobao only when getAlibcShowParams returns
            // non-null for the URL; a true result from either ends onCreate.
            if(shouldSkipToJd(skipApp)){
                return ;
            }
            if(shouldSkipToTaobao(skipApp)){
                return ;
            }
            if(StringUtils.isEmpty(appLogo)){
                openActivity(WebActivity.class, intentExtras, 0);
                return ;
            }
            skipModel.setImgUrl(appLogo);
            skipToOtherAppTips(intentExtras, this, skipApp, skipModel);
        } else {
            finish();
        }
    }

    private boolean shouldSkipToJd(String skipApp){
        if(1 == intentExtras.getInt("is_jd_url", 0)){
            return skipToJD(webUrl,intentExtras, this, skipApp, skipModel);
        }
        return false;
    }

    private boolean shouldSkipToTaobao(String skipApp){
        AlibcShowParams showParams = getAlibcShowParams(webUrl);
        if(showParams == null){
            return false;
        }
        return skipToTB(webUrl, intentExtras, showParams,this, skipApp, skipModel);
    }

    @Override
    public void onDestroy(){
        // Closes the skip dialog so it is not left attached to a destroyed activity.
        super.onDestroy();
        DialogUtils.closeDialog(skipOtherAppDialog);
    }

    @Override
    public void onPause(){
        finish();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
