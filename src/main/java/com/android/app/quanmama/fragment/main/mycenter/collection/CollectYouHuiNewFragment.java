/*
 * Shows a paged list of the user's collected or browsed entries and deletes entries from it.
 * loadData and setupContent send a list request built by buildListUrl. ResultJsonAnalyzer parses
 * the reply into the outgoing Bundle, and onMessageReceived reads that Bundle on the handler to
 * fill the adapter and displayList. For deletion, items gather in selectedItems through the
 * adapters' selection callbacks or the long-press confirm dialog. initDelCollectHttpHelper then
 * sends one request for all of them, and a successful reply removes them locally. couponMode,
 * fixed in onCreate, picks the adapter, the id sent for deletion and the click behaviour.
 */
package com.android.app.quanmama.fragment.main.mycenter.collection;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.activity.RefreshListActivity;
import com.android.app.quanmama.adapter.YouHuiListAdapter2;
import com.android.app.quanmama.adapter.YouHuiListAdapter3;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.fragment.BaseRefreshFragment;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 全部收藏列表界面
 * 
 */
public class CollectYouHuiNewFragment extends BaseRefreshFragment implements
		YouHuiListAdapter2.FavItemChangeListener, YouHuiListAdapter3.ItemSelectListener {
	/**
	 * Items queued for deletion. It is filled by updateSelection and ConfirmDeleteListener, read
	 * by buildDeleteUrl, and emptied when a delete reply is handled, whether that reply succeeds
	 * or fails.
	 */
	List<YouHuiListModle> selectedItems;
	private static final int MSG_LOAD_LIST = 1;
	private static final int MSG_DELETE = 2;
	private String youHuiType;
	/**
	 * Rows indexed by list position in onItemClick and the long-press listener. After the first
	 * non-empty page it is the same list object as adapter.lists.
	 */
	protected List<YouHuiListModle> displayList;
	/**
	 * Kept in a field so the dialog listeners and onDestroy can close it.
	 */
	Dialog confirmDialog;
	/**
	 * True for youhuitype 21 or 32. Rows are then deleted by coupon_detail_sysno, and rows
	 * carrying a collect date are not clickable.
	 */
	boolean couponMode = false;

	private HttpRequest listRequest, deleteRequest;

	@Override
	public void changeMyFavListItem(YouHuiListModle item, boolean selected) {
		updateSelection(item, selected);
	}

	@Override
	public void changeYouHuiListItem(YouHuiListModle item, boolean selected) {
		updateSelection(item, selected);
	}

	public void initDelCollectHttpHelper() {
		String url = buildDeleteUrl();
		if (StringUtils.isEmpty(url)) {
			return;
		}

		// Nothing is sent when buildDeleteUrl finds no usable id, for example a coupon-mode
		// selection whose items all lack coupon_detail_sysno.
		deleteRequest = new CollectHttpHelper(activity, url, handler, MSG_DELETE);
		deleteRequest.setBaseJsonAnalyze(new ResultJsonAnalyzer());
		deleteRequest.getHttpRequest();
	}

	// 处理收藏
	class CollectHttpHelper extends HttpRequest {
		public CollectHttpHelper(BaseActivity context, String url, Handler handler, int requestId) {
			super(context, url, handler, requestId);
		}

	}

	// 处理收藏返回json数据
	class ResultJsonAnalyzer extends BaseRequestHandler {

		@Override
		public void analyzeResult(JSONObject json, Bundle outBundle, int requestId) {
			// Results go into outBundle. The "requset_ok" key is read with this exact spelling in
			// onMessageReceived, so both must change together.
			switch (requestId) {
			// A missing or non-array rows value throws into the catch, so requset_ok stays unset
			// and onMessageReceived takes its failure branch with the error message.
			case MSG_LOAD_LIST:
				try {
					// 成功时解析
					String rows = json.getString("rows");
					if (rows == null) {
						outBundle.putString("error_msg", "数据解析异常");
						return;
					}

					List<YouHuiListModle> rowList = new LinkedList<YouHuiListModle>();
					rowList = JsonUtil.jsonArrayToBeanList(new JSONArray(rows),
							rowList, YouHuiListModle.class);
					outBundle.putSerializable("rows", (Serializable) rowList);
					outBundle.putBoolean("requset_ok", true);
				} catch (Exception e) {
					outBundle.putString("error_msg", "数据解析异常");
				}
				break;

			case MSG_DELETE:
				try {
					// 服务器返回的操作信息
					if (json.has("msg")) {
						String msg = json.getString("msg");
						outBundle.putString("msg", msg);
					} else {
						// An absent msg is stored as null, so onMessageReceived shows no toast.
						outBundle.putString("msg", null);
					}
					outBundle.putBoolean("requset_ok", true);
				} catch (Exception e) {
					outBundle.putString("error_msg", "数据解析异常");
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		displayList = new LinkedList<YouHuiListModle>();
		selectedItems = new LinkedList<YouHuiListModle>();
		youHuiType = "";
		if (arguments != null) {
			youHuiType = arguments.getString("youhuitype", "");
			// Types 21 and 32 use YouHuiListAdapter2. A missing argument bundle or any other type
			// falls through to YouHuiListAdapter3.
			if ("21".equals(youHuiType) || "32".equals(youHuiType)) {
				couponMode = true;
				adapter = YouHuiListAdapter2.getInstance(activity, this);
				return;
			}
		}
		adapter = YouHuiListAdapter3.getInstance(activity, this);

	}

	@Override
	public void onDestroy() {
		// The dialog is closed before teardown, and the adapter gets destoryAction after the
		// superclass has run.
		DialogUtils.closeDialog(confirmDialog);
		super.onDestroy();
		if (adapter != null) {
			adapter.destoryAction();
		}
	}

	/**
	 * 显示编辑控件或删除按钮
	 */
	public void setEditData(String editType) {
		// 编辑
		boolean isSelectedBtnShow = true;
		// 编辑 turns the selection buttons on. 删除 turns them off and sends the delete request for
		// the current selection. 取消 and any other text only turn them off.
		switch (editType) {
		case "编辑":
			isSelectedBtnShow = false;
			break;
		case "删除":
			isSelectedBtnShow = true;
			initDelCollectHttpHelper();
			break;
		case "取消":
			isSelectedBtnShow = true;
			break;
		}

		// The adapter receives the negation, so isSelectedBtnShow being true means the selection
		// buttons are hidden.
		if (adapter instanceof YouHuiListAdapter3) {
			((YouHuiListAdapter3) adapter).setShowSelectBtn(!isSelectedBtnShow);
		} else if (adapter instanceof YouHuiListAdapter2) {
			((YouHuiListAdapter2) adapter).setShowSelectBtn(!isSelectedBtnShow);
		}
	}

	private void removeSelectedItems() {
		// When displayList is the same list as adapter.lists, the second removeAll and filter act
		// on an already updated list.
		adapter.lists.removeAll(selectedItems);
		displayList.removeAll(selectedItems);
		// Deleting an entry can leave a dated row directly followed by another dated row, and
		// filterCollectedItems drops it.
		filterCollectedItems(adapter.lists);
		filterCollectedItems(displayList);
		adapter.notifyDataSetChanged();
		selectedItems.clear();
		// Once every row is gone, updateData is called rather than leaving an empty list on
		// screen.
		if (displayList.size() == 0) {
			updateData();
		}
	}

	/**
	 * 设置长按事件
	 * 
	 */
	private void setLongClickListener() {
		listView.setOnItemLongClickListener(new NewItemLongClickListener(this));
	}

	private String buildListUrl() {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		// Requests 20 rows of the current page for this youhuitype.
		map.put("pagesize", "20");
		map.put("pageindex", String.valueOf(currentPage));
		map.put("youhuitype", youHuiType);
		return ApiUrls.getGetUrl(activity, ApiUrls.MY_FAV_URL, map);

	}

	private String buildDeleteUrl() {
		StringBuilder strBuilder = new StringBuilder();
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		// Ids are joined with trailing commas. For example, article ids 11 and 12 give 11,12, and
		// the final comma is cut below to send postSysNo=11,12. In coupon mode, items without
		// coupon_detail_sysno are skipped.
		for (YouHuiListModle item : selectedItems) {
			if (!couponMode) {
				strBuilder.append(item.getArticle_id());
				strBuilder.append(",");
			} else {
				if (!StringUtils.isEmpty(item.getCoupon_detail_sysno())) {
					strBuilder.append(item.getCoupon_detail_sysno());
					strBuilder.append(",");
				}
			}
		}
		// Null tells initDelCollectHttpHelper to send nothing.
		if (StringUtils.isEmpty(strBuilder.toString())) {
			return null;
		}

		map.put("postSysNo", strBuilder.substring(0, strBuilder.length() - 1));
		// actiontype is 201 for coupon deletions and 101 otherwise.
		if (couponMode) {
			map.put("actiontype", "201");
		} else {
			map.put("actiontype", "101");
		}

		map.put("youhuitype", youHuiType);
		return ApiUrls.getGetUrl(activity, ApiUrls.DETAIL_USER_ACTION_URL, map);
	}

	private void requestCollectList() {
		listRequest = new CollectHttpHelper(activity, buildListUrl(), handler, MSG_LOAD_LIST);
		listRequest.setBaseJsonAnalyze(new ResultJsonAnalyzer());
		listRequest.getHttpRequest();
	}

	@Override
	protected void loadData() {
		requestCollectList();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onMessageReceived(Message msg) {
		super.onMessageReceived(msg);
		Bundle data = msg.getData();
		// Success needs both requset_ok from ResultJsonAnalyzer and an error_code of 0 in the same
		// Bundle.
		if (data.getBoolean("requset_ok", false) && data.getString("error_code").equals("0")) {
			// During a refresh, the old rows are cleared before the reply is applied, for either
			// request type.
			if (refreshing) {
				adapter.clear();
				displayList.clear();
			}
			switch (msg.what) {
			case MSG_LOAD_LIST:
				List<YouHuiListModle> lists = (List<YouHuiListModle>) data.getSerializable("rows");
				if (lists.size() > 0) {
					noDataView.setVisibility(View.GONE);
					adapter.appendList(lists); // 添加
					// From here on, displayList and adapter.lists are one list, so positions from
					// the list view index both.
					displayList = adapter.lists;
				} else {
					// An empty page after the first gives a toast, while an empty first page shows
					// the empty-favourites image. Both set noMoreData.
					if (currentPage > 1) {
						noDataView.setVisibility(View.GONE);
						activity.showShortToast(activity.getString(R.string.E_MSG_04));
					} else {
						noDataView.setVisibility(View.VISIBLE);
						noDataImage.setImageResource(R.drawable.icon_no_fav);
					}
					noMoreData = true;
				}
				// The adapter is attached to the list view only on the first successful load.
				if (firstLoad) {
					listView.setAdapter(adapter);
					firstLoad = false;
				}

				if (refreshing) {
					refreshing = false;
				}
				listView.onBottomComplete(); // 停止加载
				break;
			case MSG_DELETE:
				String msgTip = data.getString("msg");
				if (!StringUtils.isEmpty(msgTip)) {
					activity.showShortToast(msgTip);
				}
				// Local rows are removed only after the server reply succeeds.
				removeSelectedItems();
				break;

			default:
				break;
			}
			progressView.setVisibility(View.GONE);
			refreshLayout.setRefreshing(false);
		} else {
			// A failed delete drops the selection, so the next attempt starts empty. A failed list
			// load stops the loaders and shows the network error view.
			if (MSG_DELETE == msg.what) {
				selectedItems.clear();
			} else if (MSG_LOAD_LIST == msg.what) {
				finishLoading();
			}
			activity.showShortToast(data.getString("error_msg"));
		}

	}

	@Override
	protected void setupContent() {
		netErrorView.setVisibility(View.GONE);
		requestCollectList();
		setLongClickListener();
	}

	private void updateSelection(YouHuiListModle item, boolean selected) {
		// Does nothing while selectedItems is still null.
		if (selectedItems == null) {
			return;
		}

		if (selected) {
			// Selecting an item twice adds it only once, so each id is sent once.
			if (!selectedItems.contains(item)) {
				selectedItems.add(item);
			}
		} else {
			selectedItems.remove(item);
		}

		// The host's edit button reads 取消 when nothing is selected and 删除 otherwise, the same
		// strings setEditData handles.
		if (activity instanceof RefreshListActivity) {
			if (selectedItems.size() == 0) {
				((RefreshListActivity) activity).setEditBtnText("取消");
			} else {
				((RefreshListActivity) activity).setEditBtnText("删除");
			}
		}

	}

	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// In selection mode, a tap flips the row's select flag and redraws instead of opening the
		// item.
		if (adapter instanceof YouHuiListAdapter3 && ((YouHuiListAdapter3) adapter).isShowSelectBtn()) {
			displayList.get(position).setCurrentSelectStatus(
					!displayList.get(position).isCurrentSelectStatus());
			adapter.notifyDataSetChanged();
			return;
		}

		if (adapter instanceof YouHuiListAdapter2 && ((YouHuiListAdapter2) adapter).isShowSelectBtn()) {
			displayList.get(position).setCurrentSelectStatus(
					!displayList.get(position).isCurrentSelectStatus());
			adapter.notifyDataSetChanged();
			return;
		}

		BannerModle modle = new BannerModle();
		Bundle bundle = new Bundle();
		// The tracking page name depends on youhuitype: 21, 32, or anything else.
		switch (youHuiType) {
		case "21":
			activity.setTrackPageName("商品关注", "", bundle);
			break;
		case "32":
			activity.setTrackPageName("浏览足迹", "", bundle);
			break;
		default:
			activity.setTrackPageName("优惠收藏", "", bundle);
			break;
		}

		if (couponMode) {
			// Coupon rows with a collect date are not opened.
			if (!StringUtils.isEmpty(displayList.get(position).getArticle_collect_date())) {
				return;
			}
			activity.setListItemClickAction(displayList.get(position), bundle, position);
		} else {
			// Other rows open as a detail page keyed by article id, carrying the row's tracking
			// values.
			modle.setSub_value(displayList.get(position).getArticle_id());
			modle.setSub_type("detail");
			modle.setClick_track(displayList.get(position).getClick_track());
			modle.setShow_track(displayList.get(position).getShow_track());
			activity.hotCategoryClickAction(modle, bundle);
		}
	}

	/**
	 * neighborItem may be null. When present, it is deleted together with curItem.
	 */
	void showDeleteConfirm(YouHuiListModle curItem, final YouHuiListModle neighborItem) {
		View.OnClickListener cancel = new CancelDeleteListener(this);

		View.OnClickListener ok = new ConfirmDeleteListener(this, curItem, neighborItem);
		confirmDialog = DialogUtils.createSureAndCancelDialog(activity, "确定要删除该收藏吗？", "否", "是", cancel,
				ok);
		DialogUtils.showDialog(confirmDialog);
	}

	private void filterCollectedItems(List<YouHuiListModle> lists) {
		// A lone row with a collect date is removed. Otherwise, each dated row followed directly
		// by another dated row is removed. Example: [D1, A, D2, D3, B] loses D2 and keeps D1 and
		// D3. The last row is checked only in the lone-row case.
		if (lists.size() == 1) {
			if (!StringUtils.isEmpty(lists.get(0).getArticle_collect_date())) {
				lists.clear();
			}
		} else {
			List<YouHuiListModle> removed = new ArrayList<YouHuiListModle>();
			for (int i = 0; i < lists.size() - 1; i++) {
				YouHuiListModle item = lists.get(i);
				if (!StringUtils.isEmpty(item.getArticle_collect_date())
						&& !StringUtils.isEmpty(lists.get(i + 1).getArticle_collect_date())) {
					removed.add(item);
				}
			}
			lists.removeAll(removed);
		}
	}

	/**
	 * Failure path for the list load: it stops the bottom loader and refresh spinner and shows the
	 * network error view.
	 */
	private void finishLoading() {
		listView.onBottomComplete(); // 停止加载
		progressView.setVisibility(View.GONE);
		refreshLayout.setRefreshing(false);
		netErrorView.setVisibility(View.VISIBLE);
	}
}
