/*
 * Base fragment that builds and refreshes the header of a home-style list: an image slider, a
 * paged category grid, a rotating bulletin, hot topics, numbered sections, a little banner and a
 * paged hot-mall grid. setupHeadView binds the header views and fires a banner request.
 * BannerJsonAnalyzer copies each JSON array of the response, as a raw string, into cacheData. The
 * MSG_LOAD_DATA message then reaches onMessageReceived, which renders each part through
 * parseCachedList; that method compares cacheData with cachedDataPrev so unchanged parts keep
 * their views. A Timer and delayed handler messages drive the bulletin rotation and slider
 * cycling, and subclasses plug in through the empty protected hooks and onScrollingChanged.
 */
package com.android.app.quanmama.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.activity.RefreshListActivity;
import com.android.app.quanmama.adapter.MainCategoryRecycleViewAdapter;
import com.android.app.quanmama.adapter.MainHotMallsRecycleViewAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.BannerSectionModle;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.bean.SearchMallModle;
import com.android.app.quanmama.emoji.adapter.FaceVPAdapter;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DateUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.TrackUtils;
import com.android.app.quanmama.view.BannerThreeImages;
import com.android.app.quanmama.view.ImageNetView;
import com.android.app.quanmama.wedget.slider.types.BaseSlider;
import com.android.app.quanmama.wedget.slider.types.ImageSlider;
import com.android.app.quanmama.wedget.viewimage.Animations.SlideAnimation;
import com.android.app.quanmama.wedget.viewimage.Animations.SliderLayout;
import com.android.app.quanmama.wedget.viewimage.Indicators.PagerIndicator;
import com.android.chenye.image.ImageLoaderFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclasses must implement onScrollingChanged; the other protected hooks at the end of the class
 * do nothing here.
 */
@SuppressWarnings("unchecked")
public abstract class BaseHomeHeadListNewFragment extends BaseFragment implements BaseSlider.OnSliderClickListener, PagerIndicator.VPPageChangeAction {
	/**
	 * Used as the whatFlag of the banner request, so both the analyzer and onMessageReceived treat
	 * this code as the header load.
	 */
	protected static final int MSG_LOAD_DATA = 1;
	/**
	 * Bulletin and slider codes skip the requset_ok/error_code check in onMessageReceived, because
	 * their bundles carry no request result.
	 */
	static final int MSG_BULLETIN_ROTATE = 11;
	private static final int MSG_SLIDER_CYCLE = 10;
	/**
	 * Codes strictly above 20 bypass header handling in both the analyzer and onMessageReceived;
	 * 20 itself still takes the normal path.
	 */
	private static final int MSG_CUSTOM_BASE = 20;
	protected View contentView;
	protected View headView;
	/**
	 * Height is recomputed on every render in showTopBanner from the first banner's section data.
	 */
	private RelativeLayout sliderContainer;// 轮转图layout
	private SliderLayout sliderLayout;
	private ImageNetView floatingLayerBg;
	private RelativeLayout pddHeadSearch;
	private LinearLayout pddSearchGuide;//拼多多搜索引导
	private LinearLayout pddOrderLayout;//拼多多我的订单按钮
	private RelativeLayout pddSearchBtn;
	private BannerThreeImages littleBanner;
	private RelativeLayout categoryLayout;
	private ImageNetView categoryBg;
	private ViewPager categoryPager;
	private LinearLayout categoryDots;
	private RelativeLayout hotMallsLayout;
	private RelativeLayout mallTagLayout;
	private View hotMallsDivider;
	private TextView mallsMore;
	public BaseActivity activity;
	protected HttpRequest bannerHttpHelper;
	protected HttpRequest sectionHttpHelper;
	protected int screenWidth;
	/**
	 * Reused across renders; fillMallPager clears it before adding the new pages.
	 */
	private List<View> mallPages = new ArrayList<View>();
	private ViewPager mallPager;
	/**
	 * With mallRows this gives 8 malls per page, which is the unit calcPageCount and buildMallPage
	 * work in.
	 */
	private final int mallColumns = 4;// 每页列数
	private final int mallRows = 2;// 每页行数
	private LinearLayout mallDotsContainer;
	protected TextSwitcher bulletinSwitcher;
	private View bulletinItem;
	/**
	 * This flag and the other has* flags are combined by hasVisibleContent to decide whether the
	 * no-data view can be hidden.
	 */
	protected boolean hasHotMalls = false;
	protected HashMap<String, String> urlParams;
	protected boolean hasHotYouhui = false;
	protected LinkedList<BannerModle> hotYouhuiList = new LinkedList<BannerModle>();
	protected boolean hasBulletin = false;// 是否有小喇叭
	/**
	 * Replaced wholesale by the analyzer on each response and read by the MSG_BULLETIN_ROTATE
	 * branch, so the rotation always shows the latest list.
	 */
	protected LinkedList<BannerModle> welfareBulletinList = new LinkedList<BannerModle>();// 福利喇叭列表
	/**
	 * Wrapped modulo the list size before each use, so a shorter new list cannot push it out of
	 * range.
	 */
	private int bulletinIndex = 0;// 福利喇叭循环截标
	/**
	 * Period in milliseconds of the Timer that onResume starts through startAutoCycle.
	 */
	private long cycleInterval = 3000;
	protected boolean hasCategory = false;// 是否有分类
	/**
	 * showCategory may overwrite these defaults from section data, and the values then persist
	 * into later renders that carry no section data.
	 */
	private int categoryColumns = 5;// 每页列数
	private int categoryRows = 2;// 每页行数
	protected boolean hasLittleBanner = false;// 是否有小banner
	public View in_progress;
	public View in_no_data;
	public View include_net_error_page;
	public Button bt_try_again;
	protected boolean hasBanner = false;
	protected Bundle arguments;
	/**
	 * Set false once setupHeadView issues the request and true after MSG_LOAD_DATA has been
	 * rendered.
	 */
	protected boolean loadCompleted = true;
	/**
	 * Copied into the request when the helper is built; while true, a failed load shows no
	 * network-error page. hideProgress clears it.
	 */
	public boolean refreshing = false;
	protected boolean hasHeadView = true;
	protected boolean isYouHuiStyle = false; // 是否为优惠列表样式
	private LinearLayout sectionContainer;// 首页分区模块总父布局
	private boolean hasNewUser = false;// 是否有新手活动
	/**
	 * Sections are read under the keys section1 through section10 by both the analyzer and
	 * addHomeSections.
	 */
	private static int MAX_SECTION_COUNT = 10;
	private RelativeLayout hotTopicsLayout; // 热门话题父布局
	private LinearLayout hotTopicsContainer;
	private boolean hasHotTopics; // 是否有热门话题
	private View jinXuanView; // 今日精选
	/**
	 * Slider height minus 50dp, recomputed whenever the slider is shown.
	 */
	public int bannerHeightOffset; // banner高度差值
	protected BannerModle pageAdBannerFirst;// 页面广告banner 首个
	private BannerModle pageAdBannerMiddle; // 页面广告banner 中间
	private BannerModle pageAdBannerLast; // 页面广告banner 末尾
	/**
	 * Initialised from the three fields while the instance is being constructed, so every slot
	 * starts null; the analyzer later assigns the slots directly.
	 */
	private BannerModle[] pageAdBanners = new BannerModle[] { pageAdBannerFirst, pageAdBannerMiddle, pageAdBannerLast }; // 三个banner
	/**
	 * Holds the bulletin item most recently shown by the rotation.
	 */
	BannerModle currentBanner;// 当前banner
	protected String identifier; // 标识
	protected boolean isHome = false; // 是否是首页
	/**
	 * Raw JSON array strings from the latest response, keyed by section name; the analyzer clears
	 * it at the start of every header parse.
	 */
	private ConcurrentHashMap<String, String> cacheData = new ConcurrentHashMap<String, String>();
	/**
	 * Raw strings that were last rendered for each key; parseCachedList compares against these to
	 * skip rebuilding unchanged parts.
	 */
	private ConcurrentHashMap<String, String> cachedDataPrev = new ConcurrentHashMap<String, String>();
	public boolean isPdd = false;//是否是拼多多

