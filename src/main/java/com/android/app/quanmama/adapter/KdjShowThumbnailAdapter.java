/*
 * Binds a list of image URLs to thumbnail cells in a RecyclerView. getInstance chooses once
 * whether thumbnails load through NetImageLoader's default loader or through the view's own Glide
 * call with the adapter's RequestOptions. onCreate inflates a cell and wires its image view.
 * onBind forwards matching holders to bindData, which shows or hides the image per URL.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.utils.glide.GlideLoader;
import com.android.app.quanmama.utils.image.NetImageLoader;
import com.android.app.quanmama.view.ImageNetView;
import com.bumptech.glide.request.RequestOptions;

public class KdjShowThumbnailAdapter extends
	BaseRecyclerAdapter<String> {
	private Context context;
	private RequestOptions options = GlideLoader.getGlideOptions(false);
	private boolean useDefaultLoader;

	private KdjShowThumbnailAdapter(Context context, boolean useDefaultLoader) {
		super();
		this.context = context;
		this.useDefaultLoader = useDefaultLoader;
	}
	
	public static KdjShowThumbnailAdapter getInstance(Context context,boolean useDefaultLoader) {
		return new KdjShowThumbnailAdapter(context,useDefaultLoader);
	}

	public RequestOptions getOptions() {
		return options;
	}

	
	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		// Inflating with a null parent means layout params from the item's root are not applied to
		// the cell.
		View view = LayoutInflater.from(this.context).inflate(R.layout.item_kdj_show_thumbnail, null);
		ThumbnailHolder holder = new ThumbnailHolder(view);
		bindViews(holder, view);
		return holder;
	}

	public void setOptions(RequestOptions options) {
		this.options = options;
	}
	
	class ThumbnailHolder extends RecyclerView.ViewHolder {
		ImageNetView image;

		public ThumbnailHolder(View view) {
			super(view);
		}
	}

	private void bindViews(ThumbnailHolder holder, View view) {
		holder.image = (ImageNetView) view.findViewById(R.id.iv_kdj_show_thumbnail);
	}

	@Override
	public void onBind(RecyclerView.ViewHolder holder, int position, String data) {
		if (holder instanceof ThumbnailHolder) {
			bindData((ThumbnailHolder) holder, data);
		}
	}
	
	private void bindData(ThumbnailHolder holder, String url) {
		// Only the exact empty string hides the image, and INVISIBLE keeps its space in the grid;
		// a null URL takes the load branch.
		if(!"".equals(url)){
			// Visibility is set on every bind because a recycled holder may have been made
			// invisible by an earlier empty URL.
			holder.image.setVisibility(ImageNetView.VISIBLE);
			if(useDefaultLoader){
				NetImageLoader.loadNetImgDefault(holder.image, url, context);
			}else{
				holder.image.setImageNetUrlWithDefaultHold(url, options);

			}
		}else{
			holder.image.setVisibility(ImageNetView.INVISIBLE);
		}
	}
}
