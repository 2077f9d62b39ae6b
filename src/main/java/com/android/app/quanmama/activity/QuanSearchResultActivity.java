/*
 * Shows the results page for a coupon search. onCreate reads the search condition, the
 * smart-search flag and the saved filter selection from the intent extras, then sets up the views
 * and builds the first result. Every rebuild goes through showResultFragment. When a network is
 * present, it creates one of two fragments: a SearchMainFragment for smart search, or a
 * SearchMainBarFragment that is given URL parameters built from the condition. The new fragment
 * goes into f_content and becomes the header pager's scrollable container. submitKeyword,
 * setHeadSearchData and onNewIntent change the condition and rebuild. startActivity and
 * overridePendingTransition read skipTransition to choose a shared-element transition or no
 * animation.
 */
package com.android.app.quanmama.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.SearchUrlModle;
import com.android.app.quanmama.fragment.BaseFragment;
import com.android.app.quanmama.fragment.SearchMainBarFragment;
import com.android.app.quanmama.fragment.SearchMainFragment;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.wedget.headerviewpager.HeaderViewPager;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 优惠券搜索结果页面
 */
public class QuanSearchResultActivity extends ShareElementActivity {

	private ImageView clearButton;
	private TextView searchTextButton;
	private ImageView searchIconButton;
	EditText searchEdit;
	private HeaderViewPager headerPager;
	// 当前搜索条件
	private SearchUrlModle searchUrl;

	/**
	 * The fragment currently shown in f_content. Each showResultFragment call replaces it, and
	 * submitKeyword removes it and sets it to null before rebuilding.
	 */
	BaseFragment resultFragment;
	private boolean isDynamicSearch = false; // 是否为智能搜索

	/**
	 * Filter selection string. It comes from the extras or from the current SearchMainBarFragment
	 * just before that fragment is removed.
	 */
	private String selectParams;
	/**
	 * When true, startActivity tries the shared-element transition, and the next
	 * overridePendingTransition call uses no animation and resets the flag to false.
	 */
	boolean skipTransition;

	/**
	 * 刷新搜索结果
	 */
	private void refreshResult() {
		// Any exception from building or switching the fragment is discarded, so callers always
		// return normally.
		try {
			showResultFragment(true);
		} catch (Exception e) {
		}
	}

	private void showResultFragment(boolean updateHead) {
		// 满足条件时
		if (CommonUtils.hasNetwork(QuanSearchResultActivity.this)) {
			// 传递当前页面, 上一页面到下一页统计
			Bundle bundle = new Bundle();
			// The saved filter is passed only on a full refresh. setHeadSearchData calls with
			// updateHead false, so the fragment it builds gets no "select_params".
			if (StringUtils.isEmpty(selectParams) == false && updateHead) {
				bundle.putString("select_params", selectParams);
			}

			if (extras != null) {
				setTrackPageName(extras.getString("nextpage", "搜索页面"), extras.getString("currentpage", ""), bundle);
			}
			// 判断当前是否需要为智能搜索
			if (isDynamicSearch) {
				// 隐藏切换按钮
				mRlShareLayout.setVisibility(View.GONE);
				// Smart search hands the whole condition to a vertical SearchMainFragment, and no
				// URL parameters are built.
				resultFragment = new SearchMainFragment();
				bundle.putBoolean("isVertical", true);
				bundle.putBoolean("is_dynamic_search", true);
				bundle.putSerializable("search_key", searchUrl);
				resultFragment.setArguments(bundle);
			} else {
				resultFragment = new SearchMainBarFragment();
				// The extend params are parsed into a map, and the condition type becomes one more
				// key. For example, type "keyword" and value "red shoes" add keyword=red+shoes,
				// because URLEncoder writes a space as "+".
				HashMap<String, String> params = JsonUtil.jsonObjectToMap(searchUrl.getExtendParams());
				if (params == null) {
					// A null map is replaced by an empty one, so the type entry can still be
					// added.
					params = new HashMap<String, String>();
				}
				// If encoding throws, for instance on a null value, the type key is left out and
				// the remaining params are still passed.
				try {
					params.put(searchUrl.getType(), URLEncoder.encode(searchUrl.getValue(), "UTF-8"));
				} catch (Exception e) {
				}
				bundle.putSerializable("url_params", params);
				bundle.putSerializable("search_key", searchUrl);
				// currentSelectPosition is not declared here; it is inherited, and it tells the
				// bar fragment which category starts selected.
				bundle.putInt("current_select_position", currentSelectPosition);

				resultFragment.setArguments(bundle);
			}
			switchFragment(R.id.f_content, resultFragment);
			// Must follow switchFragment so the pager's scrollable container is the fragment just
			// placed in f_content.
			headerPager.setCurrentScrollableContainer(resultFragment);
		} else {
			showShortToast("网络异常");
		}
	}

