/*
 * Lists search filter groups, one row per group. Each row has a title, an option grid backed by
 * its own SearchFilterAdapter, an expand icon and, for price groups, low and high price inputs.
 * getView recycles rows through FilterViewHolder, and bindHolder rebuilds each row from its model
 * on every call. The listeners it attaches share this adapter's package-visible state: the last
 * chosen group and index, the typed prices and the priceFilterSelected flag. Those listeners write
 * user choices into the models and that state, then redraw or call searchFilterAdapterCallBack,
 * and callers read the outcome through the getters.
 */
package com.android.app.quanmama.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.SearchNavigationItemModle;
import com.android.app.quanmama.bean.SearchNavigatonNewModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchFilterAdapter2 extends BaseAdapter {

	/**
	 * 每个item上发生的行为
	 */
	public interface SearchFilterCallback {

		/**
		 * 更新列表
		 * @param updateType 更新方式
		 */
		void updateNavigation(String updateType);
	}

	/**
	 * 导航更新回调
	 */
	public SearchFilterCallback searchFilterAdapterCallBack;

	/**
	 * 导航栏集合
	 */
	private List<SearchNavigatonNewModle> lists = new ArrayList<SearchNavigatonNewModle>();

	/**
	 * 导航栏标题
	 */
	private List<String> titles = new ArrayList<String>();

	/**
	 * 最后点击的导航项
	 */
	SearchNavigatonNewModle lastClickedItem;

	/**
	 * Serves as context for inflating, toasts, network checks and dip conversion, and is passed to
	 * each grid adapter.
	 */
	public BaseActivity activity;

	/**
	 * 默认选中项
	 */
	String lastDefaultItemIndex = "-1";

	/**
	 * 价格过滤时储存用户输入价格
	 */
	String lowPrice = "";
	String highPrice = "";

	/**
	 * 是否为搜索结果页面
	 */
	private boolean searchResult = false;

	/**
	 * 是否已选中价格过滤项，选中时修改输入价格会清除选中
	 */
	boolean priceFilterSelected = false;


	public SearchFilterAdapter2(BaseActivity loActivity,
														 SearchFilterCallback SearchFilterCallback) {
		activity = loActivity;
		this.searchFilterAdapterCallBack = SearchFilterCallback;
	}

	/**
	 * Adds groups not already present, in order. Null, empty or fully contained input changes
	 * nothing and skips the refresh.
	 */
	public void appendList(List<SearchNavigatonNewModle> navigations){
		if (navigations != null  && navigations.size() >0 && !this.lists.containsAll(navigations)) {
			for (SearchNavigatonNewModle SearchNavigatonNewModle : navigations) {
				if (!this.lists.contains(SearchNavigatonNewModle)) {
					this.lists.add(SearchNavigatonNewModle);
				}
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Removes the groups only; titles, typed prices and the last selection stay.
	 */
	public void clear() {
		lists.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	public String getHighPrice() {
		return highPrice;
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public SearchNavigatonNewModle getLastClickedItem() {
		return lastClickedItem;
	}

	public String getLastDefaultItemIndex() {
		return lastDefaultItemIndex;
	}

	public List<SearchNavigatonNewModle> getLists() {
		return lists;
	}

	public String getLowPrice() {
		return lowPrice;
	}

	public List<String> getTitles() {
		return titles;
	}

	/**
	 * Besides the row's views, holds the watchers currently on its price inputs, so the next bind
	 * can detach them before adding new ones.
	 */
	class FilterViewHolder{
		RelativeLayout rootLayout;
		TextView titleView;
		ImageView moreIcon;


		//价格选择区域
		LinearLayout priceLayout;
		EditText lowPriceInput;
		ImageView lowPriceDelete;
		EditText highPriceInput;
		ImageView highPriceDelete;

		MyGridView gridView;

		SearchTextWatcher lowPriceWatcher;
		HighPriceTextWatcher highPriceWatcher;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FilterViewHolder holder;
		if (convertView == null) {
			holder = new FilterViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_search_filter, parent,false);
			initHolderViews(holder,convertView);
			convertView.setTag(holder);
		} else {
			holder = (FilterViewHolder) convertView.getTag();
		}
		// Binds on every call, reused or new, since a recycled row may have shown a different
		// group.
		bindHolder(holder,lists.get(position),position);
		return convertView;
	}

	/**
	 * @return the searchResult
	 */
	public boolean isSearchResult() {
		return searchResult;
	}

	public void setHighPrice(String highPrice) {
		this.highPrice = highPrice;
	}

	public void setLastClickedItem(SearchNavigatonNewModle lastClickedItem) {
		this.lastClickedItem = lastClickedItem;
	}

	public void setLastDefaultItemIndex(String lastDefaultItemIndex) {
		this.lastDefaultItemIndex = lastDefaultItemIndex;
	}

	public void setLowPrice(String lowPrice) {
		this.lowPrice = lowPrice;
	}

	/**
	 * @param searchResult
	 *            the searchResult to set
	 */
	public void setSearchResult(boolean searchResult) {
		this.searchResult = searchResult;
	}

	/**
	 * Copies into the existing list, so a list taken earlier from getTitles sees the new titles;
	 * passing null throws NullPointerException from addAll.
	 */
	public void setTitles(List<String> titles) {
		this.titles.clear();
		this.titles.addAll(titles);
	}

	private void initHolderViews(FilterViewHolder holder,View view){
		holder.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_item);

		holder.titleView = (TextView) view.findViewById(R.id.tv_item_title);

		holder.moreIcon = (ImageView) view.findViewById(R.id.iv_item_more);

		holder.priceLayout = (LinearLayout) view.findViewById(R.id.ll_price);
		holder.lowPriceInput = (EditText) view.findViewById(R.id.et_low_price);
		holder.lowPriceDelete = (ImageView) view.findViewById(R.id.iv_low_delete);
		holder.highPriceInput = (EditText) view.findViewById(R.id.et_high_price);
		holder.highPriceDelete = (ImageView) view.findViewById(R.id.iv_high_delete);

		holder.gridView = (MyGridView) view.findViewById(R.id.mgv_item_grid);


	}

	/**
	 * Rebuilds the row from scratch: views are reset to defaults, then shown according to the
	 * group type, and listeners are replaced so that they refer to this group.
	 */
	private void bindHolder(FilterViewHolder holder, final SearchNavigatonNewModle model, int position){
		final List<SearchNavigationItemModle> items = model.getItemModles();
		// A fresh grid adapter on each bind means the selection and the expanded state are read
		// from the model, so they survive row recycling.
		final SearchFilterAdapter gridAdapter = new SearchFilterAdapter(activity);
		holder.gridView.setAdapter(gridAdapter);
		// An index of 0 or more marks a preset as selected, so the next typed price clears it. The
		// flag is shared by all rows, and an unset or unparsable index (-1) leaves it as it was.
		int selectedIndex = parseIndex(model.getDefaultItemIndex());
		if(selectedIndex > -1){
			priceFilterSelected = true;
		}
		gridAdapter.setSelectedItem(selectedIndex);
		gridAdapter.setSearchResult(searchResult);
		// Defaults for a recycled row: the price area is hidden and the grid is shown with 5dp
		// spacing. The price branch below may change both.
		holder.priceLayout.setVisibility(View.GONE);
		holder.gridView.setVisibility(View.VISIBLE);
		holder.gridView.setVerticalSpacing(CommonUtils.dip2px(activity,5));
		// The group's search parameters decide whether it is a price group; a null map means it is
		// not.
		final HashMap params = JsonUtil.jsonObjectToMap(model
				.getSearchUrlNewParam());
		// A group with no options hides its whole row.
		if(items != null && items.size() > 0){
			holder.rootLayout.setVisibility(View.VISIBLE);
			// 设置标题
			holder.titleView.setText(titles.get(position));
			if (params != null
					&& params.containsKey("isShowPrice")
					&&  "1".equals(params.get("isShowPrice"))) {
				holder.moreIcon.setVisibility(View.GONE);
				holder.priceLayout.setVisibility(View.VISIBLE);
				holder.highPriceDelete.setVisibility(View.GONE);
				holder.lowPriceDelete.setVisibility(View.GONE);
				// Detaches the previous watchers before setText, so restoring the stored prices
				// does not count as typing, which would clear a preset selection.
				holder.lowPriceInput.removeTextChangedListener(holder.lowPriceWatcher);
				holder.highPriceInput.removeTextChangedListener(holder.highPriceWatcher);
				// Both inputs show the adapter-wide prices, not values kept per group.
				holder.lowPriceInput.setText(lowPrice);
				if (StringUtils.isEmpty(lowPrice)) {
					holder.lowPriceDelete.setVisibility(View.GONE);
				} else {
					holder.lowPriceDelete
							.setVisibility(View.VISIBLE);
				}
				// New watchers and clear listeners are tied to this group and grid adapter, and
				// kept in the holder so the next bind can remove them.
				holder.lowPriceWatcher = new SearchTextWatcher(this,holder,model,gridAdapter);
				holder.lowPriceInput.addTextChangedListener(holder.lowPriceWatcher);
				holder.lowPriceDelete.setOnClickListener(new LowPriceClearClickListener(this,holder));
				holder.highPriceInput.setText(highPrice);
				if (StringUtils.isEmpty(highPrice)) {
					holder.highPriceDelete.setVisibility(View.GONE);
				} else {
					holder.highPriceDelete
							.setVisibility(View.VISIBLE);
				}
				holder.highPriceWatcher = new HighPriceTextWatcher(this,holder,model,gridAdapter);
				holder.highPriceInput.addTextChangedListener(holder.highPriceWatcher);
				holder.highPriceDelete
						.setOnClickListener(new HighPriceClearClickListener(this,holder));
				// A price group with two options or fewer shows only the inputs. Returning here
				// also skips the grid contents, the expand icon setup and both click listeners.
				if (items.size() <= 2) {
					holder.gridView.setVisibility(View.GONE);
					return;
				} else {
					holder.gridView.setVisibility(View.VISIBLE);
					// A price group with more options shows its grid with 10dp spacing instead of
					// 5dp.
					holder.gridView.setVerticalSpacing(CommonUtils.dip2px(activity,10));
				}
			}


			// More than six options show the expand icon, and its image and the grid's showUp
			// follow isShowMoreUp. Example: 7 options collapsed use the expand image with showUp
			// false. Six or fewer hide the icon with INVISIBLE, which keeps its space.
			if (items.size() > 6) {
				holder.moreIcon
						.setVisibility(View.VISIBLE);
				if (model.isShowMoreUp()) {// 上
					holder.moreIcon
							.setImageResource(R.drawable.expand_filter);
					gridAdapter.setShowUp(true);
				} else {// 下
					holder.moreIcon.setImageResource(R.drawable.expand);
					gridAdapter.setShowUp(false);
				}
			} else {
				holder.moreIcon.setVisibility(View.INVISIBLE);
			}
			gridAdapter.clear();
			gridAdapter.append(items);
			// 列表项更多点击事件
			holder.moreIcon
					.setOnClickListener(new ExpandFilterClickListener(this,model));

			// 列表项单项点击事件
			holder.gridView
					.setOnItemClickListener(new FilterItemClickListener(this,params,model,gridAdapter,items,holder));
		}else{
			holder.rootLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * 解析字符转为数字角标，失败时返回-1
	 *
	 * @param text
	 * @return
	 */
	final int parseIndex(String text) {
		// Example: "3" gives 3, while null, "" or "abc" print a stack trace and give -1, the value
		// used here for no selection.
		try {
			return Integer.parseInt(text);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

}
