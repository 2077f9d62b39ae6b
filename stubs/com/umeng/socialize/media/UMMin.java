// Stand-in for Umeng share (not served by any registry): a shared WeChat mini-program card, handed on as its link text.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    public UMMin(String url) {
        super(url);
    }

    /** No mini program opens from a text share, so the page path is dropped. */
    public void setPath(String path) {
    }
}
