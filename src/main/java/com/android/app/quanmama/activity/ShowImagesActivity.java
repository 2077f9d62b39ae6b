/*
 * Splash-style viewer that pages through a list of banners passed in the intent under "images".
 * All page views are inflated up front, and the adapter only attaches and detaches them. On each
 * page selection the image, click handler and "read" event are set up once, and the dot indicators
 * are updated. On the last page a roughly four-second countdown runs and then leaves for the main
 * screen. A skip button, a banner click or the end of the countdown all go through
 * finishWithNavigation, which lets only the first of them navigate.
 */
package com.android.app.quanmama.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.c.ImageLoader;
import com.android.app.quanmama.view.CircleProgressView;
import com.nineoldandroids.animation.AnimatorSet;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图展示Activity
 */
public class ShowImagesActivity extends BaseActivity {

	private ViewPager imagePager;
	
	/**
	 * One pre-inflated view per banner, indexed by page position; the adapter hands these out
	 * directly.
	 */
	private View[] pageViews;
	
	private ViewGroup indicatorContainer;

	/**
	 * Stays all null when there is only one banner, since dots are built only for more than one
	 * page.
	 */
	private ImageView[] indicators;

	/**
	 * Pages whose image, click messageHandler and read event are already set up. Each page does this
	 * once.
	 */
	private List<Integer> shownPages;
	
	private BannerPagerAdapter pagerAdapter;
	
	private PageChangeListener pageChangeListener;
	
	private List<BannerModle> banners;
	
	/**
	 * Reassigned for every page during initPages, so afterwards it holds the last page's skip
	 * view, which is the only one that is shown and driven by the countdown.
	 */
	private CircleProgressView progressView;
	
	private int pageCount;
	
	//总时间控制参数
	private int remainingTicks = 400;
	/**
	 * Ticks come every 10 ms, so 400 remaining ticks give about 4 seconds; elapsedTicks counts up
	 * as remainingTicks counts down.
	 */
	private int elapsedTicks = 0;
	private AnimatorSet timer;
	/**
	 * Set when the activity stops mid-countdown so onStart knows whether to resume it.
	 */
	private boolean resumePending = false;	
	
