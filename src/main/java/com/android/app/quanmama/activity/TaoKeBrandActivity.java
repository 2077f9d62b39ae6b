/*
 * Shows a brand detail page built from a BannerModle passed in the intent extras. The header shows
 * either a title or an image, and a NewHomeFragment loads the content using the banner's params.
 * An optional bottom bar links to two banners, and a share button opens a popup menu. Without
 * extras only an error toast appears. The bottom bar's views are bound only when "brandList" is
 * "1", and setBrandBottomData does nothing otherwise. The popup is created on first use and closed
 * in onDestroy.
 */
package com.android.app.quanmama.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.fragment.NewHomeFragment;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;

import java.util.HashMap;
import java.util.List;

/**
 * 品牌汇详情页
 */
public class TaoKeBrandActivity extends SwipeBackActivity {
    private ImageView backButton, shareButton;
    private TextView titleText;
    private ImageNetView headImage;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_tao_ke_brand);
        View include_brand_head = findViewById(R.id.include_brand_head);
        // rl_head_content is looked up inside the included head, so the head's own child is passed
        // to setImmerseLayout.
        View rl_head_content = include_brand_head.findViewById(R.id.rl_head_content);
        setImmerseLayout(include_brand_head, rl_head_content);
        extras = getIntent().getExtras();
        if (extras != null) {
            initHeadViews();
            // A missing key falls back to "0", so only an explicit "1" binds the bottom bar.
            if ("1".equals(extras.getString("brandList", "0"))) {
                initBottomViews();
            }
            // A missing banner makes showBannerFragment return at once, leaving both the header
            // title and the content empty.
            BannerModle banner = (BannerModle) extras.getSerializable("BannerModle");
            showBannerFragment(banner);

        } else {
            showShortToast(getString(R.string.E_MSG_05));
        }

    }

    /**
     * The first element drives the time-to-buy link and the second the brand link, and any further
     * elements are ignored. A null list or one with fewer than two elements hides the bar. Any
     * exception during binding is swallowed, leaving the bar in its previous state.
     */
    public void setBrandBottomData(List<BannerModle> subFixModles) {

        try {
            // Null here means initBottomViews never ran because brandList was not "1".
            if (brandBottomLayout == null) return;
            if (subFixModles == null || subFixModles.size() <= 1) {
                brandBottomLayout.setVisibility(View.GONE);
            } else {
                BannerModle timeToBuy = subFixModles.get(0);
                BannerModle brandmodle = subFixModles.get(1);
                timeToBuyLayout.setOnClickListener(new TaoKeBrandBannerClickListener(this, timeToBuy));
                timeToBuyText.setText(timeToBuy.getBanner_title());
                brandLayout.setOnClickListener(new TaoKeBrandBannerAltClickListener(this, brandmodle));
                brandText.setText(brandmodle.getBanner_title());
                brandBottomLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    private void showBannerFragment(BannerModle banner) {
        if (banner == null) return;

        // The header is filled only on this path, so the page has a title only when a banner is
        // present.
        setHeadData(extras.getString("skip_title"));
        // The same extras bundle, now also holding url_params and isHome=false, becomes the
        // fragment's arguments.
        HashMap<String, String> urlParams = JsonUtil.jsonObjectToMap(banner.getBanner_params());
        extras.putSerializable("url_params", urlParams);
        extras.putBoolean("isHome", false);
        NewHomeFragment fragment = new NewHomeFragment();
        fragment.setArguments(extras);
        switchFragment(R.id.f_content, fragment);
    }

    private void setHeadData(String value) {
        if (StringUtils.isEmpty(value)) return;
        // A value starting with "http" (which also covers "https") is treated as an image URL and
        // replaces the title text; anything else is shown as plain text.
        if (value.startsWith("http")) {
            titleText.setVisibility(View.GONE);
            headImage.setVisibility(View.VISIBLE);
            headImage.setImageNetUrl(value);
        } else {
            titleText.setText(value);
            titleText.setVisibility(View.VISIBLE);
            headImage.setVisibility(View.GONE);
        }
    }

    private void initHeadViews() {
        titleText = (TextView) findViewById(R.id.tv_title_recent);
        headImage = (ImageNetView) findViewById(R.id.inv_head_middle);
        // The image starts hidden so the text title is the default header.
        headImage.setVisibility(View.GONE);
        backButton = (ImageView) findViewById(R.id.iv_quan_head_back);
        shareButton = (ImageView) findViewById(R.id.iv_quan_head_share);
        shareButton.setOnClickListener(new TaoKeBrandClickListener(this));
    }

    private View brandBottomLayout;
    private TextView brandText, timeToBuyText;
    private RelativeLayout brandLayout, timeToBuyLayout;


    private void initBottomViews() {
        brandBottomLayout = findViewById(R.id.include_brand_list_bottom);
        timeToBuyLayout = (RelativeLayout) findViewById(R.id.rl_time_to_buy);
        brandLayout = (RelativeLayout) findViewById(R.id.rl_brand);
        timeToBuyText = (TextView) findViewById(R.id.tv_time_to_buy);
        brandText = (TextView) findViewById(R.id.tv_brand);
    }

    /**
     * Stays null until showPopupWindow first needs it.
     */
    PopupWindow popupWindow;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The popup is closed when the activity is destroyed, even if it was never created.
        DialogUtils.closePopUpWindow(popupWindow);
    }

    private void initPopupWindow() {
        View moreview = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_menu_detail, null);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. A background drawable is set
        // so that outside touches can dismiss the popup.
        popupWindow = new PopupWindow(moreview, -1, -2);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        moreview.findViewById(R.id.v_space).setOnClickListener(new TaoKeBrandPopupCloseClickListener(this));
        moreview.findViewById(R.id.tv_one).setOnClickListener(new TaoKeBrandSearchClickListener(this));
        moreview.findViewById(R.id.tv_two).setOnClickListener(new TaoKeBrandMainClickListener(this));
        // The third menu item and the divider near it are hidden, so this page shows a shorter
        // menu.
        moreview.findViewById(R.id.tv_three).setVisibility(View.GONE);
        moreview.findViewById(R.id.v_4).setVisibility(View.GONE);
        moreview.findViewById(R.id.tv_five).setOnClickListener(new TaoKeBrandSkipPageClickListener(this));
    }

    void showPopupWindow(View viewById) {
        if (popupWindow == null) initPopupWindow();
        int[] location = new int[2];
        viewById.getLocationOnScreen(location);

        // The popup's top sits 13 dp above the anchor's bottom edge. For example, an anchor at
        // y=100 px with height 120 px at density 3 (13 dp = 39 px) gives y=181.
        popupWindow.showAtLocation(viewById, Gravity.NO_GRAVITY,
                location[0],
                location[1]
                        + viewById.getHeight() - CommonUtils.dip2px(this, 13.0F));
    }
}
