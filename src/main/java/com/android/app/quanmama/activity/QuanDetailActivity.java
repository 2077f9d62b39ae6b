/*
 * Shows one coupon passed in through the launching intent's extras under the key "quanMode",
 * filling the header image, title, store, counts, deadline and an embedded web page from its
 * fields. onCreate calls loadData, which reads the model and prepares the image loader. initViews
 * then finds the views, configures the WebView and binds the data, and only after that does
 * setListeners wire the clicks. Any exception in that chain ends in a single error toast, and the
 * steps after it, including the listeners, are not run. The receive button opens the coupon URL in
 * a web page, and both share controls start the same share flow.
 */
package com.android.app.quanmama.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.QuanModle;
import com.android.app.quanmama.utils.ImageOptionsUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public class QuanDetailActivity extends BaseActivity{
	
	/**
	 * Set once in loadData from the intent extras and read by bindData and by every click
	 * listener.
	 */
	QuanModle quanModel;
	
	private ImageView picImage;
	private ImageView storeLogoImage;
	ImageView storeGoImage;
	private TextView titleText;
	private TextView storeNameText;
	private TextView shareNumsText;
	private TextView participantsNumsText;
	private TextView surplusNumsText;
	private TextView deadDateText;
	private WebView webView;
	private RelativeLayout storeLayout;
	private RelativeLayout shareLayout;
	private Button receiveButton;
	
	private ImageLoader imageLoader;

	private DisplayImageOptions displayOptions;
	
	private ImageView headShareImage;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_quan_detail);
		loadData();
	}
	
	private void loadData(){
		try{
			Bundle extras = getIntent().getExtras();
			// With no extras this throws, and the catch below turns it into the error toast.
			quanModel = (QuanModle)extras.getSerializable("quanMode");
			imageLoader = ImageLoader.getInstance();
			displayOptions = ImageOptionsUtils.getListOptions();
			// Views must be found before setListeners runs, because it dereferences them.
			initViews();
			setListeners();
		}catch(Exception e){
			showShortToast(getString(R.string.E_MSG_01));
		}
	}
	
	private void initViews() {
		// headShareImage must be found here because setListeners attaches a click handler to it.
		initHeadShare();
		picImage = (ImageView) findViewById(R.id.iv_quan_detail_pic);
		storeLogoImage = (ImageView) findViewById(R.id.iv_quan_detail_store_logo);
		storeGoImage = (ImageView)findViewById(R.id.iv_quan_detail_store_go);
		titleText = (TextView) findViewById(R.id.tv_quan_detail_title);
		storeNameText = (TextView) findViewById(R.id.tv_quan_detail_store);
		shareNumsText = (TextView) findViewById(R.id.tv_quan_detail_share_nums);
		participantsNumsText = (TextView)findViewById(R.id.tv_participants_nums);
		surplusNumsText = (TextView)findViewById(R.id.tv_surplus_nums);
		deadDateText = (TextView)findViewById(R.id.tv_dead_date);
		storeLayout = (RelativeLayout)findViewById(R.id.rl_quan_detail_store);
		shareLayout = (RelativeLayout)findViewById(R.id.rl_quan_detail_share);
		receiveButton = (Button)findViewById(R.id.bt_immediately_receive);
		webView = (WebView) findViewById(R.id.wv_quan_detail_web);
		// The WebView is configured before bindData calls loadUrl, so JavaScript and the cache
		// mode apply to the first load.
		initWebView();
		bindData();
	}
	
	private void bindData(){
		imageLoader.displayImage(quanModel.getArticle_pic(),
				picImage, displayOptions);
		titleText.setText(quanModel.getArticle_title());
		// Only one of the text label or the logo image is filled: with no logo URL the store name
		// is shown as text and the logo view is left unloaded.
		if(StringUtils.isEmpty(quanModel.getArticle_channel_logo_url())){
			storeNameText.setText(getString(R.string.quan_store) + "    "
					+ quanModel.getArticle_channel_name());
		}else{
			imageLoader.displayImage(quanModel.getArticle_channel_logo_url(),
					storeLogoImage, displayOptions);
		}
		shareNumsText.setText(quanModel.getShare_nums()
				+ getString(R.string.share_nums));
		participantsNumsText.setText("    参与"+quanModel.getParticipants_nums()+"人");
		String surplus_nums = quanModel.getSurplus_nums();
		// A non-empty remaining count is parsed as an int; for example "0" or "-3" switches the
		// button to the sold-out text and disabled background, while "12" leaves it as laid out.
		if(!StringUtils.isEmpty(surplus_nums)){
			int surplus_nums_zoro = Integer.valueOf(surplus_nums);
			if(surplus_nums_zoro <= 0){
				receiveButton.setText(getString(R.string.surplus_nums_zoro));
				receiveButton.setBackgroundResource(R.drawable.join_btn_disable);
			}
		}
		surplusNumsText.setText("    "+surplus_nums+"份");
		deadDateText.setText(getString(R.string.dead_date) + "    "
				+ quanModel.getArticle_date().substring(0, 10));
		webView.loadUrl(quanModel.getArticle_url());
	}
	
	private void setListeners(){
    	storeLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showShortToast("功能即将上线");
			}
			
		});
    	
    	receiveButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty URL gives a failure toast instead of opening a page.
				String url = quanModel.getArticle_url();
				if(StringUtils.isEmpty(url)){
					showShortToast("领取失败");
					return;
				}
				skipToWebPage(quanModel.getArticle_url(), null);
			}
		});
    	
    	shareLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The progress dialog is shown before the activity and model are handed to
				// SharePageManager.
				showProgressDialog("");
				SharePageManager.getSharePageData(QuanDetailActivity.this, quanModel);
				
			}
		});
    	
    	headShareImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends the header share icon through shareLayout's listener, so both controls
				// start the same flow.
				shareLayout.performClick();
			}
		});
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
	    WebSettings settings = webView.getSettings();
	    settings.setJavaScriptEnabled(true);
		// LOAD_NO_CACHE makes the page load from the network each time instead of from the cache.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// A WebViewClient with no overrides keeps link navigation inside this WebView instead of
		// handing it to an external browser.
		webView.setWebViewClient(new WebViewClient() {
		});
	}
	
	private void initHeadShare(){
		headShareImage = (ImageView)findViewById(R.id.iv_quan_head_share);
	}
	
	@Override
	public void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics SDK can time how long this page is
        // visible.
        MobclickAgent.onResume(this);
    }
 
	@Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
