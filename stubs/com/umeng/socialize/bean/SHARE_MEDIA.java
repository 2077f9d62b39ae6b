// Stand-in for Umeng share (not served by any registry): the share platforms, each with the package of its app.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA("com.sina.weibo"), WEIXIN("com.tencent.mm"), WEIXIN_CIRCLE("com.tencent.mm"), QQ("com.tencent.mobileqq"), QZONE("com.tencent.mobileqq");

    public final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }
}
