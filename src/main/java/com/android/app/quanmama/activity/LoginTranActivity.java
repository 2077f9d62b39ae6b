/*
 * Runs a compact dialog-style login that offers only WeChat. Both WeChat views set login type 4 on
 * LoginManager and start it, and login data returned through saveLoginInfo is sent to the server.
 * UserInfoAnalyzer parses the reply, and handleOtherMessage either re-enables the views with an
 * error toast or hands the bundle to LoginManager and finishes with RESULT_OK. Unlike
 * LoginActivity it has no progress view, agreement check or HarmonyOS scan path, and it closes
 * without a transition animation.
 */
package com.android.app.quanmama.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.UserInfoModle;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.login.LoginCallback;
import com.android.app.quanmama.login.LoginManager;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.Map;

import org.json.JSONObject;

/**
 * 中间登录
 */
public class LoginTranActivity extends BaseActivity implements View.OnClickListener,LoginCallback{
	/**
	 * Message what for the login reply; the analyzer only fills bundles for this value.
	 */
	private static final int REQUEST_OK_WHAT=1;
	private static final int TOAST_WHAT = 2;
	private LoginManager loginManager;
	
	
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launch extras feed the analytics page name and are returned by finishWithResult.
        this.extras= getIntent().getExtras(); 
        loginManager= new LoginManager(this, this);
        setContentView(R.layout.dialog_login);
        setImmerseLayoutDefault();
        initViews();
    }
    
    private void initViews(){
    	
    	findViewById(R.id.iv_weixin_login).setOnClickListener(this);
    	findViewById(R.id.tv_weixin_login).setOnClickListener(this);
    	
    	findViewById(R.id.v_location).setOnClickListener(new FinishClickListener2(this));
    	findViewById(R.id.iv_close).setOnClickListener(new LoginTranCloseListener(this));
    	
    	TextView viceTextView=(TextView)findViewById(R.id.tv_vice_title);
    	// A non-empty login_tran_vice_title preference replaces the layout's subtitle; an empty or
    	// missing value keeps the layout text.
    	if(!StringUtils.isEmpty(PreferenceUtils.getString(this, "login_tran_vice_title", ""))){
    		viceTextView.setText(PreferenceUtils.getString(this, "login_tran_vice_title", ""));
    	}
    	
    }   	

	
	@Override
	public void onClick(View v) {
		// Without a network no login starts; only a toast is shown.
		if(!hasNetWork()){
			showShortToast(getString(R.string.not_network));
			return;
		}
		switch (v.getId()) {
		// The icon and the label both start WeChat login with type 4.
		case R.id.iv_weixin_login://微信登录
		case R.id.tv_weixin_login:
			loginManager.setLoginType(4);
			startLogin();
			break;
		}		
	}

	private void startLogin(){
		// Disabling both views first keeps a second tap from starting another login; a failure, a
		// status message or onStop re-enables them.
		setViewsClickable(false);
		loginManager.loginAction();
	}
	
    private void setViewsClickable(boolean clickable){
    	findViewById(R.id.iv_weixin_login).setClickable(clickable);
    	findViewById(R.id.tv_weixin_login).setClickable(clickable);
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	UMShareAPI.get(this).release();
    }
	
	
	
    @Override
	    protected void onStart() {
			super.onStart();
		}



	@Override
	protected void onStop() {
		super.onStop();
		// Re-enables the WeChat views whenever the dialog leaves the foreground.
		setViewsClickable(true);
	}





	/**
	 * The analytics page name comes from the currentpage extra or the class name, matched by the
	 * same rule in onResume.
	 */
	@Override
    public void onPause() {
    	super.onPause();
		if(extras!=null){
			MobclickAgent.onPageEnd(extras.getString("currentpage", LoginTranActivity.class.getSimpleName()));
		}else{
			MobclickAgent.onPageEnd(LoginTranActivity.class.getSimpleName());
		}
    }
    @Override
    public void onResume() {
    	super.onResume();
		if(extras!=null){
			MobclickAgent.onPageStart(extras.getString("currentpage", LoginTranActivity.class.getSimpleName()));
		}else{
			MobclickAgent.onPageStart(LoginTranActivity.class.getSimpleName());
		}
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }
    
    @Override
    public void finish() {
    	super.finish();
    	// Zero animations make every close, including finishWithResult, happen without a
    	// transition.
    	overridePendingTransition(0, 0);
    }
    
    private void finishWithResult(){
    	// The caller gets its own extras back with RESULT_OK.
    	Intent intent = new Intent();  
		if (extras != null) {
			intent.putExtras(extras);
		}
		this.setResult(RESULT_OK, intent);  
        this.finish(); 
    }
    
    
    private void sendLoginRequest(){
    	// Without a login URL the request is skipped and only a toast is shown.
    	if(StringUtils.isEmpty(loginManager.getLoginUrl())){
			showShortToast("亲，网络好像走丢了(T＿T)");
			return;
		}
	
		// The reply reaches messageHandler as REQUEST_OK_WHAT after UserInfoAnalyzer has filled
		// the bundle.
		HttpRequest request=new LoginTranRequest(this, loginManager.getLoginUrl(), messageHandler, REQUEST_OK_WHAT);
		request.setBaseJsonAnalyze(new UserInfoAnalyzer());
		request.getHttpRequest();
    }
    
    @Override
	protected void handleOtherMessage(Message msg) {
		super.handleOtherMessage(msg);
		Bundle bundle=msg.getData();
		// Success needs requset_ok true and error_code "0"; anything else re-enables the views and
		// shows error_msg.
		if(msg.what==REQUEST_OK_WHAT && (!bundle.getBoolean("requset_ok") 
				|| !(bundle.getString("error_code")).equals("0"))){
			setViewsClickable(true);
			showShortToast(bundle.getString("error_msg"));
			return;
		}
		switch (msg.what) {
		
		case REQUEST_OK_WHAT:
			// The bundle carries the parsed UserInfoModle under data.
			loginManager.loginSuccess(bundle);
			finishWithResult();
			break;
			
		case TOAST_WHAT:
			String info=(String) msg.obj;
			if(!StringUtils.isEmpty(info)){
				Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}
    
	/**
	 * Only forwards its constructor arguments to HttpRequest.
	 */
	class LoginTranRequest extends HttpRequest{


		public LoginTranRequest(BaseActivity activity, String url, Handler handler, int msgWhat) {
			super(activity, url, handler, msgWhat);
		}
		
	}
	
	/**
	 * On a parse exception requset_ok stays unset, so handleOtherMessage treats the reply as
	 * failed and shows the parse error text.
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
