// Stand-in for Umeng share (not served by any registry): a shared picture (resource, URL or bitmap); only a URL is passed on as text.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {
    public UMImage(Context context, int resId) {
        super(null);
    }

    public UMImage(Context context, String url) {
        super(url);
    }

    public UMImage(Context context, Bitmap bitmap) {
        super(null);
    }
}
