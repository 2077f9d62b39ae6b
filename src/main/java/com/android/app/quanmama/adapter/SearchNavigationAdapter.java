/*
 * Binds a bar of search-navigation tabs, each a SearchNavigatonNewModle whose type ("search",
 * "sort", "filter", "switch", "select" or empty) decides which icons show and how the tab is
 * highlighted. bindItem shows the entry picked by the model's defaultItemIndex. It attaches a
 * SearchNavigationClickListener to every tab and a GridToggleListener to the filter tab on a taoke
 * search page. Highlight state persists across binds in lastClickedItem, lastClickedHolder and
 * lastClickedModle: bindItem records the holder and model at lastClickedItem, and setClickedView
 * reads them to reset the old tab before marking the new one. Colors are captured as holders are
 * created, highlightColor in onCreate and textColor in bindViews.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.SearchNavigationItemModle;
import com.android.app.quanmama.bean.SearchNavigatonNewModle;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;

import java.util.List;

public class SearchNavigationAdapter extends BaseRecyclerAdapter<SearchNavigatonNewModle> {

	Context context;
	private List<SearchNavigatonNewModle> filterModles;
	/**
	 * Starts at 0, so the first tab is drawn highlighted before any click.
	 */
	int lastClickedItem = 0;
	/**
	 * Null until the tab at lastClickedItem has been bound or setClickedView has run.
	 */
	private MyViewHolder lastClickedHolder;
	private SearchNavigatonNewModle lastClickedModle;
	/**
	 * -1 makes tabs wrap their content with tabsInterval padding on each side; any value of 0 or
	 * more is used as a fixed pixel width with no padding.
	 */
	private int tabWidth = -1;
	/**
	 * Replaced with the title's rendered pixel size whenever a holder is created, so a value set
	 * earlier through setTextSize is overwritten.
	 */
	private int textSize = 24;
	private int tabsInterval = 20;
	private boolean taoKeSearch = false, taoKeSearchPage = false;
	boolean taokeGrid = true;
	/**
	 * Read by the next bind of a filter tab while filterModles is set, which uses it to highlight
	 * that tab and then clears it.
	 */
	private boolean hasSelectedPrice = false;
	/**
	 * Both stay 0 until the first holder is created; textColor is re-read from each new holder.
	 */
	int textColor, highlightColor;
	int barCurrentPosition = -1;
	SearchNavigationListener listener;

	public int getBarCurrentPosition() {
		return barCurrentPosition;
	}

	public List<SearchNavigatonNewModle> getFilterModle() {
		return filterModles;
	}

	public int getLastClickedItem() {
		return lastClickedItem;
	}

	public int getTabWidth() {
		return tabWidth;
	}

	public int getTabsInterval() {
		return tabsInterval;
	}

	public int getTextSize() {
		return textSize;
	}

	public boolean isHasSelectedPrice() {
		return hasSelectedPrice;
	}

	public boolean isTaoKeSearch() {
		return taoKeSearch;
	}

	public boolean isTaoKeSearchPage() {
		return taoKeSearchPage;
	}

	public boolean isTaokeGrid() {
		return taokeGrid;
	}

	public SearchNavigationAdapter(Context context, SearchNavigationListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {
		LinearLayout itemLayout;
		TextView titleView;
		ImageView arrowView;
		LinearLayout sortLayout;
		ImageView sortUpView, sortDownView;
		LinearLayout leftLayout;
		ImageView filterIconView;
		ImageView switchView;
		ImageNetView picView;

		public MyViewHolder(View view) {
			super(view);
			bindViews(this, view);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreate(final ViewGroup parent, final int viewType) {
		// Inflated without a parent; bindItem replaces the item's layout params on every bind, so
		// nothing relies on params from the RecyclerView.
		View itemView = LayoutInflater.from(context).inflate(
				R.layout.f_search_new_navigation_rv_item, null);
		highlightColor = context.getResources().getColor(R.color.main_color);
		return new MyViewHolder(itemView);
	}

	public void setBarCurrentPosition(int barCurrentPosition) {
		this.barCurrentPosition = barCurrentPosition;
	}

	/**
	 * Moves the highlight from the recorded tab to holder, so it needs lastClickedHolder and
	 * lastClickedModle to be set already. The old sort tab, and any tab with an empty type, get
	 * defaultItemIndex "-1", which bindItem later reads as entry 0. The new tab gets the highlight
	 * color and either the up sort arrow or the down arrow.
	 */
	public void setClickedView(MyViewHolder holder, SearchNavigatonNewModle modle, int position) {
		if ("sort".equals(lastClickedModle.getType())) {
			lastClickedModle.setDefaultItemIndex("-1");
			lastClickedHolder.sortUpView.setImageResource(R.drawable.seekresult_fenlei_normal_up);
			lastClickedHolder.sortDownView.setImageResource(R.drawable.seekresult_fenlei_normal);
		} else {
			lastClickedHolder.arrowView.setImageResource(R.drawable.seekresult_fenlei_normal);
		}
		if (StringUtils.isEmpty(lastClickedModle.getType())) {
			lastClickedModle.setDefaultItemIndex("-1");
		}
		lastClickedHolder.titleView.setTextColor(textColor);
		holder.titleView.setTextColor(highlightColor);
		if ("sort".equals(modle.getType())) {
			holder.sortUpView.setImageResource(R.drawable.seekresult_fenlei_up);
			holder.sortDownView.setImageResource(R.drawable.seekresult_fenlei_normal);
		} else {
			holder.arrowView.setImageResource(R.drawable.seekresult_fenlei_down);
		}
		lastClickedItem = position;
		lastClickedHolder = holder;
		lastClickedModle = modle;
	}

	public void setFilterModle(List<SearchNavigatonNewModle> filterModle) {
		this.filterModles = filterModle;
	}

	public void setHasSelectedPrice(boolean hasSelectedPrice) {
		this.hasSelectedPrice = hasSelectedPrice;
	}

	public void setLastClickedItem(int lastClickedItem) {
		this.lastClickedItem = lastClickedItem;
	}

	public void setTabWidth(int tabWidth) {
		this.tabWidth = tabWidth;
	}

	public void setTabsInterval(int tabsInterval) {
		this.tabsInterval = tabsInterval;
	}

	public void setTaoKeSearch(boolean taoKeSearch) {
		this.taoKeSearch = taoKeSearch;
	}

	public void setTaoKeSearchPage(boolean taoKeSearchPage) {
		this.taoKeSearchPage = taoKeSearchPage;
	}

	public void setTaokeGrid(boolean taokeGrid) {
		this.taokeGrid = taokeGrid;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	@Override
	public void onBind(RecyclerView.ViewHolder viewHolder, int position, SearchNavigatonNewModle modle) {
		if (viewHolder instanceof MyViewHolder) {
			bindItem((MyViewHolder) viewHolder, position, modle);
		}
	}

	private void bindViews(MyViewHolder holder, View view) {
		holder.itemLayout = (LinearLayout) view.findViewById(R.id.f_search_navigation_rv_item_ll);
		holder.titleView = (TextView) view.findViewById(R.id.f_search_navigation_rv_item_tv);
		holder.arrowView = (ImageView) view.findViewById(R.id.f_search_navigation_rv_item_iv);
		holder.sortLayout = (LinearLayout) view.findViewById(R.id.f_search_navigation_sort_image_ll);
		holder.sortUpView = (ImageView) view.findViewById(R.id.f_search_navigation_sort_up_iv);
		holder.sortDownView = (ImageView) view.findViewById(R.id.f_search_navigation_sort_dowm_iv);
		holder.leftLayout = (LinearLayout) view.findViewById(R.id.ll_item_left);
		holder.filterIconView = (ImageView) view.findViewById(R.id.iv_fenlei);
		holder.switchView = (ImageView) view.findViewById(R.id.iv_switch_status);
		holder.picView = (ImageNetView) view.findViewById(R.id.inv_search_pic);

		// taoKeSearch must be set before holders are created, because the taoke color and the 14sp
		// size are applied here and not on bind.
		if (taoKeSearch) {
			textColor = context.getResources().getColor(R.color.taoke_text_color);
			holder.titleView.setTextSize(14);
		} else {
			textColor = holder.titleView.getCurrentTextColor();
		}
		// Captures the pixel size now on the title, including the 14sp change above.
		textSize = (int) holder.titleView.getTextSize();
	}

	private void bindItem(MyViewHolder holder, final int position, final SearchNavigatonNewModle modle) {
		if (tabWidth > -1) {
			holder.itemLayout.setLayoutParams(new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT));
			holder.itemLayout.setPadding(0, 0, 0, 0);
		} else {
			holder.itemLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
			holder.itemLayout.setPadding(tabsInterval, 0, tabsInterval, 0);
		}

		// Optional parts are hidden and the item made visible first because holders are recycled;
		// the type checks below turn on only what each tab needs.
		holder.leftLayout.setVisibility(View.GONE);
		holder.switchView.setVisibility(View.GONE);
		holder.leftLayout.setVisibility(View.GONE);
		holder.picView.setVisibility(View.GONE);
		holder.itemLayout.setVisibility(View.VISIBLE);

		// A tab with no entries is hidden instead of bound.
		if (modle.getItemModles() == null || modle.getItemModles().size() <= 0)
			holder.itemLayout.setVisibility(View.GONE);
		else {
			// Example with three entries: "2" selects the third; "abc", null, "-1" or "3" all fall
			// back to entry 0.
			int index = parseIndex(modle.getDefaultItemIndex());
			if (index < 0 || modle.getItemModles().size() <= index)
				index = 0;
			final SearchNavigationItemModle itemModle = modle.getItemModles().get(index);
			holder.titleView.setText(itemModle.getTitle());
			holder.arrowView.setImageResource(R.drawable.seekresult_fenlei_normal);
			holder.titleView.setTextColor(textColor);
			holder.sortLayout.setVisibility(View.GONE);
			holder.arrowView.setVisibility(View.VISIBLE);
			// Search tabs swap the arrow for a picture, the entry's image URL when it has one,
			// else the built-in search icon.
			if ("search".equals(modle.getType())) {
				holder.arrowView.setVisibility(View.GONE);
				holder.picView.setVisibility(View.VISIBLE);
				if (!StringUtils.isEmpty(itemModle.getImgUrl())) {
					holder.picView.setImageNetUrlWithDefaultHold(itemModle.getImgUrl());
				} else {
					holder.picView.setImageResource(R.drawable.icon_home_search);
				}
			}
			if ("".equals(modle.getType())) {
				holder.arrowView.setVisibility(View.GONE);
			}
			if ("sort".equals(modle.getType())) {
				holder.arrowView.setVisibility(View.GONE);
				holder.sortLayout.setVisibility(View.VISIBLE);
				holder.sortUpView.setImageResource(R.drawable.seekresult_fenlei_normal_up);
				holder.sortDownView.setImageResource(R.drawable.seekresult_fenlei_normal);
			}
			// The filter tab is highlighted when any model in filterModles has a defaultItemIndex
			// of 0 or more, or when hasSelectedPrice is set. The price flag is cleared here, so it
			// counts for this one bind only.
			if ("filter".equals(modle.getType()) && filterModles != null) {
				boolean changed = false;
				for (SearchNavigatonNewModle s : filterModles) {
					int choose = parseIndex(s.getDefaultItemIndex());
					if (choose >= 0) {
						changed = true;
					}
				}
				if (hasSelectedPrice) {
					hasSelectedPrice = false;
					changed = true;
				}
				if (changed) {
					holder.titleView.setTextColor(highlightColor);
					holder.arrowView.setImageResource(R.drawable.seekresult_fenlei_down);
				}
				// The toggle area shows only when the stored preference app_navigation_change_grid
				// is "1", but its listener is attached either way. The icon is the list one while
				// taokeGrid is true, otherwise the grid one.
				if (taoKeSearchPage) {
					String tmp = PreferenceUtils.getString(context,
							"app_navigation_change_grid", "0");
					if ("1".equals(tmp)) {
						holder.leftLayout.setVisibility(View.VISIBLE);
					} else {
						holder.leftLayout.setVisibility(View.GONE);
					}
					if (taokeGrid)
						holder.filterIconView.setImageResource(R.drawable.fenlei_list);
					else
						holder.filterIconView.setImageResource(R.drawable.fenlei_grid);

					holder.leftLayout.setOnClickListener(new GridToggleListener(this));
				}
			}
			if ("switch".equals(modle.getType())) {
				holder.arrowView.setVisibility(View.GONE);
				holder.switchView.setVisibility(View.VISIBLE);
				// Entry 0 reads as off and any other entry as on, with the title colored to match.
				if (index == 0) {
					holder.titleView.setTextColor(textColor);
					holder.switchView.setImageResource(R.drawable.switch_off);
				} else {
					holder.titleView.setTextColor(highlightColor);
					holder.switchView.setImageResource(R.drawable.switch_on);
				}
			}
			// For the last clicked tab, select tabs get the down arrow. Filter tabs go back to the
			// normal color even if the check above highlighted them. Sort tabs show up for entry
			// 0, down for entry 1 and neither otherwise. Recording the holder and model here is
			// what lets setClickedView reset this tab later.
			if (lastClickedItem == position) {
				holder.titleView.setTextColor(highlightColor);
				if ("select".equals(modle.getType())) {
					holder.arrowView.setImageResource(R.drawable.seekresult_fenlei_down);
				} else if ("filter".equals(modle.getType())) {
					holder.titleView.setTextColor(textColor);
					holder.arrowView.setImageResource(R.drawable.seekresult_fenlei_normal);
				} else if ("sort".equals(modle.getType())) {
					if (index == 0) {
						holder.sortUpView.setImageResource(R.drawable.seekresult_fenlei_up);
						holder.sortDownView.setImageResource(R.drawable.seekresult_fenlei_normal);
					} else if (index == 1) {
						holder.sortUpView.setImageResource(R.drawable.seekresult_fenlei_normal_up);
						holder.sortDownView.setImageResource(R.drawable.seekresult_fenlei_down);
					} else {
						holder.sortUpView.setImageResource(R.drawable.seekresult_fenlei_normal_up);
						holder.sortDownView.setImageResource(R.drawable.seekresult_fenlei_normal);
					}
				}
				lastClickedHolder = holder;
				lastClickedModle = modle;
			}
			// A new listener is attached on every bind so it carries this bind's position, entry
			// and holder rather than those of a recycled one.
			holder.itemLayout.setOnClickListener(new SearchNavigationClickListener(this, modle, itemModle, position, holder));
		}
	}

	// Returns -1 when the text is not a number.
	int parseIndex(String tmp) {
		int index = -1;
		// A null text also lands in the catch, since Integer.parseInt throws NumberFormatException
		// for it; each failure prints a stack trace.
		try {
			index = Integer.parseInt(tmp);
		} catch (Exception e) {

			e.printStackTrace();
		}
		return index;
	}


	/**
	 * Host callbacks passed to the constructor; the code here only stores the listener in a
	 * package-private field and calls none of them.
	 */
	public interface SearchNavigationListener {
		void showPopupWindow(MyViewHolder holder, View view, SearchNavigatonNewModle modle, int position);
		boolean checkCanClick();
		void updateListHttp(String sts);
		void changeListOrGrid(boolean status);
		void skipToPosition(int position);

	}
}
