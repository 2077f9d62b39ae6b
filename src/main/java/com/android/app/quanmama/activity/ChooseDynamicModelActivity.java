/*
 * Lets the user pick a section (版块) from a server-supplied list. onCreate loads only when the
 * launching intent carries extras: loadModels builds a GET URL from the optional "url_params" map
 * and caches the response under that URL. ModelJsonAnalyzer parses "rows" into "categoryModle".
 * handleOtherMessage fills modelList, and showModels puts it into a ModelListAdapter that holds
 * that same list object. A failed request shows the server message; on status 404, handleError
 * falls back to locally stored data and shows the error page only when none is found. Back presses
 * first undo a filtered view by refilling modelList from the fullList copy.
 */
package com.android.app.quanmama.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.bean.DynamicCategoryModle;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.http.analyze.CacheRequestLoader;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发表动态,选择模板
 */
public class ChooseDynamicModelActivity extends SwipeBackActivity {
    /**
     * Used both as the request's message code and, through handleError's literal 0, for cached
     * replays.
     */
    private static final int MSG_LOAD_MODELS = 0;

    private ListView listView;

    private RelativeLayout progressLayout;
    View errorView;

    private HttpRequest request;

    Intent resultIntent;

    /**
     * A separate copy of the loaded sections, so the full list can be restored after modelList has
     * been changed.
     */
    private List<DynamicCategoryModle> fullList;

    /**
     * Doubles as the cache key and as the lookup key for the 404 fallback, so both refer to the
     * same stored response.
     */
    String requestUrl;

    /**
     * When null, onCreate starts no request and analytics fall back to the class name.
     */
    Bundle extras;


    /**
     * The same object the adapter displays, so changing its contents and notifying the adapter
     * updates the list on screen.
     */
    List<DynamicCategoryModle> modelList;

    boolean filtered = false;
    ModelListAdapter adapter;

    @Override
    public void onBackPressed() {
        // When filtered, the first back press refills modelList from fullList and stays on this
        // screen; only an unfiltered back press leaves.
        if (filtered) {
            filtered = false;
            modelList.clear();
            modelList.addAll(fullList);
            adapter.notifyDataSetChanged();
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_choose_model);
        View headTitleLayout = findViewById(R.id.head_lyout);
        View bar = findViewById(R.id.rl_head_content);
        setImmerseLayout(headTitleLayout, bar);
        extras = getIntent().getExtras();
        resultIntent = new Intent();
        initViews();

        // Without extras there are no URL parameters to read, so nothing is loaded and the
        // progress view stays hidden.
        if (extras != null) {
            progressLayout.setVisibility(View.VISIBLE);
            loadModels();
        }
    }

