/*
 * Shows a category screen with two vertical lists, a title list and an item list, both filled from
 * one network response. onCreate sets the cache key, wires the views through initViews, and then
 * calls loadData. loadData builds a CategoryRequest whose CategoryJsonAnalyzer turns the JSON
 * "rows" array into TaoKeSearchMenuModel objects in a Bundle. handleOtherMessage reads that Bundle
 * under MSG_CATEGORY_LOADED. It either hides the spinner and shows the error text, or fills both
 * adapters from the same rows. The adapters must exist before the response arrives, so initViews
 * runs before loadData.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.adapter.CategoryItemsAdapter;
import com.android.app.quanmama.adapter.CategoryTitleAdapter;
import com.android.app.quanmama.bean.CategoryItemModle;
import com.android.app.quanmama.bean.TaoKeSearchMenuModel;
import com.android.app.quanmama.layoutconfig.LayoutConfigurator;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.utils.DateUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.SuperSwipeRefreshLayout;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类目Activity
 */
public class CategoryActivity extends SwipeBackActivity implements SuperSwipeRefreshLayout.OnSwipeRefreshListener {
    /**
     * Message code shared by the request, the analyzer and handleOtherMessage; all three must use
     * the same value for a result to reach showCategories.
     */
    private static final int MSG_CATEGORY_LOADED = 1;
    SuperSwipeRefreshLayout swipeRefreshLayout;
    RecyclerView categoryTitleList;
    LinearLayoutManager titleLayoutManager;
    CategoryTitleAdapter titleAdapter;
    private RecyclerView categoryList;
    LinearLayoutManager categoryLayoutManager;
    private CategoryItemsAdapter categoryAdapter;
    private HttpRequest request;
    private View netErrorView;
    private View loadingView;
    /**
     * Set in onCreate before loadData, because createRequest copies it into each new request.
     */
    private String cacheKey;
    /**
     * Cleared by hideLoading on both the success and the failure path.
     */
    boolean loading = false;
    int currentPage = 0;

    /**
     * Called once per response, whether it succeeds or fails, so the progress view never stays up
     * after a reply.
     */
    private void hideLoading() {
        loading = false;
        loadingView.setVisibility(View.GONE);
    }

