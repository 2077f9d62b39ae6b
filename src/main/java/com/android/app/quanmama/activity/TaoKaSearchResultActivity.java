/*
 * Shows the results page for a coupon keyword search. It reads a search key and a pdd flag from
 * the launching intent, puts the keyword into a search box that cannot take focus, and hosts a
 * QuanGridOrVerticalFragment that loads the results. onCreate must bind views before listeners and
 * build the fragment last, because the fragment arguments depend on searchKey and isPdd.
 * onNewIntent replaces the key, saves the keyword to search history and builds a fresh result
 * fragment.
 */
package com.android.app.quanmama.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.adapter.SearchHistoryAdapter;
import com.android.app.quanmama.bean.SearchUrlModle;
import com.android.app.quanmama.fragment.main.home.QuanGridOrVerticalFragment;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.wedget.headerviewpager.HeaderViewPager;

import java.util.HashMap;

public class TaoKaSearchResultActivity extends SwipeBackActivity {

    private EditText searchEdit;
    private ImageView deleteIcon;
    private SearchUrlModle searchKey;
    public ImageView iv_search;
    public TextView tv_search;
    private HeaderViewPager headerViewPager;
    QuanGridOrVerticalFragment resultFragment;

    public SearchHistoryAdapter adapter;

    private boolean isPdd = false; //是否为拼多多搜索



    /**
     * Blank or whitespace-only input does nothing. Otherwise the typed text is used as both the
     * value and the name of a "keyword" key, stored under "search_key" in extras before the jump.
     */
    final void doSearch() {
        String keyString = searchEdit.getText().toString();

        if (keyString.trim().length() > 0) {
            extras.putSerializable("search_key", new SearchUrlModle("keyword", keyString, keyString));
            skipToSearchPageForTaoke(extras);
        }
    }

    /**
     * 切换遮罩背景的显示状态
     */
    public void changeTranBg() {
        // Anything not VISIBLE counts as hidden, so an INVISIBLE overlay also becomes VISIBLE on
        // the next toggle.
        View vTranBg = findViewById(R.id.v_tran_bg);
        if (vTranBg.getVisibility() == View.VISIBLE) {
            vTranBg.setVisibility(View.GONE);
        } else {
            vTranBg.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_tao_ka_search_result);
        View include_search_head = findViewById(R.id.include_search_head);
        View rl_head_content = findViewById(R.id.rl_head_content);
        setImmerseLayout(include_search_head, rl_head_content);
        // extras is kept because addResultFragment later writes the tracking page name into it.
        extras = getIntent().getExtras();
        if (extras != null) {
            // "search_key" is optional; without it searchKey stays null and the fragment gets no
            // url_params. Only the exact string "1" under "is_pdd" switches on pdd mode.
            if (extras.containsKey("search_key"))
                searchKey = (SearchUrlModle) extras.getSerializable("search_key");

            //是否为拼多多搜索
            if ("1".equals(extras.getString("is_pdd"))) isPdd = true;

        }
        // The order matters: initListeners uses searchEdit and the search controls bound in
        // initViews, and addResultFragment needs searchKey and isPdd already read.
        initViews();
        initListeners();
        addResultFragment();
    }

    private void initListeners() {
        adapter = new SearchHistoryAdapter(this);
        adapter.setTaoka(true);
        // The box is prefilled only with a non-empty value, and the cursor goes to the end, e.g.
        // "milk" gives selection 4.
        if (searchKey != null && searchKey.getValue() != null && searchKey.getValue().length() > 0) {
            searchEdit.setText(searchKey.getValue());
            searchEdit.setSelection(searchKey.getValue().length());
        }

        // Because initViews makes the box unfocusable, a tap reaches this click listener instead
        // of opening the keyboard.
        searchEdit.setOnClickListener(new TaoKaSearchResultClickListener(this));
        // One listener instance serves both search controls, even though initViews hides both of
        // them.
        SearchRefreshClickListener searchRefreshClickListener = new SearchRefreshClickListener(this);
        tv_search.setOnClickListener(searchRefreshClickListener);
        iv_search.setOnClickListener(searchRefreshClickListener);
    }

