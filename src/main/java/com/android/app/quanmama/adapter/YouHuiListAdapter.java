/*
 * A ListView adapter over YouHuiListModle rows, each drawn from item_kdj with a cover image, a
 * collect star, a title, a time and a price. appendList merges new rows without adding duplicates,
 * clear empties the list, and setLists swaps in a caller's list without refreshing. A tap on the
 * star is passed with the row's position to the registered CollectClickListener.
 * useDefaultImageLoader chooses between NetImageLoader and the image view's own loader with a
 * placeholder.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.image.NetImageLoader;
import com.android.app.quanmama.view.ImageNetView;

import java.util.LinkedList;
import java.util.List;

public class YouHuiListAdapter extends BaseAdapter {
	
	private Context context;
	private List<YouHuiListModle> lists;
	private int leftImageWidth;
	CollectClickListener collectListener;
	private boolean useDefaultImageLoader;
	
	private YouHuiListAdapter(Context context,boolean useDefaultImageLoader)
	{
		this.context = context;
		this.useDefaultImageLoader=useDefaultImageLoader;
		lists=new LinkedList<YouHuiListModle>();
		leftImageWidth=context.getResources().getDimensionPixelOffset(R.dimen.kdj_list_left_image_width);
	}
	public static YouHuiListAdapter getInstance(Context context)
	{
		return new YouHuiListAdapter(context,false);
	}
	
	
	public static YouHuiListAdapter getInstance(Context context,boolean useDefaultImageLoader)
	{
		return new YouHuiListAdapter(context,useDefaultImageLoader);
	}

	public void appendList(List<YouHuiListModle> newList) {
		// A null list, or one whose rows are all present already, adds nothing but still notifies.
		// Otherwise each row not yet present by equals is added in order, so [a,b] plus [b,c]
		// becomes [a,b,c], and a repeated row within newList is added only once.
		if (newList == null || lists.containsAll(newList)) {
		} else {
			if (newList.size() > 0) {
				for (YouHuiListModle modle : newList) {
					if (!lists.contains(modle)) {
						lists.add(modle);
					}
				}
			}
		}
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

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow the current order rather than the rows
		// themselves.
		return position;
	}

	/**
	 * Returns the live backing list; a caller that changes it must call notifyDataSetChanged
	 * itself.
	 */
	public List<YouHuiListModle> getLists() {
		return lists;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		YouHuiViewHolder holder;
		// A new row view gets its holder stored as the tag, and a recycled one reuses it, so the
		// view lookups run once per inflated row.
		if (convertView == null) {
			holder = new YouHuiViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_kdj, null);
			findViews(holder, convertView);
			convertView.setTag(holder);

		} else {
			holder = (YouHuiViewHolder) convertView.getTag();
		}
		bindData(holder, lists.get(position),position);
		return convertView;
	}

	public void setCollectClick(CollectClickListener collectListener){
		this.collectListener = collectListener;
	}
	
	/**
	 * Replaces the backing list reference without notifying, so the caller must refresh the view
	 * afterwards.
	 */
	public void setLists(List<YouHuiListModle> lists) {
		this.lists = lists;
	}



	private void bindData(final YouHuiViewHolder holder, YouHuiListModle modle,final int position) {

		final String imgsrc = modle.getArticle_thumbnail();
		Log.e("Imgsrc", String.valueOf(imgsrc));
		// Only an exact empty string hides the cover; any other value, null included, goes to the
		// chosen image loader.
		if(!"".equals(imgsrc)){
		holder.coverImage.setVisibility(View.VISIBLE);
		if(useDefaultImageLoader){
			NetImageLoader.loadNetImgDefault(holder.coverImage, imgsrc, context);
		}else{
			holder.coverImage.setImageNetUrlWithDefaultHold(imgsrc);
		}
		}else{
			holder.coverImage.setVisibility(View.GONE);
		}
		String iscollect = modle.getCollect_flag();
		// A collect_flag of "0" shows the empty star, and any other value, null included, shows
		// the checked star.
		if("0".equals(iscollect)){
			holder.collectIcon.setImageResource(R.drawable.ic_star_normal);
		}else{
			holder.collectIcon.setImageResource(R.drawable.ic_star_checked);
		}
		
		// A new listener is set on each bind so that it captures the row this view currently
		// shows; collectListener is read at click time, so one registered later still receives the
		// click.
		holder.collectIcon.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if(collectListener!=null){
					collectListener.onClick((ImageView) v, position);
				}
			}
			
		});
		

		
		holder.priceView.setText(modle.getArticle_price());
		holder.timeView.setText(modle.getArticle_format_date());
		holder.titleView.setText(modle.getArticle_simpletitle());
	}

	private void findViews(YouHuiViewHolder holder, View convertView) {
		holder.coverImage = (ImageNetView) convertView.findViewById(R.id.iv_kdj_left_image);
		holder.collectIcon = (ImageNetView) convertView.findViewById(R.id.iv_kdj_collect);
		holder.titleView = (TextView) convertView.findViewById(R.id.tv_kdj_title);
		holder.timeView = (TextView) convertView.findViewById(R.id.tv_kdj_time);
		holder.priceView = (TextView) convertView.findViewById(R.id.tv_kdj_price);
	}

	static final class YouHuiViewHolder {
		ImageNetView coverImage;
		ImageNetView collectIcon;
		TextView titleView;
		TextView timeView;
		TextView priceView;
	}

	public interface CollectClickListener{
		public void onClick(ImageView v, int position);
	}
	
}
