/*
 * Shows a store rebate page made of a header, two banner strips and two linked lists: category
 * titles and the entries of the chosen category. The first onCreateView inflates the layout, wires
 * the views and sends one request for action listCategoryAndStore. MallsResultAnalyzer turns the
 * JSON keys rows, section1 and section2 into bundle entries. onMessageReceived then reads those
 * entries to fill the adapters and banners. The root view is cached, so the views are built and
 * the request is sent only once per fragment instance.
 */
package com.android.app.quanmama.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.adapter.MallCategoryAdapter;
import com.android.app.quanmama.adapter.MallCategoryTitleAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.TaoKeSearchMenuModel;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.utils.DateUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.BannerThreeImages;
import com.android.app.quanmama.view.ImageNetView;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaoKeMallsFragment extends BaseFragment{
	
	/**
	 * Request flag for the category load. The analyzer tests the literal 0, so this constant must
	 * stay 0.
	 */
	private final static int MSG_LOAD=0;
	private View rootView;
	BaseActivity activity;
	Bundle arguments;

	private View progressView;
	private View emptyView;
	private View netErrorView;
	private ImageNetView headImage;
	private TextView titleView;
	private TextView ruleView;
	private BannerThreeImages searchContentBanner;
	private BannerThreeImages searchTipsBanner;

	private RecyclerView categoryTitleList;
	MallCategoryTitleAdapter categoryTitleAdapter;
	RecyclerView categoryList;
	MallCategoryAdapter categoryAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity is captured here because onCreateView and the load path use it.
		activity = getMyActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Arguments are re-read on every call, but the header reads them only on the first build.
		arguments = getArguments();
		// Views are built and the request is sent only when there is no cached root view, so later
		// calls reuse both.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.f_mall_category, container, false);
			initViews(rootView);
			requestCategories();
		}
		// The cached view is detached from its old parent first, because adding a view that
		// already has a parent throws IllegalStateException.
		if (rootView.getParent() != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			parent.removeView(rootView);
		}
		return rootView;
	}

	private void initSearchBanners(View view) {
		searchContentBanner = view.findViewById(R.id.bti_search_content);
		searchTipsBanner = view.findViewById(R.id.bti_search_tips);
	}

	private void initHeader(View view) {
		// Any non-empty isFirstPage hides the back button. INVISIBLE keeps its space in the
		// layout.
		if(arguments!=null && !StringUtils.isEmpty(arguments.getString("isFirstPage", ""))){
			view.findViewById(R.id.iv_quan_head_back).setVisibility(View.INVISIBLE);
		}

		View head = view.findViewById(R.id.include_head_content);
		int statusBarHeight = 0;
		// From API 21 the header is padded by the status bar height and made taller by the same
		// amount. For example, a 72px status bar adds 72px to the title bar dimension.
		if (Build.VERSION.SDK_INT >= 21){
			statusBarHeight = ScreenUtils.getStatusHeight(activity);
		}
		int defaultHeight = statusBarHeight + getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top);
		head.setPadding(0,statusBarHeight,0,0);
		ViewGroup.LayoutParams params = head.getLayoutParams();
		params.height = defaultHeight;
		head.setLayoutParams(params);

		headImage = (ImageNetView) view.findViewById(R.id.inv_head_middle);
		titleView = (TextView) view.findViewById(R.id.tv_title_recent);
		titleView.setVisibility(View.GONE);
		headImage.setVisibility(View.GONE);
		// A skip_title starting with "http" is loaded as a header image, any other value becomes
		// the title text, and a missing one falls back to the default title.
		if (arguments != null && !StringUtils.isEmpty(arguments.getString("skip_title"))) {
			if (arguments.getString("skip_title").startsWith("http")) {
				headImage.setImageNetUrlWithDefaultHold(arguments.getString("skip_title"));
				headImage.setVisibility(View.VISIBLE);
			} else {
				titleView.setText(arguments.getString("skip_title"));
				titleView.setVisibility(View.VISIBLE);
			}

		} else {
			titleView.setText("商城返利");
			titleView.setVisibility(View.VISIBLE);
		}
		ruleView = (TextView) view.findViewById(R.id.tv_rule);
		ruleView.setText("返利规则");
		ruleView.setVisibility(View.VISIBLE);
		ruleView.setOnClickListener(new FanliRuleClickListener(this));
	}

	private void initCategoryViews(View view) {
		categoryTitleList = (RecyclerView) view.findViewById(R.id.rlv_category_title);
		LinearLayoutManager horizontalScroll = new LinearLayoutManager(activity);
		horizontalScroll.setOrientation(LinearLayoutManager.VERTICAL);
		categoryTitleList.setLayoutManager(horizontalScroll);
		categoryTitleAdapter = MallCategoryTitleAdapter.getInstance(activity);
		categoryTitleList.setAdapter(categoryTitleAdapter);
		// Click handling is done by listener classes that keep a reference to this fragment.
		categoryTitleAdapter.setOnItemClickListener(new SearchMenuItemClickListener(this));

		categoryList = (RecyclerView) view.findViewById(R.id.rlv_category);
		LinearLayoutManager verticalScroll = new LinearLayoutManager(activity);
		verticalScroll.setOrientation(LinearLayoutManager.VERTICAL);
		categoryList.setLayoutManager(verticalScroll);
		categoryAdapter = MallCategoryAdapter.getInstance(activity);
		categoryList.setAdapter(categoryAdapter);
		categoryAdapter.setOnItemClickListener(new TaoKeBannerItemClickListener(this));

	}

	private void initViews(View view) {
		initHeader(view);
		initSearchBanners(view);
		initCategoryViews(view);
		progressView = view.findViewById(R.id.in_progress);
		netErrorView = view.findViewById(R.id.in_net_error_page);
		emptyView = view.findViewById(R.id.in_no_data);
		// Gives the empty-data view a white background.
		emptyView.setBackgroundColor(getResources().getColor(R.color.white));
	}

	@Override
	protected void onMessageReceived(Message msg) {
		super.onMessageReceived(msg);
		Bundle bundle = msg.getData();
		// Short-circuit evaluation means error_code is read only when requset_ok is true. A failed
		// load hides the progress view, shows error_msg as a toast and skips the filling below.
		if(msg.what == MSG_LOAD && (!bundle.getBoolean("requset_ok")||!bundle.getString("error_code").equals("0"))) {
			hideProgress();
			activity.showShortToast(bundle.getString("error_msg"));
			return;
		}
		if (msg.what == MSG_LOAD) {
			hideProgress();
			// Each section is cast back from the bundle. A missing key gives null, which
			// showCategories and bindBanner treat as empty.
			showCategories((LinkedList<TaoKeSearchMenuModel>) bundle.getSerializable("rows"));
			bindBanner(searchContentBanner,(List<BannerModle>) bundle.getSerializable("section1"),null);
			bindBanner(searchTipsBanner,(LinkedList<BannerModle>) bundle.getSerializable("section2"),null);

		}
	}

	private void hideProgress() {
		progressView.setVisibility(View.GONE);
	}

	private void requestCategories() {
		String requestUrl = buildCategoryUrl();
		// The request carries MSG_LOAD, so its result comes back through the handler into
		// onMessageReceived.
		MallsJsonRequest request = new MallsJsonRequest(activity, requestUrl, handler, MSG_LOAD);
		request.setBaseJsonAnalyze(new MallsResultAnalyzer());
		// The response is cached under its own URL, with today's date in yyyy-MM-dd form as the
		// end time.
		request.setCacheKey(requestUrl);
		request.setEndTime(DateUtils.getCurrentTime("yyyy-MM-dd"));
		request.getHttpRequest();
	}

	private void showCategories(LinkedList<TaoKeSearchMenuModel> models) {
		// Each load resets the title selection to 0 and shows the first category's entries, so the
		// two lists agree.
		if (models != null && models.size() > 0) {
			emptyView.setVisibility(View.GONE);
			categoryTitleAdapter.clear();
			categoryTitleAdapter.setSelectPosition(0);
			categoryTitleAdapter.addAllDatas(models);
			categoryAdapter.clear();
			categoryAdapter.addAllDatas(models.get(0).getSearchUrlModles());
		} else {
			// An empty or null list shows the empty view and leaves both adapters as they were.
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	class MallsJsonRequest extends HttpRequest{

		public MallsJsonRequest(BaseActivity context, String url, Handler handler, int requestFlag) {
			super(context, url, handler, requestFlag);
		}

	}
	class MallsResultAnalyzer extends BaseRequestHandler{

		@Override
		public void analyzeResult(JSONObject json, Bundle bundle, int requestFlag) {
			// Only flag 0 is parsed. Other flags leave the bundle untouched.
			if(requestFlag == 0){
				try {
					// The three keys are parsed independently, and any one success sets requset_ok
					// true. So a response with only section1 counts as ok, and the missing rows
					// then show the empty view.
					if(json.has("rows")){
						String jsonData = json.getString("rows");
						// An empty or "{}" value only writes error_msg. It does not set requset_ok
						// false.
						if(!StringUtils.isEmpty(jsonData)&&!"{}".equals(jsonData)){
							// new JSONArray throws when the value is not an array, and that lands
							// in the catch.
							LinkedList<TaoKeSearchMenuModel> data=(LinkedList<TaoKeSearchMenuModel>) JsonUtil.jsonArrayToBeanList(new JSONArray(jsonData), TaoKeSearchMenuModel.class);
							bundle.putSerializable("rows", data);
							bundle.putBoolean("requset_ok", true);
						}else{
							bundle.putString("error_msg", "数据解析异常");
						}
					}
					if(json.has("section1")){
						String jsonData = json.getString("section1");
						if(!StringUtils.isEmpty(jsonData)&&!"{}".equals(jsonData)){
							LinkedList<BannerModle> data=(LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(new JSONArray(jsonData), BannerModle.class);
							bundle.putSerializable("section1", data);
							bundle.putBoolean("requset_ok", true);
						}else{
							bundle.putString("error_msg", "数据解析异常");
						}
					}
					if(json.has("section2")){
						String jsonData = json.getString("section2");
						if(!StringUtils.isEmpty(jsonData)&&!"{}".equals(jsonData)){
							LinkedList<BannerModle> data=(LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(new JSONArray(jsonData), BannerModle.class);
							bundle.putSerializable("section2", data);
							bundle.putBoolean("requset_ok", true);
						}else{
							bundle.putString("error_msg", "数据解析异常");
						}
					}
				} catch (Exception e) {
					// Any exception marks the whole load as failed, even if earlier sections were
					// already stored.
					bundle.putBoolean("requset_ok", false);
					bundle.putString("error_msg", "数据解析异常");
				}
			}

		}
	}

	private void bindBanner(BannerThreeImages view, List<BannerModle> models, String number) {
		if (view == null) {
			return;
		}
		// The banner is hidden when there is no data or when the view's tag is "0".
		if (models == null || models.size() < 1 || "0".equals(view.getTag())) {
			view.setVisibility(View.GONE);
			return;
		}
		view.setVisibility(View.VISIBLE);

		// The number argument is always null from onMessageReceived. A new click listener is
		// attached on every bind.
		view.setDatas(models, number, arguments);
		view.setBannerOnClick(new TaoKeBannerImageClickListener(this));
	}

	/**
	 * Builds the URL that lists the store categories and stores.
	 */
	private String buildCategoryUrl() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("action", "listCategoryAndStore");
		String url = ApiUrls.getGetUrl(activity,
				ApiUrls.FANLI_STORE_URL, params);
		return url;
	}
}