    private void initViews() {
        headerViewPager = (HeaderViewPager) findViewById(R.id.hvp_search);
        // From Lollipop on, the pinned header is offset by the status bar height and the bar is
        // tinted white; older versions use an offset of 0.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            headerViewPager.setTopOffset(ScreenUtils.getStatusHeight(this));
            setWindowStatusBarColor(this, R.color.white);
        } else {
            headerViewPager.setTopOffset(0);
        }

        searchEdit = (EditText) findViewById(R.id.et_search);
        initHint();
        deleteIcon = (ImageView) findViewById(R.id.iv_delete);
        tv_search = (TextView) findViewById(R.id.tv_search);
        iv_search = (ImageView) findViewById(R.id.iv_search);

        tv_search.setVisibility(View.GONE);
        iv_search.setVisibility(View.GONE);
        deleteIcon.setVisibility(View.INVISIBLE);

        // Both flags are cleared so the box can never take focus. onNewIntent clears focusable
        // again after it changes the text.
        searchEdit.setFocusable(false);
        searchEdit.setFocusableInTouchMode(false);
    }

    private void initHint() {
        // The hint gets its own span so it shows at 13 dip (true means dip units) whatever the
        // text size of the box.
        SpannableString ss = new SpannableString(getResources().getString(R.string.tao_ka_search_tip));//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);//设置字体大小
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//作用于整个hint文字

        searchEdit.setHint(new SpannedString(ss));
    }

    private void addResultFragment() {
        // A new fragment is made on every call and replaces whatever is in f_content, so
        // onNewIntent can rebuild the results.
        resultFragment = new QuanGridOrVerticalFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_taoka_search", true);
        bundle.putBoolean("is_taoka_search_page", true);
        bundle.putSerializable("search_key", searchKey);
        bundle.putBoolean("is_recycler_bar", true);
        bundle.putString("cellType", "taokaGride");
        // url_params are built from the key's extendParams JSON plus the fixed taoketype and
        // identifier entries, and only when a key exists.
        if (searchKey != null) {
            HashMap<String, String> urlParams = JsonUtil.jsonObjectToMap(searchKey.getExtendParams());
            urlParams.put("taoketype", "keyword");
            urlParams.put("identifier", "taokesearchresultpage");//统计
            bundle.putSerializable("url_params", urlParams);
        }
        // extras can be null if the activity started without extras, so a bundle is made before
        // currentpage is written into it.
        if (extras == null) extras = new Bundle();
        // The pdd flag is passed on as the string "1", the same form onCreate reads, and the
        // tracked page label differs by mode.
        if (isPdd) {//pdd搜索  设置统计的 当前所在页面
            bundle.putString("is_pdd", "1");
            extras.putString("currentpage", "拼多多搜索");//统计用的当前所在页面
        } else {
            extras.putString("currentpage", "淘宝券搜索");//统计用的当前所在页面
        }
        setTrackPageName(extras,bundle);
        resultFragment.setArguments(bundle);
        switchFragment(R.id.f_content, resultFragment);

        // set the current scrollable container
        headerViewPager.setCurrentScrollableContainer(resultFragment);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        extras = intent.getExtras();
        // The new key replaces the old one, and its name (not its value) is what appears in the
        // box and goes into history.
        searchKey = (SearchUrlModle) extras.getSerializable("search_key");
        String keyString = searchKey.getName();
        if (keyString != null) {
            int keyword_len = keyString.length();
            // The history adapter is rebuilt each time and flagged pdd or taoka from isPdd, which
            // keeps the value read in onCreate. An empty name is not saved, but the fragment is
            // still rebuilt.
            adapter = new SearchHistoryAdapter(this);
            if (isPdd) adapter.setPdd(true);
            else adapter.setTaoka(true);
            searchEdit.setText(keyString);
            searchEdit.setSelection(keyword_len);
            if (keyword_len > 0) adapter.save(keyString);
            adapter.setData();
            searchEdit.setFocusable(false);
            addResultFragment();
        }
    }

    /**
     * Only changes the displayed text; no search or fragment rebuild follows.
     */
    public void setHeadSearchData(String name) {
        searchEdit.setText(name);
    }
}