    /**
     * The parameter map is empty, so the URL depends only on ApiUrls.getGetUrl and the category
     * endpoint.
     */
    private String buildUrl() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        return ApiUrls.getGetUrl(this, ApiUrls.TAO_KE_CATEGORY_URL, params);
    }

    private void bindSearchListeners() {
        View searchButton = findViewById(R.id.tv_search);
        searchButton.setOnClickListener(new CategorySearchClickListener(this));
        View cartButton = findViewById(R.id.iv_my_car);
        cartButton.setOnClickListener(new CategoryCartClickListener(this));
    }

    /**
     * Builds a fresh request on each call, binding it to this activity's messageHandler and
     * MSG_CATEGORY_LOADED so that the parsed result comes back through handleOtherMessage.
     */
    private void createRequest() {
        request = new CategoryRequest(this, buildUrl(), messageHandler, MSG_CATEGORY_LOADED);
        CategoryJsonAnalyzer analyzer = new CategoryJsonAnalyzer();
        request.setBaseJsonAnalyze(analyzer);
        request.setCacheKey(cacheKey);
        // The end time is the current date in yyyy-MM-dd form, recomputed on each createRequest
        // call.
        request.setEndTime(DateUtils.getCurrentTime("yyyy-MM-dd"));
    }

    /**
     * Sets up the title list and the item list, each with a vertical LinearLayoutManager. Adapters
     * come from the adapters' getInstance factories, and click and scroll handling is delegated to
     * separate listener objects.
     */
    private void initLists() {
        categoryTitleList = (RecyclerView) findViewById(R.id.rlv_category_title);//标题列表
        titleLayoutManager = new LinearLayoutManager(this);
        titleLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        categoryTitleList.setLayoutManager(titleLayoutManager);
        titleAdapter = CategoryTitleAdapter.getInstance(this);

        categoryTitleList.setAdapter(titleAdapter);
        categoryTitleList.addOnScrollListener(new CategoryScrollListener(this));

        // Title clicks go to CategoryItemSelectListener, which receives this activity so it can
        // reach both lists.
        titleAdapter.setOnItemClickListener(new CategoryItemSelectListener(this));

        categoryList = (RecyclerView) findViewById(R.id.rlv_category);//类目列表
        categoryLayoutManager = new LinearLayoutManager(this);
        categoryLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        categoryAdapter = CategoryItemsAdapter.getInstance(this);

        categoryList.setAdapter(categoryAdapter);
        categoryList.setLayoutManager(categoryLayoutManager);
        // setOnScrollListener replaces any earlier listener on the item list, whereas the title
        // list adds its listener with addOnScrollListener.
        categoryList.setOnScrollListener(new CategoryItemsScrollListener(this));
    }

    /**
     * The progress view is made visible here, before any request starts, and stays visible until
     * hideLoading runs.
     */
    private void initLoadingViews() {
        loadingView = findViewById(R.id.in_progress);
        loadingView.setVisibility(View.VISIBLE);
        netErrorView = findViewById(R.id.in_net_error_page);
    }

    /**
     * Order matters: the refresh layout and loading views are looked up before the lists, and all
     * views exist before onCreate calls loadData.
     */
    private void initViews() {
        swipeRefreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnSwipeRefreshListener(this);
        LayoutConfigurator.instance().initSuperSwipeLayout(swipeRefreshLayout);

        initLoadingViews();
        bindSearchListeners();
        initLists();
    }

    /**
     * Each call replaces the request field, so a repeated load discards the previous request
     * object.
     */
    final void loadData() {
        createRequest();
        request.getHttpRequest();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_category);
        View head = findViewById(R.id.include_search_head);
        View titleBar = findViewById(R.id.rl_head_content);
        setImmerseLayout(head, titleBar);
        // The fixed key "CategoryCache" means every load of this screen shares one cache entry.
        cacheKey = "CategoryCache";
        initViews();
        loadData();
    }

    @Override
    public void onPullEnableMoreAction(boolean enable) {
    }

    @Override
    public void onPushDistanceMoreAction(int distance) {
    }

    @Override
    public void onSwipeRefresh() {
        // Posts CategoryRefreshRunnable on the refresh layout with a 2000 ms delay rather than
        // running it immediately.
        swipeRefreshLayout.postDelayed(new CategoryRefreshRunnable(this), 2000);

    }

    /**
     * Both adapters are cleared and refilled from the same rows. Index i in the title list
     * therefore describes index i in the item list, and no stale entries survive a reload.
     */
    private void showCategories(LinkedList<TaoKeSearchMenuModel> list) {
        titleAdapter.getmDatas().clear();
        titleAdapter.addDatas(buildCategoryItems(list));
        categoryAdapter.getmDatas().clear();
        categoryAdapter.addDatas(list);
    }

    @Override
    protected void handleOtherMessage(Message msg) {
        super.handleOtherMessage(msg);
        Bundle data = msg.getData();
        // A response fails when requset_ok is false or error_code is not "0". A missing requset_ok
        // key reads as false, so an analyzer that never set it also lands here.
        if (msg.what == MSG_CATEGORY_LOADED && (!data.getBoolean("requset_ok") || !data.getString("error_code").equals("0"))) {
            hideLoading();
            showShortToast(data.getString("error_msg"));
            // Returning here keeps the success branch from reading rows that were never stored.
            return;
        }
        if (msg.what == MSG_CATEGORY_LOADED) {
            // The rows were stored as a LinkedList by CategoryJsonAnalyzer, and this cast depends
            // on that.
            showCategories((LinkedList<TaoKeSearchMenuModel>) data.getSerializable("rows"));
            hideLoading();
        }
    }

    /**
     * Builds one title entry per row, named from the row's title, with only the first entry
     * selected. For rows titled A, B and C the result is A (selected), B and C (not selected). A
     * null or empty input yields an empty list.
     */
    private LinkedList<CategoryItemModle> buildCategoryItems(LinkedList<TaoKeSearchMenuModel> list) {
        LinkedList<CategoryItemModle> linkedList = new LinkedList<>();
        if (list != null && list.size() > 0) {
            int size = list.size();
            CategoryItemModle category = new CategoryItemModle();
            category.setSelected(true);
            category.setName(list.get(0).getTitle());
            linkedList.add(category);
            if (size > 1) {
                for (int i = 1; i < list.size(); i++) {
                    category = new CategoryItemModle();
                    category.setSelected(false);
                    category.setName(list.get(i).getTitle());
                    linkedList.add(category);
                }
            }
        }
        return linkedList;
    }

    /**
     * 类目请求类
     */
    class CategoryRequest extends HttpRequest {

        /**
         * Passes every argument straight to HttpRequest and adds no behaviour of its own.
         */
        public CategoryRequest(BaseActivity context, String url, Handler messageHandler, int msgCode) {
            super(context, url, messageHandler, msgCode);
        }

    }

    /**
     * 类目数据解析
     */
    class CategoryJsonAnalyzer extends BaseRequestHandler {

        /**
         * Acts only for MSG_CATEGORY_LOADED. It needs a "rows" value that is non-empty and not
         * "{}", parses it as a JSONArray, and stores the beans under "rows" with requset_ok set to
         * true.
         */
        @Override
        public void analyzeResult(JSONObject json, Bundle bundle, int msgCode) {
            if (msgCode == MSG_CATEGORY_LOADED) {
                try {
                    if (json.has("rows")) {
                        String rows = json.getString("rows");
                        if (!StringUtils.isEmpty(rows) && !"{}".equals(rows)) {
                            List<TaoKeSearchMenuModel> categoryList = JsonUtil.jsonArrayToBeanList(new JSONArray(rows), TaoKeSearchMenuModel.class);
                            // The cast expects JsonUtil to return a LinkedList. If it does not,
                            // the ClassCastException falls into the catch below and becomes the
                            // same parse-error message.
                            bundle.putSerializable("rows", (LinkedList<TaoKeSearchMenuModel>) categoryList);
                            bundle.putBoolean("requset_ok", true);
                        } else {
                            // An empty or "{}" rows value sets only the error message, leaving
                            // requset_ok unset.
                            bundle.putString("error_msg", "数据解析异常");
                        }
                    } else {
                        bundle.putString("error_msg", "数据解析异常");
                    }

                } catch (Exception e) {
                    bundle.putString("error_msg", "数据解析异常");
                }

            }
        }
    }


}
