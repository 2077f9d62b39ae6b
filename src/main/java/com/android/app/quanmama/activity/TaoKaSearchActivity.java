/*
 * Shows a keyword search page for coupons in either a Taobao or a Pinduoduo mode, picked by the
 * "is_pdd" extra. onCreate reads the extras, binds the views, fills in any passed-in keyword and
 * asks for suggestions, then decides whether tips are enabled and shows the search result/history
 * fragment. Suggestions come from one of two sources. The app's tip endpoint answers through
 * TipHttpRequest and TipJsonAnalyzer into the MSG_TIP message. The Taobao suggest service is
 * loaded in a background runnable, and parseTips can turn its JSON into tip models.
 * handleOtherMessage shows either the tip fragment or the result fragment in the same container.
 * Submitting saves the keyword to history, opens the result screen and finishes this activity.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.executor.TaskExecutor;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.adapter.SearchHistoryAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.bean.SearchTagModle;
import com.android.app.quanmama.bean.SearchUrlModle;
import com.android.app.quanmama.fragment.SearchTipFragment;
import com.android.app.quanmama.fragment.main.TaoKeSearchFragment;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.EqualityUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;
import com.android.app.quanmama.utils.TrackUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 淘宝券/拼多多搜索页面
 */
public class TaoKaSearchActivity extends SwipeBackActivity {

    /**
     * Record key stored with TimedRecordUtils for one day after a tip failure; while that record
     * exists, checkTipsEnabled keeps the Taobao suggest source turned off.
     */
    private static final String TIP_ERROR_KEY = "taobaosearchtiperror";
    /**
     * The what value used for tip results. Successes from the HTTP request and failures posted by
     * markTipError both arrive under it.
     */
    static final int MSG_TIP = 1;
    EditText searchEdit;
    ImageView clearButton;
    private TextView searchButton;
    private ImageView searchIcon;
    private SearchUrlModle searchModel;
    public SearchHistoryAdapter adapter;
    TaoKeSearchFragment searchResultFragment;
    /**
     * When true (and not in Pinduoduo mode), requestTips tries the Taobao suggest service before
     * the app's own tip endpoint.
     */
    private boolean showTips = false;
    private boolean isPdd = false;
    private SearchTipFragment tipFragment;

