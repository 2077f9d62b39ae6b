/*
 * Phone verification screen: the user enters an 11-character number, asks for an SMS code, then
 * submits the number, the code and an optional invite code to bind the phone. getCode and
 * verifyAndBind check the network and the number, then send HTTP requests whose JSON replies
 * ResultAnalyzer writes into a Bundle, which handleOtherMessage reads by request code. A code that
 * is sent successfully swaps the send button for a 60-second countdown run by CodeCountDownTimer,
 * and a successful bind logs tracking events and closes the screen. Leaving the screen goes
 * through a confirmation dialog that is built once and reused, and launch extras decide whether
 * the skip button and the invite-code row are shown.
 */
package com.android.app.quanmama.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.WeakCountDownTimer;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 注册/绑定页面
 */
public class RegisterActivity extends SwipeBackActivity {

    /**
     * Request codes handed to HttpRequest and returned as msg.what; ResultAnalyzer and
     * handleOtherMessage both switch on these values.
     */
    private static final int GET_CODE_MSG = 0;// 获得验证码
    private static final int BIND_MSG = 1;// 绑定验证码

    private EditText phoneInput;// 手机号输入
    private EditText codeInput;// 验证码输入

    private TextView getCodeButton;// 获取验证码
    private LinearLayout getCodeAgainLayout;// 重新获取验证码
    private TextView countdownText;// 验证码倒计时

    private EditText inviteCodeInput;// 邀请码
    /**
     * Kept so onDestroy can cancel it; each successful code request assigns a new timer here.
     */
    private CountDownTimer countDownTimer;

    /**
     * Built lazily by createBackSureDialog and then reused; whether it is showing decides if a
     * back press really leaves.
     */
    Dialog backSureDialog;
    /**
     * Cleared when the launch extra isShowSkipBtn is "1"; while true, initViews makes tv_skip
     * visible.
     */
    private boolean isShowSkipBtn = true;
    /**
     * Set when the launch extra is_need_invite is "1"; controls whether the invite-code row is
     * shown.
     */
    private boolean need_invite = false;

    @Override
    public void doBack(View view) {
        // A back press while the dialog is absent or hidden only shows the dialog; a back press
        // while it is showing runs the normal back handling.
        if (backSureDialog == null || !backSureDialog.isShowing()) {
            createBackSureDialog();
        } else {
            super.doBack(view);
        }

    }

    @Override
    public void onBackPressed() {

        // Same two-step rule as doBack, applied to the system back key.
        if (backSureDialog == null || !backSureDialog.isShowing()) {
            createBackSureDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_register_number);
        setImmerseLayout(findViewById(R.id.head_layout), findViewById(R.id.rl_head_content));
        // Without extras the defaults apply: the skip button is shown and the invite row is
        // hidden.
        extras = getIntent().getExtras();
        if (extras != null) {
            String isSkip = extras.getString("isShowSkipBtn");
            // The flag is inverted here: the value "1" hides the skip button.
            if ("1".equals(isSkip)) {
                isShowSkipBtn = false;
            }
            String need = extras.getString("is_need_invite");
            if ("1".equals(need)) {
                need_invite = true;
            }
        }
        // Must run after the flags are read, because initViews uses them to set visibility.
        initViews();
    }



