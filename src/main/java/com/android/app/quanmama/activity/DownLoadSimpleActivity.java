/*
 * Shows a download task's web page and runs file downloads for it, sending progress back into the
 * page. onCreate reads the page URL from the intent extras, sets up the WebView with JsBridge and
 * custom clients, loads the page and obtains a DownloadManager with this activity as its listener.
 * startDownload and stopDownload drive the manager, and updateProgress calls the page's
 * fileDownloading function, then installs the file once the download completes. Each lifecycle
 * callback is forwarded to a matching JavaScript function in the page.
 */
package com.android.app.quanmama.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.bean.FileInfoModel;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.download.DownloadManager;
import com.android.app.quanmama.bridge.JsBridge;
import com.android.app.quanmama.callback.ProgressListener;
import com.android.app.quanmama.utils.FileUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.WebSettingsUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class DownLoadSimpleActivity extends SwipeBackActivity implements
		ProgressListener {

	private WebView webView;
	Bundle bundle;
	private String url;
	private FileInfoModel fileInfo;
	private DownloadManager downloadManager =null;

	@SuppressLint("SetJavaScriptEnabled")
	private void configureWebView(WebView webview) {
		WebSettingsUtils.getSettingInstance(webview, JsBridge.class,this);
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不要使用本地缓存
		webview.setWebViewClient(new DownloadWebViewClient(this));
		webview.setWebChromeClient(new DownLoadSimpleWebChromeClient(this));
	}

	private void loadDetail(){
		((TextView)findViewById(R.id.tv_title_recent)).setText("任务详情");
		// The empty parameter map means no extra query values are supplied to ApiUrls.getGetUrl.
		webView.loadUrl(ApiUrls.getGetUrl(this, url,new HashMap<String,String>()));
		downloadManager = DownloadManager.getInstance(this,this);
		downloadManager.refreshListerner(this);	
	}
	private void initWebView(){
		webView = (WebView) findViewById(R.id.wv_detail);
		configureWebView(webView);
		findViewById(R.id.bottom_layout).setVisibility(View.GONE);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.a_download_detail);
		setImmerseLayout(findViewById(R.id.head_layout),findViewById(R.id.rl_head_content));
		
		bundle = getIntent().getExtras();
		// Without extras the page is never loaded, so webView and downloadManager stay null, which
		// is why the lifecycle methods and startDownload check them.
		if (bundle == null) {
			showShortToast(getString(R.string.E_MSG_05));
			return;
		}
		url = bundle.getString("webview_url");
		initWebView();
		loadDetail();
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(downloadManager!=null){
			downloadManager.stop();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (null != bundle) {
			// Page analytics use the caller-supplied currentpage name, falling back to this
			// class's simple name.
			MobclickAgent.onPageEnd(bundle.getString(
					"currentpage",
					DownLoadSimpleActivity.class.getSimpleName()));
		} else {
			MobclickAgent.onPageEnd(DownLoadSimpleActivity.class
					.getSimpleName());
		}
		if (webView != null) {
			// Lifecycle events reach the page by evaluating a JavaScript call in it.
			webView.loadUrl("JavaScript:activityOnPause()");
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		if (null != bundle) {
			MobclickAgent.onPageStart(bundle.getString(
					"currentpage",
					DownLoadSimpleActivity.class.getSimpleName()));
		} else {
			MobclickAgent.onPageStart(DownLoadSimpleActivity.class
					.getSimpleName());
		}
		if (webView != null) {
			webView.loadUrl("JavaScript:activityOnResume()");
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (webView != null) {
			webView.loadUrl("JavaScript:activityOnStart()");
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (webView != null) {
			webView.loadUrl("JavaScript:activityOnStop()");
		}
	}
	
	public void startDownload(FileInfoModel fileInfo){
		if(null==downloadManager){
			return;
		}
		downloadManager.refreshListerner(this);	
		// The caller's model is changed in place and kept, because updateProgress needs its file
		// path to install the file.
		this.fileInfo = fileInfo;
		this.fileInfo.setFileId("-991");
		this.fileInfo.setFinished(0);
		downloadManager.start(this.fileInfo);
	}
	
	public void stopDownload(FileInfoModel fileInfo){
		// A missing model or an empty URL is ignored, since the URL tells the manager which
		// download to stop.
		if(fileInfo==null||StringUtils.isEmpty(fileInfo.getUrl())){
			return;
		}
		if(downloadManager!=null){
			downloadManager.stop(fileInfo.getUrl());
		}
	}

	@Override
	public void updateProgress(int startPos, int endPos) {
		try{
			webView.loadUrl("JavaScript:fileDownloading("+startPos+","+endPos+")");
			// Completion is taken as endPos reaching startPos, for example 2048 and 2048, and the
			// stored file is then installed.
			if(endPos>=startPos){
				// 下载完成
				FileUtils.install(fileInfo.getFilePath(),this);
			}
		}catch(Exception ex){
			
		}
	}
}