	/** 首页分区添加新用户版块 */
	private boolean addNewUserSection() {
		// The new-user block is considered only when the stored preference is "1"; otherwise this
		// returns false and nothing is added or removed.
		if ("1".equals(PreferenceUtils.getString(activity, "new_user", "0"))) {
			int size = 0;
			// Read before parseCachedList runs, because that call overwrites or removes this key
			// in cachedDataPrev.
			String cachedDataPre = cachedDataPrev.get("new_user");
			List<BannerModle> bannerList = parseCachedList("new_user", BannerModle.class);
			// null means the data is unchanged or has never existed; a previous string means the
			// view already at index 0 stays, so the caller must count it.
			if (bannerList == null) {
				return !StringUtils.isEmpty(cachedDataPre);
			} else {
				if (!StringUtils.isEmpty(cachedDataPre)) {
					// size is still 0 here, so this removes the old new-user view at the head of
					// the container before any replacement is inserted.
					sectionContainer.removeViewAt(size);
				}
				size = bannerList.size();
				// An empty list means the data went away: the old view was removed above and false
				// is returned, so sections start at index 0.
				if (size > 0) {
					BannerThreeImages littleBanner = new BannerThreeImages(activity);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					littleBanner.setLayoutParams(layoutParams);
					String type = "new_user";
					String title = "新手活动";
					bindSectionImages(littleBanner, bannerList, type, "new_user", title, null);
					sectionContainer.addView(littleBanner, 0);
					hasNewUser = true;
					return true;
				}
			}
		}
		return false;
	}

	/** 添加首页分区模块 */
	private void addHomeSections() {
		// index follows the position in sectionContainer, where the new-user view, if present,
		// sits at 0 ahead of the numbered sections.
		hasNewUser = false;
		int index = 0;
		boolean hasNew = addNewUserSection();
		if (hasNew) {
			index++;
		}
		for (int i = 1; i <= MAX_SECTION_COUNT; i++) {
			String key = "section" + i;
			String title = "多宫格" + i;
			String cachedDataPre = cachedDataPrev.get(key);
			LinkedList<BannerModle> listBanners = (LinkedList<BannerModle>) parseCachedList(key, BannerModle.class);
			// Unchanged data with a current string means the old view is still in place, so index
			// steps past it. Absent data has no view and is not counted.
			if (listBanners == null) {
				String data = cacheData.get(key);
				if (!StringUtils.isEmpty(data)) {
					index++;
				}
				continue;
			} else {
				if (!StringUtils.isEmpty(cachedDataPre)) {
					// Changed data replaces the view at the same slot: remove first, then insert
					// the new one below at that index.
					sectionContainer.removeViewAt(index);
				}
			}
			// For example, with no new-user view, section1 unchanged and section2 new: section1
			// moves index to 1, and section2 is inserted at 1.
			int size = listBanners.size();
			if (size > 0) {
				BannerThreeImages littleBanner = new BannerThreeImages(activity);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				littleBanner.setLayoutParams(layoutParams);
				String type = "home_section";
				bindSectionImages(littleBanner, listBanners, type, key, title, null);
				sectionContainer.addView(littleBanner, index);
				index++;
				// Any section shown also sets hasNewUser, so hasVisibleContent counts sections
				// through that flag.
				hasNewUser = true;
			}
		}
	}

	/**
	 * 打开商家大全
	 */
	final void openAllStores() {
		Bundle bundle = new Bundle();
		// Assumes arguments is non-null; the page name comes from its "currentpage" entry.
		activity.setTrackPageName("商家大全", this.arguments.getString("currentpage"), bundle);
		bundle.putString("skip_to", "all_stores");
		bundle.putString("skip_title", "商家");
		activity.openActivity(RefreshListActivity.class, bundle, 0);
	}

    /**
     * 初始化banner请求
     */
	public void initBannerHttpHelper(HashMap<String, String> url) {
		// The final URL also serves as the cache key, so different parameter sets are cached
		// separately. Save time is 300 in whatever unit HttpRequest uses.
		String finalUrl = buildRequestUrl(url);
		bannerHttpHelper = new BannerHttpHelper(activity, finalUrl, handler, MSG_LOAD_DATA);
		bannerHttpHelper.setCacheKey(finalUrl);
		bannerHttpHelper.setSaveTime(300);
		// Takes the refreshing value at the moment the helper is built; later changes to
		// refreshing do not reach this request.
		bannerHttpHelper.setRefresh(refreshing);
		bannerHttpHelper.setBaseJsonAnalyze(new BannerJsonAnalyzer());
	}

	public class BannerHttpHelper extends HttpRequest {
		public BannerHttpHelper(BaseActivity context, String url, Handler handler, int whatFlag) {
			super(context, url, handler, whatFlag);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are dereferenced at once, so this fragment requires arguments to be set.
		arguments = getArguments();
		urlParams = (HashMap<String, String>) arguments.getSerializable("url_params");
		isYouHuiStyle = arguments.getBoolean("isYouHuiStyle", false);
		isHome = arguments.getBoolean("isHome", false);
		// The Pinduoduo layout is chosen when is_pdd is "1", or else when the url params name the
		// site "pdd".
		if ("1".equals(arguments.getString("is_pdd"))) {
			isPdd = true;
		} else {
			if (null != urlParams && "pdd".equals(urlParams.get("site"))) {
				isPdd = true;
			}
		}
		activity = getMyActivity();
		// screenWidth is the base for every height and item-width calculation in the header.
		screenWidth = ScreenUtils.getWindowsWidth(activity);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding stops only the slider. Showing again posts MSG_SLIDER_CYCLE, which restarts it 4
		// seconds later with a 500ms delay and a 5000ms interval.
		if (hidden) {
			if (sliderLayout != null) sliderLayout.stopAutoCycle();
		} else {
			handler.sendEmptyMessageDelayed(MSG_SLIDER_CYCLE, 4000);
		}
	}

	@Override
	public void onPause() {
		if (sliderLayout != null) {
			sliderLayout.stopAutoCycle();
		}
		// Also cancels the Timer; onResume creates a new one, since a cancelled java.util.Timer
		// cannot be scheduled again.
		stopAutoCycle();
		super.onPause();
	}