    @Override
    protected void handleOtherMessage(Message msg) {
        super.handleOtherMessage(msg);
        Bundle data = msg.getData();
        // requset_ok stays false unless ResultAnalyzer found a msg key in the reply.
        boolean isok = data.getBoolean("requset_ok");
        String code = data.getString("error_code");

        // Success needs both requset_ok and an error_code of exactly "0"; any other outcome only
        // shows error_msg.
        if (!isok || !code.equals("0")) {
            switch (msg.what) {
                case GET_CODE_MSG:// 获得验证码
                case BIND_MSG:// 绑定手机
                    // If error_msg is empty, the failure produces no toast.
                    if (!StringUtils.isEmpty(data.getString("error_msg")))
                        showShortToast(data.getString("error_msg"));
                    break;
            }
            return;
        }

        switch (msg.what) {

            case GET_CODE_MSG:// 获得验证码
                // A msg from the server replaces the default success toast.
                if (!StringUtils.isEmpty(data.getString("msg"))) {
                    showShortToast(data.getString("msg"));
                } else {
                    showShortToast("发送成功，请注意查收短信");
                }
                getCodeButton.setVisibility(View.GONE);
                getCodeAgainLayout.setVisibility(View.VISIBLE);
                // Preset to match the 60-second timer started below.
                countdownText.setText("60");
                // 60000 ms in total, ticking every 1000 ms.
                countDownTimer = new CodeCountDownTimer(60000, 1000, this);
                countDownTimer.start();
                break;
            case BIND_MSG:// 绑定手机
                // Unlike code sending, a msg from the server here replaces both the success toast
                // and the invite-code tracking event.
                if (!StringUtils.isEmpty(data.getString("msg"))) {
                    showShortToast(data.getString("msg"));
                } else {
                    showShortToast("验证手机号成功");
                    // The invite-code event is tracked only when an invite code was typed.
                    if(!StringUtils.isEmpty(inviteCodeInput.getText().toString())){
                        try {
                            HashMap<String, Object> properties = new HashMap<>();
                            properties.put("currentpage", "手机绑定页面");
                            properties.put("标题", "录入邀请码");
                            // Tracking errors are caught and ignored, so they cannot stop the
                            // screen from finishing.
                            addDplusEventTrack(this,"点击",properties);
                        } catch (Exception e) {
                        }
                    }
                }

                // Logged on every successful bind, whether or not the server sent a msg.
                try {
                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("currentpage", "手机绑定页面");
                    properties.put("行为", "已绑定手机号");
                    addDplusEventTrack(this,"点击",properties);
                } catch (Exception e) {
                }

                finish();
                break;
        }
    }

    /**
     * 获取验证码URL
     */
    private String buildGetCodeUrl(String url) {

        // Uses the same endpoint as binding (CHECK_CODE_URL); the action value getcode asks for
        // the SMS to be sent.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "getcode");
        params.put("mobile", phoneInput.getText().toString());
        return ApiUrls.getGetUrl(this, url, params);
    }

    /**
     * 点击绑定
     */
    final void verifyAndBind() {

        // The network is checked first, so no validation toast appears while offline.
        if (!CommonUtils.hasNetwork(this)) {
            showShortToast("亲，网络好像走丢了(T＿T)");
            return;
        }

        // judgePhone shows its own toast when it rejects the number.
        if (judgePhone(phoneInput.getText().toString())) {

            if (StringUtils.isEmpty(codeInput.getText().toString())) {
                showShortToast(getResources().getString(R.string.code_is_null));
            } else {
                requestBind();
            }
        }
    }

    /**
     * 执行绑定请求
     */
    private void requestBind() {

        // The reply comes back on messageHandler with what = BIND_MSG and is parsed by a new
        // ResultAnalyzer.
        HttpRequest request = new HttpRequest(this, getCheckCodeUrl(ApiUrls.CHECK_CODE_URL), messageHandler,
                BIND_MSG);
        request.setBaseJsonAnalyze(new ResultAnalyzer());
        request.getHttpRequest();
    }

    /**
     * 获取验证码
     */
    private void requestGetCode() {

        // GetCodeRequest adds nothing to HttpRequest, so this works like requestBind except for
        // the URL and the request code.
        HttpRequest request = new GetCodeRequest(this, buildGetCodeUrl(ApiUrls.CHECK_CODE_URL), messageHandler,
                GET_CODE_MSG);
        request.setBaseJsonAnalyze(new ResultAnalyzer());
        request.getHttpRequest();
    }

    class GetCodeRequest extends HttpRequest {
        public GetCodeRequest(BaseActivity context, String url, Handler messageHandler, int requestCode) {
            super(context, url, messageHandler, requestCode);

        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {

        TextView tvTitile = (TextView) findViewById(R.id.tv_title_recent);
        tvTitile.setText("验证手机号");
        phoneInput = (EditText) findViewById(R.id.et_phone_number);// 手机号
        codeInput = (EditText) findViewById(R.id.et_write_code);// 验证码
        getCodeButton = (TextView) findViewById(R.id.tv_get_code);// 获得验证码按钮
        getCodeAgainLayout = (LinearLayout) findViewById(R.id.ll_get_code_again);// 重新获取
        countdownText = (TextView) findViewById(R.id.tv_time);// 计时
        inviteCodeInput = (EditText) findViewById(R.id.et_invite_code);//邀请码
        if(need_invite) {
            findViewById(R.id.rl_invite_code).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.rl_invite_code).setVisibility(View.GONE);
        }
        // There is no else branch: when the flag is false, the skip view keeps the visibility set
        // in the layout.
        if (isShowSkipBtn) {
            findViewById(R.id.tv_skip).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.tv_get_code).setOnClickListener(new RegisterGetCodeClickListener(this));
        findViewById(R.id.tv_bing_now).setOnClickListener(new RegisterClickListener(this));

    }

