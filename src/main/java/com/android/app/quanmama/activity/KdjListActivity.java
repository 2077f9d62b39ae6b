/*
 * Swipe-back screen for a store's coupon list: onCreate sets the layout and immersive header,
 * takes the intent extras, titles the page with the store name, then picks a fragment and hands it
 * the same extras.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.fragment.BaseFragment;
import com.android.app.quanmama.fragment.KdjBarFragment;
import com.android.app.quanmama.fragment.KdjListFragment;

/**
 * Kdj优惠券列表详情
 * 
 */
public class KdjListActivity extends SwipeBackActivity {
	private Bundle args;

	private TextView titleView;

	/**
	 * 加载不同的Fragment
	 */
	private void loadFragment() {
		BaseFragment fragment;
		// A true isKdjMyCollections flag picks KdjListFragment; false or absent picks
		// KdjBarFragment.
		if (args.getBoolean("isKdjMyCollections", false)) {
			fragment = new KdjListFragment();
		} else {
			fragment = new KdjBarFragment();
		}
		fragment.setArguments(args);
		switchFragment(R.id.f_content, fragment);
	}

	private void init() {
		titleView = (TextView) findViewById(R.id.tv_title_recent);
		// A missing storeName key yields the literal text null in front of the suffix.
		titleView.setText(args.getString("storeName") + "优惠券");
		loadFragment();
	}

	@Override
	public void doBack(View view) {
		this.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_common);
		setImmerseLayout(findViewById(R.id.include_head),
				findViewById(R.id.rl_head_content));
		// Must be set before init(), which reads storeName and the collection flag from these
		// extras.
		args = getIntent().getExtras();
		init();
	}

}