	@Override
	public void onResume() {
		// The slider restart is deferred 4 seconds through the handler, while the Timer starts
		// after 500ms and repeats every cycleInterval.
		handler.sendEmptyMessageDelayed(MSG_SLIDER_CYCLE, 4000);// 初始化轮转图
		if (handler != null) startAutoCycle(500, cycleInterval);
		super.onResume();
	}

	@Override
	public void onSliderClick(BaseSlider slider) {
		try {
			Bundle bundle = new Bundle();
			activity.setTrackPageName(arguments, bundle);
			// showTopBanner stores the model under "extra" and the banner title under "position"
			// for each slider.
			BannerModle extra = (BannerModle) slider.getBundle().getSerializable("extra");
			activity.hotCategoryClickAction(extra, bundle);
			String position = slider.getBundle().getString("position");
			activity.addUmengEventTrack(activity, "home_banner_rows", "轮转图", "position", position);
		} catch (Exception e) {
			if (Constdata.QMM_DEBUG) e.printStackTrace();
			hasBanner = false;
			sliderContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * The null checks let this run before startAutoCycle has ever been called.
	 */
	public void stopAutoCycle() {
		if (cycleTask != null) cycleTask.cancel();
		if (cycleTimer != null) cycleTimer.cancel();
	}

	private Timer cycleTimer;
	private TimerTask cycleTask;

	@Override
	public void vpScrollingListener(boolean scrolling) {
		// Forwards the slider indicator's scroll state to the subclass hook.
		onScrollingChanged(scrolling);
	}

	private void bindCategoryViews(View headView) {
		categoryLayout = (RelativeLayout) headView.findViewById(R.id.rl_hot_category);
		categoryBg = (ImageNetView) headView.findViewById(R.id.inv_banner_hot_category_bg);
		categoryPager = (ViewPager) headView.findViewById(R.id.vp_main_category);
		categoryPager.setOnPageChangeListener(new CategoryPageChangeListener());
		categoryDots = (LinearLayout) headView.findViewById(R.id.ll_dots_container);
		// Starts hidden; showCategory makes it visible only when category data is non-empty.
		categoryLayout.setVisibility(View.GONE);
	}

	private void bindMallViews(View headView) {
		hotMallsLayout = (RelativeLayout) headView.findViewById(R.id.rl_hot_malls);
		mallTagLayout = (RelativeLayout) headView.findViewById(R.id.rl_mall_tag);
		hotMallsDivider = headView.findViewById(R.id.v_hot_malls);
		mallsMore = (TextView) headView.findViewById(R.id.tv_malls_more);
		mallPager = (ViewPager) headView.findViewById(R.id.vp_main_malls);
		mallPager.setOnPageChangeListener(new MallPageChangeListener());
		mallDotsContainer = (LinearLayout) headView.findViewById(R.id.ll_malls_dots_container);
		// The mall block and its divider stay hidden until showHotMalls receives at least one
		// mall.
		hotMallsLayout.setVisibility(View.GONE);
		hotMallsDivider.setVisibility(View.GONE);
	}

	private void bindLittleBannerViews(View headView) {
		littleBanner = (BannerThreeImages) headView.findViewById(R.id.bti_little_banner);
		littleBanner.setVisibility(View.GONE);
	}

	/**
	 * 轮转图
	 */
	private void showTopBanner(LinkedList<BannerModle> Initialize) {
		// null from parseCachedList means unchanged or never present, so the current slider is
		// left as it is.
		if (Initialize == null) {
			return;
		}
		try {
			if (Initialize.size() > 0) {
				ViewGroup.LayoutParams lp = sliderContainer.getLayoutParams();
				// Integer default of 4/9 of the screen width, for example 1080 gives 480.
				float defaultHeight = (screenWidth * 4 / 9);
				BannerModle banner = Initialize.get(0);
				BannerSectionModle section = banner.getBannerSectionObject();
				if (section != null) {
					loadImage(floatingLayerBg, section.getSection_bg_n());
					String row = section.getSection_row_count();
					if (!StringUtils.isEmpty(row)) {
						int rowCount = Integer.parseInt(row);
						float[] heightRatio = section.getHeightRatio();
						if (heightRatio != null && heightRatio.length > 0) {
							defaultHeight = 0;
							// Height is the sum of screenWidth/ratio over the rows. For example,
							// width 1080, 2 rows and ratios [4.5, 9] give 240 + 120 = 360. A bad
							// row count or a short ratio array ends in the catch, which hides the
							// slider.
							for (int i = 0; i < rowCount; i++) {
								defaultHeight = defaultHeight + screenWidth / heightRatio[i];
							}
						}
					}
				}
				// Falls back to the 4/9 default when the ratios sum to zero or less.
				lp.height = (int) (defaultHeight > 0 ? defaultHeight : (screenWidth * 4 / 9));
				bannerHeightOffset = lp.height - CommonUtils.dip2px(activity, 50f); // 计算轮播图高度与 标签差值
				sliderContainer.setLayoutParams(lp);
				sliderContainer.setVisibility(View.VISIBLE);
				// Old slides are dropped so that a changed list fully replaces the previous one.
				sliderLayout.removeAllSliders();
				int position = 0;
				for (BannerModle bannerModle : Initialize) {
					// Each model gets its zero-based index in the list before it is attached to
					// its slide.
					bannerModle.setBanner_position(position);
					BaseSlider textSliderView = new ImageSlider(getActivity());
					textSliderView.setOnSliderClickListener(this);
					textSliderView.image(bannerModle.getBanner_pic(), screenWidth, sliderContainer.getLayoutParams().height);
					textSliderView.getBundle().putSerializable("extra", bannerModle);
					textSliderView.getBundle().putString("position", bannerModle.getBanner_title());
					sliderLayout.addSlider(textSliderView);
					position++;
				}
				sliderLayout.setPresetTransformer(SliderLayout.SliderTransformer.Default);
				sliderLayout.setCustomIndicator((PagerIndicator) headView.findViewById(R.id.custom_indicator));
				sliderLayout.setCustomAnimation(new SlideAnimation());
				sliderLayout.getPagerIndicator().setVPPageChangeAction(this);
				hasBanner = true;
				// Only the first banner is sent as a show-tracking event.
				TrackUtils.sendBannerTrackData(Initialize.get(0), activity, arguments, "show", "banner", false);
			} else {
				hasBanner = false;
				sliderContainer.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			if (Constdata.QMM_DEBUG) e.printStackTrace();
			hasBanner = false;
			sliderContainer.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onMessageReceived(Message msg) {
		super.onMessageReceived(msg);
		// Subclass-defined codes go straight to handleDataMessage, without the error check or
		// header rendering.
		if (msg.what > MSG_CUSTOM_BASE) {
			handleDataMessage(msg);
			return;
		}
		Bundle data = msg.getData();
		// Any code other than slider and bulletin counts as failed unless requset_ok is true and
		// error_code is "0".
		if (msg.what != MSG_BULLETIN_ROTATE && msg.what != MSG_SLIDER_CYCLE && (!data.getBoolean("requset_ok") || !data.getString("error_code").equals("0"))) {
			// The error page and the subclass error callback apply only to a first load; during a
			// refresh the existing header is kept.
			if (!refreshing && MSG_LOAD_DATA == msg.what) {
				include_net_error_page.setVisibility(View.VISIBLE);
				onHotYouhuiLoaded(null, true);
			}
			if (MSG_LOAD_DATA == msg.what) hideProgress();
			activity.showShortToast(data.getString("error_msg"));
			return;
		}
		switch (msg.what) {
		case MSG_SLIDER_CYCLE:// 轮转图
			if (sliderLayout != null) {
				sliderLayout.stopAutoCycle();
				sliderLayout.startAutoCycle(500, 5000, true);
			}
			break;
		case MSG_BULLETIN_ROTATE:
			try {
				if (hasBulletin) {
					if (welfareBulletinList != null) {
						int size = welfareBulletinList.size();
						if (size > 0) {
							// Wraps first and then post-increments, so a three-item list shows
							// items 0, 1, 2, 0 and so on.
							bulletinIndex = bulletinIndex % size;
							if (bulletinIndex >= 0 && bulletinIndex <= size) {
								currentBanner = welfareBulletinList.get(bulletinIndex);
								bulletinIndex++;
								String head = currentBanner.getBanner_vicetitle() + " ";
								String title = currentBanner.getBanner_title();
								SpannableStringBuilder style = new SpannableStringBuilder(head + title);
								if (activity != null) {
									// Colours only the vice-title plus its trailing space red,
									// from 0 to head.length().
									style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.red)), 0, head.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
								}
								// The next view exists only once showBulletin has set the factory.
								if (bulletinSwitcher != null && bulletinSwitcher.getNextView() != null) {
									bulletinSwitcher.setText(style);
								}
							}
						}
					}
				} else {
					// Without a bulletin the rotation Timer is cancelled, so it stops posting
					// work.
					stopAutoCycle();
				}
			} catch (Exception e) {
				if (Constdata.QMM_DEBUG) e.printStackTrace();
				return;
			}
			return;
		case MSG_LOAD_DATA:
			if (isPdd) {
				pddHeadSearch.setVisibility(View.VISIBLE);
			} else {
				pddHeadSearch.setVisibility(View.GONE);
			}
			include_net_error_page.setVisibility(View.GONE);
			// Each part is read from cacheData through parseCachedList, not from the bundle, so
			// only parts that changed are rebuilt.
			LinkedList<BannerModle> Initialize = (LinkedList<BannerModle>) parseCachedList("rows", BannerModle.class);
			showTopBanner(Initialize);
			LinkedList<BannerModle> guid_category = (LinkedList<BannerModle>) parseCachedList("guid_category", BannerModle.class);
			showCategory(guid_category);
			LinkedList<BannerModle> welfare_bulletin = (LinkedList<BannerModle>) parseCachedList("welfare_bulletin", BannerModle.class);
			showBulletin(welfare_bulletin);
			List<BannerModle> hot_topics = (LinkedList<BannerModle>) parseCachedList("hot_topics", BannerModle.class);
			showHotTopics(hot_topics);
			addHomeSections();
			LinkedList<BannerModle> little_banner = (LinkedList<BannerModle>) parseCachedList("little_banner", BannerModle.class);
			showLittleBanner(little_banner);
			LinkedList<SearchMallModle> hot_malls = (LinkedList<SearchMallModle>) parseCachedList("hot_malls", SearchMallModle.class);
			// Hot malls render after slider, category and little banner, because showHotMalls
			// reads their has* flags to decide on its divider and tag.
			showHotMalls(hot_malls);
			// Hot youhui is taken directly from the bundle and skips the cache diff, so subclasses
			// get it on every load.
			LinkedList<BannerModle> youhuiList = (LinkedList<BannerModle>) data.getSerializable("hot_youhui");
			onHotYouhuiLoaded(youhuiList, false);
			onExtraData(data);
			loadCompleted = true;
			hideProgress();
			// The no-data view is only ever hidden here; showing it is left to other code.
			if (hasVisibleContent()) {
				in_no_data.setVisibility(View.GONE);
			}
			return;
		default:
			return;
		}
	}

	class CategoryPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
			// Passes whether the pager has come to rest, that is, its state is idle.
			onScrollingChanged(state == ViewPager.SCROLL_STATE_IDLE);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Assumes one dot per page, as the fill methods build them, so getChildAt(position)
			// exists.
			for (int i = 0; i < categoryDots.getChildCount(); i++)
				categoryDots.getChildAt(i).setSelected(false);
			categoryDots.getChildAt(position).setSelected(true);
		}
	}

	class MallPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
			onScrollingChanged(state == ViewPager.SCROLL_STATE_IDLE);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			for (int i = 0; i < mallDotsContainer.getChildCount(); i++)
				mallDotsContainer.getChildAt(i).setSelected(false);
			mallDotsContainer.getChildAt(position).setSelected(true);
		}
	}

