/*
 * Shows a grid of share images from a list of URL strings in a plain BaseAdapter. appendList adds
 * new URLs without duplicates and clear empties the list; both refresh the grid. getView reuses
 * convert views through a tagged ShareImageHolder, sizes each image to a quarter of the screen
 * width less 40dp, and gives every cell a fresh unselected icon with a click listener tied to its
 * position and holder.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.app.quanmama.R;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.glide.GlideLoader;
import com.android.app.quanmama.view.ImageNetView;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ShareImageAdapter extends BaseAdapter {
	Context context;
	/**
	 * Public and replaceable through setListData, which swaps the reference without calling
	 * notifyDataSetChanged.
	 */
	public List<String> lists = new ArrayList<>();
	private RequestOptions options = GlideLoader.getGlideOptions(false);

	public ShareImageAdapter(Context context) {
		this.context = context;
	}

	public static ShareImageAdapter getInstance(Context context) {
		return new ShareImageAdapter(context);
	}

	public void appendList(List<String> newlist) {
		// When every incoming URL is already present the loop is skipped; otherwise each URL not
		// yet in the list is appended in order, so ["a","b"] added to ["b"] gives ["b","a"].
		if (newlist != null && newlist.size() > 0 && !lists.containsAll(newlist)) {
			for (String str : newlist) {
				if (!lists.contains(str))
					lists.add(str);
			}
		}
		// Runs on every call, even when nothing was added.
		notifyDataSetChanged();
	}

	public void clear() {
		lists.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	public RequestOptions getOptions() {
		return options;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, ViewGroup parent) {
		ShareImageHolder holder;
		View view;
		if (convertView == null) {
			holder = new ShareImageHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_share_image, parent, false);
			bindViews(holder, view);
			// The holder is stored as the view's tag so that a recycled convertView can get it
			// back without new lookups.
			view.setTag(holder);
		} else {
			holder = (ShareImageHolder) convertView.getTag();
			view = convertView;
		}
		bindItem(holder, lists.get(position), position);
		return view;
	}

	private void bindItem(ShareImageHolder holder, String imageUrl, final int position) {
		if (!StringUtils.isEmpty(imageUrl)) {
			holder.image.setImageNetUrlWithDefaultHold(imageUrl, options);
		}
		// The icon is reset on every bind because a recycled view may still show another cell's
		// selection.
		holder.selectIcon.setImageResource(R.drawable.post_right_unselect);
		// A new listener is made per bind so that it carries this cell's current position and
		// holder.
		holder.selectIcon.setOnClickListener(new ShareImageClickListener(this, position, holder));

	}

	private void bindViews(ShareImageHolder holder, View view) {
		holder.image = (ImageNetView) view.findViewById(R.id.inv_share_image);
		// Square cells: (screen width minus 40dp) divided by 4, for example (1080 − 120) / 4 =
		// 240px on a 1080px screen at density 3.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(ScreenUtils.getScreenWidth(context) - CommonUtils.dip2px(context, 40)) / 4,
				(ScreenUtils.getScreenWidth(context) - CommonUtils.dip2px(context, 40)) / 4);
		holder.image.setLayoutParams(params);
		holder.selectIcon = (ImageView) view.findViewById(R.id.iv_img_select);
	}

	public void setListData(List<String> list) {
		lists = list;
	}
	
	public void setOptions(RequestOptions options) {
		this.options = options;
	}

	static final class ShareImageHolder {
		ImageView selectIcon;
		ImageNetView image;
	}
}
