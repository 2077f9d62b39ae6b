/*
 * Shows a coupon or gift card passed in the intent extras and lets the user copy its code and
 * secret. onCreate reads the extras and picks the label from couponId, sets up the header, then
 * loads the serialized model and dispatches on its coupon type. Type 1 opens a web page, while
 * types 4 and 5 fill in the mall, title and code views and copy the code to the clipboard. Click
 * listeners are given this activity and reach its package-visible fields. Page start and end are
 * reported to MobclickAgent under the currentpage extra, or under the class name when it is
 * absent.
 */
package com.android.app.quanmama.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;
import com.android.chenye.image.ImageLoaderFacade;
import com.umeng.analytics.MobclickAgent;

public class QuanGetActivity extends SwipeBackActivity {
	/** 数据信息Modle */
	YouHuiListModle quanModel;

	/** 头部标题 */
	private TextView titleRecent;

	/** 关闭界面 */
	private ImageView headBack;

	/** 商城名称 */
	private TextView mallText;

	/** 商城头像 */
	private ImageNetView mallIcon;

	/** 详情标题 */
	private TextView titleText;

	/** 优惠券码 */
	TextView quanCode;

	/** 优惠券码复制 */
	private TextView quanCodeCopy;

	/** 我的礼包卷 ：我的优惠券*/
	private TextView quanLock;

	/** 口令信息 */
	TextView quanSecret;

	/** 口令复制 */
	private TextView quanSecretCopy;

	/** 立即使用 */
	private TextView useButton;

	/** 详情按钮 */
	private LinearLayout detailLayout;
	
	/** 优惠券 OR 礼品卡*/
	private String couponLabel;
	
