/*
 * Shows a paged, refreshable list of YouHuiListModle items fetched for one couponId, and opens a
 * detail screen for items that have not expired. setupContent and loadData call requestData, which
 * sends a QuanListRequest. Its QuanListAnalyzer parses the "rows" JSON array into the message
 * bundle, and the result reaches onMessageReceived through handler, which fills the adapter. The
 * request and the local-data fallback in onRequestFailed share the cache key pageType plus
 * currentPage, so both address the same page.
 */
package com.android.app.quanmama.fragment.main.mycenter.quan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.activity.QuanGetActivity;
import com.android.app.quanmama.adapter.MyQuanListAdapter;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.fragment.BaseRefreshFragment;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.http.analyze.CacheRequestLoader;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.DateUtils;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的优惠券
 */
public class QuanMyFragment extends BaseRefreshFragment {

	/**
	 * Request id given to the request and seen as msg.what; analyzeResult and onMessageReceived
	 * act only on this value.
	 */
	private static final int REQUEST_ROWS = 1;
	private HttpRequest dataRequest;
	/**
	 * Backs item clicks; after each non-empty page it is replaced by the adapter's own lists, so
	 * click positions match the rows shown.
	 */
	protected List<YouHuiListModle> youHuiList;

	/**
	 * Read from the arguments in onCreate with a default of "10", sent as a query parameter, and
	 * parsed back to an int in openQuanDetail, so it must hold digits.
	 */
	private String couponId;// 优惠券id

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		youHuiList = new LinkedList<YouHuiListModle>();
		adapter = MyQuanListAdapter.getInstance(activity);
		couponId = this.arguments.getString("couponId",String.valueOf(10));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	private void requestData() {
		dataRequest = new QuanListRequest(activity, buildRequestUrl(), handler, REQUEST_ROWS);
		dataRequest.setBaseJsonAnalyze(new QuanListAnalyzer());
		// onRequestFailed reads cached data for this page under the same key.
		dataRequest.setCacheKey(pageType + currentPage);
		dataRequest.getHttpRequest();
	}

	/**
	 * 构建url
	 * 
	 * @return
	 */
	private String buildRequestUrl() {
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		// Pages hold 20 items. pageindex starts at 1, since setupContent resets currentPage to 1.
		params.put("pagesize", "20");
		params.put("pageindex", currentPage + "");
		params.put("couponId", couponId);
		return ApiUrls.getGetUrl(activity, ApiUrls.QUAN_MY_QUANS_URL, params);
	}

	@Override
	protected void loadData() {
		requestData();
	}

	class QuanListRequest extends HttpRequest {

		public QuanListRequest(BaseActivity activity, String url, Handler requestHandler, int requestId) {
			super(activity, url, requestHandler, requestId);
		}
	}

	class QuanListAnalyzer extends BaseRequestHandler {

		@Override
		public void analyzeResult(JSONObject jsonObj, Bundle bundle, int requestId) {
			switch (requestId) {
			case REQUEST_ROWS:
				List<YouHuiListModle> youhuiLists;
				try {
					// getString throws when "rows" is absent; the catch then sets error_msg and
					// leaves requset_ok unset.
					String json = jsonObj.getString("rows");
					if (json != null) {
						youhuiLists = new LinkedList<YouHuiListModle>();
						JSONArray jsonArray = new JSONArray(json);
						youhuiLists = JsonUtil.jsonArrayToBeanList(jsonArray, youhuiLists, YouHuiListModle.class);
						bundle.putSerializable("rows", (Serializable) youhuiLists);
						// The "requset_ok" spelling must match the key read in onMessageReceived.
						bundle.putBoolean("requset_ok", true);
					} else {
						bundle.putString("error_msg", "数据解析异常");
					}
				} catch (Exception e) {
					bundle.putString("error_msg", "数据解析异常");
				}
				break;
			}
		}
	}

	/**
	 * 处理请求结果
	 */
	@Override
	protected void onMessageReceived(Message msg) {
		super.onMessageReceived(msg);
		Bundle bundle = msg.getData();
		// Success needs requset_ok from the analyzer and an error_code of "0"; otherwise error_msg
		// is shown and onRequestFailed runs.
		if (bundle.getBoolean("requset_ok") && bundle.getString("error_code").equals("0")) {
			// A refresh clears the old rows before adding the new page, so a reload does not
			// duplicate items.
			if (refreshing) {
				adapter.clear();
				youHuiList.clear();
			}
			switch (msg.what) {
			case REQUEST_ROWS:
				List<YouHuiListModle> newslist = (List<YouHuiListModle>) bundle.getSerializable("rows");
				if (newslist.size() > 0) {
					noDataView.setVisibility(View.GONE);
					adapter.addList(newslist);
					youHuiList = ((MyQuanListAdapter) adapter).lists;
				} else {
					// An empty page after page 1 marks the end of the list: a toast is shown, the
					// empty view stays hidden and noMoreData is set. An empty first page shows
					// noDataView instead.
					if (currentPage > 1) {
						noDataView.setVisibility(View.GONE);
						if (!activity.isFinishing()) {
							activity.showShortToast(activity.getString(R.string.E_MSG_04));
						}
					} else {
						noDataView.setVisibility(View.VISIBLE);
					}
					noMoreData = true;
				}
				// The adapter is attached only on the first successful load; later pages are added
				// to it.
				if (firstLoad) {
					listView.setAdapter(adapter);
					firstLoad = false;
				}
				if (refreshing) {
					refreshing = false;
				}
				listView.onBottomComplete();
				break;
			}
			progressView.setVisibility(View.GONE);
			refreshLayout.setRefreshing(false);
		} else {
			this.activity.showShortToast(bundle.getString("error_msg"));
			onRequestFailed(msg.what);
		}
	}

	@Override
	public void onSwipeRefresh() {
		// Waits 2000 ms, then runs setupContent through RefreshRunnable, which reloads from page
		// 1.
		new Handler().postDelayed(new RefreshRunnable(this), 2000);
	}

	@Override
	protected void setupContent() {
		currentPage = 1;
		refreshing = true;
		netErrorView.setVisibility(View.GONE);
		requestData();

	}

	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Skips positions outside youHuiList and items whose end time DateUtils.isTimeOut reports
		// as passed.
		if (null != youHuiList && youHuiList.size() > position) {
			String endTime = youHuiList.get(position).getArticle_endtime();
			if (!DateUtils.isTimeOut(endTime)) {
				openQuanDetail(youHuiList.get(position));
			}
		}
	}

	private void openQuanDetail(YouHuiListModle youHuiListModle) {
		// Passes the item, source flag 1 and couponId as an int through the fragment's own
		// arguments bundle; Integer.parseInt throws if couponId is not numeric.
		arguments.putInt("skip_from", 1);
		arguments.putSerializable("quanMode", youHuiListModle);
		arguments.putInt("couponId", Integer.parseInt(couponId));
		((BaseActivity) getActivity()).openActivity(QuanGetActivity.class, arguments, 0);
	}

	private void onRequestFailed(int reqCode) {
		progressView.setVisibility(View.GONE);
		refreshLayout.setRefreshing(false);
		// Only request code 404 tries the cached page, and only while localDataLoaded is false;
		// the error view is shown in every case.
		if (reqCode == 404) {
			if (!localDataLoaded) {
				CacheRequestLoader.getLocalData(REQUEST_ROWS, new QuanListAnalyzer(), activity, pageType
						+ currentPage, handler);
			}
		}
		netErrorView.setVisibility(View.VISIBLE);
	}
}