	/**
	 * Guards finishWithNavigation so skipToMain runs at most once.
	 */
	private boolean navigationDone = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.a_show_images);	
		setImmerseLayout(null, null);
		banners = (List<BannerModle>) getIntent().getExtras().getSerializable("images");
		bindViews();		
		initPages(getLayoutInflater());
	}
	
	/**
	 * 控件绑定
	 */
	private void bindViews() {		
		indicatorContainer = (ViewGroup) findViewById(R.id.viewGroup);
		imagePager = (ViewPager) findViewById(R.id.imagePager);		 
	}
	
	private void initPages(LayoutInflater inflater) {
		shownPages = new ArrayList<Integer>();
		pageCount = banners.size();				
		indicators = new ImageView[pageCount];
		pageViews = new View[pageCount];
		for (int i = 0; i < pageCount; i++) {
			View view = inflater.inflate(R.layout.item_show_image, null);
			progressView = (CircleProgressView) view.findViewById(R.id.cpv_skip);
			// Only the last page gets a visible skip control, which navigates straight to the main
			// screen.
			if(i==pageCount-1){
				progressView.setVisibility(View.VISIBLE);
				progressView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finishWithNavigation(null);	
					}
				});
				// Called while elapsedTicks is 0 and remainingTicks is 400, so the circle starts
				// empty with a maximum of 400.
				updateProgressView(banners.get(i));				
			}else{
				progressView.setVisibility(View.GONE);
			}
			pageViews[i] = view;			
			if (pageCount > 1) {
				// Dots are 25x25 pixels with 15 pixels on each side; the first dot starts
				// highlighted to match the initial page.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(25, 25);
				params.setMargins(15, 0, 15, 0);
				ImageView indicator = new ImageView(this);
				indicator.setLayoutParams(params);
				indicators[i] = indicator;
				if(i==0){
					indicators[i].setBackgroundResource(R.drawable.shape_circle_mian_color_frame);
				}else{
					indicators[i].setBackgroundResource(R.drawable.shape_circle_yellow_frame);
				}
				indicatorContainer.addView(indicators[i]);
			}
		}
		
		pagerAdapter = new BannerPagerAdapter();
		pageChangeListener = new PageChangeListener();
		imagePager.setAdapter(pagerAdapter);
		imagePager.setOnPageChangeListener(pageChangeListener);
		// Called by hand so the first page gets its image, click handler and read event without a
		// swipe.
		pageChangeListener.onPageSelected(0);
		
	}
	
	
	private void updateProgressView(BannerModle banner){
		progressView.setProgress(elapsedTicks);
		progressView.setMaxProgress(remainingTicks);
		progressView.setProgressColor(JsonUtil.getWantedValueByJsonStr(banner.getBanner_params(), "circleColor"));
	}
	
	class BannerPagerAdapter extends PagerAdapter{		
		
		@Override
		public int getCount() {			
			return pageViews.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {			
			// Pages are the views themselves, so identity comparison is enough.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {			
			return super.getItemPosition(object);
		}
		
		@Override
		public void destroyItem(View container, int position, Object object) {			
			((ViewPager) container).removeView(pageViews[position]);
		}
		
		@Override
		public Object instantiateItem(View container, int position) {			
			((ViewPager) container).addView(pageViews[position]);
			return pageViews[position];
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {		
			
		}

		@Override
		public Parcelable saveState() {			
			return null;
		}

		@Override
		public void startUpdate(View container) {
			
		}

		@Override
		public void finishUpdate(View container) {			
			
		}
		
	}
	
	class PageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int state) {		
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {			
			
		}

		@Override
		public void onPageSelected(final int position) {			
			// Without a network the page is left as it is and only a toast is shown, so the page
			// is not added to shownPages and is set up on a later selection.
			if(hasNetWork()){
				if(!shownPages.contains(position)){
					SimpleDraweeView imageView =(SimpleDraweeView) pageViews[position].findViewById(R.id.inv_image);
	                imageView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							addUmengEventTrack(ShowImagesActivity.this, "kai_ping", "开屏_点击", "click", banners.get(position).getBanner_title());
							openBannerAction(banners.get(position));
						}
					});
					ImageLoader.loadFile(imageView, banners.get(position).getBanner_pic());
                    
					addUmengEventTrack(ShowImagesActivity.this, "kai_ping", "开屏_查看", "read", banners.get(position).getBanner_title());					
					shownPages.add(position);
				}		
				
				if(pageCount > 1){
					for (int i = 0; i < indicators.length; i++) {
						// The selected dot gets the main-colour frame and every other dot gets the
						// yellow frame.
						indicators[position].setBackgroundResource(R.drawable.shape_circle_mian_color_frame);
						if(position!=i){
							indicators[i].setBackgroundResource(R.drawable.shape_circle_yellow_frame);
						}
					}
				}
				
								
				//自动跳转控制
				if(position==pageCount-1){
					// The uptime of 10 ms is already past, so the countdown starts on the next
					// turn of the message loop; leaving the last page cancels it.
					messageHandler.postAtTime(countdownTask,10);	
				}else{
					messageHandler.removeCallbacks(countdownTask);
				}
			}else{
				showShortToast(getString(R.string.not_network));
			}
		}		
	}
	
	/**
	 * Each run moves the counters one step and redraws the last page's circle; after 400 runs,
	 * about 4 seconds, remainingTicks reaches 0 and navigation starts.
	 */
	Runnable countdownTask = new Runnable() {		
		@Override
		public void run() {
			remainingTicks--;
			elapsedTicks++;
			progressView.setProgressNotInUiThread(elapsedTicks);
			if(remainingTicks==0){
				messageHandler.removeCallbacks(this);
				finishWithNavigation(null);
			}else{
				messageHandler.postDelayed(this, 10);
			}			
		}
	};
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is not passed to super.onKeyDown, so the default back handling there is
		// skipped on this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	private void finishWithNavigation(Bundle extras){
		if(navigationDone==false){
			navigationDone = true;
			skipToMain(extras);			
			ShowImagesActivity.this.finish();
		}
	}
	
	/**
	 * 轮播图点击事件
	 * 
	 * @param bean
	 */
	private void openBannerAction(BannerModle bean) {		
		Bundle extras = new Bundle();
		//点击轮播图统一计算为推送进入
		extras.putString("is_push", "1");
		String command = bean.getSub_value();
		// Banners whose sub_value passes getAlibcShowParams or contains "jd.com" are handed to the
		// main screen under "other_web_modle"; all others go to hotCategoryClickAction with the
		// same extras.
		if (!StringUtils.isEmpty(command) && getAlibcShowParams(command) != null) {
			extras.putSerializable("other_web_modle", bean);
			finishWithNavigation(extras);
		} else if(!StringUtils.isEmpty(command) && command.contains("jd.com")){
			extras.putSerializable("other_web_modle", bean);
			finishWithNavigation(extras);
		} else {
			hotCategoryClickAction(bean, extras);
		}		
		this.finish();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		if (messageHandler != null && countdownTask != null) {
			// Only pauses when the skip circle is on screen, which means the last page is showing
			// and the countdown may be running.
			if(progressView.isShown()){
				resumePending = true;
				messageHandler.removeCallbacks(countdownTask);
			}
		}
		if (timer != null) {
			timer.end();
		}
	}
	
	@Override
	public void onStart() {	
		super.onStart();
		if (messageHandler != null && countdownTask != null) {
			// Resumes from the saved counters, but only if the pager is still on the last page;
			// the flag is cleared either way.
			if(resumePending && imagePager.getCurrentItem()==pageCount-1){
				messageHandler.postDelayed(countdownTask, 10);
			}
			resumePending = false;
		}		
	}
}
