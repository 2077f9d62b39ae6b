/*
 * Shows a shop's detail page: a header with the shop's name, logo, platform mark and three
 * ratings, above a two-column grid of recommended goods. onCreate builds the views only when the
 * intent carries extras, then loadDetail sends a cached request whose JSON DetailJsonParser turns
 * into a TaoKeDetailModel in the reply bundle. handleOtherMessage reads that bundle, shows errors
 * or passes the model to showDetail, which fills the header and replaces the grid rows. Retry and
 * updateData both end in loadDetail, and the refreshing flag is handed to each new request through
 * setRefresh.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.adapter.TaoKaGlideAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.TaoKeDetailModel;
import com.android.app.quanmama.bean.TaoKeShopModel;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.layoutconfig.LayoutConfigurator;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;
import com.android.app.quanmama.view.SuperSwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class TaoKeShopDetailActivity extends SwipeBackActivity implements SuperSwipeRefreshLayout.OnSwipeRefreshListener {
	/**
	 * Tags the detail request and is matched again in handleOtherMessage and in DetailJsonParser
	 * to pick out its reply.
	 */
	private static final int DETAIL_REQUEST_CODE = 1;
	/**
	 * HttpRequest subclass that only forwards to the parent constructors; loadDetail uses the
	 * six-argument form with saveCache set to true.
	 */
	class DetailRequest extends HttpRequest{
		public DetailRequest(BaseActivity context, String progressMessage, Handler handler, int requestCode) {
			super(context, progressMessage, handler, requestCode);
		}
		public DetailRequest(BaseActivity context, boolean saveCache, HashMap<String, String> params, int requestCode, String url, Handler handler) {
			super(context, saveCache, params, requestCode, url, handler);
		}
	}
	/**
	 * Set by updateData and cleared whenever a reply or an error is handled, so only the request
	 * that follows an updateData is marked as a refresh.
	 */
	private boolean refreshing = false;
	SuperSwipeRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private BaseRecyclerAdapter adapter;
	private LinearLayoutManager layoutManager;
	private TextView shopNameView,goodsDescribeView,shopServiceView, shopMoreView,goodsDistributionView;
	/**
	 * Rating level icons in score order: goods description, shop service, delivery; showShopInfo
	 * indexes them by each value's position in shop_score_level.
	 */
	private ImageView[] levelIcons = new ImageView[3];
	private LinearLayout scoreLayout;
	private ImageNetView shopLogo;
	private ImageView platformLogo;
	private RelativeLayout progressLayout;
	private RelativeLayout shopLayout;
	private Button retryButton;
	private View netErrorView;
	private HttpRequest detailRequest;
	/**
	 * Looks the widgets up inside the inflated header rather than the activity layout, so it must
	 * run after the header is inflated and before any reply reaches showShopInfo.
	 */
	private void bindHeaderViews(View headerView) {
		shopLogo = (ImageNetView) headerView.findViewById(R.id.inv_shop_logo);
		shopNameView = (TextView) headerView.findViewById(R.id.tv_shop_name);
		platformLogo = (ImageView) headerView.findViewById(R.id.iv_platform_logo);
		goodsDescribeView = (TextView) headerView.findViewById(R.id.tv_goods_describe);
		shopServiceView = (TextView) headerView.findViewById(R.id.tv_shop_service);
		shopMoreView = (TextView) headerView.findViewById(R.id.tv_shop_more);
		goodsDistributionView =  (TextView) headerView.findViewById(R.id.tv_goods_distribution);
		scoreLayout = (LinearLayout) headerView.findViewById(R.id.ll_shop_evaluate);
		shopLayout = (RelativeLayout) headerView.findViewById(R.id.rl_shop);
		levelIcons[0] = (ImageView) headerView.findViewById(R.id.iv_goods_describe_level);
		levelIcons[1] = (ImageView) headerView.findViewById(R.id.iv_shop_service_level);
		levelIcons[2] = (ImageView) headerView.findViewById(R.id.iv_goods_distribution_level);
	}
	private void initTitleBar() {
		TextView titleTextView = (TextView) findViewById(R.id.tv_title_recent);
		titleTextView.setText("商家店铺");
	}
	/**
	 * Runs first in initViews because loadDetail, called right after, touches progressLayout and
	 * netErrorView straight away.
	 */
	private void initErrorViews() {
		progressLayout = (RelativeLayout) findViewById(R.id.rl_progressBar);
		progressLayout.setBackgroundResource(R.color.white);
		retryButton = (Button) findViewById(R.id.bt_try_again);
		retryButton.setOnClickListener(new ShopDetailRetryListener(TaoKeShopDetailActivity.this));
		netErrorView = findViewById(R.id.include_net_error_page);
	}

	private void initRecyclerView() {
		refreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.swipe_container);
		refreshLayout.setOnSwipeRefreshListener(this);
		LayoutConfigurator.instance().initSuperSwipeLayout(refreshLayout);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		layoutManager = new GridLayoutManager(this,2);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(false);
		// The adapter comes from TaoKaGlideAdapter.getInstance, and the casts below rely on it
		// being that type.
		adapter = TaoKaGlideAdapter.getInstance(this);
		((TaoKaGlideAdapter)adapter).setNeadPaddingForRightAndLeft(false);
		((TaoKaGlideAdapter)adapter).setPadding(5);
		// Inflated with no parent, so the root layout parameters of the header file are not
		// applied against the list.
		View headerView = LayoutInflater.from(this).inflate(R.layout.item_head_taoke_shop_detail,null);
		adapter.setHeaderView(headerView);
		recyclerView.setAdapter(adapter);
		// The scroll listener receives the extras, so extras must be set before initViews runs, as
		// onCreate does.
		recyclerView.addOnScrollListener(new ShopDetailScrollListener(this, this,extras));
		adapter.setOnItemClickListener(new ShopDetailItemClickListener(this));
		bindHeaderViews(headerView);
	}

	private void initViews() {
		initErrorViews();
		initTitleBar();
		initRecyclerView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_tao_ke_shop_detail);
		setImmerseLayout(findViewById(R.id.include_head),findViewById(R.id.rl_head_content));
		extras = getIntent().getExtras();
		if (extras != null) {			
			initViews();
			loadDetail();
		} else {
            showShortToast(getString(R.string.E_MSG_05));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(extras != null){
			MobclickAgent.onPageEnd(extras.getString("currentpage", TaoKeShopDetailActivity.class.getSimpleName()));
		} else {
			MobclickAgent.onPageEnd(TaoKeShopDetailActivity.class.getSimpleName());			
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(extras != null){
			MobclickAgent.onPageStart(extras.getString("currentpage", TaoKeShopDetailActivity.class.getSimpleName()));
		} else {
			MobclickAgent.onPageStart(TaoKeShopDetailActivity.class.getSimpleName());
		}
	}

	@Override
	public void onPullEnableMoreAction(boolean enabled) {
	}

	@Override
	public void onPushDistanceMoreAction(int distance) {
	}

	@Override
	public void onSwipeRefresh() {
		refreshLayout.postDelayed(new ShopDetailRefreshTask(this), 2000);
	}

	@Override
	public void updateData() {
		super.updateData();
		refreshing = true;
		loadDetail();
	}
	/**
	 * A null model changes nothing. Otherwise the rows of the last load are replaced by a "相关推荐"
	 * title row (article flag "-3") ahead of the recommended goods. With no goods, no row is left.
	 */
	private void addRecommendGoods(TaoKeDetailModel taoKeDetailModel){
		if(taoKeDetailModel != null){
			List<YouHuiListModle> recommends = taoKeDetailModel.getGoods();
			List<YouHuiListModle> list = new LinkedList<YouHuiListModle>();
			if(null != recommends && recommends.size() > 0){
			    YouHuiListModle text = new YouHuiListModle();
			    text.setArticle_flag("-3");
			    text.setArticle_id("text2");
			    text.setArticle_title("相关推荐");
			    list.add(text);
				// The adapter is given one head item and setShowRecommend(false) only when goods
				// exist; a reply without goods leaves these settings as an earlier load set them.
				if(adapter instanceof TaoKaGlideAdapter){
					((TaoKaGlideAdapter) adapter).setHeadItem(1);
					((TaoKaGlideAdapter) adapter).setShowRecommend(false);
				}
				list.addAll(recommends);
			}
			adapter.refreshAllDatas(list);
		}
	}

	@Override
	protected void handleOtherMessage(Message msg) {
		super.handleOtherMessage(msg);
		Bundle bundle = msg.getData();
		if(!bundle.getBoolean("requset_ok") || !bundle.getString("error_code").equals("0") ){
			if(msg.arg1 == 404){
				netErrorView.setVisibility(View.VISIBLE);
			}else{
				showShortToast(bundle.getString("error_msg"));
			}
			refreshing = false;
			progressLayout.setVisibility(View.GONE);
			return;
		}
		// Successful replies with any other request code leave the progress overlay as it is.
		if (msg.what == DETAIL_REQUEST_CODE) {
			TaoKeDetailModel taoKeDetailModel = (TaoKeDetailModel) bundle.getSerializable("data");
			refreshing = false;
			if (taoKeDetailModel != null) {
				showDetail(taoKeDetailModel);
			}
			progressLayout.setVisibility(View.GONE);
		}
	}

	private void showDetail(TaoKeDetailModel taoKeDetailModel) {
		showShopInfo(taoKeDetailModel);
		addRecommendGoods(taoKeDetailModel);
	}
	/**
	 * Hides the shop header and score row when the shop or its name is missing, or when filling
	 * them throws.
	 */
	private void showShopInfo(TaoKeDetailModel taoKeDetailModel){
		try {
			TaoKeShopModel shopModel = taoKeDetailModel.getShop();
			if(shopModel == null || StringUtils.isEmpty(shopModel.getShop_name())){
				shopLayout.setVisibility(View.GONE);
				scoreLayout.setVisibility(View.GONE);
				return;
			}
			final BannerModle moreAction = shopModel.getShop_action();

			if(moreAction != null && !StringUtils.isEmpty(moreAction.getBanner_title())){
				shopMoreView.setText(moreAction.getBanner_title());
				shopMoreView.setOnClickListener(new BannerCategoryClickListener(TaoKeShopDetailActivity.this,  moreAction));
				shopMoreView.setVisibility(View.VISIBLE);
			}else{
				shopMoreView.setVisibility(View.GONE);
			}
			// Platform id "2" shows the extra platform logo; any other value, null included, hides
			// it, since equals is called on the literal.
			if("2".equals(taoKeDetailModel.getPlatform_id())){
				platformLogo.setVisibility(View.VISIBLE);
			}else{
				platformLogo.setVisibility(View.GONE);
			}
			shopNameView.setText(shopModel.getShop_name());
			shopLogo.setImageNetUrlWithDefaultHold(shopModel.getShop_logo());
			String score = shopModel.getShop_score();
			if(!StringUtils.isEmpty(score)){
				// Scores come as one '|'-separated string with three parts: "4.8|4.7|4.9" gives
				// 宝贝描述：4.8, 卖家服务：4.7 and 物流服务：4.9; any other count hides the score row.
				String[] scores = score.split("\\|");
				if(3 == scores.length){
					scoreLayout.setVisibility(View.VISIBLE);
					goodsDescribeView.setText("宝贝描述：" + scores[0]);
					shopServiceView.setText("卖家服务：" + scores[1]);
					goodsDistributionView.setText("物流服务：" + scores[2]);
					// Levels use the same three-part format. Each icon is made visible first, then
					// "0" hides it and "1", "2" and "3" each set their own drawable; any other
					// value keeps the icon with whatever image it had. A level string of another
					// length leaves all icons as they were.
					score = shopModel.getShop_score_level();
					if(!StringUtils.isEmpty(score)){
						scores = score.split("\\|");
						if(3 == scores.length){
							for (int i=0; i<scores.length; i++ ){
								levelIcons[i].setVisibility(View.VISIBLE);
								switch (scores[i]){
									case "0":
										levelIcons[i].setVisibility(View.GONE);
										break;
									case "1":
										levelIcons[i].setImageResource(R.drawable.img_shop_store_level_low);
										break;
									case "2":
										levelIcons[i].setImageResource(R.drawable.img_shop_store_level_flat);
										break;
									case "3":
										levelIcons[i].setImageResource(R.drawable.img_shop_store_level_hight);
										break;
								}
							}
						}
					}
				}else{
					scoreLayout.setVisibility(View.GONE);
				}

			}else{
				scoreLayout.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			shopLayout.setVisibility(View.GONE);
			scoreLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Starts from the caller's url_params map when the extras hold one, else from an empty map,
	 * and returns what ApiUrls.getRequestParams makes of it. Requires extras to be non-null, which
	 * onCreate checks before any load.
	 */
	private HashMap<String,String> buildRequestParams(){
		HashMap<String,String> requestParams ;
		if(extras.containsKey("url_params")){
			requestParams =  (HashMap<String, String>) extras.getSerializable("url_params");
		} else {
			requestParams = new HashMap<>();
		}
		requestParams = ApiUrls.getRequestParams(TaoKeShopDetailActivity.this, requestParams);
		return requestParams;
	}
	/**
	 * The full GET URL is only used as the cache key in loadDetail.
	 */
	private String buildRequestUrl(){
		HashMap<String,String> requestParams = buildRequestParams();
		return ApiUrls.getGetUrl(TaoKeShopDetailActivity.this,ApiUrls.TAO_KE_DETAIL_URL, requestParams);
	}
	/**
	 * Hides the error page, shows progress and sends a request for TAO_KE_DETAIL_URL tagged with
	 * DETAIL_REQUEST_CODE; the reply is handed to messageHandler. Each call builds the params
	 * afresh for the URL and again for the request.
	 */
	final void loadDetail() {
		netErrorView.setVisibility(View.GONE);
		progressLayout.setVisibility(View.VISIBLE);
		final String url = buildRequestUrl();
		HashMap<String,String> requestParams =  buildRequestParams();
		detailRequest = new DetailRequest(this, true, requestParams, DETAIL_REQUEST_CODE, ApiUrls.TAO_KE_DETAIL_URL, messageHandler);
		detailRequest.setBaseJsonAnalyze(new DetailJsonParser());
		detailRequest.setRefresh(refreshing);
		// Keying the cache on the full URL keeps replies for different params apart; the save time
		// passed is 5*60 = 300.
		detailRequest.setCacheKey(url);
		detailRequest.setSaveTime(5*60);
		detailRequest.getHttpRequest();
	}
	/**
	 * Fills the reply bundle for the detail code, which arrives here as doHaveNextPage: a mapped
	 * TaoKeDetailModel is stored as "data" with requset_ok true, and a mapping exception stores
	 * requset_ok false with a parse-error message. A null JSON object writes nothing, so
	 * handleOtherMessage sees whatever the request already put in the bundle.
	 */
	class DetailJsonParser extends BaseRequestHandler {
		@Override
		public void analyzeResult(JSONObject jsonObject, Bundle bundle, int doHaveNextPage) {
			if (doHaveNextPage == DETAIL_REQUEST_CODE) {
				try {
					if (jsonObject != null) {
						bundle.putSerializable("data", (TaoKeDetailModel) JsonUtil.jsonObjectToBean(jsonObject, TaoKeDetailModel.class));
						bundle.putBoolean("requset_ok", true);
					}
				} catch (Exception e) {
					try {
						bundle.putBoolean("requset_ok", false);
						bundle.putString("error_msg", "数据解析异常");
					} catch (Exception e2) {
						bundle.putString("error_msg", "数据解析异常");
					}
				}
			}
		}

	};

}