	/**
	 * 绑定输入框
	 */
	private void bindSearchInput() {
		// The box is pre-filled only for a non-empty value, and the cursor is placed at the end of
		// the text.
		if (searchUrl != null && searchUrl.getValue() != null && searchUrl.getValue().length() > 0) {
			searchEdit.setText(searchUrl.getValue());
			searchEdit.setSelection(searchUrl.getValue().length());
		}
		// initViews has already made the box non-focusable, so a touch arrives as a click for
		// QuanSearchResultBackListener rather than starting an edit.
		searchEdit.setOnFocusChangeListener(new QuanSearchFocusListener(this));
		searchEdit.setOnClickListener(new QuanSearchResultBackListener(this));
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {

		headerPager = (HeaderViewPager) findViewById(R.id.hvp_search);
		// From API 21 the pager's top offset equals the status bar height and the status bar is
		// coloured white. On older versions the offset is 0.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			headerPager.setTopOffset(ScreenUtils.getStatusHeight(this));
			setWindowStatusBarColor(this, R.color.white);
		} else {
			headerPager.setTopOffset(0);
		}

		searchEdit = (EditText) findViewById(R.id.et_search);
		searchEdit.setVisibility(View.VISIBLE);
		clearButton = (ImageView) findViewById(R.id.iv_delete);
		clearButton.setOnClickListener(new QuanSearchClearListener(this));
		searchTextButton = (TextView) findViewById(R.id.tv_search);
		searchIconButton = (ImageView) findViewById(R.id.iv_search);
		searchTextButton.setVisibility(View.VISIBLE);
		searchIconButton.setVisibility(View.VISIBLE);

		// The text button and the icon button share one listener, so both act the same.
		QuanSearchResultRefreshListener listener = new QuanSearchResultRefreshListener(this);
		searchTextButton.setOnClickListener(listener);
		searchIconButton.setOnClickListener(listener);
		// The box cannot take focus or typing here, and any open keyboard is closed.
		searchEdit.setFocusable(false);
		searchEdit.setFocusableInTouchMode(false);
		CommonUtils.hideSoftInput(searchEdit, this);
	}

	/**
	 * 切换搜索页面, 发起搜索请求
	 */
	final void submitKeyword() {
		// The share toggle follows dataMatches and is updated before the network check, so it
		// changes even when offline.
		mRlShareLayout.setVisibility(dataMatches ? View.VISIBLE : View.GONE);

		CommonUtils.hideSoftInput(searchEdit, this);
		// With no network this returns silently, with no toast, and searchUrl and the current
		// fragment stay untouched.
		if (true != CommonUtils.hasNetwork(this)) {
			return;
		}
		String search = searchEdit.getText().toString();
		if (searchUrl == null) {
			searchUrl = new SearchUrlModle();
		}

		// A search of any other type becomes a keyword search for the typed text. The extend
		// params already stored are kept. For example, type "category" turns into "keyword" plus
		// the box text.
		searchUrl.setType("keyword");
		searchUrl.setValue(search);
		searchUrl.setName(search);
		// The filter is read before the fragment is removed, so the rebuilt fragment receives it
		// as "select_params".
		if (resultFragment != null && resultFragment instanceof SearchMainBarFragment) {
			selectParams = ((SearchMainBarFragment) resultFragment).getSelectParams();
		}

		if (resultFragment != null) {
			// commitAllowingStateLoss avoids the IllegalStateException that commit() throws once
			// the activity's state has been saved.
			getSupportFragmentManager().beginTransaction().remove(resultFragment).commitAllowingStateLoss();
			resultFragment = null;
		}

		refreshResult();

	}

	/**
	 * 跳转至智能搜索页面
	 */
	final void openSearchPage() {
		// Replaces searchUrl with a keyword condition made from the box text, or "" when there is
		// no box, before opening the search page. The filter goes under "selectPosition", not
		// "select_params".
		String key = "";
		if (searchEdit != null) {
			key = searchEdit.getText().toString();
		} else {
			key = "";
		}
		searchUrl = new SearchUrlModle("keyword", key, key);
		Bundle buldel = new Bundle();
		if (isDynamicSearch) {
			buldel.putBoolean("isVertical", true);
			buldel.putBoolean("is_dynamic_search", true);
		}
		if (resultFragment != null && resultFragment instanceof SearchMainBarFragment) {
			buldel.putString("selectPosition", ((SearchMainBarFragment) resultFragment).getSelectParams());
		}

		if (extras != null) {
			setTrackPageName(extras.getString("nextpage", "搜索页面"), extras.getString("currentpage", ""), buldel);
		}
		buldel.putSerializable("search_key", searchUrl);
		skipToSearchPage(buldel);

	}

