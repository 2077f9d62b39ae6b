/*
 * Reuses the share SDK's Weibo callback activity unchanged under this package.
 */
package com.android.app.quanmama.wbapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
