/*
 * Searches rebate stores by name. Typed text is sent through search, which builds a searchStore
 * GET URL and sends it with HttpRequest. SearchResultAnalyzer parses the JSON reply into a Bundle,
 * which comes back as a MSG_RESULT message to handleOtherMessage; that shows the list or a no-data
 * view and hides history. An empty query makes no request and shows saved history instead, loaded
 * as URL-encoded JSON entries turned into BannerModle tags.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.adapter.MallSearchResultAdapter;
import com.android.app.quanmama.adapter.SearchHistoryAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.TagListView;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaoKeMallSearchActivity extends BaseActivity {
    /**
     * The what-code that ties a request to its reply in handleOtherMessage.
     */
    private final static int MSG_RESULT = 0;
    private EditText searchEdit;
    private ImageView historyDeleteIcon;
    private TextView titleText;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private MallSearchResultAdapter resultAdapter;
    private TextView ruleText;
    private View progressView, noDataView;


    private String buildSearchUrl(String keyWords) {
        // LinkedHashMap keeps the query parameters in insertion order: action first, then
        // searchValue.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("action", "searchStore");
        params.put("searchValue", keyWords);
        return ApiUrls.getGetUrl(this, ApiUrls.FANLI_STORE_URL, params);
    }

    final void search(String keyWords) {

        // An empty query makes no request. Results and no-data are hidden and the history section
        // is refreshed, so clearing the box brings history back.
        if (StringUtils.isEmpty(keyWords)) {
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
            loadHistory();
            return;
        }

        // The progress view stays up until handleOtherMessage hides it in either the success or
        // the failure branch.
        progressView.setVisibility(View.VISIBLE);

        String searchUrl = buildSearchUrl(keyWords);

        HttpRequest request = new SearchRequestTask(this, searchUrl, messageHandler, MSG_RESULT);
        // The analyzer is attached before the request is sent, so the reply is parsed into the
        // message bundle.
        request.setBaseJsonAnalyze(new SearchResultAnalyzer());
        request.getHttpRequest();
    }

    private void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    private void initTitle() {
        titleText = (TextView) findViewById(R.id.tv_title_recent);
        titleText.setText("商城返利");

        ruleText = (TextView) findViewById(R.id.tv_rule);
        ruleText.setText("返利规则");
        ruleText.setVisibility(View.VISIBLE);
        ruleText.setOnClickListener(new TaoKeMallRuleClickListener(this));
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rlv_list);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        resultAdapter = MallSearchResultAdapter.getInstance(this);
        recyclerView.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(new HotCategoryClickListener(this));
    }

    private void initSearchInput() {
        searchEdit = (EditText) findViewById(R.id.et_search);
        searchEdit.addTextChangedListener(new TaoKeMallSearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new TaoKeMallEditorActionListener(this));
    }

    private void initHistory() {
        historyLayout = (RelativeLayout) findViewById(R.id.rl_search_history);
        historyDeleteIcon = (ImageView) findViewById(R.id.iv_history_del);
        historyTagList = (TagListView) findViewById(R.id.tag_history_list_view);
        historyTagList.setFanliStore(true);
        searchHistoryAdapter = new SearchHistoryAdapter(this);
        searchHistoryAdapter.setFanliStore(true);
        historyDeleteIcon.setOnClickListener(new ClearSearchHistoryListener(this));
        // History is shown at startup, before any query is typed.
        loadHistory();
    }

    RelativeLayout historyLayout;
    SearchHistoryAdapter searchHistoryAdapter;
    private TagListView historyTagList;

    private void loadHistory() {
        try {
            List<String> list = searchHistoryAdapter.getSearchHistory();
            // An empty or missing history list hides the whole section.
            if (list == null || list.size() <= 0) {
                historyLayout.setVisibility(View.GONE);
                return;
            }
            historyLayout.setVisibility(View.VISIBLE);
            List<BannerModle> models = new LinkedList<>();

            for (int i = 0; i < list.size(); i++) {
                // Each stored entry is URL-decoded as UTF-8 and then parsed as JSON. For example,
                // "%7B%22a%22%3A1%7D" becomes {"a":1}. One bad entry stops the whole load after
                // the section is already visible, and the tags keep their previous contents.
                JSONObject jo = new JSONObject(URLDecoder.decode(list.get(i), "utf-8"));
                BannerModle model = JsonUtil.jsonObjectToBean(jo, BannerModle.class);
                models.add(model);
            }
            showHistoryTags(models, historyTagList);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initViews() {
        initTitle();
        initSearchInput();
        initRecyclerView();
        initHistory();
        // progressView and noDataView are bound last, after initHistory; search uses them, so it
        // must not run before initViews finishes.
        progressView = findViewById(R.id.in_progress);
        progressView.setBackgroundColor(getResources().getColor(R.color.white));
        noDataView = findViewById(R.id.in_no_data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_mall_search);
        initViews();
    }

    private void showHistoryTags(List<BannerModle> models, TagListView tagList) {
        tagList.setTags(models);
        tagList.setOnTagClickListener(new MallSearchTagClickListener(this));
    }

    @Override
    protected void handleOtherMessage(Message msg) {
        super.handleOtherMessage(msg);
        Bundle data = msg.getData();
        switch (msg.what) {
            case MSG_RESULT:
                // A reply fails when "requset_ok" is false or missing, or when error_code is not
                // "0". The key is spelled exactly as the analyzer writes it. Both branches hide
                // the progress view.
                if (!data.getBoolean("requset_ok") || !data.getString("error_code").equals("0")) {
                    hideProgress();
                    showShortToast(data.getString("error_msg"));
                } else {
                    hideProgress();
                    showSearchResults((LinkedList<BannerModle>) data.getSerializable("rows"));
                }
                break;
        }
    }

    private void showSearchResults(LinkedList<BannerModle> rows) {
        // A null or empty list shows the no-data view. Otherwise the adapter contents are
        // replaced, not appended.
        if (rows == null || rows.size() <= 0) {
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            resultAdapter.clear();
            resultAdapter.addDatas(rows);
        }
        // History is hidden after every reply, whether or not results were found.
        historyLayout.setVisibility(View.GONE);
    }

    /**
     * Adds nothing to HttpRequest; the request behaves exactly as its superclass.
     */
    class SearchRequestTask extends HttpRequest {

        public SearchRequestTask(BaseActivity context, String url, Handler messageHandler, int messageWhat) {
            super(context, url, messageHandler, messageWhat);
        }

    }


    class SearchResultAnalyzer extends BaseRequestHandler {
        @Override
        public void analyzeResult(JSONObject jreader, Bundle data, int state) {

            // A non-zero state leaves the bundle untouched, so the reply arrives without
            // "requset_ok" and is handled as a failure.
            if (state != 0) return;

            try {
                // A missing, empty or "{}" rows field sets only an error message. "requset_ok"
                // stays unset, so getBoolean returns false and a toast is shown.
                if (!jreader.has("rows")) {
                    data.putString("error_msg", "数据解析异常");
                    return;
                }
                String rows = jreader.getString("rows");
                if (StringUtils.isEmpty(rows) || "{}".equals(rows)) {
                    data.putString("error_msg", "数据解析异常");
                    return;
                }

                // Parsing rows as a JSON array fails if rows is a JSON object, for example; the
                // catch below then marks the reply as failed with the same message.
                LinkedList<BannerModle> linkedList = (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(new JSONArray(rows), BannerModle.class);
                data.putSerializable("rows", linkedList);
                data.putBoolean("requset_ok", true);
            } catch (Exception e) {
                data.putBoolean("requset_ok", false);
                data.putString("error_msg", "数据解析异常");
            }
        }
    }


}
