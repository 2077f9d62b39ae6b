/*
 * Lists keyword suggestions in a RecyclerView and turns a chosen suggestion into a search action
 * on the hosting activity. The first onCreateView builds the list and reads the "is_pdd" and
 * "shwo_type" flags, the suggestion list and its keyword from the arguments. refreshData replaces
 * the suggestions for a new keyword. openTaokeSearch and trackKeywordSearch each build a
 * BannerModle that carries the keyword and a JSON click-track map, then pass it to the activity's
 * hotCategoryClickAction.
 */
package com.android.app.quanmama.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.activity.QuanSearchActivity;
import com.android.app.quanmama.adapter.SearchHistoryAdapter;
import com.android.app.quanmama.adapter.SearchTipAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.SearchUrlModle;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.TrackUtils;

import java.util.HashMap;
import java.util.List;

public class SearchTipFragment extends BaseFragment {

    private RecyclerView tipRecycler;
    private LinearLayoutManager layoutManager;
    private BaseActivity activity;
    private View rootView;
    private Bundle args;
    String showType;
    SearchHistoryAdapter taokeAdapter;
    public SearchTipAdapter searchTipAdapter;
    private boolean isPdd = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view and its list are built only once. Later calls detach the existing view from its
        // old parent and return it.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.f_search_tip, container, false);
            initRecyclerView(rootView);
            activity = getMyActivity();
            args = getArguments();
            if(args != null){
                try {
                    isPdd = args.getBoolean("is_pdd", false);
                    // The "shwo_type" key is used as it stands and defaults to "0". A value of "1"
                    // marks the history adapter as taoka.
                    showType = args.getString("shwo_type", "0");
                    showTipList((List<SearchUrlModle>) args.getSerializable("modle"),args.getString("keyword"));
                }catch (Exception e){ }
            }
        }
        if(rootView.getParent() != null){
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }


    public void refreshData(List<SearchUrlModle> modles, String key){
        // Does nothing until showTipList has created searchTipAdapter.
        if(searchTipAdapter != null){
            searchTipAdapter.refreshAllDatas(modles);
            searchTipAdapter.setTipKeyWord(key);
        }
    }

    private void initRecyclerView(View root) {
        tipRecycler = (RecyclerView) root.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(activity);
        tipRecycler.setLayoutManager(layoutManager);
    }


    final void openTaokeSearch(String name) {
        BannerModle tipModle = new BannerModle();
        tipModle.setSub_type("taoKeSearchResult");
        tipModle.setSub_value(name);
        tipModle.setSub_name(name);


        HashMap<String,Object> extra = new HashMap<>();
        extra.put("eventName", "点击");
        extra.put("searchkeyword", name);
        extra.put("searchaction", "点击搜索");
        extra.put("行为", "点击搜索");

        tipModle.setClick_track(JsonUtil.mapToJSonStr(extra));

        Bundle b = new Bundle();
        // The Pdd branch adds "is_pdd"="1" to the Bundle and sends no TrackUtils event. The Taoke
        // branch sends a click track before dispatching.
        if(isPdd) {
            b.putString("is_pdd", "1");
            tipModle.setBanner_title("拼多多搜索");
            activity.setTrackPageName("拼多多搜索", "", b);
        }else {
            tipModle.setClick_track(JsonUtil.mapToJSonStr(extra));
            tipModle.setBanner_title("淘宝券搜索");
            activity.setTrackPageName("淘宝券搜索", "", b);
            TrackUtils.sendTrack(activity, "click", "search", tipModle, b, null, true);
        }
        activity.hotCategoryClickAction(tipModle, b);
        // The search activity is closed after the search is dispatched.
        activity.finish();
    }

    private void showTipList(List<SearchUrlModle> modles, String key) {
        taokeAdapter = new SearchHistoryAdapter(activity);
        if("1".equals(showType)){
            taokeAdapter.setTaoka(true);
        }
        searchTipAdapter = SearchTipAdapter.getInstance(activity);
        searchTipAdapter.addDatas(modles);
        searchTipAdapter.setTipKeyWord(key);
        tipRecycler.setAdapter(searchTipAdapter);
        // Taps go to a listener that is given this fragment, which lets it call the
        // package-visible search methods.
        searchTipAdapter.setOnItemClickListener(new SearchTipItemClickListener(this));
    }


    void trackKeywordSearch(String tipName) {
        BannerModle tipModle = new BannerModle();
        tipModle.setSub_type("keyword");
        tipModle.setSub_value(tipName);
        tipModle.setSub_name(tipName);
        tipModle.setBanner_title("搜索页面");
        HashMap<String,Object> extra = new HashMap<>();
        extra.put("eventName", "点击");
        extra.put("searchkeyword", tipName);
        extra.put("searchaction", "点击搜索");
        tipModle.setClick_track(JsonUtil.mapToJSonStr(extra));

        Bundle b = new Bundle();
        // Select params are added only when the host is a QuanSearchActivity.
        if(activity instanceof QuanSearchActivity) {
            b.putString("select_params", ((QuanSearchActivity) activity).getSelectParams());
        }
        activity.setTrackPageName("搜索页面", "", b);
        TrackUtils.sendTrack(activity, "click", "search", tipModle , b, null, true);
        // Unlike openTaokeSearch, this leaves the activity open.
        activity.hotCategoryClickAction(tipModle, b);
    }
}
