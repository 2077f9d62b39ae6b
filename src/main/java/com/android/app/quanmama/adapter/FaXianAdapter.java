/*
 * Turns YouHuiListModle items into rows of the item_faxian layout for a RecyclerView, through the
 * onCreate and onBind hooks of BaseRecyclerAdapter. onCreate inflates a row and wraps it in a
 * FaXianViewHolder, whose constructor looks up the six child views once. onBind then copies the
 * item's picture, title, subtitle, read count, mall and date into those views. Images load with
 * shared Glide RequestOptions, which setOptions can replace.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.glide.GlideLoader;
import com.android.app.quanmama.view.ImageNetView;

public class FaXianAdapter extends BaseRecyclerAdapter<YouHuiListModle> {
	
	private Context context;

	/**
	 * Applied to every image load in bindData, so a replacement set through setOptions affects
	 * only rows bound afterwards.
	 */
	private com.bumptech.glide.request.RequestOptions options = GlideLoader.getGlideOptions(false);


	/**
	 * Private, so instances come only from getInstance.
	 */
	private FaXianAdapter(Context context){
		this.context=context;
	}

	public static FaXianAdapter getInstance(Context context){
		return new FaXianAdapter(context);
	}

	/**
	 * @return the options
	 */
	public com.bumptech.glide.request.RequestOptions getOptions() {
		return options;
	}

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		// Passing the parent with attachToRoot false lets the row take layout params from the
		// RecyclerView while leaving the attaching to it.
		View view = LayoutInflater.from(context).inflate(R.layout.item_faxian, parent, false);
		return new FaXianViewHolder(view);
	}

	/**
	 * @param options the options to set
	 */
	public void setOptions(com.bumptech.glide.request.RequestOptions options) {
		this.options = options;
	}


	/**
	 * Called from the holder constructor, so each findViewById runs once per holder instead of on
	 * every bind.
	 */
	private void initViews(FaXianViewHolder holder,View view){
		holder.picture = (ImageNetView) view.findViewById(R.id.zdm_item_left_image);
		holder.title = (TextView) view.findViewById(R.id.zdm_item_title);
		holder.viceTitle = (TextView) view.findViewById(R.id.zdm_item_vicetitle);
		holder.commentCount =  (TextView) view.findViewById(R.id.zdm_item_pinglun);
		holder.storeName = (TextView) view.findViewById(R.id.zdm_item_storename);
		holder.time =  (TextView) view.findViewById(R.id.zdm_item_time);
	}
	
	class FaXianViewHolder extends RecyclerView.ViewHolder{
		ImageNetView picture;
		TextView title;
		TextView viceTitle;
		TextView commentCount;
		TextView storeName;
		TextView time;
		
		public FaXianViewHolder(View view){
			super(view);
			initViews(this,view);
		}
	}

	@Override
	public void onBind(RecyclerView.ViewHolder holder, int realPosition, YouHuiListModle data) {
		// A holder of any other type is left unbound.
		if (holder instanceof FaXianViewHolder){
			FaXianViewHolder viewHolder = (FaXianViewHolder)holder;
			bindData(viewHolder,data);
		}
	}

	private void bindData(FaXianViewHolder holder,YouHuiListModle modle){
		
		String url = modle.getArticle_pic();
        // An empty picture URL hides the image with GONE so it takes no space. The else branch is
        // needed because a recycled holder may still be VISIBLE from an earlier item.
        if (!"".equals(url)) {
			holder.picture.setVisibility(View.VISIBLE);
			holder.picture.setImageNetUrlWithDefaultHold(url, options);	
		}else {
			holder.picture.setVisibility(View.GONE);
		}
        holder.storeName.setText(modle.getArticle_mall());
        holder.time.setText(modle.getArticle_format_date());
		holder.title.setText(modle.getArticle_title());
		holder.viceTitle.setText(modle.getArticle_vicetitle());
		// The comment-count view is filled with the item's read-count string.
		holder.commentCount.setText(modle.getArticle_read_count_str());

	}


}
