/*
 * Home screen of the coupon search, in Taobao or Pinduoduo mode as chosen by the is_pdd argument.
 * On the first view creation it finds its views, requests hot tags and a banner from the search
 * endpoint, shows the locally stored history, and binds the retry and clear buttons.
 * SearchResultAnalyzer parses the response into a bundle, and onMessageReceived then shows tags
 * and banner, or on 404 falls back to cached data. Tag taps go through searchKeyword, which starts
 * the search action and finishes the hosting activity.
 */
package com.android.app.quanmama.fragment.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.adapter.SearchHistoryAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.SearchTagModle;
import com.android.app.quanmama.fragment.BaseFragment;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.http.analyze.CacheRequestLoader;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;
import com.android.app.quanmama.utils.TrackUtils;
import com.android.app.quanmama.view.BannerThreeImages;
import com.android.app.quanmama.view.TagListView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 淘宝搜索首页
 */
public class TaoKeSearchFragment extends BaseFragment {

    /**
     * Used as the request code of searchRequest and as the what value checked in onMessageReceived
     * and in the analyzer, so all three must stay equal.
     */
    private final static int SEARCH_REQUEST = 1;
    /**
     * Package-private so the banner click listener can pass the fragment arguments to
     * setTrackPageName. It is read again on each onCreateView.
     */
    Bundle arguments;
    /**
     * Set in onCreate, before onCreateView, because the request, the history adapter and the
     * listeners all use it.
     */
    BaseActivity activity;
    private View rootView;
    private RelativeLayout progressLayout;
    private HttpRequest searchRequest;
    private BannerThreeImages littleBanner;
    private TextView hotTagTitle;
    private View hotDivider;
    private TagListView hotTagList;
    /**
     * Package-private so TaoKeSearchClearListener can hide it after wiping the stored history.
     */
    LinearLayout historyLayout;
    private TagListView historyTagList;
    private ImageView historyClearIcon;