	private void fillMallPager(LinkedList<SearchMallModle> hot_mall) {
		// With 8 malls per page: 5 malls give 1 page, 12 give 1 page (scrolled horizontally), 16
		// give 2, and 17 give 3. Zero malls give 0 pages and nothing is rebuilt.
		int pageCount = calcPageCount(hot_mall.size(), mallColumns, mallRows);
		if (pageCount > 0) {
			mallPages.clear();
			mallPager.removeAllViews();
			mallDotsContainer.removeAllViews();
			ViewGroup.LayoutParams vpParams = mallPager.getLayoutParams();
			if (vpParams != null) {
				// Up to 4 malls fit in one row, so the pager is 1/8 of the width; more malls need
				// two rows at 1/4.
				if (hot_mall.size() <= 4) {
					vpParams.height = screenWidth * 1 / 8;
				} else {
					vpParams.height = screenWidth * 1 / 4;
				}
				mallPager.setLayoutParams(vpParams);
			}
			// Dots appear only when there is more than one page to swipe between.
			if (pageCount > 1) {
				mallDotsContainer.setVisibility(View.VISIBLE);
			} else {
				mallDotsContainer.setVisibility(View.GONE);
			}
			for (int i = 0; i < pageCount; i++) {
				mallPages.add(buildMallPage(hot_mall, i, mallColumns, mallRows));
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				mallDotsContainer.addView(buildDotView(i), lp);
			}
			if (mallPages.size() > 0) {
				FaceVPAdapter vpAdapter = new FaceVPAdapter(mallPages);
				mallPager.setAdapter(vpAdapter);
				// The first dot starts selected to match the pager's initial page.
				mallDotsContainer.getChildAt(0).setSelected(true);
			}
		}
	}

