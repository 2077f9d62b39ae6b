// Stand-in for Umeng share (not served by any registry): a shared web page card.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        super(url);
    }
}