    private Button retryButton;
    private View netErrorView;
    private String requestUrl;
    /**
     * Only ever set to true, when is_pdd equals "1". It selects the history list, the searchpage
     * parameter and the tracking branch.
     */
    boolean isPdd = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getMyActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        arguments = getArguments();
        if (arguments != null) {
            // is_pdd must be the string "1". Any other value, or no arguments, leaves isPdd as it
            // was.
            if("1".equals(arguments.getString("is_pdd"))) {
                isPdd = true;
            }
        }
        // The inflated view is kept and reused, so setupView and the first request run only on the
        // first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.f_tao_ke_search_home, container, false);
            setupView(rootView);
        }

        // A reused view may still be attached to its old container, and Android lets a view have
        // only one parent, so it is detached before being returned.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    private void setupView(View rootView) {
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.rl_progressBar);
        netErrorView = rootView.findViewById(R.id.include_net_error_page);
        retryButton = (Button) rootView.findViewById(R.id.bt_try_again);
        // findViews must run before loadData and initSearchHistoryData, because both touch the
        // views it looks up. bindListeners also needs the buttons found here.
        findViews(rootView);
        loadData();
        initSearchHistoryData();
        bindListeners();
    }

    /**
     * Rebuilds the history tags from the stored searches of the current mode. With a null or empty
     * list the whole history section is hidden.
     */
    public void initSearchHistoryData() {

        SearchHistoryAdapter searchHistoryAdapter = new SearchHistoryAdapter(activity);
        // The adapter flag decides which stored history getSearchHistory returns: the Pinduoduo
        // list or the Taobao coupon list.
        if(isPdd) {
            searchHistoryAdapter.setPdd(true);
        } else {
            searchHistoryAdapter.setTaoka(true);
        }
        List<String> tagList = searchHistoryAdapter.getSearchHistory();
        if (tagList != null && tagList.size() > 0) {
            List<SearchTagModle> list = new LinkedList<>();
            for (String tag : tagList) {
                // Each stored string becomes a tag whose title and display title are both that
                // string, so a history tap searches the exact stored text.
                SearchTagModle historyTag = new SearchTagModle();
                historyTag.setTitle(tag);
                historyTag.setDisplay_title(tag);
                list.add(historyTag);
            }
            historyTagList.setTags(list);
            historyTagList.setOnTagClickListener(new TaoKeSearchHistoryTagListener(this));
            historyLayout.setVisibility(View.VISIBLE);
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化请求地址并创建搜索请求
     */
    private void initRequest() {
        // The URL is kept in requestUrl because loadData uses it as the cache key and handleError
        // uses it to look up cached data.
        requestUrl = buildSearchUrl();
        // The response comes back to this fragment's handler tagged with SEARCH_REQUEST.
        searchRequest = new TaoKeSearchRequest(activity, requestUrl, handler, SEARCH_REQUEST);
        searchRequest.setBaseJsonAnalyze(new SearchResultAnalyzer());
    }

    /**
     * Also called by the retry button, so each call shows the progress, hides the error page, and
     * builds a fresh request.
     */
    final void loadData() {
        progressLayout.setVisibility(View.VISIBLE);
        netErrorView.setVisibility(View.GONE);
        initRequest();
        // initRequest must run first, because it creates searchRequest and sets requestUrl. With
        // the URL as the cache key, the Taobao and Pinduoduo modes are cached apart.
        searchRequest.setCacheKey(requestUrl);
        searchRequest.setRefresh(false);
        // Save time is 5 * 60 = 300.
        searchRequest.setSaveTime(5 * 60);
        searchRequest.getHttpRequest();
    }

    @Override
    protected void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        Bundle bundle = msg.getData();
        switch (msg.what) {
            case SEARCH_REQUEST:
                // Success needs requset_ok, which the analyzer sets only after parsing a tag or
                // banner array, and an error_code of "0".
                if (bundle.getBoolean("requset_ok") && bundle.getString("error_code").equals("0")) {
                    showHotTags((List<SearchTagModle>) bundle.getSerializable("tag"));
                    showBanner(bundle);
                } else {
                    activity.showShortToast(bundle.getString("error_msg"));
                    // The early return skips the progress hide below, so handleError hides the
                    // progress layout itself.
                    handleError(msg.arg1);
                    return;
                }
                break;

        }
        // Reached after a successful SEARCH_REQUEST and for any other message what.
        progressLayout.setVisibility(View.GONE);
    }

    private void bindListeners() {
        retryButton.setOnClickListener(new TaoKeSearchRetryListener(this));
        historyClearIcon.setOnClickListener(new TaoKeSearchClearListener(this));
    }

    /**
     * The banner row is shown only when the bundle holds a non-empty banner list and
     * isContainValueForHours returns false. That check uses key search_banner plus the first
     * banner's article id, and the interval from the search_page_ad_close_interval preference.
     * Every other case hides the row.
     */
    private void showBanner(Bundle bundle) {
        if (bundle != null && bundle.containsKey("banner") && bundle.getSerializable("banner") != null) {
            List<BannerModle> littleModleList = (List<BannerModle>) bundle.getSerializable("banner");
            if (littleModleList.size() > 0
                    && !TimedRecordUtils.isContainValueForHours(activity, "search_banner" + littleModleList.get(0).getArticle_id(), littleModleList.get(0).getArticle_id(), PreferenceUtils.getString(activity, "search_page_ad_close_interval"))) {
                littleBanner.setVisibility(View.VISIBLE);
                setupBanner(littleBanner, littleModleList, "search_section", "search_banner", "搜索多宫格", null);
            }else{
                littleBanner.setVisibility(View.GONE);    
            }           
        } else {
            littleBanner.setVisibility(View.GONE);
        }
    }

    /**
     * parentModule becomes the listener's section, childModuleName its name and childModule its
     * banner key. The order differs from these parameters.
     */
    private void setupBanner(BannerThreeImages littleBanner, List<BannerModle> bannerModles, final String parentModule,
                             final String childModule, final String childModuleName, final String banner_title) {
        littleBanner.setDatas(bannerModles, banner_title, arguments);
        littleBanner.setBannerOnClick(new TaoKeSearchBannerClickListener(this, parentModule, childModuleName, childModule));
    }

    private void findViews(View rootView) {
        littleBanner = (BannerThreeImages) rootView.findViewById(R.id.bti_little_banner);
        hotTagTitle = (TextView) rootView.findViewById(R.id.tv_hot_tag);
        hotTagList = (TagListView) rootView.findViewById(R.id.tlv_search_hot);
        hotDivider = rootView.findViewById(R.id.v_line);
        historyLayout = (LinearLayout) rootView.findViewById(R.id.ll_search_history);
        historyTagList = (TagListView) rootView.findViewById(R.id.tlv_search_history);
        historyClearIcon = (ImageView) rootView.findViewById(R.id.iv_search_history_clear);
    }

    /**
     * 请求的地址拼装
     */
    private String buildSearchUrl() {
        // Only searchpage is set: pdd in Pinduoduo mode and taoke otherwise.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (isPdd) {
            // 拼多多
            params.put("searchpage", "pdd");
        }else {
            // 淘宝
            params.put("searchpage", "taoke");
        }
        // ApiUrls builds the GET URL from SEARCH_URL and these parameters.
        return ApiUrls.getGetUrl(activity, ApiUrls.SEARCH_URL, params);
    }

    /***
     * http请求失败时的处理
     */
    private void handleError(int arg) {
        // Only code 404 gets special handling. With a known URL it asks CacheRequestLoader for
        // cached data, which reports back through the same handler and SEARCH_REQUEST. The error
        // page is shown when no cached data is found or no URL was built. Other codes only hide
        // the progress.
        switch (arg) {
            case 404:
                if (!StringUtils.isEmpty(requestUrl)) {
                    if (!CacheRequestLoader.getLocalData(SEARCH_REQUEST, new SearchResultAnalyzer(), activity, requestUrl, handler)) {
                        netErrorView.setVisibility(View.VISIBLE);
                    }
                } else {
                    netErrorView.setVisibility(View.VISIBLE);
                }

                break;
            default:
                break;

        }
        progressLayout.setVisibility(View.GONE);
    }

    private void showHotTags(List<SearchTagModle> tagList) {
        // A null or empty list hides the title, tag list and divider together. A non-empty list
        // shows all three and sends taps to searchKeyword by tag title.
        if (tagList != null && tagList.size() > 0) {
            hotTagTitle.setVisibility(View.VISIBLE);
            hotTagList.setVisibility(View.VISIBLE);
            hotDivider.setVisibility(View.VISIBLE);
            hotTagList.setTags(tagList);
            hotTagList.setOnTagClickListener(new TaoKeSearchHotTagListener(this));
        } else {
            hotTagTitle.setVisibility(View.GONE);
            hotTagList.setVisibility(View.GONE);
            hotDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Adds nothing to HttpRequest. It passes the activity, URL, handler and request code straight
     * to the superclass.
     */
    class TaoKeSearchRequest extends HttpRequest {

        public TaoKeSearchRequest(BaseActivity activity, String url, Handler handler, int requestCode) {
            super(activity, url, handler, requestCode);
        }
    }

    /**
     * 解析搜索页的热门标签和横幅
     */
    class SearchResultAnalyzer extends BaseRequestHandler {

        @Override
        public void analyzeResult(JSONObject response, Bundle bundle, int what) {
            // Only SEARCH_REQUEST responses are parsed. Other codes leave the bundle unchanged.
            if (what == SEARCH_REQUEST) {
                try {
                    // tag and banner are parsed independently, and either one alone sets
                    // requset_ok. A response with only a banner still counts as success.
                    if (response.has("tag")) {
                        String tagsJson = response.getString("tag");
                        if (tagsJson != null) {
                            List<SearchTagModle> tagModleList = (LinkedList) JsonUtil.jsonArrayToBeanList(new JSONArray(tagsJson), SearchTagModle.class);
                            bundle.putSerializable("tag", (LinkedList) tagModleList);
                            bundle.putBoolean("requset_ok", true);
                        }
                    }

                    if (response.has("banner")) {
                        String bannersJson = response.getString("banner");
                        // The banner array is parsed only when its string is not empty, and the
                        // list is stored as a Serializable under banner for showBanner.
                        if (!StringUtils.isEmpty(bannersJson)) {
                            List<BannerModle> bannerModles = (LinkedList) JsonUtil.jsonArrayToBeanList(new JSONArray(bannersJson), BannerModle.class);
                            bundle.putSerializable("banner", (LinkedList) bannerModles);
                            bundle.putBoolean("requset_ok", true);
                        }
                    }
                } catch (Exception e) {
                    // A parse failure only adds error_msg. requset_ok keeps any true set earlier,
                    // so parsed tags followed by a bad banner still read as success.
                    bundle.putString("error_msg", "数据解析异常");
                }
            }
        }

    }

    /**
     * Static entry for the tag listeners, because the instance method it calls is private.
     */
    static void searchKeyword(TaoKeSearchFragment fragment, String searchKeyword) {
        fragment.searchKeyword(searchKeyword);
    }

    private void searchKeyword(String searchKeyword) {
        BannerModle bannerModle = new BannerModle();
        Bundle bundle = new Bundle();

        // The keyword is wrapped in a BannerModle with sub_type taoKeSearchResult and the keyword
        // as value and name, so it can be passed to hotCategoryClickAction like any banner.
        bannerModle.setSub_type("taoKeSearchResult");
        bannerModle.setSub_value(searchKeyword);
        bannerModle.setSub_name(searchKeyword);
        // These tracking fields are serialized to JSON and stored as the banner's click_track.
        HashMap<String, Object> params = new HashMap<>();
        params.put("eventName", "点击");
        params.put("searchkeyword", searchKeyword);
        params.put("searchaction", "点击搜索");
        params.put("行为", "点击搜索");

        bannerModle.setClick_track(JsonUtil.mapToJSonStr(params));

        // Pinduoduo mode marks the bundle with is_pdd "1" and uses its own title and page name.
        // Only the Taobao branch sends the click through TrackUtils.
        if (isPdd) {
            bundle.putString("is_pdd", "1");
            bannerModle.setBanner_title("拼多多搜索");
            activity.setTrackPageName("拼多多搜索", "", bundle);
        } else {
            bannerModle.setClick_track(JsonUtil.mapToJSonStr(params));
            bannerModle.setBanner_title("淘宝券搜索");
            activity.setTrackPageName("淘宝券搜索", "", bundle);
            TrackUtils.sendTrack(activity, "click", "search", bannerModle, bundle, params, true);
        }

        activity.hotCategoryClickAction(bannerModle, bundle);
        // The hosting activity finishes right after the action starts, so the search screen does
        // not stay behind the new page.
        activity.finish();
    }
}