	/**
	 * 页面返回
	 * 
	 * @param view
	 */
	@Override
	public void doBack(View view) {
		// Header back button: finishes directly without going through onBackPressed.
		finish();
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		// isPush is inherited; when it is set, finish is called explicitly after the default back
		// handling.
		if (isPush) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Nothing is set up when the intent has no extras. The order of calls matters: initViews
		// finds searchEdit and headerPager, which bindSearchInput and refreshResult then use.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_search_result);
		setImmerseLayout(findViewById(R.id.include_search_head), findViewById(R.id.rl_head_content));
		extras = getIntent().getExtras();

		if (extras != null) {
			isDynamicSearch = extras.getBoolean("is_dynamic_search", false);
			if (extras.containsKey("search_key")) {
				searchUrl = (SearchUrlModle) extras.getSerializable("search_key");
			}

			if (extras.containsKey("select_params")) {
				selectParams = extras.getString("select_params");
			}

			// 若 searchUrl 为空, 则弹出提示信息
			if (searchUrl == null) {
				// Without a search condition the page shows a toast and returns before any view is
				// bound.
				showShortToast(getString(R.string.E_MSG_05));
				return;
			}
			initShareElement();
			initViews();
			bindSearchInput();
			refreshResult();

		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		extras = intent.getExtras();
		if (extras != null) {
			if (extras.containsKey("select_params")) {
				selectParams = extras.getString("select_params");
			}
			isDynamicSearch = extras.getBoolean("is_dynamic_search", false);
			// searchUrl is overwritten even with null. A rebuild happens only when the new name is
			// non-empty and the views exist, and it uses the name, not the value, for the box
			// text.
			searchUrl = (SearchUrlModle) extras.getSerializable("search_key");

			if (searchUrl != null) {
				String keyword = searchUrl.getName();
				if (searchEdit != null && keyword != null && keyword.length() > 0) {
					searchEdit.setText(keyword);
					searchEdit.setSelection(keyword.length());
					refreshResult();
				}
			}

		}
	}

	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		// One-shot: the flag is reset here, so only one transition is suppressed.
		if (skipTransition) {
			skipTransition = false;
			super.overridePendingTransition(0, 0);
		} else {
			super.overridePendingTransition(enterAnim, exitAnim);
		}

	}

	/**
	 * Rebuilds the result for a new key plus filter params. The caller's map is changed in place
	 * to gain "keyword" and is saved as JSON extend params. The value is updated only for
	 * keyword-type searches. An empty key does nothing, and exceptions, for example from a null
	 * params map, are discarded.
	 */
	public void setHeadSearchData(String key, HashMap<String, Object> params) {
		try {
			// 搜索框不为空时
			if (searchEdit != null && StringUtils.isEmpty(key) == false) {
				searchEdit.setText(key);
				searchEdit.setSelection(key.length());
				// 设置筛选条件
				params.put("keyword", key);
				if ("keyword".equals(searchUrl.getType())) {
					searchUrl.setValue(key);
				}
				searchUrl.setExtendParams(JsonUtil.mapToJSonStr(params));
				// 重新显示
				showResultFragment(false);
			}

		} catch (Exception e) {
		}

	}

	public void setViewSelected(int position) {
		// Forwards the selection only while the activity is not finishing, and only to a bar
		// fragment.
		if (!isFinishing()) {
			if (resultFragment != null && resultFragment instanceof SearchMainBarFragment) {
				((SearchMainBarFragment) resultFragment).setViewSelected(position);
			}
		}

	}

	@Override
	public void startActivity(Intent intent) {
		if (skipTransition) {
			// This compares the exact class, so subclasses of SearchMainBarFragment take the plain
			// path. The category list view and the bar adapter must both exist; otherwise this
			// falls through to a normal start.
			if (resultFragment != null && resultFragment.getClass() == SearchMainBarFragment.class) {
				SearchMainBarFragment fragment = (SearchMainBarFragment) resultFragment;
				View iconView = null;
				if (fragment.contentView != null
						&& (iconView = fragment.contentView.findViewById(R.id.include_hot_youhui_recyclerview)) != null) {
					if (fragment.barAdapter != null) {
						// The selected category position and the adapter's data are added to the
						// intent before the shared-element launch.
						putShareExtras(intent, fragment.barAdapter.selectedPosition, fragment.barAdapter.getmDatas());
						// 搜索栏与分类列表作为共享元素过渡
						super.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this,
								new Pair<View, String>(searchHeadView, "SEARCH_TRANSITION"),
								new Pair<View, String>(iconView, "SEARCH_TRANSITION_CATEGORY"))
								.toBundle());
						return;
					}

				}

			}
		}
		// Reached when skipTransition is false or a shared view is missing.
		super.startActivity(intent);
	}

}
