/*
 * Binds gift card articles to list rows in a RecyclerView. getInstance builds the adapter and
 * reads a right image width from resources. onCreate inflates each row and wires its views. onBind
 * passes matching holders to bindData, which fills the picture, a payer count with a fixed suffix,
 * the fee, the title, a subtitle in the main color and a tag icon. Each visible element is set in
 * both branches, so reused rows do not keep state from earlier items.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;

/**
 * 礼品卡页面列表adapter.
 */
public class LiPinKaAdapter extends BaseRecyclerAdapter<YouHuiListModle> {

	private Context context;
	/**
	 * Read once in the constructor from R.dimen.right_image_width; no other method here reads it.
	 */
	private int rightImageWidth;
	
	private LiPinKaAdapter(Context context) {
		super();
		this.context = context;
		rightImageWidth = context.getResources().getDimensionPixelOffset(
				R.dimen.right_image_width);
	}

	public static LiPinKaAdapter getInstance(Context context) {
		return new LiPinKaAdapter(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(this.context).inflate(R.layout.item_lipinka, parent, false);
		LiPinKaHolder holder = new LiPinKaHolder(view);
		bindViews(holder, view);
		return holder;
	}

	class LiPinKaHolder extends RecyclerView.ViewHolder {
		ImageNetView image;
		TextView title;
		TextView subtitle;
		RelativeLayout noImageLayout;
		TextView buyCount;
		TextView buyFee;
		ImageView tagIcon;

		public LiPinKaHolder(View view) {
			super(view);
		}
	}

	private void bindViews(LiPinKaHolder holder, View view) {
		holder.image = (ImageNetView) view.findViewById(R.id.zdm_item_left_image);
		holder.title = (TextView) view.findViewById(R.id.zdm_item_title);
		holder.subtitle = (TextView) view.findViewById(R.id.zdm_item_vicetitle);
		holder.noImageLayout = (RelativeLayout) view.findViewById(R.id.rl_no_image);

		// These three lookups have no casts and rely on generic findViewById inferring the field
		// type.
		holder.buyCount =  view.findViewById(R.id.tv_buy_count);
		holder.buyFee =  view.findViewById(R.id.tv_buyFee);
		holder.tagIcon =  view.findViewById(R.id.iv_tag_show);
	}

	@Override
	public void onBind(RecyclerView.ViewHolder holder, int position, YouHuiListModle data) {
		if (holder instanceof LiPinKaHolder) {
			bindData((LiPinKaHolder) holder, data);
		}
	}
	
	private void bindData(LiPinKaHolder holder, YouHuiListModle item) {
		// 显示图片
		String imageUrl = item.getArticle_pic();
		
		if (!StringUtils.isEmpty(imageUrl)) {
			holder.image.setVisibility(ImageNetView.VISIBLE);
			holder.image.setImageNetUrlWithDefaultHold(imageUrl);
		} else {
			
			// GONE rather than INVISIBLE, so a row without a picture closes up the space.
			holder.image.setVisibility(ImageNetView.GONE);

		}

		int buyCount = CommonUtils.parseStr2Int(item.getArticle_usedcount());
		// The count is shown for zero and up, for example 12 becomes "12" plus the suffix; a
		// negative result from parseStr2Int clears the text.
		if (buyCount >= 0) {
			holder.buyCount.setText(buyCount + "\u4eba\u4ed8\u6b3e");
		} else {
			holder.buyCount.setText("");
		}

		if (StringUtils.isEmpty(item.getArticle_buyFee())) {
			holder.buyFee.setVisibility(View.GONE);
		} else {
			// A non-empty fee is always shown, so a recycled row never stays hidden.
			holder.buyFee.setVisibility(View.VISIBLE);
			holder.buyFee.setText(item.getArticle_buyFee() );
		}

		
		// 显示文字
		// 标题
		if (StringUtils.isEmpty(item.getArticle_simpletitle())) {
			holder.title.setText(item.getArticle_title());
		} else {
			holder.title.setText(item.getArticle_simpletitle());
		}
		// 副标题
		holder.subtitle.setVisibility(View.VISIBLE);
		holder.subtitle.setTextColor(context.getResources().getColor(R.color.main_color));
		holder.subtitle.setText(item.getArticle_vicetitle());

		// The tag icon shows only for the exact string "1"; null or any other value hides it.
		if ("1".equals(item.getArticle_tag_show())) {
			holder.tagIcon.setVisibility(View.VISIBLE);
		} else {
			holder.tagIcon.setVisibility(View.GONE);
		}

	}

}
