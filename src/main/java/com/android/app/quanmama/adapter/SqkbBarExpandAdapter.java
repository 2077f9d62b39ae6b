/*
 * Binds banner entries as an expanded category list, with an optional image and title on each row.
 * The row at currentSelectPosition gets its title in the main colour and all others use the
 * regular text colour. setCurrentSelectPosition only stores the value, so the caller must redraw
 * the list for the change to show. Images load through ImageLoaderFacade, and a Glide
 * RequestOptions built by GlideLoader is kept with a getter and a setter.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.glide.GlideLoader;
import com.android.app.quanmama.view.ImageNetView;
import com.android.chenye.image.ImageLoaderFacade;
import com.bumptech.glide.request.RequestOptions;

//banner展开列表适配器
public class SqkbBarExpandAdapter extends BaseRecyclerAdapter<BannerModle> {
	private int currentSelectPosition=0;
	public int getCurrentSelectPosition() {
		return currentSelectPosition;
	}
	public RequestOptions getOptions() {
		return options;
	}

	/**
	 * Built with GlideLoader.getGlideOptions(false) when the adapter is created; setOptions
	 * replaces it.
	 */
	private RequestOptions options = GlideLoader.getGlideOptions(false);
	private Context context;
	public SqkbBarExpandAdapter(Context context) {
		this.context=context;
	}
	public static SqkbBarExpandAdapter getInstance(Context context){
		return new SqkbBarExpandAdapter(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		// Inflated with a null parent, so the root layout parameters from the XML are not applied.
		View view = LayoutInflater.from(context).inflate(R.layout.item_category_list, null);
		return new SqkbBarExpandViewHolder(view);
	}

	class SqkbBarExpandViewHolder extends RecyclerView.ViewHolder {
		ImageNetView imageView ;
		TextView titleView;
		RelativeLayout rootLayout;

		public SqkbBarExpandViewHolder(View view) {
			super(view);
			bindViews(this, view);
		}
	}

	public void setCurrentSelectPosition(int currentSelectPosition) {
		this.currentSelectPosition = currentSelectPosition;
	}

	public void setOptions(RequestOptions options) {
		this.options = options;
	}

	private void bindViews(SqkbBarExpandViewHolder holder,View view){
		holder.imageView=(ImageNetView)view.findViewById(R.id.iv_category_photo);
		holder.titleView=(TextView)view.findViewById(R.id.tv_category_name);
		holder.rootLayout=(RelativeLayout)view.findViewById(R.id.rl_bg);
		// The white background is set once, when the holder is created, and not again on each
		// bind.
		holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
	}

	@Override
	public void onBind(RecyclerView.ViewHolder holder, int realPosition, BannerModle data) {
		if (holder instanceof SqkbBarExpandViewHolder) {
			bindItem((SqkbBarExpandViewHolder) holder, data, realPosition);
		}
	}



	private void bindItem(SqkbBarExpandViewHolder holder,BannerModle data, int realPosition) {
		// For a null item nothing is set, so the recycled row keeps what it showed last.
		if(data!=null){
			String imgUrl=data.getBanner_pic();
			// A null or empty URL hides the image view instead of loading it; otherwise the view
			// is made visible after the load is requested.
			if(!StringUtils.isEmpty(imgUrl)){
				ImageLoaderFacade.getWrapper().load(context,imgUrl,holder.imageView);
				holder.imageView.setVisibility(View.VISIBLE);
			}else {
				holder.imageView.setVisibility(View.GONE);
			}
			String title=data.getBanner_title();
			// A null or empty title hides the text view; the text is set only when the view is
			// shown.
			if(StringUtils.isEmpty(title)){
				holder.titleView.setVisibility(View.GONE);
			}else {
				holder.titleView.setVisibility(View.VISIBLE);
				holder.titleView.setText(title);
			}

			// Selection is matched against realPosition, the data position passed by the base
			// adapter.
			if (currentSelectPosition==realPosition){
				holder.titleView.setTextColor(context.getResources().getColor(R.color.main_color));

			}else {
				holder.titleView.setTextColor(context.getResources().getColor(R.color.taoke_text_color));

			}
		}
	}
}