    /**
     * 构建返回提示搜索地址
     * @param keyword 关键字
     * @return url
     */
    private String buildTipUrl(String keyword) {
        try {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            if (isPdd) {
                map.put("searchtype", "3");
            } else {
                map.put("searchtype", "2");
            }
            map.put("keyword", URLEncoder.encode(keyword, "UTF-8"));
            return ApiUrls.getGetUrl(this, ApiUrls.SEARCH_TIP_URL, map);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 请求搜索提示
     */
    final void requestTips(String keyword) {
        try {
            // Removes any queued MSG_TIP first, so a result still waiting in the queue for an
            // earlier keyword is not delivered after a new request begins.
            messageHandler.removeMessages(MSG_TIP);

            // Returns early only when the suggest runnable was actually queued. If encoding fails,
            // the method falls through to the app endpoint instead.
            if (showTips && !isPdd && requestTaobaoSuggest(keyword)) {
                return;
            }
            String url = buildTipUrl(keyword);
            if (!StringUtils.isEmpty(url)) {
                HttpRequest request = new TipHttpRequest(this, url, messageHandler, MSG_TIP);
                // The URL itself serves as the cache key, so the same keyword and search type
                // reuse one cached response.
                request.setCacheKey(url);
                request.setSaveTime(300);
                request.setRefresh(false);
                request.setBaseJsonAnalyze(new TipJsonAnalyzer());
                request.getHttpRequest();
            }
        } catch (Exception e) {
            if (Constdata.QMM_DEBUG) {
                showShortToast(e.getMessage());
            }
        }
    }

    /**
     * Returns true once the load is handed to TaskExecutor, and false only if building the URL
     * throws. The response is handled by TaoKaSearchLoadRunnable, not by messageHandler.
     */
    private boolean requestTaobaoSuggest(String keyword) {
        try {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append("https://suggest.taobao.com/sug?area=wireless&q=");
            urlBuilder.append(URLEncoder.encode(keyword, "UTF-8"));
            urlBuilder.append("&code=utf-8");
            TaskExecutor.execute(new TaoKaSearchLoadRunnable(this, urlBuilder));
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    private void initFragment() {
        // checkTipsEnabled runs here, after initAdapterAndListeners has already called requestTips
        // for any prefilled keyword. So that first request always sees showTips false and goes to
        // the app endpoint.
        checkTipsEnabled();
        if (isPdd) {
            // The flag must be in extras before showSearchResultFragment, because that bundle
            // becomes the fragment's arguments the first time it is created.
            extras.putString("is_pdd", "1");
        }
        showSearchResultFragment();
    }


    private void initAdapterAndListeners() {
        adapter = new SearchHistoryAdapter(this);
        if (isPdd) {
            adapter.setPdd(true);
        } else {
            adapter.setTaoka(true);
        }
        // The check tests getValue, but the text placed in the box and sent for tips is getName.
        if (searchModel != null && (searchModel.getValue() != null) && searchModel.getValue().length() > 0) {
            searchEdit.setText(searchModel.getName());
            searchEdit.setSelection(searchModel.getName().length());
            requestTips(searchModel.getName());
        }
        // Reveals the clear button only when the prefill left text in the box; findViews starts it
        // invisible.
        if (searchEdit.getText() != null && searchEdit.getText().toString().length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        }
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new TaoKaSearchEditorActionListener(this));
        clearButton.setOnClickListener(new TaoKaSearchClearClickListener(this));
        // The search button and the search icon share one listener, so both trigger the same
        // action.
        TaoKaSearchRefreshClickListener refreshListener = new TaoKaSearchRefreshClickListener(this);
        searchButton.setOnClickListener(refreshListener);
        searchIcon.setOnClickListener(refreshListener);
    }

    /**
     * 绑定控件
     */
    private void findViews() {
        searchEdit = (EditText) findViewById(R.id.et_search);
        initHint();
        clearButton = (ImageView) findViewById(R.id.iv_delete);
        searchButton = (TextView) findViewById(R.id.tv_search);
        searchIcon = (ImageView) findViewById(R.id.iv_search);
        // Hidden until there is text; initAdapterAndListeners makes it visible when the box was
        // prefilled.
        clearButton.setVisibility(View.INVISIBLE);

        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
    }

    private void initHint() {
        String hint_str = null;
        // A hint passed by the caller wins. An empty or missing one falls back to the default
        // string for the current mode.
        if (extras != null && extras.containsKey("search_hint_key")) {
            hint_str = extras.getString("search_hint_key", "");
        }
        if (StringUtils.isEmpty(hint_str)) {
            if (isPdd) {
                hint_str = getResources().getString(R.string.pdd_search_tip);
            } else {
                hint_str = getResources().getString(R.string.tao_ka_search_tip);
            }
        }

        EqualityUtils.setTextViewHintStr(searchEdit, hint_str, 13);
    }

    /**
     * 展示搜索结果fragment
     */
    private void showSearchResultFragment() {
        // Created once and reused, so its arguments are the extras as they stood the first time it
        // was shown.
        if (searchResultFragment == null) {
            searchResultFragment = new TaoKeSearchFragment();
            searchResultFragment.setArguments(extras);
        }
        switchFragment(R.id.f_content, searchResultFragment);
    }

    /**
     * 提交搜索
     */
    private void submitSearch() {
        String keyword = searchEdit.getText().toString();
        // Keywords that are empty or only whitespace are ignored, and the activity stays open.
        if (keyword.trim().length() > 0) {
            // Stores the keyword in history and reloads the adapter. The result fragment is told
            // to refresh its history view too, in case it is still visible.
            adapter.save(keyword);
            adapter.setData();
            if (searchResultFragment != null) {
                searchResultFragment.initSearchHistoryData();
            }
            BannerModle modle = new BannerModle();
            modle.setSub_type("taoKeSearchResult");
            modle.setSub_value(keyword);
            modle.setSub_name(keyword);
            Bundle bundle = new Bundle();
            // Picks the tracking page name by mode. Only Pinduoduo mode adds "is_pdd" to the
            // bundle for the result screen.
            if (extras != null && !isPdd) {
                setTrackPageName("淘宝券搜索", extras.getString("currentpage"), bundle);
            }
            if (isPdd) {
                setTrackPageName("拼多多搜索", extras.getString("currentpage"), bundle);
                bundle.putString("is_pdd", "1");
            }
            // Opens the result page described by the taoKeSearchResult model, then closes this
            // search page.
            hotCategoryClickAction(modle, bundle);
            finish();
        }
    }

    /**
     * 有网络时提交搜索
     */
    final void searchIfOnline() {
        // Network check comes first, so offline taps only show a toast and are neither tracked nor
        // saved to history.
        if (CommonUtils.hasNetwork(this)) {
            trackSearchClick();
            submitSearch();
        } else {
            showShortToast("网络异常");
        }
    }

    /**
     * 统计点击事件
     */
    private void trackSearchClick() {
        BannerModle modle = new BannerModle();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("eventName", "点击");
        // The current box text is sent as the keyword, read before submitSearch runs.
        map.put("searchkeyword", searchEdit.getText().toString());
        map.put("searchaction", "点击搜索");
        map.put("行为", "点击搜索");
        modle.setClick_track(JsonUtil.mapToJSonStr(map));
        setUmengTrack(modle, extras);
        TrackUtils.sendTrack(this, "click", "search", modle, extras, map, true);
    }

    /**
     * 判断是否展示tip
     */
    private void checkTipsEnabled() {
        try {
            // A failure recorded within the last day turns tips off before the preference is even
            // read.
            if (TimedRecordUtils.isContainValueForOneDay(this, "data_save_for_one_day", TIP_ERROR_KEY)) {
                showTips = false;
                return;
            }
            String value = PreferenceUtils.getString(this, "app_search_tip_type", "");
            int versionCode = CommonUtils.getVersionCode(this);
            // The preference holds a minimum version code. For example, with version code 120, a
            // stored "100" enables tips and "130" disables them. A missing or non-numeric value
            // makes parseInt throw, and the catch turns tips off.
            if ((versionCode >= Integer.parseInt(value)) && !isPdd) {
                showTips = true;
                return;
            }

            showTips = false;
        } catch (Exception e) {
            showTips = false;
        }

    }

    //搜索提示功能不可用
    final void markTipError() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("requset_ok", false);
        TimedRecordUtils.saveDataForOneDay(this, "data_save_for_one_day", TIP_ERROR_KEY);
        showTips = false;
        Message msg = messageHandler.obtainMessage();
        msg.setData(bundle);
        msg.what = MSG_TIP;
        messageHandler.sendMessage(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_tao_ka_search);
        setImmerseLayout(findViewById(R.id.include_search_head), findViewById(R.id.rl_head_content));
        extras = this.getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("search_key")) {
                searchModel = (SearchUrlModle) extras.getSerializable("search_key");
            }
            String is_pdd_str = extras.getString("is_pdd");
            if ("1".equals(is_pdd_str)) {
                isPdd = true;
            }
        }
        findViews();
        initAdapterAndListeners();
        initFragment();
    }

