/*
 * Lists stores from the store endpoint in a vertical RecyclerView, with a progress view and a
 * no-network view that has a retry button. On its first call, onCreateView binds the views, tries
 * the local cache under a fixed key, builds the request and sends it. Both the cache path and the
 * network path parse with KdjJsonAnalyzer, which stores the rows in mallList. The result arrives
 * as MSG_LOAD_LIST, and onMessageReceived replaces the adapter contents with it. Pull-to-refresh
 * is turned off, and its callbacks do nothing.
 */
package com.android.app.quanmama.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.adapter.KdjAdapter;
import com.android.app.quanmama.bean.SearchMallModle;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.http.analyze.CacheRequestLoader;
import com.android.app.quanmama.layoutconfig.LayoutConfigurator;
import com.android.app.quanmama.utils.DateUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.SuperSwipeRefreshLayout;

import java.util.LinkedHashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class KdjFragment extends BaseFragment implements View.OnClickListener, SuperSwipeRefreshLayout.OnSwipeRefreshListener {

	private static final int MSG_LOAD_LIST = 1;

	/**
	 * Fixed key set in onCreate; it is used both as the request's cache key and for the local
	 * lookup in checkCache.
	 */
	private String cacheKey;
	private HttpRequest httpHelper;

	/**
	 * Set by KdjJsonAnalyzer and read when MSG_LOAD_LIST is handled.
	 */
	private LinkedList<SearchMallModle> mallList;

	BaseActivity activity;
	private KdjAdapter adapter;
	private RecyclerView recyclerView;
	private SuperSwipeRefreshLayout swipeRefreshLayout;
	private View rootView;
	private View progressView;
	private View noNetView;
	private Button retryButton;

	private void initHttpHelper() {
		String requestUrl = buildUrl();
		httpHelper = new HttpRequest(activity, requestUrl, handler, MSG_LOAD_LIST);
		httpHelper.setCacheKey(cacheKey);
		httpHelper.setEndTime(DateUtils.getCurrentTime("yyyy-MM-dd"));
		httpHelper.setRefresh(false);
		KdjJsonAnalyzer jsonAnalyze = new KdjJsonAnalyzer();
		httpHelper.setBaseJsonAnalyze(jsonAnalyze);
	}

	/**
	 * Requires initHttpHelper to have run; it shows progress and hides the no-network view before
	 * each request.
	 */
	private void reloadData() {
		progressView.setVisibility(View.VISIBLE);
		noNetView.setVisibility(View.GONE);
		httpHelper.getHttpRequest();
	}

	/**
	 * Shows the no-network view when getLocalData returns false. In onCreateView, reloadData runs
	 * right after and hides it again.
	 */
	private void checkCache() {
		if (StringUtils.isEmpty(cacheKey)) {
			return;
		} else {
			if (!CacheRequestLoader.getLocalData(MSG_LOAD_LIST, new KdjJsonAnalyzer(), activity, cacheKey, handler)) {
				noNetView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Retries only with a network; without one it drops the spinner and keeps the no-network
		// view up.
		if (v.getId() == R.id.bt_try_again) {
			if (activity.hasNetWork()) {
				reloadData();
			} else {
				activity.showShortToast(activity.getString(R.string.not_network));
				progressView.setVisibility(View.GONE);
				noNetView.setVisibility(View.VISIBLE);
			}

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = getMyActivity();
		cacheKey = "KDJMallAllCache";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Views, cache check and request happen only on the first call; later calls reuse the
		// cached root view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.f_kdj, container, false);
			bindViews(rootView);
			checkCache();
			initHttpHelper();
			reloadData();
		}

		// 缓存的rootView需要判断是否已经被加过parent，
		// 如果有parent需要从parent删除，
		// 要不然会发生这个rootview已经有parent的错误
		if (rootView.getParent() != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void bindViews(View parent) {
		swipeRefreshLayout = (SuperSwipeRefreshLayout) parent.findViewById(R.id.swipe_container);
		swipeRefreshLayout.setOnSwipeRefreshListener(this);
		LayoutConfigurator.instance().initSuperSwipeLayout(swipeRefreshLayout);
		// Pull-to-refresh is disabled, matching the empty onSwipeRefresh.
		swipeRefreshLayout.setEnabled(false);
		recyclerView = (RecyclerView) parent.findViewById(R.id.recyclerView);
		bindStatusViews(parent);

		adapter = KdjAdapter.getInstance(activity);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapter);

		if (recyclerView != null) {
			adapter.setOnItemClickListener(new KdjShopClickListener(this));
		}
	}

	@Override
	protected void onMessageReceived(Message msg) {
		super.onMessageReceived(msg);
		Bundle b = msg.getData();
		// Success needs requset_ok true and error_code "0". Anything else hides progress and the
		// refresh spinner, shows error_msg, and leaves the current list in place.
		if ((b.getBoolean("requset_ok") && b.getString("error_code").equals("0"))) {
			switch (msg.what) {
			case MSG_LOAD_LIST:
				// Clearing before adding makes each load replace the list rather than extend it.
				adapter.clear();
				adapter.addDatas(mallList);
				break;
			}

			progressView.setVisibility(View.GONE);
			noNetView.setVisibility(View.GONE);

		} else {
			hideLoading();
			activity.showShortToast(b.getString("error_msg"));
		}

	}

	@Override
	public void onPullEnableMoreAction(boolean pullEnable) {

	}

	@Override
	public void onPushDistanceMoreAction(int distance) {

	}

	@Override
	public void onSwipeRefresh() {

	}

	private void bindStatusViews(View parent) {
		progressView = parent.findViewById(R.id.in_progress);
		noNetView = parent.findViewById(R.id.in_no_net);
		retryButton = (Button) parent.findViewById(R.id.bt_try_again);
		retryButton.setOnClickListener(this);
	}

	private String buildUrl() {
		LinkedHashMap<String, String> urlParams = new LinkedHashMap<String, String>();
		return ApiUrls.getGetUrl(activity, ApiUrls.KDJ_STORE_URL, urlParams);
	}

	/**
	 * A missing "rows" key makes getString throw into the catch, which leaves requset_ok unset, so
	 * the message is handled as a failure.
	 */
	class KdjJsonAnalyzer extends BaseRequestHandler {

		@Override
		public void analyzeResult(JSONObject jsonObject, Bundle data, int msgWhat) {
			if (msgWhat == MSG_LOAD_LIST) {
				try {
					String child = jsonObject.getString("rows");
					if (child != null) {
						mallList = new LinkedList<SearchMallModle>();
						mallList = (LinkedList<SearchMallModle>) JsonUtil.jsonArrayToBeanList(new JSONArray(child),
								mallList, SearchMallModle.class);

						data.putBoolean("requset_ok", true);
					} else {
						data.putString("error_msg", "数据解析异常");
					}
				} catch (Exception e) {
					data.putString("error_msg", "数据解析异常");
				}
			}
		}
	}

	/**
	 * Passes the id, then the tag name, then the store name, with null last, to the activity.
	 */
	final void skipToList(String kdjstoreid,String kdjstorename,String tag_name){
		activity.skipToKdjList(kdjstoreid,tag_name, kdjstorename, null);
	}

	/**
	 * Used on failure so neither the progress view nor the refresh spinner stays visible.
	 */
	private void hideLoading() {
		progressView.setVisibility(View.GONE);
		swipeRefreshLayout.setRefreshing(false);
	}
}
