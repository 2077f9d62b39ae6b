/*
 * Shows the logged-in user's locally stored browsing history from the taoke table, one id window
 * of 100 per page. Items are grouped under date header entries inserted into the same list. Paging
 * uses the currentPage, noMoreData and firstLoad state inherited from BaseRefreshFragment:
 * setupContent loads and advances the page, and a swipe refresh resets it through updateData.
 * Long-pressing an item opens a confirm dialog whose listeners handle the delete.
 */
package com.android.app.quanmama.fragment.main;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.adapter.YouHuiListAdapter2;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.db.TaoKeDao;
import com.android.app.quanmama.fragment.BaseRefreshFragment;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 淘客浏览历史
 * 
 */
public class TaoKeHistoryFragment extends BaseRefreshFragment {
	TaoKeDao taoKeDao;
	private Bundle clickArguments;
    Dialog dialog;
	List<YouHuiListModle> historyList=new ArrayList<YouHuiListModle>();
    private List<YouHuiListModle> dateSections=new ArrayList<YouHuiListModle>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		clickArguments = getArguments();
		taoKeDao = new TaoKeDao();
		// Expired rows are purged once on creation, before any page is queried.
		taoKeDao.deleteTimeoutTaoKeDatas(activity);
		adapter=YouHuiListAdapter2.getInstance(activity);
		((YouHuiListAdapter2)adapter).setHistory(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
        DialogUtils.closeDialog(dialog);

	}

	@Override
	public void onSwipeRefresh() {
		// The refresh work is posted with a 2000 ms delay rather than run immediately.
		refreshLayout.postDelayed(new TaoKeHistoryRefreshTask(this), 2000);
	}

	@Override
	public void updateData() {
		super.updateData();
		// Resets paging to page 1; loadHistoryPage then clears the adapter and the date sections
		// before reloading.
		noMoreData = false;
		currentPage = 1;
		refreshing = true;
		loadData();
	}

	/**
	 * 加载历史记录
	 */
	private void loadHistoryPage() {
		if (1 == currentPage && adapter != null) {
			adapter.clear();
			historyList.clear();
			dateSections.clear();
		}
		String loginMid = PreferenceUtils.getString(activity, "login_mid");
		// 转义单引号，防止拼接SQL被注入
		String safeMid = loginMid == null ? null : loginMid.replace("'", "''");
		// Page n selects ids in (max-100n, max-100(n-1)] for this user. Example: with max id 250,
		// page 1 covers 151..250 and page 2 covers 51..150. A page can hold fewer than 100 rows
		// when ids in the range belong to other users or were deleted.
		String sql = "  select * FROM taoke  where _id <= (select (max(_id)-100*(" + (currentPage - 1)
				+ ")) as maxvalue  FROM taoke where userMid='"+safeMid+"')    and  _id > (select (max(_id) -100*(" + currentPage
				+ "))  as maxvalue  FROM taoke    where userMid='"+safeMid+"')   and userMid='"+safeMid+"'   order by _id desc";
		LinkedList<YouHuiListModle> taoKeModles = taoKeDao.queryTaoKeListBySql(activity, sql, null);
		if (taoKeModles!=null&&taoKeModles.size() > 0) {
			noMoreData = false;
			// Marks where this page's new headers begin, so only those are inserted below.
			int firstPageSection = dateSections.size();
			for (int i = 0; i < taoKeModles.size(); i++) {
				// A header is added at the start of each run of equal dates, with history_position
				// set to the item's index in this page. Example: dates A, A, B give headers at 0
				// and 2. If the first item's date matches the previous page's last header, no new
				// header is added.
				if (dateSections.size() == 0) {
					YouHuiListModle modleDate = new YouHuiListModle();
					modleDate.setHistory_position(0);
					modleDate.setArticle_history_date(taoKeModles.get(i).getArticle_history_date());
					dateSections.add(modleDate);
				} else if (!(dateSections.get(dateSections.size() - 1).getArticle_history_date().equals(taoKeModles.get(i)
						.getArticle_history_date()))) {
					YouHuiListModle modleDate = new YouHuiListModle();
					modleDate.setHistory_position(i);
					modleDate.setArticle_history_date(taoKeModles.get(i).getArticle_history_date());
					dateSections.add(modleDate);
				}
			}
			if (dateSections.size() > 0) {
				// Headers are inserted from last to first, so each insertion leaves the earlier
				// target indices unchanged.
				for (int i = dateSections.size() - 1; i >= firstPageSection; i--) {
					if (dateSections.get(i).getHistory_position() <= taoKeModles.size())
						taoKeModles.add(dateSections.get(i).getHistory_position(), dateSections.get(i));
				}
			}
			adapter.appendList(taoKeModles);
			if(!historyList.containsAll(taoKeModles)){
				historyList.addAll(taoKeModles);
			}
		} else {
			// An empty later page only toasts; the empty view appears only when page 1 has
			// nothing.
			if (1 < currentPage) {
				noDataView.setVisibility(View.GONE);
                activity.showShortToast(activity.getString(R.string.E_MSG_04));
			}else{
				noDataView.setVisibility(View.VISIBLE);
			}
			noMoreData = true;
		}
		// The adapter and long-click listener are attached only on the first load.
		if (firstLoad) {
			listView.setAdapter(adapter);
			firstLoad = false;
			listView.setOnItemLongClickListener(new TaoKeHistoryLongClickListener(this));
		}
		listView.onBottomComplete();
	}



	@Override
	protected void loadData() {
		loadHistoryPage();
	}

	@Override
	protected void setupContent() {
		loadHistoryPage();
		// The page advances only after setupContent loads, while updateData reloads without
		// advancing.
		currentPage++;
	}

	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (clickArguments == null) {
			clickArguments = new Bundle();
		}
		// Header entries carry history_position 0 or above, so they fail this check and are never
		// opened.
		if(historyList.size()>position&&historyList.get(position).getHistory_position()<0){
			activity.setListItemClickAction(historyList.get(position), clickArguments, position);
		}
		
	}

	void confirmDelete(final YouHuiListModle modle, final int position) {
        // The dialog is stored in the field so onDestroy can close it if it is still showing.
        dialog = DialogUtils.createSureAndCancelDialog(activity, "确定要删除该浏览历史吗？", "否", "是", new TaoKeHistoryCloseListener(
                TaoKeHistoryFragment.this), new TaoKeHistoryDeleteListener(TaoKeHistoryFragment.this, modle));
        DialogUtils.showDialog(dialog);
	}

}