    @Override
    public void onDestroy() {
        // Drops any pending tip message before teardown, so handleOtherMessage does not switch
        // fragments on a finishing activity.
        messageHandler.removeMessages(MSG_TIP);
        super.onDestroy();
    }

    /**
     * 设置搜索框的文字
     *
     * @param text      搜索字符
     * @param searchNow 是否点击搜索
     */
    public void setSearchText(String text, boolean searchNow) {
        // text must be non-null. The cursor is put at the end of the new text.
        searchEdit.setText(text);
        searchEdit.setSelection(text.length());
        // When true, the text goes through the same network check, tracking and submit path as a
        // tap on the search button.
        if (searchNow) {
            searchIfOnline();
        }
    }

    private void createTipFragment(LinkedList<SearchUrlModle> modle) {
        tipFragment = new SearchTipFragment();
        Bundle args = new Bundle();
        // The keyword is stored with putSerializable even though it is a String. The reader must
        // use the matching key spelling, including "shwo_type".
        args.putString("shwo_type", "1");
        args.putBoolean("is_pdd", isPdd);
        args.putSerializable("modle", modle);
        args.putSerializable("keyword", searchEdit.getText().toString());
        tipFragment.setArguments(args);
    }

    /**
     * @param modle 展示tips
     */
    private void showTips(LinkedList<SearchUrlModle> modle) {
        // A null or empty list counts as "no tips" and shows the result fragment. Otherwise the
        // tip fragment is created once, updated on later calls, and swapped into the same
        // container.
        if ((modle != null) && (modle.size() > 0)) {
            if (tipFragment == null) {
                createTipFragment(modle);
            } else {
                tipFragment.refreshData(modle, searchEdit.getText().toString());
            }
            switchFragment(R.id.f_content, tipFragment);
            return;
        }
        showSearchResultFragment();
    }

