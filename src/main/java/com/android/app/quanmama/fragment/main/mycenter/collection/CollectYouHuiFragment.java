/*
 * Lists the user's saved deals page by page and lets the user select and delete them. Requests go
 * through CollectHttpRequest, and CollectListJsonAnalyzer parses each response into a Bundle. The
 * result arrives as a Message on the base fragment's handler, and onMessageReceived routes it by
 * its what code, 1 for the list and 2 for deletion. Selection state lives in each item's
 * collect_tag, the selectedItems list and the selectMode flag, which must change together, with
 * the count reported to CollectActivity through delShow. initDelCollectHttpHelper sends the
 * deletion, and on success the selected rows are dropped locally.
 */
package com.android.app.quanmama.fragment.main.mycenter.collection;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.activity.CollectActivity;
import com.android.app.quanmama.adapter.YouHuiListAdapter3;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.fragment.BaseRefreshFragment;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.http.analyze.CacheRequestLoader;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectYouHuiFragment extends BaseRefreshFragment {

    /**
     * Message what codes for the list load and the deletion; onMessageReceived and
     * CollectListJsonAnalyzer switch on the literal values 1 and 2, so these must stay in step
     * with them.
     */
    private static int LOAD_WHAT = 1, DELETE_WHAT = 2;

    private HttpRequest loadHelper, deleteHelper;

    private ArrayList<YouHuiListModle> selectedItems;

    /**
     * Set from the size of selectedItems in toggleSelection and reset to false when the selection
     * is cleared; while true, item clicks toggle selection instead of opening the item.
     */
    private boolean selectMode = false;

    /**
     * Rows in display order; after each successful page load it is the adapter's own list, so
     * positions from onItemClick index the same rows the adapter shows.
     */
    protected List<YouHuiListModle> listItems;

    @Override
    protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (selectMode) {
            toggleSelection(view, listItems.get(position));
        } else {
            openDetail(listItems.get(position).getArticle_id());
        }
    }

    void toggleSelection(View view, YouHuiListModle item) {
        // collect_tag doubles as the selection mark here: "1" means selected and "0" not, and the
        // row background below is chosen from it.
        if ("0".equals(item.getCollect_tag())) {
            item.setCollect_tag("1");
            selectedItems.add(item);
        } else {
            item.setCollect_tag("0");
            selectedItems.remove(item);
        }

        int selected = selectedItems.size();
        // Selection mode ends as soon as the last selected item is toggled off, so the next plain
        // click opens the detail page again.
        if (selected > 0) {
            selectMode = true;
        } else {
            selectMode = false;
        }
        if (view != null) {
            View item_layout = view.findViewById(R.id.item_layout);
            if (item_layout != null) {
                if ("1".equals(item.getCollect_tag())) {
                    item_layout.setBackgroundResource(R.drawable.list_item_selected_bg);
                } else {
                    item_layout.setBackgroundResource(R.drawable.list_item_selector);
                }
            }
        }
        ((CollectActivity) activity).delShow(selected);
    }

    private void openDetail(String article_id) {
        activity.skipToDetail(article_id, null);
    }

    private void removeSelectedItems() {
        ((YouHuiListAdapter3) adapter).lists.removeAll(selectedItems);
        listItems.removeAll(selectedItems);
        adapter.notifyDataSetChanged();
        selectedItems.clear();
        selectMode = false;
        ((CollectActivity) activity).delShow(0);
    }

    private void setupItemLongClickListener() {
        listView.setOnItemLongClickListener(new FavItemLongClickListener(this));
    }

    private String buildFavoriteListUrl() {
        // LinkedHashMap keeps the query parameters in insertion order; pages are fetched 20 rows
        // at a time, with pageindex taken from currentPage.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", String.valueOf(arguments.getInt("youhuitype")));
        params.put("pagesize", "20");
        params.put("pageindex", String.valueOf(currentPage));
        return ApiUrls.getGetUrl(activity, ApiUrls.MY_FAV_URL, params);
    }

    private String buildDeleteUrl() {
        StringBuilder sb = new StringBuilder();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        for (YouHuiListModle item : selectedItems) {
            sb.append(item.getArticle_id()).append(",");
        }
        // Joins the selected ids with commas and drops the trailing one, e.g. ids 12 and 34 give
        // "12,34"; at least one item must be selected, since an empty builder makes substring(0,
        // -1) throw.
        params.put("postSysNo", sb.substring(0, sb.length() - 1));
        params.put("actiontype", "101");
        return ApiUrls.getGetUrl(activity, ApiUrls.DETAIL_USER_ACTION_URL, params);
    }

    private void clearSelectionState() {
        if (selectMode) {
            ((CollectActivity) activity).delShow(0);
            delAllDelListSelectedStatus();
            selectMode = false;
        }
    }

    @Override
    protected void setupContent() {
        loadFavoriteList();
        setupItemLongClickListener();
    }

    private void onRequestError(int requestWhat) {
        listView.onBottomComplete();
        progressView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        // Cached rows are read under pageType, the key loadFavoriteList caches under, only when
        // the value is 404 and no local data has been loaded yet; the read is given LOAD_WHAT,
        // this fragment's analyzer and its handler, like a network load.
        if (requestWhat == 404) {
            if (!localDataLoaded) {
                CacheRequestLoader.getLocalData(LOAD_WHAT, new CollectListJsonAnalyzer(), activity, pageType, handler);
            }
        }
    }

    @Override
    protected void loadData() {
        loadFavoriteList();
    }

    private void loadFavoriteList() {
        loadHelper = new CollectHttpRequest(
                activity, buildFavoriteListUrl(), handler, LOAD_WHAT
        );
        loadHelper.setBaseJsonAnalyze(new CollectListJsonAnalyzer());
        loadHelper.setCacheKey(pageType);
        loadHelper.getHttpRequest();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String identifier = arguments.getString("identifier");
        // Example: identifier "abc" gives "abcCacheCollect", and a null or empty identifier gives
        // "CacheCollect", so fragments with different identifiers keep separate caches.
        pageType = (StringUtils.isEmpty(identifier) ? "" : identifier) + "CacheCollect";
        listItems = new LinkedList<YouHuiListModle>();
        selectedItems = new ArrayList<YouHuiListModle>();
        adapter = YouHuiListAdapter3.getInstance(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.destoryAction();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        clearSelectionState();
    }

    public void delAllDelListSelectedStatus() {
        // Unlike removeSelectedItems, this keeps the rows and only unmarks them; it does not reset
        // selectMode itself.
        for (YouHuiListModle model : selectedItems) {
            model.setCollect_tag("0");
        }
        selectedItems.clear();
        adapter.notifyDataSetChanged();
    }

    public void initDelCollectHttpHelper() {
        deleteHelper = new CollectHttpRequest(
                activity, buildDeleteUrl(), handler, DELETE_WHAT
        );
        deleteHelper.setBaseJsonAnalyze(new CollectListJsonAnalyzer());
        deleteHelper.getHttpRequest();
    }

    @Override
    protected void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        Bundle data;
        data = msg.getData();
        // Success needs both requset_ok, set by the analyzer, and an error_code of "0"; anything
        // else shows error_msg and goes to onRequestError.
        if (data.getBoolean("requset_ok") && data.getString("error_code").equals("0")) {
            if (refreshing) {
                adapter.clear();
                listItems.clear();
            }
            @SuppressWarnings("unchecked")
            List<YouHuiListModle> tmpItems;
            switch (msg.what) {
                case 1:
                    tmpItems = (List<YouHuiListModle>) data.getSerializable("rows");

                    // An empty page ends paging: past the first page it only shows a toast, and on
                    // the first page it shows the empty view.
                    if (tmpItems.size() > 0) {
                        noDataView.setVisibility(View.GONE);
                        adapter.appendList(tmpItems);
                        listItems = ((YouHuiListAdapter3) adapter).lists;
                    } else {
                        if (currentPage > 1) {
                            noDataView.setVisibility(View.GONE);
                            activity.showShortToast(activity.getString(R.string.E_MSG_04));
                        } else {
                            noDataView.setVisibility(View.VISIBLE);
                        }
                        noMoreData = true;
                    }

                    if (firstLoad) {
                        listView.setAdapter(adapter);
                        firstLoad = false;
                    }
                    if (refreshing) {
                        refreshing = false;
                    }
                    listView.onBottomComplete();
                    break;
                case 2:
                    String message = data.getString("msg");
                    if (!StringUtils.isEmpty(message)) {
                        activity.showShortToast(message);
                    }
                    // The server's reply text is optional; the selected rows are removed locally
                    // without reloading the list.
                    removeSelectedItems();
                    break;
            }
            progressView.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
        } else {
            activity.showShortToast(data.getString("error_msg"));
            onRequestError(msg.what);
        }
    }

    //------------------------------InnerClass---------------------------------
    class CollectListJsonAnalyzer extends BaseRequestHandler {

        /**
         * Parses the response into the Bundle that onMessageReceived later reads, with type being
         * the what code; a missing or malformed rows field leaves requset_ok unset and puts
         * error_msg instead.
         */
        @Override
        public void analyzeResult(JSONObject json, Bundle data, int type) {
            switch (type) {
                case 1:
                    try {
                        String rows = json.getString("rows");
                        if (rows != null) {
                            LinkedList<YouHuiListModle> items = new LinkedList<YouHuiListModle>();
                            data.putSerializable("rows", (Serializable) JsonUtil
                                    .jsonArrayToBeanList(new JSONArray(rows), items, YouHuiListModle.class));
                            data.putBoolean("requset_ok", true);
                        } else {
                            data.putString("error_msg", "数据解析异常");
                        }
                    } catch (Exception e) {
                        data.putString("error_msg", "数据解析异常");
                    }
                    break;
		case 2:
			try {
				// The deletion reply's msg is optional; a missing one is stored as null, which
				// onMessageReceived skips.
				if(json.has("msg"))
					data.putString("msg", json.getString("msg"));
				else
					data.putString("msg", null);
				data.putBoolean("requset_ok", true);
			} catch (Exception e) {
				data.putString("error_msg", "数据解析异常");
			}
			break;
            }
        }
    }

    /**
     * Thin subclass that passes every argument to HttpRequest unchanged.
     */
    class CollectHttpRequest extends HttpRequest {
        public CollectHttpRequest(BaseActivity activity, String url, Handler handler, int what) {
            super(activity, url, handler, what);
        }
    }
}
