/*
 * Runs the full login screen. A button sets a login type on LoginManager, and LoginManager answers
 * through this activity's LoginCallback methods with either a map of login data or a status
 * message. An accepted map becomes a server login request, and UserInfoAnalyzer parses its JSON
 * reply into the message bundle. handleOtherMessage then either shows the error and re-enables the
 * buttons, or hands the bundle to LoginManager and finishes with RESULT_OK. On HarmonyOS a
 * scan-login page is also offered, and its result is picked up from preferences when the screen
 * starts again.
 */
package com.android.app.quanmama.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.bean.UserInfoModle;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.login.LoginCallback;
import com.android.app.quanmama.login.LoginManager;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.utils.DeviceInfoUtils;
import com.android.app.quanmama.utils.HarmonyOsUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends SwipeBackActivity implements View.OnClickListener,LoginCallback{
	/**
	 * Message what for the login reply; UserInfoAnalyzer ignores any other value and
	 * handleOtherMessage routes on it.
	 */
	private static final int REQUEST_OK_WHAT=1;
	/**
	 * Message what for status text posted by setLoginStateMsg.
	 */
	private static final int TOAST_WHAT = 2;
	private LoginManager loginManager;
	/**
	 * Loading indicator shown from startLogin until a login reply or a status message arrives.
	 */
	private View progressView;
	
	/**
	 * Must be ticked before either WeChat option starts; the QQ and Sina buttons do not check it.
	 */
	private CheckBox agreeCheckBox;
	TextView tipsView;
	
	private LinearLayout otherLoginLayout;
	private TextView titleView;
	
	private TextView wxScanView;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launch extras are kept for the analytics page name and are handed back to the caller by
        // finishWithResult.
        this.extras= getIntent().getExtras(); 
        // The activity is passed as both host and callback, so login data returns through
        // saveLoginInfo and status text through setLoginStateMsg.
        loginManager= new LoginManager(this, this);
        setContentView(R.layout.a_login);
        setImmerseLayout(findViewById(R.id.login_head), findViewById(R.id.rl_head_content));
        initViews();
       
    }
	
    
    
    private void initViews(){
    	
    	hideHeadBackground();
    	
    	progressView=findViewById(R.id.in_progress);
    	
    	findViewById(R.id.iv_qq_login).setOnClickListener(this);
    	findViewById(R.id.iv_sina_login).setOnClickListener(this);

    	findViewById(R.id.iv_login_weixin).setOnClickListener(this);
    	findViewById(R.id.tv_other_tip).setOnClickListener(this);
    	otherLoginLayout=(LinearLayout)findViewById(R.id.ll_other_type);
    	titleView=(TextView)findViewById(R.id.tv_title_recent);
    	titleView.setText(getString(R.string.login));
    	
    	findViewById(R.id.tv_user_service).setOnClickListener(this);
    	findViewById(R.id.tv_private_policy).setOnClickListener(this);	
    	
    	tipsView=(TextView)findViewById(R.id.tv_login_tips);
    	agreeCheckBox = (CheckBox) findViewById(R.id.cb_login);
    	agreeCheckBox.setOnCheckedChangeListener(new LoginCheckedChangeListener(this));
    	
    	// The bottom block and the scan-login link appear only on HarmonyOS; elsewhere they keep
    	// the layout's visibility.
    	if(HarmonyOsUtils.isHarmonyOs(this)){
    		findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
    	}   	
    	
    	if(HarmonyOsUtils.isHarmonyOs(this)){
    		wxScanView=(TextView)findViewById(R.id.tv_wx_scan);
    		wxScanView.setVisibility(View.VISIBLE);
    		wxScanView.setOnClickListener(this);
    	}
    }   	

	
    private void hideHeadBackground() {
		findViewById(R.id.iv_head_bg).setVisibility(View.GONE);
	}



	@Override
	public void onClick(View v) {
		// Without a network every button, including the agreement links, only shows a toast.
		if(!hasNetWork()){
			showShortToast(getString(R.string.not_network));
			return;
		}
		switch (v.getId()) {
		// Types set per button: 1 for Sina, 2 for QQ and 4 for WeChat; type 4 is also used for the
		// HarmonyOS scan result in onStart.
		case R.id.iv_sina_login://新浪微博登录
			loginManager.setLoginType(1);
			startLogin();
			break;
		case R.id.tv_user_service:
			skipToWebPage(ApiUrls.getUserAgreementUrl(this), null);
			break;
		case R.id.tv_private_policy:
			skipToWebPage(ApiUrls.getPrivatePolicyUrl(this), null);
			break;
		case R.id.iv_qq_login:
		    loginManager.setLoginType(2);
			startLogin();
			break;
		case R.id.iv_login_weixin:
			if(!agreeCheckBox.isChecked()){
				showShortToast("请先勾选同意隐私政策和服务协议");
				break;
			}
			loginManager.setLoginType(4);
			startLogin();
			break;
		
		case R.id.tv_wx_scan:
			if(!agreeCheckBox.isChecked()){
				showShortToast("请先勾选同意隐私政策和服务协议");
				return;
			}
			// Scan login opens a web page keyed by the device uid instead of going through
			// LoginManager; its result is read back in onStart.
			String wxUrl="https://www.shop.example/weixin/appWxLogin.aspx?uid="+DeviceInfoUtils.getUid(this);
			skipToWebPage(wxUrl, null);
			break;

		}		
	}

	
	
	@Override
	protected void onStart() {
		super.onStart();
		// 鸿蒙系统下读取扫码登录保存的登录信息
		if(HarmonyOsUtils.isHarmonyOs(this)){
			String loginInfo=PreferenceUtils.getString(this, "LoginInfo_WX_SCAN");
			try{
				if(!StringUtils.isEmpty(loginInfo) && loginManager!=null){
					HashMap<String, String> loginMap=JsonUtil.jsonObjectToMap(loginInfo);
					loginManager.setLoginType(4);
					saveLoginInfo(loginMap);
				}
				PreferenceUtils.putString(this, "LoginInfo_WX_SCAN", "");
			}catch(Exception ex){}
			
		}
	}



	private void startLogin(){
		// Buttons are disabled before loginAction so a second tap cannot start a parallel login;
		// setLoginStateMsg, a failed reply and onStop turn them back on.
		setViewsClickable(false);
		progressView.setVisibility(View.VISIBLE);
		loginManager.loginAction();
	}
	
    /**
     * Only the four login buttons are toggled; the agreement links and the scan link stay
     * clickable.
     */
    private void setViewsClickable(boolean clickable){
    	findViewById(R.id.iv_qq_login).setClickable(clickable);
    	findViewById(R.id.iv_sina_login).setClickable(clickable);
    	findViewById(R.id.tv_other_tip).setClickable(clickable);
    	findViewById(R.id.iv_login_weixin).setClickable(clickable);
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	UMShareAPI.get(this).release();
    }
	
	
	
    @Override
	protected void onStop() {
		super.onStop();
		// Re-enables the buttons whenever the screen leaves the foreground, so they work again if
		// the user comes back without a result.
		setViewsClickable(true);
	}





	/**
	 * The page name is the launching extra currentpage, falling back to the class name; onResume
	 * uses the same rule so each start has a matching end.
	 */
	@Override
    public void onPause() {
    	super.onPause();
		if(extras!=null){
			MobclickAgent.onPageEnd(extras.getString("currentpage", LoginActivity.class.getSimpleName()));
		}else{
			MobclickAgent.onPageEnd(LoginActivity.class.getSimpleName());
		}
    }
    @Override
    public void onResume() {
    	super.onResume();
		if(extras!=null){
			MobclickAgent.onPageStart(extras.getString("currentpage", LoginActivity.class.getSimpleName()));
		}else{
			MobclickAgent.onPageStart(LoginActivity.class.getSimpleName());
		}
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    private void finishWithResult(){
    	// The caller gets back its own launch extras along with RESULT_OK.
    	Intent intent = new Intent();  
		if (extras != null) {
			intent.putExtras(extras);
		}
		this.setResult(RESULT_OK, intent);  
        this.finish(); 
    }
    
    
    private void sendLoginRequest(){
    	// An empty login URL from LoginManager means no request is sent; only a toast is shown.
    	if(StringUtils.isEmpty(loginManager.getLoginUrl())){
			showShortToast("亲，网络好像走丢了(T＿T)");
			return;
		}
	
		// The reply comes back to messageHandler under REQUEST_OK_WHAT, with its bundle filled by
		// UserInfoAnalyzer.
		HttpRequest request=new LoginRequest(this, loginManager.getLoginUrl(), messageHandler, REQUEST_OK_WHAT);
		request.setBaseJsonAnalyze(new UserInfoAnalyzer());
		request.getHttpRequest();
    }
    
    @Override
	protected void handleOtherMessage(Message msg) {
		super.handleOtherMessage(msg);
		Bundle bundle=msg.getData();
		// A login reply counts as success only when requset_ok is true and error_code equals "0".
		// For example, a reply that failed to parse has no requset_ok, so this branch shows the
		// analyzer's parse error text.
		if(msg.what==REQUEST_OK_WHAT && (!bundle.getBoolean("requset_ok") 
				|| !(bundle.getString("error_code")).equals("0"))){
			setViewsClickable(true);
			showShortToast(bundle.getString("error_msg"));
			progressView.setVisibility(View.GONE);
			return;
		}
		switch (msg.what) {
		
		case REQUEST_OK_WHAT:
			// LoginManager receives the bundle, whose data key holds the parsed UserInfoModle,
			// before the activity closes.
			loginManager.loginSuccess(bundle);
			progressView.setVisibility(View.GONE);
			finishWithResult();
			break;
			
		case TOAST_WHAT:
			// Status text is toasted only when non-empty, but the loading indicator is hidden
			// either way.
			String info=(String) msg.obj;
			if(!StringUtils.isEmpty(info)){
				Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT).show();
			}
			progressView.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}
    
	/**
	 * Adds nothing to HttpRequest beyond its constructor.
	 */
	class LoginRequest extends HttpRequest{


		public LoginRequest(BaseActivity activity, String url, Handler handler, int msgWhat) {
			super(activity, url, handler, msgWhat);
		}
		
	}
	
	/**
	 * Parses the JSON reply into a UserInfoModle stored under data, and sets requset_ok only when
	 * that works. On a parse exception it leaves requset_ok unset and puts a parse error message
	 * instead.
	 */
	class UserInfoAnalyzer extends BaseRequestHandler{

		@Override
		public void analyzeResult(JSONObject result, Bundle bundle,int msgWhat) {
			if(msgWhat!=REQUEST_OK_WHAT){
				return;
			}
			try{
				UserInfoModle modle=JsonUtil.jsonObjectToBean(result, UserInfoModle.class);
				bundle.putSerializable("data", modle);
				bundle.putBoolean("requset_ok", true);
			}catch (Exception e) {
				bundle.putString("error_msg", "数据解析异常");
			}
			
		}
		
	}
	

	

	@Override
	public void saveLoginInfo(Map<String, String> loginMap) {
		if(loginManager.saveLoginInfo(loginMap)){
			onLoginInfoSaved();
		}else{
			showShortToast("登录失败，请选用其他方式登录");
		}
		
	}


	private void onLoginInfoSaved(){
		sendLoginRequest();
	}
	

	@Override
	public void setLoginStateMsg(String msg) {
		setViewsClickable(true);
		Message message=messageHandler.obtainMessage();
		message.what=TOAST_WHAT;
		message.obj=msg;
		messageHandler.sendMessage(message);
	}



}
