/*
 * Shows the app's version name under a fixed title and lets the user check for a newer build by
 * tapping the version row. The tap handler first tests the network and either shows a no-network
 * toast or asks the Baidu auto-update SDK to check. The SDK reports back through
 * UpdateCheckCallback, which either tells the user the app is current or passes both update
 * objects on to AutoUpdateUtils to show the update dialog. Views are bound before setupViews runs,
 * because setupViews writes into those fields.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.AutoUpdateUtils;
import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.AppUpdateInfoForInstall;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.CPCheckUpdateCallback;

public class AboutUsActivity extends SwipeBackActivity implements View.OnClickListener {
	
	private TextView titleView;
	private TextView versionText;
	private LinearLayout versionCheckLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_about_us);
		// Passes the header views so the immersive status-bar layout can adjust them; this needs
		// the layout set on the line above.
		setImmerseLayout(findViewById(R.id.head_lyout), findViewById(R.id.rl_head_content));
		bindViews();
		setupViews();
	}
	
	private void bindViews() {
		versionText = (TextView) findViewById(R.id.tv_app_version);
		titleView = (TextView) findViewById(R.id.tv_title_recent);
		versionCheckLayout = (LinearLayout) findViewById(R.id.ll_app_version_check);
	}
	
	private void setupViews() {
		// The version name gets a "v" prefix, so a version name of 2.3.1 is shown as v2.3.1.
		versionText.setText("v"+CommonUtils.getVersionName(this));
		titleView.setText("关于我们");
		versionCheckLayout.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Only the version row is registered with this listener, so any other id falls through to
		// default and does nothing.
		switch (v.getId()) {
		case R.id.ll_app_version_check:
			if (hasNetWork()) {
				checkForUpdate();
			} else {
				Toast.makeText(this, getString(R.string.not_network), Toast.LENGTH_LONG).show();
			}
			break;

		default:
			break;
		}
	}
	
	/** 获取新版本信息 */
	private void checkForUpdate() {
		BDAutoUpdateSDK.cpUpdateCheck(this, new UpdateCheckCallback());
	}

	private class UpdateCheckCallback implements CPCheckUpdateCallback {

		@Override
		public void onCheckUpdateCallback(AppUpdateInfo info, AppUpdateInfoForInstall infoForInstall) {
			// The SDK signals "no update" by passing null for both objects; if either one is
			// present, the update flow runs.
			if (info == null && infoForInstall == null) {
				Toast.makeText(AboutUsActivity.this, "您使用的已经是最新版本，无需更新。", Toast.LENGTH_LONG).show();
			} else {
				// 执行自动更新流程。
				AutoUpdateUtils.showAutoUpdateDialog(AboutUsActivity.this, info, infoForInstall);
			}
		}

	}
}