    private void initViews() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title_recent);
        tvTitle.setText("选择版块");

        listView = (ListView) findViewById(R.id.lv_choose_modle);
        progressLayout = (RelativeLayout) findViewById(R.id.rl_progressBar);
        errorView = findViewById(R.id.include_net_error_page);
        View tryAgain = findViewById(R.id.bt_try_again);
        tryAgain.setOnClickListener(new ChooseDynamicDismissClickListener(this));
    }

    final void loadModels() {
        // A missing "url_params" entry gives an empty map, so the request still goes out with no
        // extra parameters.
        HashMap params = (HashMap) extras.getSerializable("url_params");
        if (params == null) {
            params = new HashMap();
        }
        requestUrl = ApiUrls.getGetUrl(this, ApiUrls.DYNAMIC_MODLE_URL, params);
        request = new HttpRequest(this, requestUrl, messageHandler, MSG_LOAD_MODELS);
        ModelJsonAnalyzer analyzer = new ModelJsonAnalyzer();
        request.setBaseJsonAnalyze(analyzer);
        request.setRefresh(false);
        // Keying the cache by the full URL keeps responses for different parameter sets apart.
        request.setCacheKey(requestUrl);
        // The request is given a save time of 5 * 60.
        request.setSaveTime(5 * 60);
        request.getHttpRequest();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onResume() {
        super.onResume();
        if (extras != null) {
            // The page name comes from the "currentpage" extra when present. onPause uses the same
            // rule, so each start is matched by an end with the same name.
            MobclickAgent.onPageStart(extras.getString("currentpage", ChooseDynamicModelActivity.class.getSimpleName()));
        } else {
            MobclickAgent.onPageStart(ChooseDynamicModelActivity.class.getSimpleName());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (extras != null) {
            MobclickAgent.onPageEnd(extras.getString("currentpage", ChooseDynamicModelActivity.class.getSimpleName()));
        } else {
            MobclickAgent.onPageEnd(ChooseDynamicModelActivity.class.getSimpleName());
        }
    }

    @Override
    protected void handleOtherMessage(Message msg) {
        super.handleOtherMessage(msg);
        Bundle bundle = msg.getData();
        boolean requestOk = bundle.getBoolean("requset_ok");
        String errorCode = bundle.getString("error_code");
        // Success needs both requset_ok true and error_code "0"; anything else takes the error
        // path with the HTTP status taken from arg1.
        if (requestOk && errorCode.equals("0")) {
            if (msg.what == MSG_LOAD_MODELS) {
                progressLayout.setVisibility(View.GONE);
                modelList = new LinkedList<DynamicCategoryModle>();
                // If the reply has no "categoryModle" entry, the progress view is hidden but
                // nothing is shown.
                if (bundle.getSerializable("categoryModle") != null) {
                    modelList.addAll((List<DynamicCategoryModle>) bundle.getSerializable("categoryModle"));
                    showModels(modelList);
                }

            }
        } else {
            showShortToast(bundle.getString("error_msg"));
            // msg.arg1 carries the status code that decides whether cached data is tried.
            handleError(msg.arg1);
        }
    }

    /**
     * 展示版块
     */
    private void showModels(List<DynamicCategoryModle> categoryList) {
        // An empty list only produces a toast and sets no adapter, so any earlier adapter stays in
        // place.
        if (categoryList.size() > 0) {
            fullList = new ArrayList<DynamicCategoryModle>();
            fullList.addAll(categoryList);
            // The adapter keeps a reference to categoryList, which is modelList, rather than a
            // copy.
            adapter = new ModelListAdapter(categoryList);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ChooseDynamicItemClickListener(this));
        } else {
            showShortToast("暂无版本数据");
        }

    }

    /**
     * A plain ListView adapter over a shared list. It uses item positions as ids and a view
     * holder, so findViewById runs only when a new row view is inflated.
     */
    class ModelListAdapter extends BaseAdapter {
        /**
         * The initial empty ArrayList is replaced by the constructor argument.
         */
        List<DynamicCategoryModle> items = new ArrayList<DynamicCategoryModle>();

        public ModelListAdapter(List<DynamicCategoryModle> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ModelViewHolder holder = null;
            // Recycled rows reuse the holder stored in their tag, while new rows are inflated and
            // get a holder attached.
            if (convertView == null) {
                convertView = LayoutInflater.from(ChooseDynamicModelActivity.this).inflate(R.layout.item_choose_bankuai, null);
                holder = new ModelViewHolder();
                holder.icon = (ImageNetView) convertView.findViewById(R.id.inv_dynamic_intro_img);
                holder.title = (TextView) convertView.findViewById(R.id.tv_dynamic_title);
                holder.introduce = (TextView) convertView.findViewById(R.id.tv_dynamic_introduce);
                convertView.setTag(holder);
            } else {
                holder = (ModelViewHolder) convertView.getTag();

            }
            DynamicCategoryModle modle = items.get(position);
            // The icon loads from the model's URL and shows a default placeholder until it
            // arrives.
            holder.icon.setImageNetUrlWithDefaultHold(modle.getIcon());
            holder.title.setText(modle.getName());
            holder.introduce.setText(modle.getDescription());
            return convertView;
        }


        class ModelViewHolder {
            ImageNetView icon;
            TextView title;
            TextView introduce;
        }
    }

    /**
     * Only status 404 tries the local copy, passing message code 0, which equals MSG_LOAD_MODELS,
     * so cached data returns through the normal success path. The error page appears only when
     * getLocalData reports nothing shown, and the progress view is hidden for every status.
     */
    private void handleError(int status) {
        if (status == 404) {
            boolean show = CacheRequestLoader.getLocalData(0, new ModelJsonAnalyzer(), this, requestUrl, messageHandler);
            if (!show) {
                errorView.setVisibility(View.VISIBLE);
            }
        }
        progressLayout.setVisibility(View.GONE);

    }

    protected class ModelJsonAnalyzer extends BaseRequestHandler {

        @Override
        public void analyzeResult(JSONObject json, Bundle bundle, int msgCode) {

            // A non-empty "rows" string is parsed into "categoryModle" and sets requset_ok to
            // true. A missing or empty "rows" leaves the Bundle unchanged, and any exception,
            // including a failed LinkedList cast, sets requset_ok to false with a parse-error
            // message.
            try {
                if (msgCode == MSG_LOAD_MODELS) {
                    if (json.has("rows")) {
                        String rows = json.getString("rows");
                        if (!StringUtils.isEmpty(rows)) {
                            List<DynamicCategoryModle> categoryList = JsonUtil.jsonArrayToBeanList(new JSONArray(rows), DynamicCategoryModle.class);
                            bundle.putSerializable("categoryModle", (LinkedList<DynamicCategoryModle>) categoryList);
                            bundle.putBoolean("requset_ok", true);
                        }
                    }
                }
            } catch (Exception e) {
                bundle.putBoolean("requset_ok", false);
                bundle.putString("error_msg", "数据解析异常");
            }
        }

    }
}
