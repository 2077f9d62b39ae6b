/*
 * Hosts the mall list in a fragment and also holds a request-and-render path for the same screen.
 * onCreate places a TaoKeMallsFragment in the content container and gives it the launch extras.
 * requestMallData sends a GET with action listCategoryAndStore through MallDataRequest, and
 * MallResultAnalyzer parses the reply into a Bundle. The reply is posted to messageHandler with
 * code REQUEST_WHAT. handleOtherMessage then either shows a toast or fills the two category lists
 * and two banners. The views it uses are looked up by initViews, so initViews must run before any
 * reply is handled, or those fields are still null.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.adapter.MallCategoryAdapter;
import com.android.app.quanmama.adapter.MallCategoryTitleAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.TaoKeSearchMenuModel;
import com.android.app.quanmama.fragment.TaoKeMallsFragment;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.utils.DateUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.BannerThreeImages;
import com.android.app.quanmama.view.ImageNetView;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaoKeMoreMallActivity extends BaseActivity {
    /**
     * Passed as the request code and checked again by both the analyzer and the handler, so all
     * three must agree on this value.
     */
    private static final int REQUEST_WHAT = 0;//请求

    private TextView titleView, ruleView;
    private ImageNetView headImage;
    private BannerThreeImages searchContentBanner, searchTipsBanner;

    private View progressView, errorView, emptyView;
    /**
     * Shows category names; a tap on one of them is meant to change what categoryList shows.
     */
    private RecyclerView categoryTitleList;
    RecyclerView categoryList;
    MallCategoryAdapter categoryAdapter;//item列表
    MallCategoryTitleAdapter categoryTitleAdapter;//item标题列表

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImmerseLayoutDefault();
        // Kept in the inherited field because initHead and bindBanner read it later, besides the
        // fragment below.
        extras = getIntent().getExtras();
        setContentView(R.layout.a_mall_category);
        TaoKeMallsFragment fragment = new TaoKeMallsFragment();
        // The fragment gets the same launch Bundle, so keys such as skip_title reach it unchanged.
        fragment.setArguments(extras);
        switchFragment(R.id.f_content, fragment);
    }

    @Override
    protected void handleOtherMessage(Message msg) {
        super.handleOtherMessage(msg);
        Bundle b = msg.getData();
        // The analyzer only sets requset_ok to true when at least one section parsed, so a missing
        // flag reads as false and ends in the toast. error_code must also equal "0".
        if (msg.what == REQUEST_WHAT) {
            if (!b.getBoolean("requset_ok")
                    || !b.getString("error_code").equals("0")) {
                hideProgress();
                showShortToast(b.getString("error_msg"));
                return;
            }
            if (msg.what == REQUEST_WHAT) {//请求部分
                hideProgress();
                // The casts match how the analyzer stored each list. A key the reply lacked yields
                // null, which showCategories turns into the empty view and bindBanner into a
                // hidden banner.
                showCategories((LinkedList<TaoKeSearchMenuModel>) b.getSerializable("rows"));
                bindBanner(searchContentBanner, (List<BannerModle>) b.getSerializable("section1"), null);
                bindBanner(searchTipsBanner, (LinkedList<BannerModle>) b.getSerializable("section2"), null);
            }
        }
    }

    /**
     * Called on both the success and the failure branch, so the spinner never stays after a reply.
     */
    private void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    /**
     * The header, banners and lists are set up first, then the state views; the empty view gets a
     * white background so it covers the lists beneath it.
     */
    private void initViews() {
        initHead();
        initSearchBanners();
        initCategoryLists();
        progressView = findViewById(R.id.in_progress);
        errorView = findViewById(R.id.in_net_error_page);
        emptyView = findViewById(R.id.in_no_data);
        emptyView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * 头部初始化
     */
    private void initHead() {
        headImage = (ImageNetView) findViewById(R.id.inv_head_middle);
        titleView = (TextView)findViewById(R.id.tv_title_recent);
        titleView.setVisibility(View.GONE);
        headImage.setVisibility(View.GONE);
        // A skip_title starting with "http" (which also covers "https") is treated as an image URL
        // for the header. Any other non-empty value becomes the title text. A missing or empty
        // value falls back to the default title.
        if (extras != null && !StringUtils.isEmpty(extras.getString("skip_title"))) {
            if (extras.getString("skip_title").startsWith("http")) {
                headImage.setImageNetUrlWithDefaultHold(extras.getString("skip_title"));
                headImage.setVisibility(View.VISIBLE);
            } else {
                titleView.setText(extras.getString("skip_title"));
                titleView.setVisibility(View.VISIBLE);
            }
        } else {
            titleView.setText("商城返利");
            titleView.setVisibility(View.VISIBLE);
        }
        // The rule link is always shown, whichever header branch ran.
        ruleView = (TextView)findViewById(R.id.tv_rule);
        ruleView.setText("返利规则");
        ruleView.setVisibility(View.VISIBLE);
        ruleView.setOnClickListener(new FanliRuleLinkListener(this));
    }

    /**
     * Banner初始化
     */
    private void initSearchBanners() {
        searchContentBanner = (BannerThreeImages) findViewById(R.id.bti_search_content);
        searchTipsBanner = (BannerThreeImages) findViewById(R.id.bti_search_tips);
    }

    //初始化类目分类
    private void initCategoryLists() {
        //初始化item分类名称
        categoryTitleList = (RecyclerView)findViewById(R.id.rlv_category_title);
        // The title list and the detail list below each get their own vertical
        // LinearLayoutManager, because a layout manager cannot be shared between RecyclerViews.
        LinearLayoutManager titleLayoutManager = new LinearLayoutManager(this);
        titleLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        categoryTitleList.setLayoutManager(titleLayoutManager);
        categoryTitleAdapter = MallCategoryTitleAdapter.getInstance(this);
        categoryTitleList.setAdapter(categoryTitleAdapter);
        categoryTitleAdapter.setOnItemClickListener(new MenuItemClickListener(this));
        //初始化item详细
        categoryList = (RecyclerView)findViewById(R.id.rlv_category);
        final RecyclerView.LayoutManager categoryLayoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) categoryLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        categoryList.setLayoutManager(categoryLayoutManager);
        categoryAdapter = MallCategoryAdapter.getInstance(this);
        categoryList.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new TaoKeMoreMallItemClickListener(this));
    }

    /**
     * The ordered map keeps query parameters in insertion order. Here it holds just the action,
     * which ApiUrls joins onto the store URL.
     */
    private String buildMallUrl() {
        LinkedHashMap<String, String> maps = new LinkedHashMap<String, String>();
        maps.put("action", "listCategoryAndStore");
        return ApiUrls.getGetUrl(this, ApiUrls.FANLI_STORE_URL, maps);
    }

    private void requestMallData() {
        String url = buildMallUrl();
        // The reply goes to messageHandler tagged with REQUEST_WHAT, and the analyzer set here
        // fills the Bundle that handleOtherMessage reads.
        MallDataRequest request = new MallDataRequest(this, url, messageHandler, REQUEST_WHAT);
        request.setBaseJsonAnalyze(new MallResultAnalyzer());

        // The full URL is the cache key, so identical queries share one cache entry. Today's date
        // as yyyy-MM-dd is passed as the end time.
        request.setCacheKey(url);
        request.setEndTime(DateUtils.getCurrentTime("yyyy-MM-dd"));
        request.getHttpRequest();
    }

    //展示类目模块
    private void showCategories(LinkedList<TaoKeSearchMenuModel> list) {
        // On data, the selection resets to 0 and the detail list is filled from the first
        // category's stores, so the highlighted title and the shown stores match. A null or empty
        // list only shows the empty view and leaves both adapters as they were.
        if (list != null && list.size() > 0) {
            emptyView.setVisibility(View.GONE);
            categoryTitleAdapter.clear();
            categoryTitleAdapter.setSelectPosition(0);
            categoryTitleAdapter.addAllDatas(list);//加入数据
            categoryAdapter.clear();
            categoryAdapter.addAllDatas(list.get(0).getSearchUrlModles());
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    //展示Banner
    private void bindBanner(BannerThreeImages bannerImages, List<BannerModle> list, String access_id) {
        // Missing banner views are skipped. A view whose tag equals "0" stays hidden even when
        // data is present, as does any view given a null or empty list.
        if (bannerImages == null) {
            return;
        }
        if (list == null || list.size() < 1 || "0".equals(bannerImages.getTag())) {
            bannerImages.setVisibility(View.GONE);
        } else {
            bannerImages.setVisibility(View.VISIBLE);
            bannerImages.setDatas(list, access_id, extras);
            bannerImages.setBannerOnClick(new MoreMallBannerClickListener(this));
        }
    }

    /**
     * Handles only REQUEST_WHAT (0). Each of "rows", "section1" and "section2" is parsed on its own,
     * and any section that parses sets "requset_ok" to true. A reply with banners but blank "rows"
     * therefore still passes. A present but blank section writes "error_msg" without clearing a
     * true flag that another section already set. If none of the keys is present, the flag is
     * never set, and the handler reads it as false.
     */
    class MallResultAnalyzer extends BaseRequestHandler {

        @Override
        public void analyzeResult(JSONObject json, Bundle b, int what) {
            if (what == REQUEST_WHAT) {
                try {
                    if (json.has("rows")) {
                        String result = json.getString("rows");
                        // A blank value or the literal "{}" counts as absent data and only writes
                        // the error text.
                        if (!StringUtils.isEmpty(result) && !"{}".equals(result)) {
                            // A value that is not a JSON array throws here. The catch then forces
                            // requset_ok to false, discarding a true flag set by an earlier
                            // section. For example, good rows plus a bad section2 still ends in
                            // the toast.
                            JSONArray jsonArray = new JSONArray(result);
                            LinkedList<TaoKeSearchMenuModel> modelList = (LinkedList<TaoKeSearchMenuModel>) JsonUtil.jsonArrayToBeanList(jsonArray, TaoKeSearchMenuModel.class);
                            b.putSerializable("rows", modelList);
                            b.putBoolean("requset_ok", true);
                        } else {
                            b.putString("error_msg", "数据解析异常");
                        }
                    }
                    if (json.has("section1")) {
                        String result = json.getString("section1");
                        if (!StringUtils.isEmpty(result) && !"{}".equals(result)) {
                            JSONArray jsonArray = new JSONArray(result);
                            LinkedList<BannerModle> modelList = (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(jsonArray, BannerModle.class);
                            b.putSerializable("section1", modelList);
                            b.putBoolean("requset_ok", true);
                        } else {
                            b.putString("error_msg", "数据解析异常");
                        }
                    }
                    if (json.has("section2")) {
                        String result = json.getString("section2");
                        if (!StringUtils.isEmpty(result) && !"{}".equals(result)) {
                            JSONArray jsonArray = new JSONArray(result);
                            LinkedList<BannerModle> modelList = (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(jsonArray, BannerModle.class);
                            b.putSerializable("section2", modelList);
                            b.putBoolean("requset_ok", true);
                        } else {
                            b.putString("error_msg", "数据解析异常");
                        }
                    }
                } catch (Exception e) {
                    b.putBoolean("requset_ok", false);
                    b.putString("error_msg", "数据解析异常");
                }
            }
        }

    }

    /**
     * Adds nothing to HttpRequest; it only forwards the activity, URL, handler and request code.
     */
    class MallDataRequest extends HttpRequest {

        public MallDataRequest(BaseActivity mContext, String url, Handler handler, int request_code) {
            super(mContext, url, handler, request_code);
        }

    }



}
