// Stand-in for Umeng share (not served by any registry): the content of one share.
package com.umeng.socialize;

import com.umeng.socialize.media.BaseMediaObject;

public class ShareContent {
    public String mText;
    public String mTitle;
    public String mTargetUrl;
    public BaseMediaObject mMedia;
}
