// Stand-in for Umeng share (not served by any registry): sign-in options; the stand-in's sign-in always hands back the profile.
package com.umeng.socialize;

public class UMShareConfig {
    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
