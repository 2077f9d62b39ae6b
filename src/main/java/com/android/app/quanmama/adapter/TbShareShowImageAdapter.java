/*
 * Pages a caller-supplied list of views in a ViewPager. instantiateItem adds the view at a
 * position to the container and returns that same view as the page key, so isViewFromObject can
 * match by identity. destroyItem removes the view again by position.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 分享图片展示的ViewPager Adapter
 */

public class TbShareShowImageAdapter extends PagerAdapter{
    private List<View> views=new ArrayList<View>();

    private Context context;
    public TbShareShowImageAdapter(Context ctx,List<View> list){
        this.context=ctx;
        // Replaces the initial empty list with the caller's list, which must not be null because
        // getCount reads its size.
        this.views=list;
    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view=views.get(position);
        container.addView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }
}