	@SuppressLint("NewApi")
	private void fillCategorySlider(LinkedList<BannerModle> guid_category) {
		int pageCount = calcPageCount(guid_category.size(), categoryColumns, categoryRows);
		List<View> pageViews = new ArrayList<View>();
		if (pageCount > 0) {
			pageViews.clear();
			categoryPager.removeAllViews();
			categoryDots.removeAllViews();
			if (pageCount > 1) {
				categoryDots.setVisibility(View.VISIBLE);
			} else {
				categoryDots.setVisibility(View.GONE);
			}
			// The whole list is reported as shown once, before the pages are built.
			TrackUtils.sendBannerListTrackData(guid_category, activity, arguments, "show", "banner", false);
			for (int i = 0; i < pageCount; i++) {
				pageViews.add(buildCategoryPage(guid_category, i));
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				categoryDots.addView(buildDotView(i), lp);
			}
			if (pageViews.size() > 0) {
				FaceVPAdapter vpAdapter = new FaceVPAdapter(pageViews);
				categoryPager.setAdapter(vpAdapter);
				categoryDots.getChildAt(0).setSelected(true);
			}
		}
	}

	/**
	 * 热门品牌
	 */
	private void showHotMalls(LinkedList<SearchMallModle> hot_malls) {
		if (hot_malls == null) {
			return;
		}
		if (hot_malls.size() > 0) {
			hasHotMalls = true;
			hotMallsLayout.setVisibility(View.VISIBLE);
			// The divider and tag appear only when some other header block sits above the malls.
			if (hasBanner || hasLittleBanner || hasCategory) {
				hotMallsDivider.setVisibility(View.VISIBLE);
				mallTagLayout.setVisibility(View.VISIBLE);
			}
			TrackUtils.sendStoreListTrackData(hot_malls, activity, arguments, "show", "banner", false);
			fillMallPager(hot_malls);
			mallsMore.setOnClickListener(new HomeHeadClickListener2(this));
		} else {
			hasHotMalls = false;
			hotMallsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 绑定福利喇叭视图
	 */
	private void bindBulletinViews(View headView) {
		bulletinSwitcher = (TextSwitcher) headView.findViewById(R.id.ts_bulletin_title);
		bulletinItem = headView.findViewById(R.id.in_item_bulletin);
	}

	/**
	 * null leaves the current bulletin untouched, while an empty list hides it.
	 */
	private void showBulletin(LinkedList<BannerModle> Initialize) {
		if (Initialize == null) return;
		if (Initialize.size() <= 0) {
			hasBulletin = false;
			bulletinItem.setVisibility(View.GONE);
		} else {
			hasBulletin = true;
			// Pending rotation messages are dropped so no stale text is shown during the reset.
			handler.removeMessages(MSG_BULLETIN_ROTATE);
			// A ViewSwitcher holds at most two children, and setFactory adds two, so the old
			// children must be removed before setting a factory again.
			bulletinSwitcher.removeAllViews();
			int size = Initialize.size();
			bulletinItem.setVisibility(View.VISIBLE);
			// The displayed items come from welfareBulletinList, which the analyzer filled, rather
			// than from this parameter.
			bulletinSwitcher.setFactory(new BannerViewFactory(this));
		}
	}

	private void showLittleBanner(LinkedList<BannerModle> little_banner) {
		if (little_banner == null) {
			return;
		}
		// Only 1 to 3 items are shown; 4 or more hide the little banner in the same way as an
		// empty list.
		if (little_banner.size() > 0 && little_banner.size() <= 3) {
			hasLittleBanner = true;
			littleBanner.setVisibility(View.VISIBLE);
			String type = "home_little_banner";
			String title = "三宫格";
			String index = "littleBanner";
			bindSectionImages(littleBanner, little_banner, type, "position", title, index);
		} else {
			hasLittleBanner = false;
			littleBanner.setVisibility(View.GONE);
		}
	}

	/**
	 * @return 是否含有头部的任何视图
	 */
	protected boolean hasVisibleContent() {
		return hasBanner || hasLittleBanner || hasHotMalls || hasCategory || hasHotYouhui || hasBulletin || hasNewUser || hasHotTopics;
	}

	/**
	 * @return 是否含有除热门优惠以外的头部视图
	 */
	protected boolean hasVisibleContentExcludingLittle() {
		// Same as hasVisibleContent but without hasHotYouhui.
		return hasBanner || hasLittleBanner || hasHotMalls || hasCategory || hasBulletin || hasNewUser || hasHotTopics;
	}

	/**
	 * 隐藏loading效果
	 */
	protected void hideProgress() {
		// Ending the progress also ends refresh mode, so the next failed load shows the error page
		// again.
		refreshing = false;
		in_progress.setVisibility(View.GONE);
	}

	public class BannerJsonAnalyzer extends BaseRequestHandler {
		@Override
		public void analyzeResult(JSONObject response, Bundle resultBundle, int Msg_Flag) {
			// Custom flags go to the subclass analyzer and skip the header parse and the cacheData
			// reset.
			if (Msg_Flag > MSG_CUSTOM_BASE) {
				onCustomAnalyze(response, resultBundle, Msg_Flag);
				return;
			}
			if (Msg_Flag == MSG_LOAD_DATA) {
				try {
					// Clearing first means any key missing from this response becomes null in
					// cacheData, and parseCachedList then empties a part that was shown before.
					cacheData.clear();
					// An empty object counts as success with nothing cached, so every previously
					// shown part is cleared on render.
					if (StringUtils.isEmpty(response.toString()) || "{}".equals(response.toString())) {
						// requset_ok is set only by branches that run. A response that is not
						// empty and has none of these keys, on a non-home page, ends up with no
						// requset_ok and is treated as an error.
						resultBundle.putBoolean("requset_ok", true);
					} else {
						if (response.has("rows")) {
							String rows = response.getString("rows");
							if (rows != null) {
								LinkedList<BannerModle> list = (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(new JSONArray(rows), BannerModle.class);
								cacheData.put("rows", rows);
								resultBundle.putSerializable("rows", list);
								resultBundle.putBoolean("requset_ok", true);
							} else resultBundle.putString("error_msg", "数据解析异常");
						}
						if (response.has("little_banner")) {
							String little_banner = response.getString("little_banner");
							if (little_banner != null) {
								resultBundle.putSerializable("little_banner", (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(new JSONArray(little_banner), BannerModle.class));
								cacheData.put("little_banner", little_banner);
								resultBundle.putBoolean("requset_ok", true);
							} else resultBundle.putString("error_msg", "数据解析异常");
						}
						if (response.has("hot_malls")) {
							String hot_malls = response.getString("hot_malls");
							if (hot_malls != null) {
								resultBundle.putSerializable("hot_malls", (LinkedList<SearchMallModle>) JsonUtil.jsonArrayToBeanList(new JSONArray(hot_malls), SearchMallModle.class));
								cacheData.put("hot_malls", hot_malls);
								resultBundle.putBoolean("requset_ok", true);
							} else resultBundle.putString("error_msg", "数据解析异常");
						}
						if (response.has("guid_category")) {
							String guid_category = response.getString("guid_category");
							if (guid_category != null) {
								resultBundle.putSerializable("guid_category", (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(new JSONArray(guid_category), BannerModle.class));
								cacheData.put("guid_category", guid_category);
								resultBundle.putBoolean("requset_ok", true);
							} else resultBundle.putString("error_msg", "数据解析异常");
						}
						if (response.has("welfare_bulletin")) {// 小喇叭
							String welfare_bulletin = response.getString("welfare_bulletin");
							if (welfare_bulletin != null) {
								// The shared list is swapped for a new instance, which the
								// bulletin rotation reads on its next tick.
								welfareBulletinList.clear();
								welfareBulletinList = (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(new JSONArray(welfare_bulletin), BannerModle.class);
								resultBundle.putSerializable("welfare_bulletin", welfareBulletinList);
								cacheData.put("welfare_bulletin", welfare_bulletin);
								resultBundle.putBoolean("requset_ok", true);
							} else resultBundle.putString("error_msg", "数据解析异常");
						}
						if (response.has("hot_topics")) {// 热门话题
							String hot_topics = response.getString("hot_topics");
							if (hot_topics != null) {
								List<BannerModle> list = (List<BannerModle>) JsonUtil.jsonArrayToBeanList(new JSONArray(hot_topics), BannerModle.class);
								resultBundle.putSerializable("hot_topics", (LinkedList<BannerModle>) list);
								cacheData.put("hot_topics", hot_topics);
								resultBundle.putBoolean("requset_ok", true);
							} else resultBundle.putString("error_msg", "数据解析异常");
						}
						for (int i = 1; i <= MAX_SECTION_COUNT; i++) {// 首页分区部分
							String tag = "section" + i;
							if (response.has(tag)) {
								// Sections are parsed without the null check the other keys use;
								// any parse error falls to the catch and fails the whole response.
								String strSection = response.getString(tag);
								resultBundle.putSerializable(tag, (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(new JSONArray(strSection), BannerModle.class));
								cacheData.put(tag, strSection);
								resultBundle.putBoolean("requset_ok", true);
							}
						}
						// The loop covers all three slots, reading the key at the same index in
						// PAGE_AD_KEYS. A non-empty list is wrapped in one BannerModle through
						// setDialogModles; page ads are not put into cacheData.
						for (int i = 0; i < pageAdBanners.length; i++) {// 页面广告的三个banner
							if (response.has(PAGE_AD_KEYS[i])) {
								String pageBanner = response.getString(PAGE_AD_KEYS[i]);
								if (pageBanner != null) {
									LinkedList<BannerModle> list = (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(new JSONArray(pageBanner), BannerModle.class);
									if (list != null && list.size() > 0) {
										BannerModle temp = new BannerModle();
										temp.setDialogModles(list);
										pageAdBanners[i] = temp;
										resultBundle.putSerializable(PAGE_AD_KEYS[i], list);
									}
									resultBundle.putBoolean("requset_ok", true);
								} else resultBundle.putString("error_msg", "数据解析异常");
							}
						}
						if (response.has("new_user")) {// 新用户
							String new_user = response.getString("new_user");
							if (new_user != null) {
								List<BannerModle> list = (List<BannerModle>) JsonUtil.jsonArrayToBeanList(new JSONArray(new_user), BannerModle.class);
								// The new-user string is cached only when its list is non-empty,
								// so an empty array clears the block like a missing key.
								if (list != null && list.size() > 0) {
									resultBundle.putSerializable("new_user", (LinkedList<BannerModle>) list);
									cacheData.put("new_user", new_user);
									resultBundle.putBoolean("requset_ok", true);
								}
								resultBundle.putBoolean("requset_ok", true);
							} else resultBundle.putString("error_msg", "数据解析异常");
						}
						// Only the home page writes the exit tip; a missing key stores an empty
						// string in place of the old tip.
						if (isHome) {// 仅在首页赋值
							if (response.has("user_exit_tip")) {// 用户退出提示语
								String user_exit_tip = response.getString("user_exit_tip");
								if (user_exit_tip != null) {
									PreferenceUtils.putString(activity, "user_exit_tip", user_exit_tip);
								} else {
									PreferenceUtils.putString(activity, "user_exit_tip", "");
								}
							} else {
								PreferenceUtils.putString(activity, "user_exit_tip", "");
							}
							resultBundle.putBoolean("requset_ok", true);
						}
						if (response.has("hot_youhui")) {// 热门优惠信息
							String hot_youhui = response.getString("hot_youhui");
							if (hot_youhui != null) {
								// As with the bulletin list, the field is replaced by the newly
								// parsed list.
								hotYouhuiList.clear();
								List<BannerModle> hotList = (List<BannerModle>) JsonUtil.jsonArrayToBeanList(new JSONArray(hot_youhui), BannerModle.class);
								hotYouhuiList = (LinkedList<BannerModle>) hotList;
								resultBundle.putSerializable("hot_youhui", hotYouhuiList);
								cacheData.put("hot_youhui", hot_youhui);
								resultBundle.putBoolean("requset_ok", true);
							} else
								resultBundle.putString("error_msg", "数据解析异常");
						}
						// Cached and put in the bundle, but not rendered by this class; subclasses
						// can read it in onExtraData.
						if (response.has("home_head_left")) {// 首页头部左边数据
							String home_head_left = response.getString("home_head_left");
							if (home_head_left != null) {
								resultBundle.putSerializable("home_head_left", (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(new JSONArray(home_head_left), BannerModle.class));
								cacheData.put("home_head_left", home_head_left);
								resultBundle.putBoolean("requset_ok", true);
							} else
								resultBundle.putString("error_msg", "数据解析异常");
						}
					}
				} catch (Exception e) {
					resultBundle.putBoolean("requset_ok", false);
					resultBundle.putString("error_msg", "数据解析异常");
				}
			}
		}
	}

	private void bindPddHeadViews(View headView) {
		pddHeadSearch = (RelativeLayout) headView.findViewById(R.id.rl_pdd_head_search);
		pddSearchGuide = (LinearLayout) headView.findViewById(R.id.ll_pdd_search_guide);
		pddSearchBtn = (RelativeLayout) headView.findViewById(R.id.rl_pdd_search_btn);
		// Padding is adjusted only for the Pinduoduo layout: 10dp on top on API 21 and above, none
		// below.
		if (isPdd) { // 拼多多头部搜索重新设置padding
			if (Build.VERSION.SDK_INT >= 21) {
				pddHeadSearch.setPadding(0, CommonUtils.dip2px(activity, 10f), 0, 0);
			} else {
				pddHeadSearch.setPadding(0, 0, 0, 0);
			}
		}
		pddSearchGuide.setOnClickListener(new PddSearchGuideClickListener(this));
		pddSearchBtn.setOnClickListener(new SearchBoxClickListener(this));
		pddOrderLayout = (LinearLayout) headView.findViewById(R.id.ll_pdd_order);
		pddOrderLayout.setOnClickListener(new PddOrderClickListener(this));
	}

	private void bindSectionImages(BannerThreeImages bannerContainer, List<BannerModle> listBanners, String track, String openPosition, String title, String layoutTitle) {
		// layoutTitle is passed to the view, while track type, title and openPosition go to the
		// click listener.
		bannerContainer.setDatas(listBanners, layoutTitle, arguments);
		bannerContainer.setBannerOnClick(new BannerClickListener(this, track, title, openPosition));
	}

	private void showHotTopics(List<BannerModle> hot_topics) {
		// null leaves the existing topics in place; an empty list hides the block.
		if (hot_topics == null) return;
		if (hot_topics.size() < 1) {
			hasHotTopics = false;
			hotTopicsLayout.setVisibility(View.GONE);
			return;
		}
		hasHotTopics = true;
		hotTopicsLayout.setVisibility(View.VISIBLE);
		if (hotTopicsContainer == null) {
			return;
		}
		final LayoutInflater inflater = LayoutInflater.from(activity);
		hotTopicsContainer.removeAllViews();
		// At most 4 topics are shown, however many arrive.
		int count = hot_topics.size() > 4 ? 4 : hot_topics.size();
		for (int i = 0; i < count; i++) {
			BannerModle bannerModel = hot_topics.get(i);
			View topicView = inflater.inflate(R.layout.item_hot_topics, null);
			TextView date = (TextView) topicView.findViewById(R.id.tv_topic_time);
			String time = DateUtils.getShowDate(bannerModel.getBanner_version());
			date.setText(time);
			TextView title = (TextView) topicView.findViewById(R.id.tv_topic_title);
			title.setText(bannerModel.getBanner_title());
			try {
				// An optional titleColor in the banner params recolours the title; a missing or
				// unparseable colour leaves the default.
				String titleColor = JsonUtil.getWantedValueByJsonStr(bannerModel.getBanner_params(), "titleColor");
				if (!StringUtils.isEmpty(titleColor)) {
					title.setTextColor(Color.parseColor(titleColor));
				}
			} catch (Exception e) {
			}
			topicView.setOnClickListener(new BannerClickListener2(this, bannerModel));
			hotTopicsContainer.addView(topicView);
		}
	}

	/**
	 * 生成请求banner的url
	 * 
	 * @param urlParams
	 *            参数map
	 * @return 返回url
	 */
	protected String buildRequestUrl(HashMap<String, String> urlParams) {
		// Without parameters the URL is built from the fragment arguments instead.
		if (urlParams == null || urlParams.size() == 0) return buildBannerUrl();
		// The passed map is changed in place to carry barno, and the identifier is captured for
		// use elsewhere.
		if (null != arguments && arguments.containsKey("barno")) urlParams.put("barno", arguments.getString("barno"));
		identifier = urlParams.get("identifier");
		return ApiUrls.getGetUrl(activity, ApiUrls.BANNER_URL, urlParams);
	}

	protected void showCategory(LinkedList<BannerModle> guid_category) {
		if (guid_category == null) {
			return;
		}
		int size = guid_category.size();
		if (size > 0) {
			hasCategory = true;
			categoryLayout.setVisibility(View.VISIBLE);
			// Used as is when the first item has no section data.
			float defaultHeight = (screenWidth * 4 / 9);
			BannerModle banner = guid_category.get(0);
			BannerSectionModle section = banner.getBannerSectionObject();
			if (section != null) {
				loadImage(categoryBg, section.getSection_bg_n());
				String column = section.getSection_column_count();
				if (!StringUtils.isEmpty(column)) {
					categoryColumns = Integer.parseInt(column);
					// Non-positive counts from the server fall back to 5 columns or 2 rows.
					if (categoryColumns <= 0) {
						categoryColumns = 5;
					}
				}
				String row = section.getSection_row_count();
				if (!StringUtils.isEmpty(row)) {
					categoryRows = Integer.parseInt(row);
					if (categoryRows <= 0) {
						categoryRows = 2;
					}
				}
				// Rows shrink to ceil(size/columns) when fewer items than a full page arrive. For
				// example, 7 items in 5 columns give 2 rows, and 4 items give 1 row.
				if (size < categoryColumns * categoryRows) {
					categoryRows = size % categoryColumns > 0 ? (size / categoryColumns + 1) : (size / categoryColumns);
				}
				float[] heightRatio = section.getHeightRatio();
				// The ratios are used only when they cover every row; otherwise the height is 2/9
				// of the width per row, for example 1080 with 1 row gives 240.
				if (heightRatio != null && heightRatio.length >= categoryRows) {
					defaultHeight = 0;
					for (int i = 0; i < categoryRows; i++) {
						defaultHeight = defaultHeight + screenWidth / heightRatio[i];
					}
				} else {
					defaultHeight = screenWidth * 2 * categoryRows / 9;
				}
			}
			ViewGroup.LayoutParams vpParams = categoryLayout.getLayoutParams();
			vpParams.height = (int) defaultHeight;
			categoryLayout.setLayoutParams(vpParams);
			fillCategorySlider(guid_category);
		} else {
			hasCategory = false;
			categoryLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Subclasses call this after inflating the header; all views must be bound before the response
	 * is rendered, since rendering uses them without rebinding.
	 */
	protected void setupHeadView(View headview) {
		this.headView = headview;
		hasHeadView = true;
		jinXuanView = headView.findViewById(R.id.v_jin_xuan);
		jinXuanView.setVisibility(View.GONE);
		sectionContainer = (LinearLayout) headView.findViewById(R.id.ll_section);
		sliderContainer = (RelativeLayout) headView.findViewById(R.id.rl_slider);
		sliderLayout = (SliderLayout) headView.findViewById(R.id.slider);
		floatingLayerBg = (ImageNetView) headView.findViewById(R.id.inv_banner_floating_layer);
		bindPddHeadViews(headView);
		bindLittleBannerViews(headView);
		bindMallViews(headView);
		bindCategoryViews(headView);
		bindBulletinViews(headView);
		hotTopicsLayout = (RelativeLayout) headView.findViewById(R.id.rl_hot_topics);
		hotTopicsContainer = (LinearLayout) headView.findViewById(R.id.ll_hot_topics);
		if (hasHeadView) {
			initBannerHttpHelper(urlParams);
		} else {
			categoryColumns = 4;
			hasBanner = false;
		}
		// The request is issued only after every view is bound, so the load message always finds
		// its views.
		if (bannerHttpHelper != null) bannerHttpHelper.getHttpRequest();
		loadCompleted = false;
	}

	/**
	 * 计算页数
	 */
	private int calcPageCount(int dataLen, int column, int rows) {
		int itemCountPage = column * rows;
		// Between one and two pages' worth of items, 1 is returned and that page shows everything,
		// scrolled horizontally. Otherwise the result is ceil(count/perPage); for example, 10 per
		// page with 25 items gives 3.
		if (dataLen > itemCountPage && dataLen < 2 * itemCountPage) {// 隐藏第二页
			return 1;
		} else {
			return dataLen % itemCountPage == 0 ? (dataLen / itemCountPage) : (dataLen / itemCountPage + 1);
		}
	}

	/**
	 * 生成分类的一页
	 */
	private View buildCategoryPage(LinkedList<BannerModle> rgbs, int pageIndex) {
		View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_main_category_recycleview, null);
		RecyclerView recyclerview = (RecyclerView) view.findViewById(R.id.rv_main_category);
		LinearLayoutManager layoutmanager = null;
		boolean isHorizontal = false;
		int visibleItemCount = categoryColumns * categoryRows;
		int dataLength = rgbs.size();
		// Fewer items than a page fill a vertical grid with one span per column. Otherwise a
		// horizontal grid with one span per row is used, and the data is reordered by replayList.
		if (dataLength < visibleItemCount) {
			layoutmanager = new GridLayoutManager(activity, categoryColumns);
		} else {
			layoutmanager = new GridLayoutManager(activity, categoryRows);
			layoutmanager.setOrientation(GridLayoutManager.HORIZONTAL);
			isHorizontal = true;
		}
		recyclerview.setLayoutManager(layoutmanager);
		MainCategoryRecycleViewAdapter adapter = MainCategoryRecycleViewAdapter.getInstance(activity);
		List<BannerModle> datas;
		// Matches calcPageCount: the single-page case takes the whole list, and other cases take
		// this page's slice. For example, 10 per page, 25 items, page 2 gives items 20 to 24.
		if (dataLength > visibleItemCount && dataLength < 2 * visibleItemCount) {
			datas = rgbs;
		} else {
			int toCount = (pageIndex + 1) * visibleItemCount;
			datas = rgbs.subList(pageIndex * visibleItemCount, toCount > dataLength ? dataLength : toCount);
		}
		if (isHorizontal) {
			datas = CommonUtils.replayList(datas, categoryRows);
		}
		// Each cell is an equal share of the screen width by the column count.
		adapter.setItemWidth(screenWidth / categoryColumns);
		adapter.addDatas((List<BannerModle>) datas);
		recyclerview.setAdapter(adapter);
		adapter.setOnItemClickListener(new CategoryItemClickListener(this));
		return view;
	}

	private ImageView buildDotView(int index) {
		final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dotContent = (View) inflater.inflate(R.layout.item_home_dot_image, null);
		dotContent.setPadding(10, 10, 10, 10);
		ImageView faceDot = (ImageView) dotContent.findViewById(R.id.face_dot);
		// The dot's id is its page index.
		faceDot.setId(index);
		return faceDot;
	}

	private View buildMallPage(LinkedList<SearchMallModle> mallList, int pageIndex, int maxColumn, int maxRow) {
		View view = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.item_main_category_recycleview, null);
		RecyclerView recyclerview = (RecyclerView) view.findViewById(R.id.rv_main_category);
		LinearLayoutManager layoutmanager = new GridLayoutManager(activity, maxRow);
		List<SearchMallModle> datas = new ArrayList<SearchMallModle>();
		int visibleItemCount = maxColumn * maxRow;
		int dataLength = mallList.size();
		MainHotMallsRecycleViewAdapter adapter = MainHotMallsRecycleViewAdapter.getInstance(activity);
		// Between 8 and 16 malls exclusive, one page shows every mall in a horizontal two-row
		// grid. Otherwise each page gets a vertical grid of maxColumn spans and its slice.
		if (dataLength > visibleItemCount && dataLength < 2 * visibleItemCount) {
			layoutmanager.setOrientation(GridLayoutManager.HORIZONTAL);
			datas = CommonUtils.replayList(mallList, maxRow);
		} else {
			layoutmanager = new GridLayoutManager(activity, maxColumn);
			int toCount = (pageIndex + 1) * visibleItemCount;
			datas = mallList.subList(pageIndex * visibleItemCount, toCount > dataLength ? dataLength : toCount);
		}
		recyclerview.setLayoutManager(layoutmanager);
		adapter.setItemWidth(screenWidth / maxColumn);
		adapter.addDatas(datas);
		recyclerview.setAdapter(adapter);
		adapter.setOnItemClickListener(new HotMallClickListener(this));
		return view;
	}

	private void startAutoCycle(long delayMilliseconds, long interval) {
		// A new Timer and task are made on each start, because cancelled ones cannot be scheduled
		// again.
		cycleTimer = new Timer();
		cycleTask = new HomeHeadTimerTask(this);
		cycleTimer.schedule(cycleTask, delayMilliseconds, interval);
	}

	/**
	 * banner构建url
	 */
	private String buildBannerUrl() {
		// LinkedHashMap keeps identifier before barno in the query.
		LinkedHashMap<String, String> urlParams = new LinkedHashMap<String, String>();
		identifier = arguments.getString("identifier");
		urlParams.put("identifier", arguments.getString("identifier"));
		if (null != arguments && arguments.containsKey("barno")) {
			urlParams.put("barno", arguments.getString("barno"));
		}
		return ApiUrls.getGetUrl(activity, ApiUrls.BANNER_URL, urlParams);
	}

	private void loadImage(ImageNetView imageView, String url) {
		if (imageView == null) {
			return;
		}
		// An empty URL leaves the view's visibility unchanged.
		if (!StringUtils.isEmpty(url)) {
			imageView.setVisibility(View.VISIBLE);
			ImageLoaderFacade.forceWrapper(0).loadByCallback(activity, url, imageView, new ImageLoadListener(this, imageView));
		}
	}

	/** 解析缓存的数据 */
	private <T> List<T> parseCachedList(String key, Class<T> objectClass) {
		List<T> listObject = null;
		String cachedDataPre = cachedDataPrev.get(key);
		String cacheDataNow = cacheData.get(key);
		// Returns null when the string is unchanged, for example "[a]" both before and now, so the
		// caller keeps its existing view.
		if (cachedDataPre != null && cachedDataPre.equals(cacheDataNow)) {// 如果之前的数据存在,并且与现在的数据相同,则不reload数据
			return listObject;
		}
		try {
			// Data that disappeared gives an empty list, which callers treat as hide or remove,
			// and the key is forgotten.
			if (cacheDataNow == null && cachedDataPre != null) {// 现在的数据为空而之前数据存在时,删除之前的缓存并返回空列表
				cachedDataPrev.remove(key);
				return new LinkedList<T>();
			} else if (cacheDataNow == null && cachedDataPre == null) {
				return listObject;
			}
			// The new string is recorded as rendered before parsing. When parsing fails and an
			// older string existed, the catch puts that string back and returns null, so the old
			// view stays.
			cachedDataPrev.put(key, cacheDataNow);
			listObject = JsonUtil.jsonArrayToBeanList(new JSONArray(cacheDataNow), objectClass);
		} catch (Exception e) {
			cachedDataPrev.put(key, cachedDataPre);
			return listObject;
		}
		return listObject;
	}

	/**
	 * Called last in the load branch with the full result bundle, after every header part has been
	 * rendered.
	 */
	protected void onExtraData(Bundle data) {
	}

	/**
	 * Receives handler messages with codes above 20.
	 */
	protected void handleDataMessage(Message msg) {
	}

	/**
	 * Called with the list after a load, or with null and true after a failed first load.
	 */
	protected void onHotYouhuiLoaded(LinkedList<BannerModle> list, boolean networkError) {
	}

	/**
	 * Receives responses for request flags above 20, before any header parsing.
	 */
	protected void onCustomAnalyze(JSONObject response, Bundle resultBundle, int Msg_Flag) {
	}

	/**
	 * Called from the slider indicator and from both pagers with their scroll state.
	 */
	protected abstract void onScrollingChanged(boolean scrolling);
}
