/*
 * Builds and fills the item views of one section list. onCreate picks a layout and a view holder
 * from the section type and the optional section parameters, and onBind sends each item to the
 * bind method for its holder class. Each holder's constructor calls a matching bind...Views method
 * once to look up its child views. The bind methods then set images, text, visibility, label
 * shapes and sizes from the item model on each bind. The item width fixed at construction sets
 * each item's width and the sizes derived inside it, while itemHeight, which can change later,
 * applies only to banner images.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.bean.HomeSectionParamModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.HotFireProgressBar;
import com.android.app.quanmama.view.ImageNetView;

/**
 * One adapter serves a single section type, because the layout choice ignores viewType; every item
 * it holds must be the model class that its holder's bind method casts to.
 */
public class HomeTimeToBuyAdapter extends
		BaseRecyclerAdapter<BaseModle> {

	private Context context;
	/**
	 * Width passed in at construction. It is the item layout width and the base for the progress
	 * bar width, the image height (minus 16dp), the fanli text budget and the banner width.
	 */
	private int itemWidth;
	/**
	 * Only bindBanner reads this, as the banner image height. It defaults to WRAP_CONTENT, and a
	 * new value affects only views bound after setItemHeight is called.
	 */
	private int itemHeight = RecyclerView.LayoutParams.WRAP_CONTENT;
	private String sectionType;
	private HomeSectionParamModle sectionParam;
	/**
	 * 10dp converted to pixels once, in the constructor, and passed for all four padding arguments
	 * of the brand mall icon.
	 */
	private int iconPadding;

	public HomeTimeToBuyAdapter(Context context, int itemWidth,
			String sectionType, HomeSectionParamModle  sectionParam) {
		this.context = context;
		this.itemWidth = itemWidth;
		this.sectionType = sectionType;
		this.sectionParam = sectionParam;
		iconPadding = CommonUtils.dip2px(context, 10);
	}

	/**
	 * Passes a null section parameter, so sections "3" to "5" built through this overload always
	 * get the item_home_superhot layout.
	 */
	public static HomeTimeToBuyAdapter getInstance(Context context,
			int itemWidth, String sectionType) {
		return getInstance(context, itemWidth, sectionType, null);
	}
	
	public int getItemHeight() {
		return itemHeight;
	}

	public void setItemHeight(int itemHeight) {
		this.itemHeight = itemHeight;
	}

	/**
	 * Returns a new adapter on every call; no instance is kept or shared.
	 */
	public static HomeTimeToBuyAdapter getInstance(Context context,
			int itemWidth, String sectionType, HomeSectionParamModle sectionParam) {
		HomeTimeToBuyAdapter mInstance = new HomeTimeToBuyAdapter(context,
				itemWidth, sectionType, sectionParam);

		return mInstance;
	}

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		RecyclerView.LayoutParams itemLayoutParams = new RecyclerView.LayoutParams(itemWidth,
				RecyclerView.LayoutParams.WRAP_CONTENT);
		
		View view = null;

		// sectionType must be non-null, because a switch on a null String throws
		// NullPointerException.
		switch (sectionType) {
		case "3":
		case "4":
		case "5":
			// 根据条目类型选择品牌列表或品牌商品布局
			if (sectionParam != null && !StringUtils.isEmpty(sectionParam.getItemType())) {
				String itemType = sectionParam.getItemType();
				switch (itemType) {
				case "1":
					view = LayoutInflater.from(context).inflate(R.layout.item_brand_list,
							null);
					view.setLayoutParams(itemLayoutParams);
					return new BrandViewHolder(view);
				case "2":
					view = LayoutInflater.from(context).inflate(R.layout.item_brand_goods,
							null);
					view.setLayoutParams(itemLayoutParams);
					return new GoodsViewHolder(view);
				}
			}
			view = LayoutInflater.from(context).inflate(R.layout.item_home_superhot,
					null);
			view.setLayoutParams(itemLayoutParams);
			return new GoodsViewHolder(view);
		//滚动图
		case "6":
			// The banner root wraps its content in both directions; itemWidth is applied to the
			// banner image itself in bindBanner.
			view = LayoutInflater.from(context).inflate(R.layout.item_slide_image,
					null);
			view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
					RecyclerView.LayoutParams.WRAP_CONTENT));
			return new BannerViewHolder(view);
		}
		
		// Any section type other than "3" to "6" uses the same superhot layout and goods holder as
		// the fallback for sections "3" to "5".
		view = LayoutInflater.from(context).inflate(R.layout.item_home_superhot,
				null);
		view.setLayoutParams(itemLayoutParams);
		return new GoodsViewHolder(view);

	}

	@Override
	public void onBind(RecyclerView.ViewHolder holder, int position,
			BaseModle data) {
		if (holder instanceof SuperHotViewHolder) {
			bindSuperHot((SuperHotViewHolder) holder, (YouHuiListModle) data);
		} else if (holder instanceof GoodsViewHolder) {
			bindGoods((GoodsViewHolder) holder, (YouHuiListModle) data);
		} else if (holder instanceof BrandViewHolder) {
			bindBrand((BrandViewHolder) holder, (YouHuiListModle) data);
		} else if (holder instanceof BannerViewHolder) {
			bindBanner((BannerViewHolder) holder, (BannerModle) data, position);
		}
	}

	/**
	 * Its views are found once in the constructor through bindSuperHotViews and then filled on
	 * each bind by bindSuperHot.
	 */
	private class SuperHotViewHolder extends RecyclerView.ViewHolder {
		public SuperHotViewHolder(View itemview) {
			super(itemview);
			
			bindSuperHotViews(this, itemview);
		}

		ImageNetView image;
		TextView price;
		LinearLayout manjianLayout;
		TextView manjianPrice;
		HotFireProgressBar progressBar;
		TextView buyCount;
	}

	private void bindSuperHotViews(SuperHotViewHolder holder, View view) {
		holder.image = (ImageNetView) view.findViewById(R.id.inv_item_img);
		holder.price = (TextView) view.findViewById(R.id.tv_item_price);

		holder.manjianLayout = (LinearLayout) view.findViewById(R.id.ll_manjian);
		holder.manjianPrice = (TextView) view.findViewById(R.id.tv_manjian_price);
		holder.progressBar = (HotFireProgressBar) view.findViewById(R.id.pb_bought);
		holder.buyCount = (TextView) view.findViewById(R.id.tv_buy_count);
	}

	

	private void bindSuperHot(SuperHotViewHolder holder, YouHuiListModle data) {
		holder.image.setImageNetUrl(data.getArticle_pic());

		holder.price.setText(data.getArticle_price());

		// Each optional view is shown or hidden on every bind, so a reused holder does not keep
		// the state left by its previous item.
		if (StringUtils.isEmpty(data.getCoupon_info())) {
			holder.manjianLayout.setVisibility(View.GONE);
		} else {
			holder.manjianLayout.setVisibility(View.VISIBLE);
			holder.manjianPrice.setText(data.getCoupon_info());
		}
		if (StringUtils.isEmpty(data.getArticle_quan_ratio())) {
			holder.progressBar.setVisibility(View.GONE);
		} else {
			// The bar is sized to half the item width (itemWidth 360 gives 180), and the cast
			// requires the bar's parent to be a LinearLayout. A ratio that is not a plain integer,
			// such as "45%", makes parseInt throw, and the bar is then hidden.
			LinearLayout.LayoutParams progressLayoutParams = (LinearLayout.LayoutParams) holder.progressBar.getLayoutParams();
			progressLayoutParams.width = itemWidth / 2;
			holder.progressBar.setLayoutParams(progressLayoutParams);
			holder.progressBar.setVisibility(View.VISIBLE);
			try {
				holder.progressBar.setProgress(Integer.parseInt(data
						.getArticle_quan_ratio()));
			} catch (Exception exp) {
				holder.progressBar.setVisibility(View.GONE);
			}
		}
		if (StringUtils.isEmpty(data.getArticle_read_count_str())) {
			holder.buyCount.setVisibility(View.GONE);
		} else {
			holder.buyCount.setVisibility(View.VISIBLE); 
			holder.buyCount.setText(data.getArticle_read_count_str());
		}

	}

	/**
	 * Serves both item_brand_goods and item_home_superhot. Views missing from a layout are left
	 * null, and bindGoods null-checks only overImage and mallIcon.
	 */
	class GoodsViewHolder extends RecyclerView.ViewHolder {
		ImageNetView image;
		ImageView overImage;
		ImageView imageHold;
		ImageNetView mallIcon;
		TextView title;
		TextView brandInfo;
		TextView actionText;
		TextView returnMoney;
		TextView getMoney;
		TextView fanli;
		LinearLayout couponLayout;
		RelativeLayout hotSellLayout;
		TextView sellTip;

		TextView leftTopLabel;
		TextView rightBottomLabel;
		ImageNetView labelImage;

		public GoodsViewHolder(View itemView) {
			super(itemView);

			bindGoodsViews(this, itemView);
		}
	}

	private void bindGoodsViews(GoodsViewHolder holder, View view) {
		holder.image = (ImageNetView) view.findViewById(R.id.inv_item_img);
		holder.overImage = (ImageView) view.findViewById(R.id.iv_goods_over);
		holder.imageHold = (ImageView) view.findViewById(R.id.inv_item_img_hold);
		holder.mallIcon = (ImageNetView) view.findViewById(R.id.inv_mall_icon);
		holder.title = (TextView) view.findViewById(R.id.tv_item_title);
		holder.brandInfo = (TextView) view.findViewById(R.id.tv_brand_info);
		holder.actionText = (TextView) view.findViewById(R.id.tv_item_action);
		holder.returnMoney = (TextView) view.findViewById(R.id.tv_return_money);
		holder.getMoney = (TextView) view.findViewById(R.id.tv_get_money);
		holder.fanli = (TextView) view.findViewById(R.id.tv_fanli);
		holder.couponLayout = (LinearLayout) view.findViewById(R.id.ll_quan);
		holder.hotSellLayout = (RelativeLayout) view.findViewById(R.id.rl_hot_sell);
		holder.sellTip = (TextView) view.findViewById(R.id.tv_sell_tip);

		holder.leftTopLabel = (TextView) view
				.findViewById(R.id.tv_left_top_label);
		holder.rightBottomLabel = (TextView) view
				.findViewById(R.id.tv_right_bottom_label);
		holder.labelImage = (ImageNetView) view.findViewById(R.id.iv_pic_label);
	}

	private void bindGoods(GoodsViewHolder holder, YouHuiListModle data) {
		
		// The overlay is reset to GONE first because holders are reused; only action flag "3"
		// turns it on, and any other or empty flag leaves it hidden.
		if (holder.overImage != null) {
			holder.overImage.setVisibility(View.GONE);
			
			if (!StringUtils.isEmpty(data.getArticle_action_flag())){
				switch (data.getArticle_action_flag()) {
				case "3":
					holder.overImage.setVisibility(View.VISIBLE);
					break;
				}
			}
		}
		
		if (StringUtils.isEmpty(data.getArticle_label_text())) {
			holder.leftTopLabel.setVisibility(View.GONE);
		} else {
			holder.leftTopLabel.setVisibility(View.VISIBLE);
			holder.leftTopLabel.setText(data.getArticle_label_text());

			GradientDrawable myGrad = new GradientDrawable();
			// The eight values are x/y radius pairs for top-left, top-right, bottom-right and
			// bottom-left. This rounds the top-left and bottom-right corners by 5dp and leaves the
			// other two square; an empty color falls back to main_color.
			myGrad.setCornerRadii(new float[] { CommonUtils.dip2px(context, 5),
					CommonUtils.dip2px(context, 5), 0, 0,
					CommonUtils.dip2px(context, 5),
					CommonUtils.dip2px(context, 5), 0, 0 });
			if (!StringUtils.isEmpty(data.getArticle_label_color())) {
				myGrad.setColor(Color.parseColor(data.getArticle_label_color()));
			} else {
				myGrad.setColor(context.getResources().getColor(
						R.color.main_color));
			}
			holder.leftTopLabel.setBackground(myGrad);
		}

		if (StringUtils.isEmpty(data.getArticle_discount_label_text())) {
			holder.rightBottomLabel.setVisibility(View.GONE);
		} else {
			holder.rightBottomLabel.setVisibility(View.VISIBLE);
			holder.rightBottomLabel
					.setText(data.getArticle_discount_label_text());
			// A new Typeface is loaded from the bold.otf asset on every bind that shows this
			// label.
			holder.rightBottomLabel.setTypeface(Typeface.createFromAsset(
					context.getAssets(), "fonts/bold.otf"));

			GradientDrawable myGrad = new GradientDrawable();
			// Bad label data throws and is not caught. A null location switches as "" and takes the
			// default. Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
			// IllegalArgumentException for anything else.
			RelativeLayout.LayoutParams rbLayoutParams = (RelativeLayout.LayoutParams) holder.rightBottomLabel
					.getLayoutParams();

			// 按位置将折扣标签对齐到图片的某个角
			switch (StringUtils.nullStrToEmpty(data.getArticle_discount_label_location())) {
			// Location "0" pins the label to the image's top-left, "1" top-right, "2" bottom-left,
			// "3" bottom-right. Each case also clears the opposite two rules with 0, because a
			// reused holder keeps the rules from its last bind. Binding "0" after "3" without
			// clearing would leave both ALIGN_TOP and ALIGN_BOTTOM set and stretch the label over
			// the image height.
			case "0":
				rbLayoutParams.addRule(RelativeLayout.ALIGN_TOP,
						holder.image.getId());
				rbLayoutParams.addRule(RelativeLayout.ALIGN_LEFT,
						holder.image.getId());
				rbLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
				rbLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 0);

				// Rounds top-left and bottom-right, the same shape as the left-top label.
				myGrad.setCornerRadii(new float[] {
						CommonUtils.dip2px(context, 5),
						CommonUtils.dip2px(context, 5), 0, 0,
						CommonUtils.dip2px(context, 5),
						CommonUtils.dip2px(context, 5), 0, 0 });
				break;
			case "1":
				rbLayoutParams.addRule(RelativeLayout.ALIGN_TOP,
						holder.image.getId());
				rbLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT,
						holder.image.getId());
				rbLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
				rbLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0);

				// Rounds top-right and bottom-left; case "2" uses this same shape.
				myGrad.setCornerRadii(new float[] { 0, 0,
						CommonUtils.dip2px(context, 5),
						CommonUtils.dip2px(context, 5), 0, 0,
						CommonUtils.dip2px(context, 5),
						CommonUtils.dip2px(context, 5) });
				break;
			case "2":
				rbLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,
						holder.image.getId());
				rbLayoutParams.addRule(RelativeLayout.ALIGN_LEFT,
						holder.image.getId());
				rbLayoutParams.addRule(RelativeLayout.ALIGN_TOP, 0);
				rbLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 0);

				myGrad.setCornerRadii(new float[] { 0, 0,
						CommonUtils.dip2px(context, 5),
						CommonUtils.dip2px(context, 5), 0, 0,
						CommonUtils.dip2px(context, 5),
						CommonUtils.dip2px(context, 5) });
				break;
			case "3":
				rbLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,
						holder.image.getId());
				rbLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT,
						holder.image.getId());
				rbLayoutParams.addRule(RelativeLayout.ALIGN_TOP, 0);
				rbLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0);

				myGrad.setCornerRadii(new float[] {  CommonUtils.dip2px(context, 5),
						CommonUtils.dip2px(context, 5),0, 0, CommonUtils.dip2px(context, 5),
						CommonUtils.dip2px(context, 5),0, 0 });
				break;
			// Any other location, empty included, behaves like case "3": bottom-right, with the
			// top-left and bottom-right corners rounded.
			default:
				rbLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,
						holder.image.getId());
				rbLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT,
						holder.image.getId());
				rbLayoutParams.addRule(RelativeLayout.ALIGN_TOP, 0);
				rbLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0);

				myGrad.setCornerRadii(new float[] {  CommonUtils.dip2px(context, 5),
						CommonUtils.dip2px(context, 5),0, 0, CommonUtils.dip2px(context, 5),
						CommonUtils.dip2px(context, 5),0, 0 });
				break;
			}

			
			if (!StringUtils.isEmpty(data
					.getArticle_discount_label_color())) {
				myGrad.setColor(Color.parseColor(data
						.getArticle_discount_label_color()));
			} else {
				myGrad.setColor(context.getResources().getColor(
						R.color.main_color));
			}

			holder.rightBottomLabel.setBackground(myGrad);
		}

		// The image's own params object is changed and then also set on imageHold, so both views
		// share one object and one height: itemWidth minus 16dp, e.g. 320 px at density 2 gives
		// 320 - 32 = 288 px. The cast requires the image's parent to be a RelativeLayout.
		RelativeLayout.LayoutParams holdLayoutParams = (RelativeLayout.LayoutParams) holder.image
				.getLayoutParams();
		holdLayoutParams.height = itemWidth - CommonUtils.dip2px(context, 16);
		holder.imageHold.setLayoutParams(holdLayoutParams);
		
		if (StringUtils.isEmpty(data.getArticle_label_pic())) {
			holder.labelImage.setVisibility(View.GONE);
		} else {
			holder.labelImage.setVisibility(View.VISIBLE);
			holder.labelImage.setImageNetUrlWithDefaultHold(data.getArticle_label_pic());
		}
		
		holder.image.setImageNetUrlWithDefaultHold(data.getArticle_pic());
		
		if (!StringUtils.isEmpty(data.getArticle_title())){
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(data.getArticle_title());
		}
		else {
			holder.title.setVisibility(View.GONE);
		}
		
		
		if (holder.mallIcon != null) {
			if (!StringUtils.isEmpty(data.getArticle_mall_icon())){
				holder.mallIcon.setVisibility(View.VISIBLE);
				holder.mallIcon.setImageNetUrlWithDefaultHold(data.getArticle_mall_icon());
			}
			else {
				holder.mallIcon.setVisibility(View.GONE);
			}
		}
		
		// The visibility set here is read below when the fanli text is fitted, so this block has
		// to run before it.
		if (StringUtils.isEmpty(data.getArticle_price())){
			holder.returnMoney.setVisibility(View.GONE);
		}
		else {
			holder.returnMoney.setVisibility(View.VISIBLE);
			holder.returnMoney.setText(data.getArticle_price());
		}
		
		
		// Only a leading ¥ triggers the strip, but replace removes every ¥ in the string; "¥19.9"
		// becomes "19.9".
		String buyFeeText = data.getArticle_buyFee();
		
		if (buyFeeText.startsWith("¥")){
			buyFeeText = buyFeeText.replace("¥", "");
		}
		
		holder.getMoney.setText(buyFeeText);
		
		if (!StringUtils.isEmpty(data.getArticle_buyFee_title())){
			holder.actionText.setVisibility(View.VISIBLE);
			holder.actionText.setText(data.getArticle_buyFee_title());
		}
		else {
			holder.actionText.setVisibility(View.GONE);
		}
		
		if (StringUtils.isEmpty(data.getArticle_fanli_amount())){
			holder.fanli.setVisibility(View.GONE);
		}
		else {
			holder.fanli.setVisibility(View.VISIBLE);
			holder.fanli.setText(data.getArticle_fanli_amount());
			
			// The fanli text gets the width left after 41dp and the measured price text. For
			// example, itemWidth 400 px at density 2 with a 100 px price leaves 400 - 82 - 100 =
			// 218 px. Fitting happens only when the width is positive and the price is shown.
			if (itemWidth > 0 && holder.returnMoney.getVisibility() == View.VISIBLE){
				float maxWidth = itemWidth - CommonUtils.dip2px(context, 41) - StringUtils.getTextViewContentWidth(holder.returnMoney);
				StringUtils.setTextViewStrForSingleLine(holder.fanli, maxWidth, 10);
			}
		}
		
		//有预售信息时显示热销提示
		if (StringUtils.isEmpty(data.getArticle_pre_sales())){
			holder.hotSellLayout.setVisibility(View.GONE);
		}
		else{
			holder.hotSellLayout.setVisibility(View.VISIBLE);
			holder.sellTip.setText(data.getArticle_pre_sales());
		}
		
		if (StringUtils.isEmpty(data.getArticle_mall())){
			// INVISIBLE rather than GONE keeps the mall text's space, so neighbouring views stay
			// in place when it is empty.
			holder.brandInfo.setVisibility(View.INVISIBLE);
		}else {
			holder.brandInfo.setVisibility(View.VISIBLE);
			holder.brandInfo.setText(data.getArticle_mall());
		}
		

	}

	/**
	 * Created only for item_brand_list, that is sections "3" to "5" with item type "1".
	 */
	class BrandViewHolder extends RecyclerView.ViewHolder {
		public BrandViewHolder(View itemview) {
			super(itemview);

			bindBrandViews(this, itemview);
		}
		ImageNetView image;
		ImageView imageHold;
		ImageNetView mallIcon;
		TextView title;
		TextView viceTitle;
	}

	private void bindBrandViews(BrandViewHolder holder, View view) {
		holder.image = (ImageNetView) view.findViewById(R.id.inv_item_img);
		holder.imageHold = (ImageView) view.findViewById(R.id.inv_item_img_hold);
		holder.mallIcon = (ImageNetView) view.findViewById(R.id.inv_mall_icon);
		holder.title = (TextView) view.findViewById(R.id.tv_item_title);
		holder.viceTitle = (TextView) view.findViewById(R.id.tv_item_vice_title);
	}

	

	private void bindBrand(BrandViewHolder holder, YouHuiListModle data) {
		// Applies the same shared image height as bindGoods, but here the image's parent must be a
		// FrameLayout for the cast. No view is hidden in this method; title and vice title are set
		// as given.
		FrameLayout.LayoutParams holdLayoutParams = (FrameLayout.LayoutParams) holder.image
				.getLayoutParams();
		holdLayoutParams.height = itemWidth - CommonUtils.dip2px(context, 16);
		holder.imageHold.setLayoutParams(holdLayoutParams);
		
		
		holder.image.setImageNetUrlWithDefaultHold(data.getArticle_pic());
		holder.title.setText(data.getArticle_title());
		holder.viceTitle.setText(data.getArticle_vicetitle());
		
		holder.mallIcon.setImageNetUrlWithDefaultHold(data.getArticle_mall_icon(), 
				iconPadding, iconPadding, iconPadding, iconPadding);
	}

	/**
	 * Created only for section "6".
	 */
	class BannerViewHolder extends RecyclerView.ViewHolder {
		public BannerViewHolder(View itemview) {
			super(itemview);

			bindBannerViews(this, itemview);
		}
		
		ImageNetView bannerImage;
	}

	private void bindBannerViews(BannerViewHolder holder, View view) {
		holder.bannerImage = (ImageNetView) view.findViewById(R.id.inv_slide_img);
	}

	

	/**
	 * Gives each banner itemWidth by itemHeight and 10dp top and bottom margins. The outer side of
	 * the first and last items gets 10dp and each inner side 5dp, so two neighbours sit 5 + 5 =
	 * 10dp apart, matching the outer edges. With a single item, the position 0 branch wins and its
	 * right margin is 5dp. The image's parent must be a LinearLayout.
	 */
	private void bindBanner(BannerViewHolder holder, BannerModle data,
			int position) {
		LinearLayout.LayoutParams holdLayoutParams = new LinearLayout.LayoutParams(
				itemWidth, itemHeight);
		if (position == 0) {
			holdLayoutParams.setMargins(CommonUtils.dip2px(context, 10),
					CommonUtils.dip2px(context, 10),
					CommonUtils.dip2px(context, 5),
					CommonUtils.dip2px(context, 10));
		} else if (position == (getItemCount() - 1)) {
			holdLayoutParams.setMargins(CommonUtils.dip2px(context, 5),
					CommonUtils.dip2px(context, 10),
					CommonUtils.dip2px(context, 10),
					CommonUtils.dip2px(context, 10));
		} else {
			holdLayoutParams.setMargins(CommonUtils.dip2px(context, 5),
					CommonUtils.dip2px(context, 10),
					CommonUtils.dip2px(context, 5),
					CommonUtils.dip2px(context, 10));

		}

		holder.bannerImage.setLayoutParams(holdLayoutParams);

		holder.bannerImage.setImageNetUrlWithDefaultHold(data.getBanner_pic());
	}

}
