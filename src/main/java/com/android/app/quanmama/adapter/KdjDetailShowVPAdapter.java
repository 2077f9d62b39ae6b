/*
 * Pages through article pictures in a ViewPager, using a list of prebuilt page views together with
 * a separate data list set through setDatas. The page count comes from the data list. Each page is
 * created by loading the picture at that position into the page view with the same index. Whether
 * images are loaded resized to the window width, or at their own size, is fixed at construction.
 */
package com.android.app.quanmama.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.glide.GlideLoader;
import com.android.app.quanmama.utils.image.NetImageLoader;
import com.android.app.quanmama.view.ImageNetView;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class KdjDetailShowVPAdapter extends PagerAdapter {
	private Context context;
	/**
	 * Prebuilt page views, read by position index, so the list needs at least as many entries as
	 * datas.
	 */
	private List<View> views;
	private List<YouHuiListModle> datas;
	private RequestOptions options = GlideLoader.getGlideOptions(false);
	private boolean resizeImages;
	
	public KdjDetailShowVPAdapter(Context context, List<View> views, boolean resizeImages) {
		this.context = context;
		this.views = views;
		this.resizeImages = resizeImages;
	}

	public RequestOptions getOptions() {
		return options;
	}

	public void setOptions(RequestOptions options) {
		this.options = options;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public int getCount() {
		// Before setDatas is called, or after it is given null, the pager shows no pages.
		if(datas != null){
			return datas.size();
		}else{
			return 0;
		}
	}

	@Override
	public Object instantiateItem(View container, int position) {
		ImageNetView imageView = (ImageNetView) views.get(position).findViewById(R.id.iv_kdj_show);
		// The resize path casts context to Activity to read the window width; the height is 223dp
		// converted to pixels.
		if(resizeImages){
			NetImageLoader.loadNetImgDefaultWithResize(imageView, datas.get(position).getArticle_pic(), context,
					ScreenUtils.getWindowsWidth((Activity) context),CommonUtils.dip2px(context,223));
		}else{
			imageView.setImageNetUrlForGlideWithDefaultHold(datas.get(position).getArticle_pic());
		}
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public Parcelable saveState() {
		// Returning null means the pager keeps no adapter state across recreation; restoreState
		// ignores whatever it is given.
		return null;
	}

	@Override
	public void startUpdate(View container) {

	}

	public void setDatas(List<YouHuiListModle> datas) {
		this.datas = datas;
	}
}