	/** 接收到的Extras*/
	Bundle extras;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_quan_get);
		
		setImmerseLayout(findViewById(R.id.include_quan_get_head), findViewById(R.id.rl_head_content));
		extras = getIntent().getExtras();
		// Without extras nothing is bound; onPause and onResume still work because they null-check
		// extras.
		if(extras==null){
			showShortToast("数据异常，请重试");
			return;
		}
		
		// Must run before setupHeader and findDetailViews, since both read couponLabel.
		resolveCouponLabel();

		findHeaderViews();
		
		setupHeader();

		// The header is already set up at this point, so a bad model still leaves the header's
		// back listener in place.
		quanModel = (YouHuiListModle) extras.getSerializable("quanMode");
		if (quanModel == null || StringUtils.isEmpty(quanModel.getArticle_coupontype())) {
			showShortToast("数据异常，请重试1");
			return;
		}
		findDetailViews();
	}
	
	private void resolveCouponLabel() {
		// A missing couponId reads as 0 and gives 优惠券; only 14 selects 礼品卡.
		int couponId = extras.getInt("couponId");
		if (couponId != 14) {
			couponLabel = "优惠券";
		} else {
			couponLabel = "礼品卡";
		}
	}
	
	private void findHeaderViews() {
		titleRecent = (TextView) findViewById(R.id.tv_title_recent);
		headBack = (ImageView) findViewById(R.id.iv_quan_head_back);
	}

	private void setupHeader() {
		titleRecent.setText(couponLabel);
		headBack.setOnClickListener(new QuanGetCloseClickListener(this));
	}
	
	private void findDetailViews() {
		mallText = (TextView) findViewById(R.id.tv_mall);
		mallIcon = (ImageNetView) findViewById(R.id.iv_mall_icon);
		titleText = (TextView) findViewById(R.id.tv_title);
		quanCode = (TextView) findViewById(R.id.tv_quan_code);
		quanCodeCopy = (TextView) findViewById(R.id.tv_quan_code_copy);
		quanLock = (TextView) findViewById(R.id.tv_quan_lock);
		quanLock.setText("我的" + couponLabel);
		quanSecret = (TextView) findViewById(R.id.tv_quan_secret);
		quanSecretCopy = (TextView) findViewById(R.id.tv_quan_secret_copy);
		useButton = (TextView) findViewById(R.id.tv_quan_use);
		detailLayout = (LinearLayout) findViewById(R.id.ll_detail);
		
		handleCouponType();
	}

	private void handleCouponType() {
		try {
			// A non-numeric or missing type throws, is logged and shown as a toast, leaving the
			// page unbound; types other than 1, 4 and 5 do nothing.
			int type = Integer.valueOf(quanModel.getArticle_coupontype());
			switch (type) {
			case 1://跳转到h5
				// Only the web page is opened here; none of the detail views are filled in.
				skipToWebPage(quanModel.getArticle_couponout_url(),null);
				break;
			case 4://跳转到兑换界面
			case 5:
				bindContent();
				// Runs after bindContent because quanCode's text is only set by bindCouponCode
				// inside it.
				copyToClipboard(quanCode.getText().toString(), "兑换码已复制");
				break;
			default:
				break;
			}
		} catch (Exception e) {
			Log.e(QuanGetActivity.class.getSimpleName(), "handleCouponType failed", e);
			showShortToast("数据异常，请重试");
		}
	}

	private void bindContent() {
		String mall = quanModel.getArticle_mall();
		// An empty mall name hides the text view rather than showing a blank.
		if (StringUtils.isEmpty(mall)) {
			mallText.setVisibility(View.GONE);
		} else {
			mallText.setText(mall);
		}

		// 商城图标
		String mallIconUrl = quanModel.getArticle_mall_icon();
		if (StringUtils.isEmpty(mallIconUrl)) {
			// Falls back to the app icon when no URL is given.
			mallIcon.setImageResource(R.drawable.icon);
		} else {
			ImageLoaderFacade.getWrapper().load(QuanGetActivity.this, mallIconUrl, mallIcon);
		}
		
		// 优惠券码
		bindCouponCode();
		titleText.setText(quanModel.getArticle_title());

		quanLock.setOnClickListener(new QuanGetBackClickListener(this));
		useButton.setOnClickListener(new CouponOpenClickListener(this));

		detailLayout.setOnClickListener(new DetailClickListener(this));
	}

	/**
	 * 绑定优惠券码
	 */
	private void bindCouponCode() {
		String couponCode = quanModel.getArticle_coupon_code();
		// Splits on whitespace, so "AB12 XY9" gives code AB12 and secret XY9, and any further
		// parts are ignored; a null code throws, which handleCouponType catches.
		String[] strings = couponCode.split("\\s+");
		quanCode.setText(strings[0]);

		quanCodeCopy.setOnClickListener(new CopyCodeClickListener(this));
		if (strings.length > 1) {
			quanSecret.setText(strings[1]);
			quanSecretCopy.setOnClickListener(new CouponCopyClickListener(this));
		} else {
			// With no second part the secret shows 无 and its copy button is hidden.
			quanSecret.setText("无");
			quanSecretCopy.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Uses the same page name as onResume so that the start and end events pair up.
		if(extras!=null) MobclickAgent.onPageEnd(extras.getString("currentpage",QuanGetActivity.class.getSimpleName()));
		else MobclickAgent.onPageEnd(QuanGetActivity.class.getSimpleName());
	}

	@Override
	public void onResume() {
		super.onResume();
		if(extras!=null) MobclickAgent.onPageStart(extras.getString("currentpage",QuanGetActivity.class.getSimpleName())); // 统计页面
		else MobclickAgent.onPageStart(QuanGetActivity.class.getSimpleName());
	}

	@SuppressLint("NewApi")
	void copyToClipboard(String content, String prompt) {
		// Below Honeycomb nothing is copied and no toast is shown.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			return;
		} else {
			// Empty content is skipped silently, so the caller's prompt never appears.
			if (!StringUtils.isEmpty(content)) {
				ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(this.CLIPBOARD_SERVICE);
				clipboardManager.setText(content);
				Toast.makeText(this, prompt, Toast.LENGTH_LONG).show();
			}
		}
	}
}
