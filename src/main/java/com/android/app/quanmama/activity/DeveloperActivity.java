/*
 * Internal settings screen that lets a developer pick the API host, the port and three debug
 * flags, then save them to preferences. onCreate binds the views, and loadSettings fills them from
 * stored values and makes this activity the click listener. Taps open pick lists whose listener
 * classes receive the same option arrays, and the commit button runs saveSettings, which writes
 * everything back, wipes the caches and closes the screen. The flags are saved from the current
 * label texts, so those labels are the state shared between the dialogs and saveSettings.
 */
package com.android.app.quanmama.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.utils.CacheUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.ImageCacheUtils;
import com.android.app.quanmama.utils.PreferenceUtils;

public class DeveloperActivity extends SwipeBackActivity implements
		View.OnClickListener {

	/**
	 * Package-private, like the text views below, so other classes in this package can read and
	 * set them.
	 */
	EditText portInput, hostInput;
	TextView portText, hostText, testText, trackText, tbTrackText;
	private Button commitButton;
	private CheckBox editCheckBox;

	private void saveSettings() {
		try {
			String port = portInput.getText().toString();
			String host = hostInput.getText().toString();
			String end = port;
			// These two hosts are always stored without a port, whatever was typed, so the saved
			// host for them is the bare URL.
			if ("http://android.shop.example".equals(host) || "http://imgserver.shop.example:6180".equals(host)) {
				port = "无";
			}
			if (!"无".equals(port)) {
				end = host + ":" + port;
			} else {
				end = host;
			}
			PreferenceUtils.putString(this, "qmm_i_port", port);
			PreferenceUtils.putString(this, "qmm_i_host", end);

			// Each flag is derived from the label text the dialogs set, and is true only when it
			// matches the enabled wording exactly.
			PreferenceUtils.putBoolean(this, "qmm_i_is_test", "测试".equals(testText.getText().toString()));
			PreferenceUtils.putBoolean(this, "qmm_i_show_track", "显示track".equals(trackText.getText().toString()));
			PreferenceUtils.putBoolean(this, "qmm_i_show_tb_track", "显示埋点".equals(tbTrackText.getText().toString()));
			// Caches are wiped so data fetched from the old server is not reused, and the toast
			// asks the user to kill and restart the app.
			clearCache(this);
			showShortToast("请退出，杀掉app进程，重新进入");
			finish();
		} catch (Exception e) {
			// A failure while reading or saving shows a generic error toast, and finish is not
			// reached, so the screen stays open.
			showShortToast("设置错误");
		}

	}

	private void loadSettings() {
		// Falls back to ApiUrls.QUAN_HOST when no host has been saved yet.
		String host = PreferenceUtils.getString(this, "qmm_i_host", ApiUrls.QUAN_HOST);
		if (host.contains("com:")) {
			// 包含端口号
			if (host.split(":").length > 2) {
				host = host.split(":")[0] + ":" + host.split(":")[1];
			}
			portText.setText(PreferenceUtils.getString(this, "qmm_i_port",
					String.valueOf(ApiUrls.PORT)));
		} else {
			portText.setText("无");
		}
		hostText.setText(host);
		// The flags default to Constdata.QMM_DEBUG when unset and are shown as the same label
		// texts that saveSettings later compares against.
		testText.setText(PreferenceUtils.getBoolean(this, "qmm_i_is_test",
				Constdata.QMM_DEBUG) ? "测试" : "线上");
		trackText.setText(PreferenceUtils.getBoolean(this, "qmm_i_show_track",
				Constdata.QMM_DEBUG) ? "显示track" : "不显示track");
		tbTrackText.setText(PreferenceUtils.getBoolean(this, "qmm_i_show_tb_track",
				Constdata.QMM_DEBUG) ? "显示埋点" : "不显示埋点");

		// The editable fields start as copies of the displayed values, so committing without edits
		// recombines the loaded host and port.
		hostInput.setText(hostText.getText());
		portInput.setText(portText.getText());

		hostText.setOnClickListener(this);
		portText.setOnClickListener(this);
		portInput.setOnClickListener(this);
		hostInput.setOnClickListener(this);
		testText.setOnClickListener(this);
		trackText.setOnClickListener(this);
		tbTrackText.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		// The edit checkbox gets its own listener, which is handed this activity.
		editCheckBox.setOnCheckedChangeListener(new DeveloperEditCheckListener(this));

	}

	private void showHostDialog() {
		// The options array is given both to the dialog and to its listener.
		String[] options = { "http://android.shop.example",
				"http://www.shop.example",
				"http://webserver1.shop.example",
				"http://webserver2.shop.example",
				"http://webserver3.shop.example",
				"http://test.shop.example", };
		Dialog dialog = new AlertDialog.Builder(this)
				.setItems(
						options,
						new DeveloperBothOptionListener(this, options)).create();
		// Tapping outside the list dismisses it, and no item listener runs.
		dialog.setCanceledOnTouchOutside(true);
		DialogUtils.showDialog(dialog);
	}

	private void showPortDialog() {
		// 无 is the value that saveSettings and loadSettings treat as no port.
		String[] options = { "8000", "80", "7999", "7998", "7997", "7996", "无", };
		Dialog dialog = new AlertDialog.Builder(this)
				.setItems(
						options,
						new DeveloperTextChoiceListener(this, options)).create();
		dialog.setCanceledOnTouchOutside(true);
		DialogUtils.showDialog(dialog);
	}

	private void showTbTrackDialog() {
		String[] options = { "显示埋点", "不显示埋点", };
		Dialog dialog = new AlertDialog.Builder(this).setItems(options,
				new DeveloperSecondOptionListener(this, options)).create();
		dialog.setCanceledOnTouchOutside(true);
		DialogUtils.showDialog(dialog);
	}

	/**
	 * 是否显示track
	 */
	private void showTrackDialog() {
		String[] options = { "显示track", "不显示track", };
		Dialog dialog = new AlertDialog.Builder(this).setItems(options,
				new DeveloperFirstOptionListener(this, options)).create();
		dialog.setCanceledOnTouchOutside(true);
		DialogUtils.showDialog(dialog);
	}

	private void showTestDialog() {
		String[] options = { "测试", "线上", };
		Dialog dialog = new AlertDialog.Builder(this).setItems(options,
				new DeveloperSelectListener(this, options)).create();
		dialog.setCanceledOnTouchOutside(true);
		DialogUtils.showDialog(dialog);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.a_dveloper);
		setImmerseLayout(findViewById(R.id.head_layout),findViewById(R.id.rl_head_content));
		// bindViews must run before loadSettings, which reads and sets every bound view.
		bindViews();
		loadSettings();
	}

	private void bindViews() {
		portInput = (EditText) findViewById(R.id.et_port);
		hostInput = (EditText) findViewById(R.id.et_http);
		portText = (TextView) findViewById(R.id.tv_port);
		hostText = (TextView) findViewById(R.id.tv_http);
		testText = (TextView) findViewById(R.id.tv_test);
		editCheckBox = (CheckBox)findViewById(R.id.cb_edit);
		trackText = (TextView) findViewById(R.id.tv_show_track);
		tbTrackText = (TextView) findViewById(R.id.tv_show_tb_track);
		commitButton = (Button) findViewById(R.id.bt_commit);

		//标题栏文字
		((TextView)findViewById(R.id.tv_title_recent)).setText("内部设置");
	}

	private void clearCache(Activity activity) {
		// Clears the CacheUtils store, the image cache folder and the application data.
		CacheUtils.get(activity).clear();
		ImageCacheUtils.clean(ImageCacheUtils.getImageCachePath(activity));
		CacheUtils.cleanApplicationData(activity);
	}

	@Override
	public void onClick(View v) {
		// Each editable field opens the same preset list as its label, so host and port can be
		// picked instead of typed.
		switch (v.getId()) {
		case R.id.et_port:
		case R.id.tv_port:
			showPortDialog();
			break;
		case R.id.et_http:
		case R.id.tv_http:
			showHostDialog();
			break;
		case R.id.tv_test:
			showTestDialog();
			break;
		case R.id.tv_show_track:
			showTrackDialog();
			break;
		case R.id.tv_show_tb_track:
			showTbTrackDialog();
			break;
		case R.id.bt_commit:
			saveSettings();
			break;
		default:
			break;
		}

	}

}
