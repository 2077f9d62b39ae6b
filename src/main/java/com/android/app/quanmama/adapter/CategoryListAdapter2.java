/*
 * Backs a list of entries, each shown as a network image with a title. appendList adds entries and
 * skips ones already present, and clean empties the list; both refresh the view. getView reuses
 * rows through a holder stored in the row's tag, and loads each image with one shared set of Glide
 * request options that callers may replace.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.view.ImageNetView;
import com.android.app.quanmama.utils.glide.GlideLoader;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态编辑选择分类Adapter
 *
 */
public class CategoryListAdapter2 extends BaseAdapter {

	private Context context;
	/**
	 * 分类列表
	 */
	private List<BannerModle> banners = new ArrayList<BannerModle>();

	/**
	 * 图片设置
	 */
	private RequestOptions options = GlideLoader
			.getGlideOptions(false);

	public CategoryListAdapter2(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Adds only entries not already present, as judged by the model's equals, and keeps their
	 * order. A null list triggers no refresh, and neither does a list whose entries are all
	 * present already, which includes an empty one.
	 */
	public void appendList(List<BannerModle> bannerModles){
		if (bannerModles != null && !this.banners.containsAll(bannerModles)) {
			for (BannerModle BannerModle : bannerModles) {
				if (!this.banners.contains(BannerModle)) {
					this.banners.add(BannerModle);
				}
			}
			notifyDataSetChanged();
		}
	}

	public void clean() {
		banners.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return banners.size();
	}

	@Override
	public Object getItem(int position) {
		return banners.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * @return the options
	 */
	public RequestOptions getOptions() {
		return options;
	}

	class CategoryViewHolder{
		ImageNetView image;
		TextView title;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder;
		// Inflates and looks up the views only when no recycled row is given, and caches them in a
		// holder kept as the row's tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_dynamic_category_list, parent,false);
			holder = new CategoryViewHolder();
			holder.image = (ImageNetView) convertView
					.findViewById(R.id.inv_dynamic_left);
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_dynamic_category);
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}
		final BannerModle model  = banners.get(position);
		// Reads the options field at bind time, so options replaced through setOptions apply to
		// rows bound after that.
		holder.image.setImageNetUrlWithDefaultHold(model.getBanner_pic(),options);
		holder.title.setText(model.getBanner_title());
		return convertView;
	}

	/**
	 * @param options
	 *            the options to set
	 */
	public void setOptions(RequestOptions options) {
		this.options = options;
	}

}
