/*
 * Opens the browse-history popup on the detail page. It first requires login and opens
 * LoginActivity if the user is not logged in. It inflates the popup, wires the close areas, sets
 * up a vertical list with its adapter and a load-more scroll listener, and shows a frame-animated
 * loading point in place of the progress bar. It then adds the footer, shows the full-screen popup
 * from the bottom and requests the list. The activity's fields are assigned here so the request
 * and the other listeners work on this popup's views.
 */
package com.android.app.quanmama.activity;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.adapter.TaoKaListAdapter;
import com.android.app.quanmama.bean.UserInfoModle;
import com.android.app.quanmama.utils.animation.LoadingFrameAnimator;
import com.android.app.quanmama.view.CustomPopupWindow;

class TaoKeTrackPopupListener implements View.OnClickListener {

	final TaoKeDetailActivity activity;

	TaoKeTrackPopupListener(TaoKeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 判断是否登录
		if (!UserInfoModle.isLogin(activity)) {
			// Returns without building the popup, so nothing is requested until the user clicks
			// again after logging in.
			activity.openActivity(LoginActivity.class);
			return;
		}
		// Each click inflates a new layout and replaces every activity field set below.
		View popupLayout = LayoutInflater.from(activity).inflate(R.layout.pop_my_track_layout, null);
		View v_pop_situation = popupLayout.findViewById(R.id.v_pop_situation);
		// Both the outer area and the close bar get close listeners.
		v_pop_situation.setOnClickListener(new PopupCloseListener(this));
		LinearLayout ll_pop_close = (LinearLayout) popupLayout.findViewById(R.id.ll_pop_close);
		ll_pop_close.setOnClickListener(new ReCloseClickListener(this));
		activity.goodsRecyclerView = (RecyclerView) popupLayout.findViewById(R.id.rlv_pop_list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		// 设置为垂直布局，这也是默认的
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		// 设置布局管理器
		activity.goodsRecyclerView.setLayoutManager(layoutManager);

		activity.listAdapter = TaoKaListAdapter.getInstance(activity);
		activity.listAdapter.setShowTopDivider(false);
		activity.listAdapter.setOnItemClickListener(new BrowseHistoryItemClickListener(this));
		activity.goodsRecyclerView.setAdapter(activity.listAdapter);
		activity.goodsRecyclerView.addOnScrollListener(new LoadMoreScrollListener(this, layoutManager));
		activity.loadingView = popupLayout.findViewById(R.id.include_pop_progress_bar);
		ProgressBar progressBar = (ProgressBar) activity.loadingView.findViewById(R.id.progressBar);
		// The progress bar is hidden and the point image is shown instead, animated by the
		// LoadingFrameAnimator stored on the activity.
		progressBar.setVisibility(View.GONE);
		ImageView pointView = (ImageView) activity.loadingView.findViewById(R.id.iv_loading_point);
		pointView.setVisibility(View.VISIBLE);
		activity.pendingCallbacks = new LoadingFrameAnimator(pointView, 80, 80L, 1);

		activity.loadingView.setVisibility(View.VISIBLE);

		activity.noDataText = (TextView) popupLayout.findViewById(R.id.tv_pop_no_data);
		// The no-data text starts hidden, while the loading view is visible until the request
		// answers.
		activity.noDataText.setVisibility(View.GONE);

		// 加载更多footerView
		activity.setFooterView();

		activity.backPopup = new CustomPopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		activity.backPopup.setAnimationStyle(R.style.popAnimation);
		activity.backPopup.setBackgroundDrawable(null);
		// transparentBg is optional and is shown only when present.
		if (activity.transparentBg != null) {
			activity.transparentBg.setVisibility(View.VISIBLE);
		}

		activity.backPopup.showAtLocation(activity.rootLayout, Gravity.BOTTOM, 0, 0);
		activity.backPopup.setOnDismissListener(new PopupDismissListener(this));
		// The request is sent only after the popup is showing with the loading view visible.
		activity.requestFavoriteList();
	}

}
