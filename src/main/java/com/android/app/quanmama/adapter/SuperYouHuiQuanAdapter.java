/*
 * Binds super coupon list items: picture, titles, a sold count with a progress bar, a start time
 * or buy button, prices and coupon info. Items flagged as third-party ad slots also show a native
 * express ad. A cached ListNativeAdModle for the position is reused; without one, an ad is
 * requested through NativeExpressAD with a NativeAdLoadListener2 for that holder and position. An
 * optional start Calendar, set by the caller, switches every row between a not-started state
 * labelled with the day and time and an active buy state. Titles recorded by TimedRecordUtils
 * within a day are drawn in a checked colour.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.App;
import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.ListNativeAdModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

import java.util.Calendar;

// 超级优惠券列表
public class SuperYouHuiQuanAdapter extends BaseRecyclerAdapter<YouHuiListModle> {

	private Context context;

	public Calendar getStartCalendar() {
		return startCalendar;
	}

	private int imageWidth;

	private SuperYouHuiQuanAdapter(Context context) {
		this.context = context;
		// Read once from a dimension resource; getDimensionPixelOffset truncates to whole pixels.
		imageWidth = context.getResources().getDimensionPixelOffset(R.dimen.tao_ka_left_image_width);
	}

	public static SuperYouHuiQuanAdapter getInstance(Context context) {
		return new SuperYouHuiQuanAdapter(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		// Inflated against the parent without attaching it, so the root layout parameters from the
		// XML apply.
		View view = LayoutInflater.from(context).inflate(R.layout.item_super_youhui, parent, false);
		return new SuperYouHuiQuanViewHolder(view);
	}

	class SuperYouHuiQuanViewHolder extends RecyclerView.ViewHolder {
		RelativeLayout itemLayout;
		ImageNetView picView;
		TextView titleView;
		TextView viceTitleView;
		TextView boughtView;
		TextView startTimeView;// 开抢时间
		ProgressBar boughtProgress;// 抢购进度条
		TextView priceTitleView;
		TextView newPriceView;// 券后价
		TextView oldPriceView;// 原价
		TextView discountView;// 优惠券额度
		TextView buyButton;// 去抢按钮

		// 广告
		LinearLayout nativeAdLayout;
		FrameLayout nativeAdContainer;


		public SuperYouHuiQuanViewHolder(View view) {
			super(view);
			bindViews(this, view);
		}
	}

	private void bindViews(SuperYouHuiQuanViewHolder holder, View view) {
		holder.itemLayout = (RelativeLayout) view.findViewById(R.id.rl_list_item);
		holder.picView = (ImageNetView) view.findViewById(R.id.iv_pic);
		holder.titleView = (TextView) view.findViewById(R.id.tv_title);
		holder.viceTitleView = (TextView) view.findViewById(R.id.tv_item_vice_title);
		holder.boughtView = (TextView) view.findViewById(R.id.tv_bought);
		holder.startTimeView = (TextView) view.findViewById(R.id.tv_start_time);
		holder.boughtProgress = (ProgressBar) view.findViewById(R.id.pb_bought);
		holder.priceTitleView = (TextView) view.findViewById(R.id.tv_price_title);
		holder.newPriceView = (TextView) view.findViewById(R.id.tv_new_price);
		holder.oldPriceView = (TextView) view.findViewById(R.id.tv_old_price);
		holder.discountView = (TextView) view.findViewById(R.id.tv_manjian);
		holder.buyButton = (TextView) view.findViewById(R.id.tv_go_buy);
		holder.nativeAdLayout = (LinearLayout) view.findViewById(R.id.ll_native_ad);
		holder.nativeAdContainer = (FrameLayout) view.findViewById(R.id.fl_native_ad);
	}

	private Calendar startCalendar;

	public void setStartCalendar(Calendar startCalendar) {
		this.startCalendar = startCalendar;
	}

	@Override
	public void onBind(RecyclerView.ViewHolder holder, int realPosition, YouHuiListModle data) {
		if (holder instanceof SuperYouHuiQuanViewHolder) {
			bindData((SuperYouHuiQuanViewHolder) holder, data, realPosition);
		}
	}

	private void bindData(SuperYouHuiQuanViewHolder holder, YouHuiListModle model, int realPosition) {
		// Only the exact string "1" marks an ad slot; any other value, including null, hides the
		// ad area.
		if ("1".equals(model.getArticle_thirdad_flag())) {
			holder.nativeAdLayout.setVisibility(View.VISIBLE);
			ListNativeAdModle adModle = null;
			// A linear search for the cached entry whose position equals realPosition; the first
			// match wins.
			for (ListNativeAdModle tempModle : nativeAdModles) {
				if (realPosition == tempModle.getPosition()) {
					adModle = tempModle;
					break;
				}
			}
			if (adModle == null) {
				// Cleared before loading so that a recycled holder does not show another slot's ad
				// while the request runs.
				holder.nativeAdContainer.removeAllViews();
				loadNativeAd(holder, realPosition);
			} else {
				if (!adModle.isShow()) {
					holder.nativeAdLayout.setVisibility(View.GONE);
				} else {
					holder.nativeAdLayout.setVisibility(View.VISIBLE);
					// The cached ad view may still be attached to a container from an earlier
					// bind, and a view can have only one parent, so addView would throw unless it
					// is detached first.
					if (adModle.getNativeExpressADView().getParent() != null) {
						((ViewGroup) adModle.getNativeExpressADView().getParent()).removeAllViews();
					}
					if (holder.nativeAdContainer.getChildCount() > 0) {
						holder.nativeAdContainer.removeAllViews();
					}
					holder.nativeAdContainer.addView(adModle.getNativeExpressADView());
				}
			}
		} else {
			holder.nativeAdLayout.setVisibility(View.GONE);
		}
		// The article id is looked up under the key "save_taoka_history" to decide whether the
		// title is drawn as already viewed.
		if(TimedRecordUtils.isContainValueForOneDay(context,"save_taoka_history",model.getArticle_id())){
			holder.titleView.setTextColor(context.getResources().getColor(R.color.list_check_title_color));
		}else{
			holder.titleView.setTextColor(context.getResources().getColor(R.color.item_title));
		}
		holder.picView.setImageNetUrlWithDefaultHold(model.getArticle_pic());
		// 商品名称
		holder.titleView.setText(model.getArticle_title());

		// 商品短标题
		if (StringUtils.isEmpty(model.getArticle_vicetitle())) {
			holder.viceTitleView.setVisibility(View.GONE);
		} else {
			holder.viceTitleView.setVisibility(View.VISIBLE);
			holder.viceTitleView.setText(model.getArticle_vicetitle());
		}
		// 已售多少件
		try{
			// An empty flashed count hides both views. With a total count, the bar's maximum is
			// the total and its progress is the used count, so 30 used of 100 fills 30%. Without a
			// total, only the text is shown.
			if (StringUtils.isEmpty(model.getArticle_flashed_count())){
				holder.boughtView.setVisibility(View.INVISIBLE);
				holder.boughtProgress.setVisibility(View.GONE);
			}else if(!StringUtils.isEmpty(model.getArticle_allcount())){
				holder.boughtView.setVisibility(View.VISIBLE);
				holder.boughtProgress.setVisibility(View.VISIBLE);
				holder.boughtView.setText(model.getArticle_flashed_count());
				int y_value = Integer.parseInt(model.getArticle_flashed_used_count());
				int t_value = Integer.parseInt(model.getArticle_allcount());
				holder.boughtProgress.setMax(t_value);
				holder.boughtProgress.setProgress(y_value);
			}else{
				holder.boughtProgress.setVisibility(View.GONE);
				holder.boughtView.setVisibility(View.VISIBLE);
				holder.boughtView.setText(model.getArticle_flashed_count());
			}
		}catch (Exception e){
			// A non-numeric or null count makes parseInt throw; only the bar is hidden here, and
			// boughtView keeps the text and visibility already set.
			holder.boughtProgress.setVisibility(View.GONE);

		}
		// With no start calendar the start label and the buy button are not touched.
		if (null != startCalendar) {
			if (startCalendar.after(Calendar.getInstance())) {// 开抢时间在未来
				String day = "";
				// java.util.Calendar numbers DAY_OF_WEEK from 1 for Sunday through 7 for Saturday.
				switch (startCalendar.get(Calendar.DAY_OF_WEEK)) {
					case 1:
						day = "周日";
						break;
					case 2:
						day = "周一";
						break;
					case 3:
						day = "周二";
						break;
					case 4:
						day = "周三";
						break;
					case 5:
						day = "周四";
						break;
					case 6:
						day = "周五";
						break;
					case 7:
						day = "周六";
						break;
				}
				Calendar today = Calendar.getInstance();
				// A matching day of the year replaces the weekday with the today label.
				if (startCalendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {// 今天
					day = "今日";
				}

				// Hour and minute are zero-padded to two digits, so a start at 9:05 today reads
				// "今日09:05开抢".
				String hour = (startCalendar.get(Calendar.HOUR_OF_DAY) < 10 ? ("0" + startCalendar
					.get(Calendar.HOUR_OF_DAY)) : (startCalendar.get(Calendar.HOUR_OF_DAY) + ""));
				String minute = (startCalendar.get(Calendar.MINUTE) < 10 ? ("0" + startCalendar
					.get(Calendar.MINUTE)) : (startCalendar.get(Calendar.MINUTE) + ""));
				holder.startTimeView.setText(day + hour + ":" + minute + "开抢");
				holder.startTimeView.setVisibility(View.VISIBLE);
				holder.buyButton.setText(" 未开始 ");
				holder.buyButton.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.super_quan_begin_btn_style));
				// A future start hides the sales bar and count, whatever the earlier sales branch
				// set.
				holder.boughtProgress.setVisibility(View.GONE);
				holder.boughtView.setVisibility(View.INVISIBLE);
			} else {
				holder.startTimeView.setVisibility(View.GONE);
				holder.buyButton.setText("马上抢 >");
				holder.buyButton
					.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.super_quan_btn_style));
			}
		}
		// 券后价及币种
		if (StringUtils.isEmpty(model.getArticle_buyFee_title())) {
			holder.priceTitleView.setVisibility(View.GONE);
		} else {
			holder.priceTitleView.setVisibility(View.VISIBLE);
			holder.priceTitleView.setText(model.getArticle_buyFee_title());
		}
		holder.newPriceView.setText(model.getArticle_buyFee());

		// 原价
		holder.oldPriceView.setText(model.getArticle_oldPrice());
		// 优惠券额度信息
		holder.discountView.setText(model.getCoupon_info());

	}

	private void loadNativeAd(SuperYouHuiQuanViewHolder holder, int position) {
		// The ad is as wide as the screen and sizes its own height; loadAD(1) asks for one ad.
		ADSize adSize = new ADSize(ScreenUtils.getScreenWidth(context), ADSize.AUTO_HEIGHT);
		NativeExpressAD nativeExpressAD = new NativeExpressAD(context, adSize, App.ListNativeID,
			new NativeAdLoadListener2(this,holder,position));
		// The result is handled by NativeAdLoadListener2, which is given this adapter, the holder
		// and the position.
		nativeExpressAD.loadAD(1);
	}
}
