/*
 * Routes network image work to two libraries: Picasso for fetching, prefetching and invalidating
 * by URL, and ImageLoaderFacade for showing images in SimpleDraweeView. The display methods pass
 * through the same kind of canLoad guard as GlideLoader. They return quietly on an empty url, a
 * null view or context, or a destroyed BaseActivity.
 */
package com.android.app.quanmama.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

import com.android.app.quanmama.App;
import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.utils.StringUtils;
import com.android.chenye.image.ImageLoaderFacade;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

public class NetImageLoader {

    private static boolean canLoad(Context context, String url, ImageView imageView) {
        if(StringUtils.isEmpty(url)) {
            return false;
        }
        if(imageView==null) {
            return false;
        }
        if(context==null) {
            return false;
        }
        if(context instanceof BaseActivity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((BaseActivity)context).isDestroyed()) {
            return false;
        }
        return true;
    }

    public static Bitmap getBitmapForNetImgUrl(String imgUrl) {
        Bitmap bitmap = null;
        try {
            // get() loads synchronously and blocks the calling thread; any exception, including a
            // failed download, is swallowed and the method returns null.
            bitmap = Picasso.with(App.getApp()).load(imgUrl).get();
        } catch (Exception e) {
        }
        return bitmap;
    }

    public static void invalidateImg(String imgUrl) {
        // Drops the URL's entry from Picasso's memory cache so the next load fetches it again.
        Picasso.with(App.getApp()).invalidate(imgUrl);
    }

    public static void loadForCache(String imgUrl) {
        // fetch() downloads into Picasso's caches without any target, warming them for a later
        // load.
        Picasso.with(App.getApp()).load(imgUrl).fetch();
    }

    public static void loadNetImg(SimpleDraweeView sdv, String url, Context context) {
        if(!canLoad(context, url, sdv)) {
            return;
        }
        ImageLoaderFacade.getWrapper().load(context, url, sdv);
    }

    public static void loadNetImgDefault(SimpleDraweeView sdv, String url, Context context) {
        if(!canLoad(context, url, sdv)) {
            return;
        }
        ImageLoaderFacade.getWrapper().load(context, url, R.drawable.small_loadpic_empty_listpage, sdv);
    }

    public static void loadNetImgDefaultWithResize(SimpleDraweeView sdv, String url, Context context, int width , int height) {
        if(!canLoad(context, url, sdv)) {
            return;
        }
        // Width and height go to the wrapper unchanged, and no placeholder is passed, unlike
        // loadNetImgDefault.
        ImageLoaderFacade.getWrapper().loadResize(context, url, width, height, sdv);
    }

}