    /**
     * Static, so it holds no implicit reference to the activity; tick and onFinish reach the
     * activity only through the outer argument.
     */
    static class CodeCountDownTimer extends WeakCountDownTimer<RegisterActivity> {
        CodeCountDownTimer(long millisInFuture, long countDownInterval, RegisterActivity outer) {
            super(millisInFuture, countDownInterval, outer);
        }
        @Override
        protected void tick(RegisterActivity outer, long millisUntilFinished) {
            // Integer division truncates: 59999 ms left shows 59, and 999 ms left shows 0.
            String value = String.valueOf(millisUntilFinished / 1000);
            outer.countdownText.setText(value);
        }
        @Override
        public void onFinish(RegisterActivity outer) {
            // Shows the send button again, now labelled as a resend, and hides the countdown row.
            outer.getCodeButton.setText("重新发送");
            outer.getCodeButton.setVisibility(View.VISIBLE);
            outer.getCodeAgainLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取验证码点击
     */
    public void getCode() {
        if (!CommonUtils.hasNetwork(this)) {
            showShortToast("亲，网络好像走丢了(T＿T)");
            return;
        }

        if (judgePhone(phoneInput.getText().toString())) {
            requestGetCode();
        }
    }

    public void createBackSureDialog() {

        // Shows the dialog built earlier instead of creating another one.
        if (backSureDialog != null) {
            DialogUtils.showDialog(backSureDialog);
            return;
        }

        // BannerModle only carries the dialog's body text here.
        BannerModle modle = new BannerModle();
        modle.setBanner_title(getResources().getString(R.string.register_back_content));
        // The two buttons are handled by SkipBindClickListener and RegisterDialogCloseListener.
        backSureDialog = DialogUtils.createCheckCodeExitDialog(this, modle,
                getResources().getString(R.string.register_back_title), "残忍离开", "继续验证",
                new SkipBindClickListener(this), new RegisterDialogCloseListener(this), true);
        DialogUtils.showDialog(backSureDialog);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog and cancels the timer so that neither outlives the activity.
        DialogUtils.closeDialog(backSureDialog);
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    // 拼接绑定信息
    public String getCheckCodeUrl(String url) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Same endpoint as buildGetCodeUrl, but with action bind and the typed code added.
        params.put("action", "bind");
        params.put("mobile", phoneInput.getText().toString());
        params.put("mobilecode", codeInput.getText().toString());
        // invitecode is sent only when one was typed; empty input leaves the key out.
        if(!StringUtils.isEmpty(inviteCodeInput.getText().toString())){
            params.put("invitecode",inviteCodeInput.getText().toString());
        }

        return ApiUrls.getGetUrl(this, url, params);
    }

    // 判断手机号码是否正确
    public boolean judgePhone(String phone) {

        // Only emptiness and length are checked, so any 11 characters pass, for example
        // "12345678901", while a 10-character entry shows phone_is_incorrect.
        if (StringUtils.isEmpty(phone)) {
            showShortToast(getResources().getString(R.string.phone_is_null));
            return false;

        } else {
            if (phone.length() != 11) {
                showShortToast(getResources().getString(R.string.phone_is_incorrect));
                return false;
            }

        }
        return true;
    }


    /**
     * Fills the result Bundle according to the request code; requset_ok is set only when the JSON
     * has a msg key, so a reply without msg is treated as a failure by handleOtherMessage.
     */
    class ResultAnalyzer extends BaseRequestHandler {

        @Override
        public void analyzeResult(JSONObject object, Bundle v, int requestCode) {
            try {
                switch (requestCode) {
                    case GET_CODE_MSG:// 获得验证码
                        if (object.has("msg")) {
                            v.putString("msg", object.getString("msg"));
                            v.putBoolean("requset_ok", true);
                        }
                        break;
                    case BIND_MSG:// 绑定手机
                        if (object.has("msg")) {
                            v.putString("msg", object.getString("msg"));
                            v.putBoolean("requset_ok", true);
                        }
                        break;
                }

            } catch (Exception e) {
                // A parse error leaves requset_ok unset and gives handleOtherMessage an error
                // message to show.
                v.putString("error_msg", "数据解析异常");
            }

        }

    }

}