    /**
     * Turns suggest JSON into tip models. Each non-empty inner array of "result" gives one entry
     * from its first string. Returns null for empty data, a missing "result" or any parse error,
     * and returns the list (possibly empty) otherwise.
     */
    final LinkedList<SearchUrlModle> parseTips(String data) {
        try {
            if (!StringUtils.isEmpty(data)) {
                LinkedList<SearchUrlModle> modleList = new LinkedList<SearchUrlModle>();
                JSONObject object = new JSONObject(data);
                if (object.has("result")) {
                    JSONArray array = object.getJSONArray("result");
                    int len = array.length();
                    if (len > 0) {
                        for (int i = 0; i < len; i++) {
                            JSONArray subArray = array.getJSONArray(i);
                            int subLen = subArray.length();
                            if (subLen > 0) {
                                String keyword = subArray.getString(0);
                                SearchUrlModle modle = new SearchUrlModle();
                                modle.setValue(keyword);
                                modleList.add(modle);
                            }
                        }
                        // "magic" entries are only read when "result" has at least one element.
                        if (object.has("magic")) {
                            JSONArray magicArray = object.getJSONArray("magic");
                            int arraylen = magicArray.length();
                            if (arraylen > 0) {
                                for (int j = 0; j < arraylen; j++) {
                                    JSONObject magicObject = magicArray.getJSONObject(j);
                                    if (magicObject.has("type") && "tag".equals(magicObject.getString("type"))) {
                                        if (magicObject.has("index")) {
                                            int index = magicObject.getInt("index");
                                            // index counts from 1. For example, index 2 with data
                                            // ["a","b"] attaches two tags to the second entry.
                                            // index 0 passes this check, but the decrement below
                                            // makes it -1, so it is skipped.
                                            if (index <= modleList.size() && magicObject.has("data")) {
                                                JSONArray dataArray = magicObject.getJSONArray("data");
                                                if (dataArray != null && dataArray.length() > 0) {
                                                    LinkedList<SearchTagModle> tags = new LinkedList<SearchTagModle>();
                                                    for (int k = 0; k < dataArray.length(); k++) {
                                                        SearchTagModle tagModle = new SearchTagModle();
                                                        tagModle.setDisplay_title(dataArray.getString(k));
                                                        tags.add(tagModle);
                                                    }
                                                    if (--index >= 0) {
                                                        SearchUrlModle model = modleList.get(index);
                                                        model.setTags(tags);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return modleList;
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    @Override
    protected void handleOtherMessage(Message msg) {
        super.handleOtherMessage(msg);
        Bundle data = msg.getData();
        // Any MSG_TIP whose request flag is false, or whose error_code is not "0", shows the
        // result fragment. This covers messages from markTipError, which carry no error_code.
        if (msg.what == MSG_TIP && (!data.getBoolean("requset_ok") || !"0".equals(data.getString("error_code")))) {
            showSearchResultFragment();
            return;
        }
        if (msg.what == MSG_TIP) {
            // Reached only for a successful MSG_TIP; other message types are left to the
            // superclass.
            showTips((LinkedList<SearchUrlModle>) data.getSerializable("tips"));
        }
    }

    /**
     * key word搜索解析处理
     */
    class TipJsonAnalyzer extends BaseRequestHandler {
        @Override
        public void analyzeResult(JSONObject subObject, Bundle mBundle, int type) {
            try {
                if (type == 1) {
                    if (subObject.has("tips") && subObject.has("keyword")) {
                        String tips_str = subObject.getString("tips");
                        if (tips_str != null) {
                            LinkedList<SearchUrlModle> list = (LinkedList) JsonUtil.jsonArrayToBeanList(new JSONArray(tips_str), SearchUrlModle.class);
                            mBundle.putSerializable("tips", list);
                            mBundle.putBoolean("requset_ok", true);
                        }
                        // The final requset_ok depends on whether the reply's keyword still
                        // matches the box text. For example, a reply for "shoe" arriving after the
                        // user has typed "shoes" is marked false, so the result fragment is shown
                        // instead of stale tips.
                        String keyword = subObject.getString("keyword");
                        if (searchEdit.getText().toString().equals(keyword)) {
                            mBundle.putBoolean("requset_ok", true);
                        } else {
                            mBundle.putBoolean("requset_ok", false);
                        }
                    }
                }
            } catch (Exception e) {
                // On a parse error requset_ok may never be set true, so the handler falls back to
                // the result fragment.
                mBundle.putString("error_msg", "数据解析异常");
            }
        }
    }

    /**
     * httpRequestor
     */
    class TipHttpRequest extends HttpRequest {

        /**
         * Only passes its arguments to HttpRequest; the reply is sent to messageHandler under the
         * given message type.
         */
        public TipHttpRequest(BaseActivity context, String url, Handler messageHandler, int messageType) {
            super(context, url, messageHandler, messageType);
        }
    }
}
