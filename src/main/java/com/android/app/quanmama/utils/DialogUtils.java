package com.android.app.quanmama.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.app.quanmama.App;
import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.activity.LoginActivity;
import com.android.app.quanmama.adapter.CategoryListAdapter2;
import com.android.app.quanmama.bean.AppUpdateInfo;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.bean.GuaBaoRuleModle;
import com.android.app.quanmama.bean.ShareModle;
import com.android.app.quanmama.bean.SharePlatFormModle;
import com.android.app.quanmama.bean.SkipToOtherAppModel;
import com.android.app.quanmama.bean.TaoKeDetailModel;
import com.android.app.quanmama.bean.UserInfoModle;
import com.android.app.quanmama.bean.UserTaskModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.bridge.JsBridge;
import com.android.app.quanmama.bridge.JsPromptClient;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.popup.api.DismissListener;
import com.android.app.quanmama.utils.glide.GlideLoader;
import com.android.app.quanmama.utils.image.NetImageLoader;
import com.android.app.quanmama.view.BuyTipView;
import com.android.app.quanmama.view.CustomPopupWindow;
import com.android.app.quanmama.view.ImageNetView;
import com.android.app.quanmama.view.MyListView;
import com.android.chenye.image.ImageLoaderFacade;
import com.android.chenye.image.ImageLoaderWrapper;
import com.tencent.smtt.sdk.WebView;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Every member is static and no state is kept between calls, so each factory call inflates fresh
 * views and returns a new Dialog, PopupWindow or View.
 */
public class DialogUtils {
    /**
     * Plays a 700 ms fade plus shrink on the given layout and hands the dialog to
     * DismissAnimationListener, which receives the animation's callbacks; gapHeight is in dp and
     * moves the vertical pivot.
     */
    static void startDismissAnimation(Context context, Dialog dialog, RelativeLayout relativeLayout, float gapHeight) {
        int viewWidth = ScreenUtils.getScreenWidth(context) - (2 * CommonUtils.dip2px(context, 40));
        float translateWidth = (ScreenUtils.getScreenWidth(context) - viewWidth) / 2.0f;
        // The result is used as the Y pivot, as a fraction of the layout's own height. Example:
        // screen height 1920, layout height 800, dip2px(gapHeight) 60 gives -(((1920 - 800) / 2) -
        // 60) / 1920 = -(560 - 60) / 1920 ≈ -0.26, a pivot above the top edge.
        float translateHeight = -(((ScreenUtils.getScreenHeight(context) - relativeLayout.getHeight()) / 2.0f) - CommonUtils.dip2px(context, gapHeight)) / ScreenUtils.getScreenHeight(context);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        // Scales from full size to zero around a pivot at 80% of the width and at the derived
        // height fraction, so the view collapses toward that point while its alpha falls from 1 to
        // 0.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.8f,
                Animation.RELATIVE_TO_SELF, translateHeight);
        // The true argument makes the set's interpolator shared, and setDuration on the set
        // overrides the duration of both child animations.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setDuration(700);
        relativeLayout.startAnimation(animationSet);

        animationSet.setAnimationListener(new DismissAnimationListener(dialog));
    }


    /**
     * Full-screen tip dialog that loads an icon and passes the text view, both durations, the
     * handler and the dialog to BannerFadeInCallback, which receives the result of the image load.
     * The caller shows the dialog.
     */
    public static Dialog creatSuperQuanTipDialog(Context context, String imgUrl, String text, int duration, int fadeInOutDuration, Handler handler) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_super_quan_tip, null);
        Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView textView = (TextView) view.findViewById(R.id.tv_lin_quan_tip);

        // An empty text keeps whatever text the layout already holds.
        if (!StringUtils.isEmpty(text))
            textView.setText(text);

        ImageNetView imageNetView = (ImageNetView) view.findViewById(R.id.inv_mall_icon);
        // Uses image loader wrapper 0 with a callback, so any timed behaviour tied to the image
        // starts only after the load reports back.
        ImageLoaderFacade.forceWrapper(0).loadByCallback(context, imgUrl, imageNetView, new BannerFadeInCallback(textView, duration, handler, fadeInOutDuration, dialog));

        // Sets the window animation before the dialog is first shown, which is when it takes
        // effect for entry.
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        return dialog;
    }


    /**
     * 根据活动类型显示点击的活动
     */
    public static Dialog createHolidayActionDialog(Context context, int screenWidth, BannerModle bannerModle, Bundle extraBundle) {
        // Convenience overload that treats the call as a home-page call, so the banner goes
        // through InterstitialAdManager selection.
        return createHolidayActionDialog(context, screenWidth, bannerModle, extraBundle, true);
    }

    /**
     * Wraps a single banner in a one-item list; with isHome true it still passes through
     * InterstitialAdManager, which may return null and end the call.
     */
    public static Dialog createHolidayActionDialog(Context context, int screenWidth, BannerModle bannerModle, Bundle extraBundle, boolean isHome) {
        List<BannerModle> bannerModles = new ArrayList<>();
        bannerModles.add(bannerModle);
        return createHolidayActionDialog(context, screenWidth, bannerModles, extraBundle, isHome);
    }

    /**
     * List overload defaulting isHome to true.
     */
    public static Dialog createHolidayActionDialog(Context context, int screenWidth, List<BannerModle> bannerModles, Bundle extraBundle) {
        return createHolidayActionDialog(context, screenWidth, bannerModles, extraBundle, true);

    }

    /**
     * Defaults shownByActivity to true, so a full-screen web banner is shown by the activity and
     * null is returned.
     */
    public static Dialog createHolidayActionDialog(Context context, int screenWidth, List<BannerModle> bannerModles, Bundle extraBundle, boolean isHome) {
        return createHolidayActionDialog(context, screenWidth, bannerModles, extraBundle, isHome, true);
    }

    /**
     * Turns one chosen banner into the matching UI. The branches are tried in order and the first
     * match wins: red-packet redirect, notification prompt, top, bottom or message strip,
     * full-screen web page, web dialog, then image dialog. It returns null whenever nothing is
     * left for the caller to hold, and it returns null on any exception.
     */
    public static Dialog createHolidayActionDialog(Context context, int screenWidth, List<BannerModle> bannerModles, Bundle extraBundle, boolean isHome, boolean shownByActivity) {
        try {
            BannerModle banner = null;
            // On the home page InterstitialAdManager picks the banner; otherwise the first list
            // entry is used, and an empty or null list falls through to the null check below.
            if (isHome) {
                banner = InterstitialAdManager.getChaPingShowBanner(context, bannerModles);
            } else if (bannerModles != null && bannerModles.size() > 0) banner = bannerModles.get(0);

            // Nothing is tracked or shown when no banner was chosen.
            if (banner == null) return null;

            // The show event is sent before every branch, so banners that only redirect or become
            // strips are still recorded as shown.
            TrackUtils.sendBannerTrackData(banner, context, extraBundle, "show", "banner", false);

            // Flag "2" means no dialog at all: a BaseActivity is sent to the red-packet screen,
            // and any other context gets nothing.
            if ("2".equals(banner.getBanner_flag())) {
                if (context instanceof BaseActivity)
                    ((BaseActivity) context).skipToRedPacketActivity(context, banner, null);
                return null;
            }

            // The parameter JSON is parsed once here; the map is read by the later branches and is
            // also handed to the click listener.
            HashMap<String, String> paramMap = JsonUtil.jsonObjectToMap(banner.getBanner_params());

            // Value "1" replaces the whole banner with the notification dialog, which shows itself
            // before it is returned.
            if (paramMap.containsKey("open_notification") && "1".equals(paramMap.get("open_notification"))) {//跳转到通知栏开启页
                return createMessageNotifityDialog(context, extraBundle);
            }

            //插屏条形显示
            int chapingShowTag = getChaPingShowLocationTag(banner.getBanner_params());
            // Tags 1 to 4 come from getChaPingShowLocationTag. The cast below throws for a context
            // that is not a BaseActivity, and the outer catch turns that into null.
            if (chapingShowTag > 0) {
                createChaPingTopShowView((BaseActivity) context, banner, chapingShowTag, screenWidth, null);
                return null;
            }

            // 特殊处理任务中心弹窗形式，如果图片为空并且存在网页地址则说明这种情况为网页类型
            boolean taskCenterWeb = false;
            // A banner without a picture is usable only as a web banner with a target address;
            // every other picture-less banner is dropped.
            if (StringUtils.isEmpty(banner.getBanner_pic())) {
                if ("web".equals(banner.getSub_type()) && !StringUtils.isEmpty(banner.getSub_value())) {
                    taskCenterWeb = true;
                } else {
                    return null;
                }
            }

            // With fullScreen "1" the activity builds the page. When shownByActivity is true the
            // activity keeps the dialog and null is returned; when it is false the dialog goes
            // back to the caller.
            if (taskCenterWeb && "1".equals(paramMap.get("fullScreen")) && context instanceof BaseActivity) { // 全屏展示网页类型
                if (shownByActivity) {
                    ((BaseActivity) context).createForTaskDialog(banner);
                    return null;
                }
                return ((BaseActivity) context).createForTaskDialog(banner);
            }

            String needCloseAction = paramMap.get("need_close_action");
            String needRedirect = paramMap.get("need_redirect");
            String bannerHeight = paramMap.get("bannerheight");
            String bannerHeightRatio = paramMap.get("bannerheightratio");
            String bannerWidthRatio = paramMap.get("bannerwidth");
            String closeShowFlag = paramMap.get("close_show_flag");

            // Each size parameter is parsed separately, and a bad number leaves its default: 0 for
            // both heights and 1.25 for the width divisor.
            float height = 0;
            if (!StringUtils.isEmpty(bannerHeight)) {
                try {
                    height = Float.parseFloat(bannerHeight);
                } catch (Exception e) {
                }
            }

            float heightRatio = 0;
            if (!StringUtils.isEmpty(bannerHeightRatio)) {
                try {
                    heightRatio = Float.parseFloat(bannerHeightRatio);
                } catch (Exception e) {
                }
            }

            // This is a divisor of the screen width, not a margin. At 1.25 a 1080 px screen gives
            // an 864 px wide dialog.
            float widthRatio = 1.25f; //ratio，左右边距
            if (!StringUtils.isEmpty(bannerWidthRatio)) {
                try {
                    widthRatio = Float.parseFloat(bannerWidthRatio);
                } catch (Exception e) {
                }
            }

            // Example: screenWidth 1080 and bannerwidth 1.25 give windowWidth 864. A bannerheight
            // of 2 gives windowHeight 540; with no bannerheight the window is square at 864.
            int windowWidth = (int) (screenWidth / widthRatio);
            int windowHeight;
            if (height > 0)
                windowHeight = (int) (screenWidth / height);
            else windowHeight = windowWidth;

            // bannerheightratio wins over bannerheight. Continuing the example, a ratio of 1.5
            // gives 864 / 1.5 = 576.
            if (heightRatio > 0) {
                windowHeight = (int) (windowWidth / heightRatio);
            }

            // 28 dp is added for the close button row. A web banner that sets close_show_flag has
            // no button row and gets no extra height.
            if (!taskCenterWeb || StringUtils.isEmpty(closeShowFlag))
                windowHeight += CommonUtils.dip2px(context, 28); //close button

            View view = LayoutInflater.from(context).inflate(R.layout.page_holiday_action, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_close);
            // Any non-empty close_show_flag hides the outer close icon; its value is never
            // compared.
            if (!StringUtils.isEmpty(closeShowFlag)) {
                imageView.setVisibility(View.GONE); //隐藏关闭按钮
            }
            ImageNetView imageNetView = (ImageNetView) view.findViewById(R.id.iv_action);

            Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
            dialog.setCanceledOnTouchOutside(false);
            // The computed width and height are fixed on the content view here; the window itself
            // keeps the dialog style's size.
            dialog.setContentView(view, new LinearLayout.LayoutParams(windowWidth, windowHeight));
            // The window animation is picked from showType in the same parameter string.
            dialog.getWindow().setWindowAnimations(DialogUtils.getDialogStyleByType(banner.getBanner_params()));

            // 打开友盟统计
            if (context instanceof BaseActivity && !((BaseActivity) context).isFinishing()) {
                ((BaseActivity) context).setUmengTrack(banner, extraBundle, false);
            }

            // Either redirect or close-action parameters make the back key unable to cancel, so
            // the dialog closes only through its own listeners.
            if (!StringUtils.isEmpty(needRedirect) || !StringUtils.isEmpty(needCloseAction)) {
                dialog.setCancelable(false);
            }

            // Web banners swap the image for a WebView with the JS bridge, and this dialog is
            // returned without being shown, so the caller must show it.
            if (taskCenterWeb) { // 任务中心的类型处理
                view.findViewById(R.id.iv_action).setVisibility(View.GONE); // 隐藏ImageView，显示网页
                imageView.setVisibility(View.GONE); // 隐藏ImageView形式的关闭按钮
                WebView webView = (WebView) view.findViewById(R.id.wv_action);
                webView.setVisibility(View.VISIBLE);
                WebSettingsUtils.getSettingInstance(webView, JsBridge.class, context);
                webView.setWebViewClient(new ActionWebViewClient(context, dialog));
                webView.setWebChromeClient(new JsPromptClient());
                // appendLoginParams can return null after it opens the login screen; in that case
                // the page is not loaded but the dialog is still returned.
                String url = appendLoginParams(context, banner.getSub_value());
                if (!StringUtils.isEmpty(url)) webView.loadUrl(url);
                return dialog;
            }

            //跳转通知权限设置时显示内部关闭按钮
            ImageView notificationImageView = (ImageView) view.findViewById(R.id.iv_inner_close);
            // Value "2" keeps the image dialog but moves closing to the inner close icon, and the
            // outer icon is hidden.
            if (paramMap.containsKey("open_notification") && "2".equals(paramMap.get("open_notification"))) {
                imageView.setVisibility(View.GONE);
                notificationImageView.setVisibility(View.VISIBLE);
                notificationImageView.setOnClickListener(new ActionCloseListener(needCloseAction, context, banner, extraBundle, dialog));
            }

            // The outer icon gets a listener even when it is hidden, so both icons share the same
            // close-action logic.
            imageView.setOnClickListener(new ActionCloseListener(needCloseAction, context, banner, extraBundle, dialog));

            ImageLoaderWrapper wrapper = ImageLoaderFacade.forceWrapper(0);
            // BannerImageCallback receives the load result together with the redirect flag and the
            // dialog.
            wrapper.loadByCallback(context, banner.getBanner_pic(), imageNetView, new BannerImageCallback(needRedirect, context, banner, extraBundle, dialog));
            imageNetView.setOnClickListener(new BannerClickListener(context, banner, paramMap, extraBundle, needRedirect, dialog));
            // Image dialogs are shown here only for a BaseActivity that is not finishing; any
            // other context gets an unshown dialog back.
            if (!taskCenterWeb && context instanceof BaseActivity && !((BaseActivity) context).isFinishing())
                showDialog(dialog);
            return dialog;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Maps showType to a window animation style: 0 or a missing or unparseable value gives the
     * first style, and 1 or more gives the second, so 5 is clamped to index 1.
     */
    private static int getDialogStyleByType(String param) {
        HashMap<String, String> paramsMap = JsonUtil.jsonObjectToMap(param);
        int showType = 0;
        if (paramsMap.size() > 0 && paramsMap.containsKey("showType")) {
            try {
                showType = Integer.parseInt(paramsMap.get("showType"));
            } catch (Exception e) {
            }
        }
        int[] styleArray = new int[]{R.style.dialogWindowAnim, R.style.dialogWindowAnim2};
        if (showType >= styleArray.length) showType = styleArray.length - 1;
        return styleArray[showType];
    }

    /**
     * Shows a price with a smaller currency sign and a bold amount, or hides the view when the
     * price is empty.
     */
    private static void setPriceText(String price, TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

        if (!StringUtils.isEmpty(price)) {
            // The narrow yen sign is added only when absent, so "12.9" and "¥12.9" both become
            // "¥12.9".
            String toPrice = price.startsWith("¥") ? price : ("¥" + price);
            builder.append(toPrice);
            AbsoluteSizeSpan smallSizeSpan = new AbsoluteSizeSpan(CommonUtils.sp2px(textView.getContext(), 11));
            // Index 0 is always the sign after the prefix step, so the 11 sp span covers exactly
            // it and the bold span covers the amount from index 1 to the end.
            builder.setSpan(smallSizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(boldSpan, 1, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds login and device query arguments to a web address when it asks for them. It returns
     * null, after starting LoginActivity, when a user token is needed and nobody is logged in.
     */
    private static String appendLoginParams(Context context, String url) {
        // needMobileInfo is handled before needUserToken, so an address asking for both never goes
        // through the login check.
        if (url.contains("needMobileInfo=")) {
            HashMap<String, String> haveLoginArgs = new HashMap<>();
            url = ApiUrls.getGetUrl(context, url, haveLoginArgs);
        } else if (url.contains("needUserToken=") && !url.contains("&usertoken=")) {
            if (!UserInfoModle.isLogin(context)) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                return null;
            }
            HashMap<String, String> haveLoginArgs = new HashMap<>();
            url = ApiUrls.getGetUrl(context, url, haveLoginArgs);
        }
        return url;
    }

    /**
     * Maps the chapingshow parameter to a strip position: "top" gives 1, "bottom" gives 2,
     * "message" gives 3, "bottom_time" gives 4.
     */
    public static int getChaPingShowLocationTag(String bannerParams) {
        HashMap<String, String> chapingParams = JsonUtil.jsonObjectToMap(bannerParams);
        if (chapingParams.size() > 0 && chapingParams.containsKey("chapingshow")) {
            if ("top".equals(chapingParams.get("chapingshow"))) {
                return 1;//顶部
            } else if ("bottom".equals(chapingParams.get("chapingshow"))) {
                return 2;//底部
            } else if ("message".equals(chapingParams.get("chapingshow"))) {
                return 3;//消息插屏
            } else if ("bottom_time".equals(chapingParams.get("chapingshow"))) {
                return 4; //底部推广
            }
        }
        // A missing key or any other value gives -1, which callers treat as "no strip", because
        // they test for a positive tag.
        return -1;
    }


    /**
     * 插屏顶部显示
     */
    public static View createChaPingTopShowView(final BaseActivity activity, final BannerModle bannerModle, final int location, final int screenWidth, final DismissListener dismissListener) {
        // Adds a banner strip straight into the activity's content FrameLayout instead of a
        // dialog. The method always returns null; its effect is the added view. On failure the
        // dismiss listener is called once so the caller does not wait for a dismissal that will
        // never come.
        try {
            // Message strips use their own layout and never reach dismissListener.
            if (3 == location) { //消息插屏
                createChaPingMsgShowView(activity, bannerModle);
                return null;
            }

            View activityView = activity.getWindow().getDecorView().findViewById(android.R.id.content);

            // When the content view is not a FrameLayout nothing is added and the listener is not
            // called.
            if (activityView instanceof FrameLayout) {
                final FrameLayout baseLayout = (FrameLayout) activityView;
                // Position 4 hands the whole strip to the activity's promote bar, with none of the
                // sizing below.
                if (4 == location) { //专门底部推广处理
                    activity.setPromoteBar(activity, baseLayout, bannerModle);
                    return null;
                }

                //获取宽高比
                int height = CommonUtils.dip2px(activity, 55); //默认高
                // Example: bannerheight "6.5" on a 1080 px screen gives 1080 / 6.5 = 166 px
                // instead of the 55 dp default. parseFloat is not guarded here, so a bad value
                // reaches the outer catch.
                String bannerHeight = JsonUtil.getWantedValueByJsonStr(bannerModle.getBanner_params(), "bannerheight");
                float ratio = 0;
                if (!StringUtils.isEmpty(bannerHeight))
                    ratio = Float.parseFloat(bannerHeight);
                if (ratio > 0) {
                    int windowWidth = screenWidth;
                    height = (int) (windowWidth / ratio);
                }

                View view = LayoutInflater.from(activity).inflate(R.layout.item_chaping_top, null);
                if (!StringUtils.isEmpty(bannerModle.getBanner_pic())) {
                    ImageNetView imageNetView = (ImageNetView) view.findViewById(R.id.inv_pic);
                    android.view.ViewGroup.LayoutParams params = imageNetView.getLayoutParams();
                    // The picture is a square two thirds of the strip height: a 166 px strip gives
                    // a 110 px picture.
                    params.height = height * 2 / 3;
                    params.width = params.height;
                    imageNetView.setLayoutParams(params);
                    imageNetView.setImageNetUrl(bannerModle.getBanner_pic());
                }
                if (!StringUtils.isEmpty(bannerModle.getBanner_bg())) {
                    ImageNetView bg = (ImageNetView) view.findViewById(R.id.inv_bg);
                    bg.setImageNetUrl(bannerModle.getBanner_bg());
                }
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                // The text size scales with the strip. At the default height the ratio is 1 and
                // the size is 14. The integer division drops fractions, so 166 * 14 / 165 gives 14
                // and not 14.09.
                tvTitle.setTextSize(height * 14 / CommonUtils.dip2px(activity, 55));
                tvTitle.setText(bannerModle.getBanner_title());
                TextView tvVicetitle = (TextView) view.findViewById(R.id.tv_vicetitle);
                tvVicetitle.setText(bannerModle.getBanner_vicetitle());
                tvVicetitle.setTextSize(height * 12 / CommonUtils.dip2px(activity, 55));

                // A tap on the strip goes to HotCategoryClickListener2, which gets the layout and
                // the strip view so it can detach the strip and notify the dismiss listener.
                view.setOnClickListener(new HotCategoryClickListener2(activity, bannerModle, baseLayout, view, dismissListener));

                //关闭按钮显示控制
                String closeShowFlag = JsonUtil.getWantedValueByJsonStr(bannerModle.getBanner_params(), "close_show_flag");
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_close);
                // The close icon shows only when close_show_flag is non-empty, which is the
                // opposite of the dialog path, where that flag hides the close icon.
                if (!StringUtils.isEmpty(closeShowFlag)) {
                    imageView.setVisibility(View.VISIBLE);
                    view.findViewById(R.id.iv_close).setOnClickListener(new RemoveViewOnClickListener(baseLayout, view, dismissListener));
                } else {
                    imageView.setVisibility(View.GONE); //默认隐藏
                }

                // The strip lifetime in seconds defaults to 3. "-1" becomes a delay of -1000 ms,
                // which is passed to the animation listeners. An unparseable value also falls back
                // to 3 seconds.
                String disappearSecond = JsonUtil.getWantedValueByJsonStr(bannerModle.getBanner_params(), "disappear_second");
                if (TextUtils.isEmpty(disappearSecond)) {
                    disappearSecond = "3";
                }
                long time;
                if ("-1".equals(disappearSecond)) {
                    time = -1;
                } else {
                    try {
                        time = Long.parseLong(disappearSecond);
                    } catch (Exception e) {
                        time = 3;
                    }

                }
                long delayTime = time * 1000;

                // The strip is full width with a 10 dp side margin, and its height comes from the
                // ratio computed above.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
                int leftAndRightPadding = CommonUtils.dip2px(activity, 10);
                // The top strip slides in over 500 ms from fully above its slot to 30 dp down;
                // SlideOutAnimListener gets the delay and the animator for what follows.
                if (1 == location) { //顶部
                    params.setMargins(leftAndRightPadding, 0, leftAndRightPadding, 0);
                    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

                    com.nineoldandroids.animation.ObjectAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "translationY", -height, CommonUtils.dip2px(activity, 30));
                    SlideOutAnimListener animListener = new SlideOutAnimListener(view, activity, height, baseLayout, dismissListener, delayTime, animator);
                    animator.addListener(animListener);
                    animator.setDuration(500).start();
                } else if (2 == location) { //底部
                    // The bottom strip sits 55 dp plus the 10 dp margin above the bottom edge.
                    params.setMargins(leftAndRightPadding, 0, leftAndRightPadding, leftAndRightPadding + CommonUtils.dip2px(activity, 55));
                    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

                    // The bottom animator runs from 0 to 0, so it only produces a 500 ms start and
                    // end for SlideInAnimListener to react to.
                    com.nineoldandroids.animation.ObjectAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "translationY", 0, 0);
                    SlideInAnimListener animatorListener = new SlideInAnimListener(view, baseLayout, dismissListener, delayTime, animator);
                    animator.addListener(animatorListener);
                    animator.setDuration(500).start();
                }
                // The layout params must be set before addView so the FrameLayout uses the
                // computed gravity and margins.
                view.setLayoutParams(params);
                baseLayout.addView(view);
            }
        } catch (Exception e) {
            // Any exception, including a bad bannerheight, goes here, so the caller's flow can go
            // on without the strip.
            if (dismissListener != null) dismissListener.onDismiss();
        }
        return null;
    }

    /**
     * 消息插屏广告显示
     */
    public static View createChaPingMsgShowView(final BaseActivity activity, final BannerModle bannerModle) {
        // Adds a 120 dp message strip at the top of the content FrameLayout and always returns
        // null; exceptions are swallowed without notifying anyone.
        try {
            View activityView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            if (activityView instanceof FrameLayout) {
                final FrameLayout baseLayout = (FrameLayout) activityView;

                View view = LayoutInflater.from(activity).inflate(R.layout.item_chaping_msg, null);
                ImageNetView imageNetView = (ImageNetView) view.findViewById(R.id.inv_pic);
                // An empty picture address hides the image, so the strip shows text only.
                if (StringUtils.isEmpty(bannerModle.getBanner_pic())) {
                    imageNetView.setVisibility(View.GONE);
                } else {
                    imageNetView.setImageNetUrl(bannerModle.getBanner_pic());
                }

                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                tvTitle.setText(bannerModle.getBanner_title());
                TextView tvVicetitle = (TextView) view.findViewById(R.id.tv_vicetitle);
                tvVicetitle.setText(bannerModle.getBanner_vicetitle());

                // BannerClickListener2 gets the layout and the strip so a tap can act on the
                // banner and remove the strip.
                view.setOnClickListener(new BannerClickListener2(activity, bannerModle, baseLayout, view));

                int chaPingHeight = CommonUtils.dip2px(activity, 120);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, chaPingHeight);
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

                // Slides from fully above the screen to 30 dp down over 500 ms;
                // TranslateAnimationStarter gets the animator and the strip height for the
                // following steps.
                com.nineoldandroids.animation.ObjectAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "translationY", -chaPingHeight, CommonUtils.dip2px(activity, 30));
                TranslateAnimationStarter animationStarter = new TranslateAnimationStarter(view, activity, chaPingHeight, baseLayout, animator);
                animator.addListener(animationStarter);
                animator.setDuration(500).start();
                view.setLayoutParams(params);
                baseLayout.addView(view);
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Shows a product found for a search, decoded from the banner's postModel JSON into a
     * YouHuiListModle. It returns null for a null banner or context, an empty postModel, invalid
     * JSON or a failed decode.
     */
    public static Dialog createSearchRecommendPicDialog(final BaseActivity context, BannerModle bannerModle, View.OnClickListener keepListener, View.OnClickListener closeListener) {
        if (bannerModle == null || context == null) {
            return null;
        }
        String postModel = bannerModle.getBanner_postModel();
        YouHuiListModle youHuiListModle = null;
        if (!TextUtils.isEmpty(postModel)) { // 如果postModel为空则返回空
            try {
                JSONObject jsonObject = new JSONObject(postModel);
                youHuiListModle = JsonUtil.jsonObjectToBean(jsonObject, YouHuiListModle.class);
            } catch (JSONException e) {
                return null;
            }
            if (youHuiListModle == null)
                return null;

        } else {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_search_tip_pic, null);
        final Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        // The width is four fifths of the screen: 864 px on a 1080 px screen.
        dialog.setContentView(view, new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context) * 4 / 5, LayoutParams.MATCH_PARENT));

        TextView btnSearchStore = (TextView) view.findViewById(R.id.tv_go_more);
        TextView btnWatchStore = (TextView) view.findViewById(R.id.tv_go_watch);
        view.findViewById(R.id.iv_close).setOnClickListener(new CloseDialogListener(dialog));

        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView tvSearchTitle = (TextView) view.findViewById(R.id.tv_search_title);
        TextView tvStore = (TextView) view.findViewById(R.id.tv_search_store);
        TextView tvQuan = (TextView) view.findViewById(R.id.tv_quan);
        TextView tvFanLi = (TextView) view.findViewById(R.id.tv_fanli);
        TextView tvPriceTitle = (TextView) view.findViewById(R.id.tv_daoshou);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_new_price);
        TextView tvOldPrice = (TextView) view.findViewById(R.id.tv_old_price);
        ImageNetView ivIcon = (ImageNetView) view.findViewById(R.id.inv_search_result);

        String dialogText = bannerModle.getBanner_title();
        // The banner title overrides the default heading when it is non-empty.
        title.setText(TextUtils.isEmpty(dialogText) ? "已为您找到" : dialogText);
        tvSearchTitle.setText(youHuiListModle.getArticle_title());

        CommonUtils.setWebPicToSpanText(context, tvStore, youHuiListModle.getArticle_shop_name(), youHuiListModle.getArticle_mall_icon());
        if (TextUtils.isEmpty(youHuiListModle.getCoupon_info())) {
            tvQuan.setVisibility(View.GONE);
        } else {
            tvQuan.setVisibility(View.VISIBLE);
            tvQuan.setText(youHuiListModle.getCoupon_info());
        }

        if (TextUtils.isEmpty(youHuiListModle.getArticle_fanli_amount())) {
            tvFanLi.setVisibility(View.GONE);
        } else {
            tvFanLi.setVisibility(View.VISIBLE);
            tvFanLi.setText(youHuiListModle.getArticle_fanli_amount());
        }

        if (TextUtils.isEmpty(youHuiListModle.getArticle_buyFee_title())) {
            tvPriceTitle.setText("到手价");
        } else {
            tvPriceTitle.setText(youHuiListModle.getArticle_buyFee_title());
        }

        // The current price gets the narrow yen sign through setPriceText.
        setPriceText(youHuiListModle.getArticle_buyFee(), tvPrice);

        if (TextUtils.isEmpty(youHuiListModle.getArticle_oldPrice())) {
            tvOldPrice.setVisibility(View.GONE);
        } else {
            tvOldPrice.setVisibility(View.VISIBLE);
            // The old price is checked against the full-width yen sign; any other first character,
            // including the narrow sign, gets a full-width sign added in front.
            if (youHuiListModle.getArticle_oldPrice().startsWith("￥")) {
                tvOldPrice.setText(youHuiListModle.getArticle_oldPrice());
            } else {
                tvOldPrice.setText("￥" + youHuiListModle.getArticle_oldPrice());
            }
            // The strike-through flag is added to the paint's existing flags, so other paint flags
            // are kept.
            tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        int roundsDp = CommonUtils.dip2px(context, 8);
        ImageLoaderWrapper wrapper = ImageLoaderFacade.forceWrapper(0);
        // All four corners use the same 8 dp radius.
        wrapper.loadRound(context, youHuiListModle.getArticle_pic(), roundsDp, roundsDp, roundsDp, roundsDp, ivIcon);

        //区别关键搜索和逛包关键搜索
        btnSearchStore.setOnClickListener(new HotCategoryClickListener(context, bannerModle, dialog));

        btnWatchStore.setOnClickListener(new YouHuiItemClickListener(context, youHuiListModle, dialog));

        return dialog;
    }

    /**
     * Plain text search tip, four fifths of the screen wide; it returns null for empty content.
     * The context must be an Activity because of the cast below.
     */
    public static Dialog createSearchRecommendDialog(Context context, String content, OnClickListener keepListener, OnClickListener closeListener) {
        if (StringUtils.isEmpty(content))
            return null;

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_search_tip, null);
        final Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(view, new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth((Activity) context) * 4 / 5, LayoutParams.MATCH_PARENT));

        final TextView textView = (TextView) view.findViewById(R.id.tv_recommend_content);
        textView.setText(content);
        // The scrolling movement method lets long recommendation text scroll inside a fixed-height
        // view.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Both actions come from the caller, so closing the dialog is up to the close listener.
        view.findViewById(R.id.iv_search).setOnClickListener(keepListener);
        view.findViewById(R.id.iv_close).setOnClickListener(closeListener);

        return dialog;
    }

    /**
     * Thin wrapper that reorders the arguments for the seven-argument createPermissionInfoDialog,
     * where an empty title hides the heading and a null cancel listener hides the cancel button.
     */
    public static Dialog createPermissionTip(Context context, String content, String title,
                                             String cancelText, String sureText, View.OnClickListener
                                                     cancelClickListener, View.OnClickListener
                                                     okClickListener) {
        // The dialog heading and button texts come from the arguments.
        return createPermissionInfoDialog(context, title, content, cancelText, sureText, cancelClickListener, okClickListener);
    }

    /**
     * Starts downloading the update package: it swaps the button for a 0 to 100 progress bar and
     * saves the file to the app download path through the xUtils HTTP client. ApkDownloadCallback
     * gets both views to report progress and the end of the download.
     */
    static void startAppDownload(final TextView update, final ProgressBar progressBar, final
    AppUpdateInfo appUpdateInfo, final Context context, final Dialog dialog) {
        update.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMax(100);
        RequestParams requestParams = new RequestParams(appUpdateInfo.getAppPath());
        requestParams.setSaveFilePath(Constdata.getMyAppDownloadPath(App.getApp()));
        x.http().get(requestParams, new ApkDownloadCallback(context, appUpdateInfo, update, progressBar));
    }

    /**
     * A null dialog counts as not showing.
     */
    public static boolean dialogIsShowing(Dialog dialog) {
        if (dialog != null) return dialog.isShowing();
        return false;
    }

    /**
     * Update prompt that uses the caller's listeners, two thirds of the window width, and cannot
     * be closed by the back key or an outside tap.
     */
    public static Dialog createAutoUpdateDialog(Context context, AppUpdateInfo appUpdateInfo, View.OnClickListener updateListener, View.OnClickListener closeListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_auto_update, null);
        final Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(ScreenUtils.getWindowsWidth((Activity) context) * 2 / 3, LayoutParams.MATCH_PARENT));

        TextView appUpdateTv = (TextView) view.findViewById(R.id.tv_auto_update_message);
        TextView update = (TextView) view.findViewById(R.id.tv_auto_update_btn);
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        if (StringUtils.isEmpty(appUpdateInfo.getAppChangeLog())) {
            appUpdateTv.setText("下载新版本，更多精彩等着你");
        } else {
            appUpdateTv.setText(appUpdateInfo.getAppChangeLog());
        }
        appUpdateTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        update.setText("立即更新");
        update.setOnClickListener(updateListener);

        // Update flag 1 hides the close icon but keeps its space, so the only way forward is the
        // update button.
        if (1 == appUpdateInfo.getAppUpdateFlag()) {
            close.setVisibility(View.INVISIBLE);
        } else {
            close.setOnClickListener(closeListener);
        }
        return dialog;
    }

    /**
     * 静默后台更新专用显示
     */
    public static Dialog createAutoUpdateDialog(Context context, AppUpdateInfo appUpdateInfo) {
        // Update prompt that downloads in place. A null info or context returns null and nothing
        // is shown.
        if (appUpdateInfo == null || context == null) //传递参数为空，直接返回空，不显示
            return null;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_auto_update, null);
        final Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Seven ninths of the window width: 840 px on a 1080 px window.
        dialog.setContentView(view, new LinearLayout.LayoutParams(ScreenUtils.getWindowsWidth((Activity) context) * 7 / 9, LayoutParams.MATCH_PARENT));

        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText(appUpdateInfo.getAppChangeTitle());
        TextView appUpdateTv = (TextView) view.findViewById(R.id.tv_auto_update_message);
        TextView update = (TextView) view.findViewById(R.id.tv_auto_update_btn);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb_update);
        progressBar.setVisibility(View.GONE);
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        if (StringUtils.isEmpty(appUpdateInfo.getAppChangeLog())) {
            appUpdateTv.setText("下载新版本，更多精彩等着你");
        } else {
            appUpdateTv.setText(appUpdateInfo.getAppChangeLog());
        }
        appUpdateTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        update.setText("立即升级");
        // UpgradeClickListener gets the button, the progress bar and the dialog, so the download
        // progress can be shown inside this same dialog.
        update.setOnClickListener(new UpgradeClickListener(context, appUpdateInfo, update, progressBar, dialog));

        // Flag 1 leaves no close action; for other flags IgnoreUpdateClickListener receives the
        // update info, so the ignore choice can be tied to this version.
        if (1 == appUpdateInfo.getAppUpdateFlag()) {
            close.setVisibility(View.INVISIBLE);
        } else {
            close.setOnClickListener(new IgnoreUpdateClickListener(appUpdateInfo, dialog, context));
        }
        return dialog;
    }

    /**
     * 列表弹窗
     */
    public static PopupWindow createListPopupWindow(Context context, ViewGroup parent, List<String> list, AdapterView.OnItemClickListener onItemClickListener) {
        // Builds an unshown full-screen popup with a string list; item taps go to the caller's
        // listener and a tap on the background area closes the popup.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_pop_list, parent, false);
        MyListView listView = (MyListView) view.findViewById(R.id.mlv_pop_list);
        PopupListAdapter adapter = new PopupListAdapter(context, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);
        // Both -1 arguments equal LayoutParams.MATCH_PARENT.
        CustomPopupWindow popupWindow = new CustomPopupWindow(view, -1, -1);
        // A background drawable must be set for a PopupWindow to react to outside touches;
        // together with focusable it also lets the back key close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popAnimation);
        view.findViewById(R.id.rl_pop).setOnClickListener(new PopupCloseListener(popupWindow));
        return popupWindow;
    }

    /**
     * Wires the three selection groups in order: gender, then job, then age. Only the age
     * listeners receive the bundle.
     */
    private static void setupUserPhotoViews(final Context context, View view, final Bundle bundle, final Dialog dialog) {
        setupGenderViews(context, view);
        setupJobViews(context, view);
        setupAgeViews(context, view, bundle, dialog);
    }

    /**
     * Each job option gets a listener holding all four views and its own index, so one tap can
     * update the whole group and reveal the age section.
     */
    private static void setupJobViews(Context context, View view) {
        LinearLayout closeLayout = (LinearLayout) view.findViewById(R.id.ll_user_photo);
        LinearLayout ageLayout = (LinearLayout) view.findViewById(R.id.ll_age);
        TextView[] workViews = new TextView[4];
        workViews[0] = (TextView) view.findViewById(R.id.tv_student);
        workViews[1] = (TextView) view.findViewById(R.id.tv_worker_new);
        workViews[2] = (TextView) view.findViewById(R.id.tv_worker);
        workViews[3] = (TextView) view.findViewById(R.id.tv_worker_other);
        for (int i = 0; i < workViews.length; i++) {
            workViews[i].setOnClickListener(new WorkSelectListener(closeLayout, workViews, context, i, ageLayout));
        }
    }

    /**
     * Each age option gets the full array, its index and the bundle, so the selection can be
     * written into the bundle the caller passed in.
     */
    private static void setupAgeViews(Context context, View view, final Bundle bundle, final Dialog dialog) {
        TextView[] ageViews = new TextView[4];
        ageViews[0] = (TextView) view.findViewById(R.id.tv_age_00);
        ageViews[1] = (TextView) view.findViewById(R.id.tv_age_90);
        ageViews[2] = (TextView) view.findViewById(R.id.tv_age_80);
        ageViews[3] = (TextView) view.findViewById(R.id.tv_age_other);
        for (int i = 0; i < ageViews.length; i++) {
            ageViews[i].setOnClickListener(new AgeSelectListener(ageViews, context, i, bundle));
        }
    }

    private static void setupGenderViews(Context context, View view) {
        LinearLayout closeLayout = (LinearLayout) view.findViewById(R.id.ll_zhiye);
        ImageView[] genderViews = new ImageView[3];
        genderViews[0] = (ImageView) view.findViewById(R.id.iv_boy);
        genderViews[1] = (ImageView) view.findViewById(R.id.iv_girl);
        genderViews[2] = (ImageView) view.findViewById(R.id.iv_woman);

        // Both drawable arrays and the colour array are index-aligned with genderViews: index i is
        // boy, girl, then woman in the normal and checked states.
        int[] normalResource = new int[]{R.mipmap.user_photo_00, R.mipmap.user_photo_11, R.mipmap.user_photo_22};
        int[] checkedResource = new int[]{R.mipmap.user_photo_000, R.mipmap.user_photo_111, R.mipmap.user_photo_222};

        TextView[] genderTextViews = new TextView[3];
        genderTextViews[0] = (TextView) view.findViewById(R.id.tv_boy);
        genderTextViews[1] = (TextView) view.findViewById(R.id.tv_girl);
        genderTextViews[2] = (TextView) view.findViewById(R.id.tv_woman);

        int[] normalTextColor = new int[]{R.color.user_boy, R.color.user_girl, R.color.user_woman};
        for (int i = 0; i < genderViews.length; i++) {
            // Every gender listener gets all arrays plus its index, so selecting one option can
            // reset the other two to their normal image and colour.
            genderViews[i].setOnClickListener(new UserPhotoClickListener(genderViews, checkedResource, genderTextViews, context, i, normalResource, normalTextColor));
        }
    }

    /**
     * Shows an optional small title followed by a bold price, and hides the view when both are
     * empty.
     */
    public static void setRealPrice(String title, String price, TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        if (StringUtils.isEmpty(title)) {
            if (StringUtils.isEmpty(price)) {
                textView.setVisibility(View.GONE);
            } else {
                // Without a title the view shows the price string as given.
                textView.setVisibility(View.VISIBLE);
                builder.append(price);
                builder.setSpan(boldSpan, 0, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(price);
            }
        } else {
            textView.setVisibility(View.VISIBLE);
            builder.append(title);
            if (!StringUtils.isEmpty(price)) {
                builder.append(" ");
                builder.append(price);
            }
            // Example: title "Deal" and price "9.9" give "Deal 9.9"; the 12 sp span covers 0 to 4
            // and the bold span covers 4 to 8, which is the space and the price.
            AbsoluteSizeSpan smallSizeSpan = new AbsoluteSizeSpan(CommonUtils.sp2px(textView.getContext(), 12));
            builder.setSpan(smallSizeSpan, 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(boldSpan, title.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
        }

    }

    /**
     * Null-safe and idempotent: a popup that is missing or already hidden is left alone.
     */
    public static void closePopUpWindow(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 创建接受通知的Dialog
     */
    public static Dialog createMessageNotifityDialog(Context context, Bundle extraBundle) {
        // Fixed 240 by 300 dp notification prompt that shows itself before returning; only the
        // close icon and the open button end it.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_message_notifity, null);
        Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setContentView(view, new RelativeLayout.LayoutParams(CommonUtils.dip2px(context, 240), CommonUtils.dip2px(context, 300)));
        dialog.setCanceledOnTouchOutside(false);

        TextView openNowTv = (TextView) view.findViewById(R.id.tv_open_now);
        // NotificationPermissionListener gets the extra bundle and the dialog so the tap can be
        // tracked and the dialog closed.
        openNowTv.setOnClickListener(new NotificationPermissionListener(extraBundle, context, dialog));

        view.findViewById(R.id.iv_close).setOnClickListener(new DialogDismissListener(dialog));
        DialogUtils.showDialog(dialog);
        return dialog;
    }

    /**
     * 提示去开启通知权限
     */
    public static Dialog createPermissionNextDialog(Activity context, @Nullable String text, String tip, @Nullable String cancelText, @Nullable String sureText, View.OnClickListener
            cancelClickListener, View.OnClickListener okClickListener) {
        // Non-cancelable prompt three quarters of the window wide; null or empty texts keep the
        // layout defaults, except the heading, which is hidden when tip is empty.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_permiss_exit, null);
        Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(ScreenUtils.getWindowsWidth(context) * 3 / 4, LayoutParams.MATCH_PARENT));

        // The message view is changed only when text is given, so its layout text stays otherwise.
        if (!StringUtils.isEmpty(text)) ((TextView) view.findViewById(R.id.tv_exit_tip)).setText(text);
        TextView exitTitle = (TextView) view.findViewById(R.id.tv_exit_title);
        if (!StringUtils.isEmpty(tip)) {
            exitTitle.setText(tip);
        } else {
            exitTitle.setVisibility(View.GONE);
        }
        TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        if (!StringUtils.isEmpty(cancelText)) cancelTv.setText(cancelText);
        cancelTv.setOnClickListener(cancelClickListener);
        TextView sureTv = (TextView) view.findViewById(R.id.tv_sure);
        if (!StringUtils.isEmpty(sureText)) sureTv.setText(sureText);
        sureTv.setOnClickListener(okClickListener);
        return dialog;
    }


    /**
     * 类似提示Dialog
     */
    public static Dialog createPermissionInfoDialog(Context context, String title, String content,
                                                    View.OnClickListener
                                                            cancelClickListener,
                                                    View.OnClickListener
                                                            okClickListener) {
        // Non-cancelable info dialog. An Activity context gets three quarters of the window width;
        // any other context gets full width, since the window size needs an Activity.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_permission_info, null);
        Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (context instanceof Activity) {
            dialog.setContentView(view, new LinearLayout.LayoutParams(ScreenUtils.getWindowsWidth((Activity) context) * 3 / 4, LayoutParams.WRAP_CONTENT));
        } else {
            dialog.setContentView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        TextView exitTitle = (TextView) view.findViewById(R.id.tv_title);
        exitTitle.setText(title);
        TextView messageTv = (TextView) view.findViewById(R.id.tv_message);
        messageTv.setText(content);

        view.findViewById(R.id.bt_sure).setOnClickListener(okClickListener);
        // A null cancel listener removes the cancel button, which turns the dialog into a
        // single-button notice.
        if (cancelClickListener != null) {
            view.findViewById(R.id.bt_cancel).setOnClickListener(cancelClickListener);
        } else {
            view.findViewById(R.id.bt_cancel).setVisibility(View.GONE);
        }

        return dialog;
    }

    /**
     * Same as the five-argument version, plus optional button labels; an empty title hides the
     * heading here, while the five-argument version always sets it.
     */
    public static Dialog createPermissionInfoDialog(Context context, String title, String content, String cancelText, String sureText, View.OnClickListener
            cancelClickListener, View.OnClickListener okClickListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_permission_info, null);
        Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (context instanceof Activity) {
            dialog.setContentView(view, new LinearLayout.LayoutParams(ScreenUtils.getWindowsWidth((Activity) context) * 3 / 4, LayoutParams.WRAP_CONTENT));
        } else {
            dialog.setContentView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        TextView exitTitle = (TextView) view.findViewById(R.id.tv_title);
        if (!StringUtils.isEmpty(title)) {
            exitTitle.setText(title);
        } else
            view.findViewById(R.id.tv_title).setVisibility(View.GONE);

        ((TextView) view.findViewById(R.id.tv_message)).setText(content);
        // Empty button texts keep the layout's own labels.
        if (!StringUtils.isEmpty(sureText))
            ((Button) view.findViewById(R.id.bt_sure)).setText(sureText);
        if (!StringUtils.isEmpty(cancelText))
            ((Button) view.findViewById(R.id.bt_cancel)).setText(cancelText);
        view.findViewById(R.id.bt_sure).setOnClickListener(okClickListener);
        if (cancelClickListener != null) {
            view.findViewById(R.id.bt_cancel).setOnClickListener(cancelClickListener);
        } else {
            view.findViewById(R.id.bt_cancel).setVisibility(View.GONE);
        }

        return dialog;
    }

    /**
     * Full-screen image preview that closes on a tap on the image or the background.
     */
    public static Dialog creatShowKdjImageDialog(Context context, String imgUrl, boolean measure) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_kdj_detail_image_show, null);
        Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // With measure set, the image is resized to the window width by 223 dp through
        // NetImageLoader, which requires an Activity context; otherwise Glide loads it
        // center-cropped.
        if (measure) { //标记，宽高控制
            NetImageLoader.loadNetImgDefaultWithResize((ImageNetView) view.findViewById(R.id.iv_kdj_detail), imgUrl, context, ScreenUtils.getWindowsWidth((Activity) context), CommonUtils.dip2px(context, 223));
        } else {
            //进行glide设置
            com.bumptech.glide.request.RequestOptions requestOptions = GlideLoader.getGlideOptionsWithCenterCrop(false);
            ((ImageNetView) view.findViewById(R.id.iv_kdj_detail)).setImageNetUrlWithDefaultHoldFroCenterCrop(imgUrl, requestOptions);
        }

        view.findViewById(R.id.rl_bg).setOnClickListener(new DialogDismissListener(dialog));
        view.findViewById(R.id.iv_kdj_detail).setOnClickListener(new DialogDismissListener(dialog));
        // Centering is set before the first show, so the preview opens in the middle whatever the
        // style's default gravity is.
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * 显示Dialog，所属Activity正在关闭时不显示
     */
    public static void showDialog(Dialog dialog) {
        // A null dialog, context or window does nothing. Any exception thrown by show is
        // swallowed, so a failed show leaves the dialog hidden without notice.
        try {
            if (dialog != null && dialog.getContext() != null && dialog.getWindow() != null) {
                if (dialog.getContext() instanceof Activity && ((Activity) dialog.getContext()).isFinishing())
                    return;
                dialog.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Overload for the automatic reminder (isTip false), which counts down and respects the daily
     * limit and the user preference.
     */
    public static Dialog createTimeToBuyDetailTipDialog(final Activity context, TaoKeDetailModel taoKeDetailModel, View.OnClickListener
            confirmListener, View.OnClickListener jumpListener) {
        return createTimeToBuyDetailTipDialog(context, taoKeDetailModel, confirmListener, jumpListener, false);
    }

    /**
     * 详情页购买提示
     */
    public static Dialog createTimeToBuyDetailTipDialog(final Activity context, final TaoKeDetailModel taoKeDetailModel, View.OnClickListener confirmListener,
                                                        View.OnClickListener jumpListener, boolean isTip) {
        // Builds the purchase tip dialog, or returns null when the article id is empty, no tip
        // text or image exists, the reminder is turned off or was shown already, or any step
        // throws.
        try {
            if (StringUtils.isEmpty(taoKeDetailModel.getArticle_id())) return null;
            //为0时不显示
            String newTextValue = PreferenceUtils.getString(context, "time_to_buy_tip_dialog_show_new", "1");
            List<String> contentList = taoKeDetailModel.getBuy_tip_list();
            // At least one tip line or a tip image is required; with neither, nothing is shown in
            // either mode.
            if ((contentList != null && contentList.size() >= 1 ||
                    !StringUtils.isEmpty(taoKeDetailModel.getBuy_tip_img()))
                    && (isTip || !"0".equals(newTextValue))) { //图片和文字都为空，不会显示，否则直接显示
                // Automatic reminders are limited to once per day through the record kept under
                // this key with value "2".
                if (!isTip && TimedRecordUtils.isContainValueForOneDay(context, "time_to_buy_tip_dialog_show_new", "2")) {
                    return null;
                }

                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.dialog_time_to_buy_detail_tip, null);
                final Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                BuyTipView buyTip = (BuyTipView) view.findViewById(R.id.btv);
                // Tip lines and the image are shown independently, so a dialog can hold either one
                // or both.
                if (contentList != null && contentList.size() > 0) {
                    buyTip.setData(contentList);
                    buyTip.setVisibility(View.VISIBLE);
                } else {
                    buyTip.setVisibility(View.GONE);
                }

                // Example: a 1080 px window gives a 810 px dialog, which also sets the tip image
                // to 810 by 270 px.
                int dialogWith = ScreenUtils.getWindowsWidth(context) * 3 / 4;
                TextView title = (TextView) view.findViewById(R.id.tv_title);
                title.setText(taoKeDetailModel.getBuy_tip_title());

                ImageNetView imageNetView = (ImageNetView) view.findViewById(R.id.inv_tip_img);
                if (!StringUtils.isEmpty(taoKeDetailModel.getBuy_tip_img())) {
                    // When the image view has no layout params yet its size is left to the layout.
                    android.view.ViewGroup.LayoutParams length = imageNetView.getLayoutParams();
                    if (length != null) {
                        length.width = dialogWith;
                        length.height = length.width / 3;
                    }
                    imageNetView.setImageNetUrl(taoKeDetailModel.getBuy_tip_img());
                } else {
                    imageNetView.setVisibility(View.GONE);
                }

                TextView confirm = (TextView) view.findViewById(R.id.tv_ok);
                TextView jump = (TextView) view.findViewById(R.id.tv_tip_setting);

                // The settings shortcut appears only when the caller passes a listener for it.
                if (jumpListener == null) {
                    jump.setVisibility(View.GONE);
                } else {
                    jump.setVisibility(View.VISIBLE);
                    jump.setOnClickListener(jumpListener);
                }

                // An explicit tip enables the confirm button at once; the automatic reminder
                // instead runs a countdown.
                if (isTip) {
                    confirm.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_fanli_detail_tip_main_color_frame));
                    confirm.setText("看懂了,继续买");
                    confirm.setOnClickListener(confirmListener);
                } else {
                    // The countdown first fires after one second and then every second on a daemon
                    // timer thread; BuyTipCountdown gets the confirm button and the listener to
                    // attach.
                    BuyTipCountdownTask timerTask = new BuyTipCountdownTask(new BuyTipCountdown(confirm, context, confirmListener));
                    Timer timer = new Timer(true);
                    timer.schedule(timerTask, 1000, 1000);
                }
                Window window = dialog.getWindow();
                window.setWindowAnimations(R.style.dialogWindowAnim);
                // The window width is applied only for a BaseActivity; other activities keep the
                // style's width.
                if (context instanceof BaseActivity) {
                    WindowManager.LayoutParams wl = window.getAttributes();
                    wl.width = dialogWith;
                    window.setAttributes(wl);
                }
                return dialog;
            }
        } catch (Exception e) {
            // Null both on an exception and when the display conditions are not met.
            return null;
        }
        return null;
    }

    /**
     * 分享多图
     */
    public static boolean shareMultiplePictureToTimeLine(Context mActivity, String[] strings, ShareModle shareModle) {
        // Downloads the share images with a loading dialog shown, then WeChatShareListener
        // receives the local paths. It returns true once the download has started, or false,
        // closing the loading dialog, when there is nothing to share or a step throws.
        Dialog loadingDialog = null;
        try {
            loadingDialog = createShareActionLoadingDialog(mActivity);
            DialogUtils.showDialog(loadingDialog);
            // A null array falls back to the share model's single image, so one picture is still
            // shared.
            if (strings == null) { // 如果没有数组，则使用分享图片
                strings = new String[]{shareModle.getImg()};
            }

            if (strings != null && strings.length > 0) {
                ArrayList<String> showPicPaths = new ArrayList<>();
                for (String str : strings) {
                    // Each local path is the images folder plus the part of the address from its
                    // last slash, so an address ending in "/pic.jpg" maps to folder + "/pic.jpg";
                    // two addresses with the same file name map to one path.
                    showPicPaths.add(Constdata.getDetailImagesLocation(mActivity) + str.substring(str.lastIndexOf("/")));
                }
                // The listener keeps the loading dialog so it can close it after the asynchronous
                // download ends.
                WeChatShareListener shareListener = new WeChatShareListener(showPicPaths, mActivity, shareModle, loadingDialog);
                FileUtils.ImageDownloadTask cacheTask = new FileUtils.ImageDownloadTask(Constdata.getDetailImagesLocation(mActivity));
                cacheTask.setDownloadOverAction(shareListener);
                cacheTask.execute(strings);
            } else {
                closeDialog(loadingDialog);
                return false;
            }
        } catch (Exception e) {
            closeDialog(loadingDialog);
            return false;
        }

        return true;
    }

    /**
     * Shows a local image as a tip; without a click listener a tap goes to DialogExitListener with
     * this dialog.
     */
    public static Dialog createImageTipDialog(Activity activity, int imageResId, ViewGroup.LayoutParams lp, View.OnClickListener onClickListener, int gravity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_image_tip, null);
        final Dialog dialog = new Dialog(activity, R.style.loading_dialog_tran);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int dialogWith = ScreenUtils.getWindowsWidth(activity);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_tip);
        // A null lp keeps the image's layout params from the layout.
        if (lp != null)
            imageView.setLayoutParams(lp);
        imageView.setImageResource(imageResId);

        if (onClickListener != null) {
            imageView.setOnClickListener(onClickListener);
        } else {
            imageView.setOnClickListener(new DialogExitListener(dialog));
        }
        Window window = dialog.getWindow();

        // Gravity codes: 1 top, 2 center, 3 bottom; 0, negative values and any other code keep the
        // style's gravity.
        if (gravity > 0) {
            switch (gravity) {
                case 1:
                    window.setGravity(Gravity.TOP);
                    break;
                case 2:
                    window.setGravity(Gravity.CENTER);
                    break;
                case 3:
                    window.setGravity(Gravity.BOTTOM);
                    break;
            }
        }
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // Full window width is applied only for a BaseActivity.
        if (activity instanceof BaseActivity) {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = dialogWith;
            window.setAttributes(wl);
        }
        return dialog;
    }

    /**
     * 自定义orgin链接直接显示在网页上
     */
    public static Dialog createFanLiShopRuleDialog(final Activity activity, YouHuiListModle youhuiListModle) {
        // Bottom sheet that loads the article link in a bridged WebView; a tap on the included
        // header closes it.
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_fan_li_shop_rule, null);
        // This layout variant hides one bottom bar and shows the other.
        view.findViewById(R.id.rl_bottom).setVisibility(View.GONE);
        view.findViewById(R.id.rl_bottom1).setVisibility(View.VISIBLE);
        final Dialog dialog = new Dialog(activity, R.style.loading_dialog_tran);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        WebView webView = (WebView) view.findViewById(R.id.wv_page);
        WebSettingsUtils.getSettingInstance(webView, JsBridge.class, activity);
        webView.setWebViewClient(new ActionWebViewClient(activity, dialog));
        webView.setWebChromeClient(new JsPromptClient());

        //load 网页
        webView.loadUrl(youhuiListModle.getArticle_link());

        //关闭事件
        view.findViewById(R.id.include_fanli).setOnClickListener(new DialogDismissListener(dialog));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogShareAnim);
        // For a BaseActivity the sheet takes the full window width and 60% of the window height:
        // 1152 px on a 1920 px window.
        if (activity instanceof BaseActivity) {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ScreenUtils.getWindowsWidth(activity);
            wl.height = (int) (ScreenUtils.getWindowsHeight(activity) * 0.6);
            window.setAttributes(wl);
        }
        return dialog;
    }

    /**
     * 返利提示弹框
     */
    public static Dialog createFanLiTipDialog(final Activity activity, YouHuiListModle youhuiListModle) {
        // Shop rebate notice; it returns null when the article has no dialog content. The cast
        // below means the activity must be a BaseActivity.
        if (StringUtils.isEmpty(youhuiListModle.getArticle_AppDialogContent()))
            return null;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_fan_li_shop_tip, null);
        final Dialog dialog = new Dialog(activity, R.style.loading_dialog_tran);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        // Five sixths of the window width; 900 px wide gives a background image of 900 by 324 px,
        // since 900 / 2.771 truncates to 324.
        int tipWidth = ScreenUtils.getWindowsWidth((BaseActivity) activity) * 5 / 6;
        ImageView tipBg = (ImageView) view.findViewById(R.id.iv_tip_bg);
        android.view.ViewGroup.LayoutParams length = tipBg.getLayoutParams();
        length.height = (int) (tipWidth / 2.771);
        length.width = tipWidth;
        tipBg.setLayoutParams(length);

        ((ImageNetView) view.findViewById(R.id.inv_mall_icon)).setCircleImage(youhuiListModle.getArticle_mall_icon2());
        ((TextView) view.findViewById(R.id.tv_tip_title)).setText(youhuiListModle.getArticle_simpletitle());
        ((TextView) view.findViewById(R.id.tv_tip_content)).setText(youhuiListModle.getArticle_AppDialogContent());

        view.findViewById(R.id.tv_ok).setOnClickListener(new DialogDismissListener(dialog));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        if (activity instanceof BaseActivity) {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = tipWidth;
            window.setAttributes(wl);
        }
        return dialog;
    }

    /**
     * Full-screen questionnaire for gender, job and age. It cannot be cancelled or closed by an
     * outside tap, so only the selection listeners end it. The bundle must be non-null and the
     * context a BaseActivity.
     */
    public static Dialog createUserPhotoDialog(Context context, final Bundle bundle) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_user_photo, null);
        final Dialog dialog = new Dialog(context, R.style.loading_dialog_full_screen);
        View rl_bg = view.findViewById(R.id.rl_bg);
        // Only the value "1" swaps in the blurred background; a missing key reads as "0".
        if ("1".equals(bundle.getString("user_photo_bg", "0")))
            rl_bg.setBackgroundResource(R.drawable.mohu_first);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(ScreenUtils.getWindowsWidth((BaseActivity) context),
                ScreenUtils.getWindowsHeight((BaseActivity) context)));
        // The listeners are wired last, after the content view is set, and the dialog is passed
        // down so the age step can reach it.
        setupUserPhotoViews(context, view, bundle, dialog);
        return dialog;
    }


    /**
     * Centered reward notice. With a null button listener the layout is compacted and the button
     * closes the dialog through PopupDismissListener2; otherwise the caller's listener runs and
     * the dialog stays open.
     */
    public static Dialog createHomeGoldCoinTip(Context context, String resultTip, String titile, String btnTitle, @Nullable OnClickListener btnListener) {
        int windowWidth = ScreenUtils.getScreenWidth(context);
        int windowHeight = ScreenUtils.getScreenHeight(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_home_gold_coin_get_tip, null);
        Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view, new LinearLayout.LayoutParams(windowWidth, windowHeight));

        RelativeLayout rlAnim = (RelativeLayout) view.findViewById(R.id.rl_anim);
        // The animated panel is three quarters of the screen wide and centered inside a
        // full-screen content view.
        RelativeLayout.LayoutParams rlAnimParams = new RelativeLayout.LayoutParams(windowWidth * 3 / 4, LayoutParams.WRAP_CONTENT);
        rlAnimParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlAnim.setLayoutParams(rlAnimParams);
        // Any animation left on the panel is cleared so a fresh dialog starts from its resting
        // position.
        rlAnim.clearAnimation();

        RelativeLayout rlMain = (RelativeLayout) view.findViewById(R.id.rl_main);

        TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);

        tvMsg.setText(resultTip);
        tvSure.setText(btnTitle);
        tvTitle.setText(titile);

        if (btnListener == null) {
            RelativeLayout.LayoutParams rlMainParams = (RelativeLayout.LayoutParams) rlMain.getLayoutParams();
            rlMainParams.setMargins(0, 0, 0, 0);
            rlMain.setPadding(0, CommonUtils.dip2px(context, 5), 0, 0);
            view.findViewById(R.id.iv_gold).setVisibility(View.GONE);
            tvSure.setOnClickListener(new PopupDismissListener2(context, dialog, rlAnim));
        } else {
            tvSure.setOnClickListener(btnListener);
        }


        // The close icon always goes through DialogOffsetListener with the panel, whichever button
        // mode is used.
        view.findViewById(R.id.iv_close).setOnClickListener(new DialogOffsetListener(context, dialog, rlAnim));

        return dialog;
    }

    /**
     * 淘宝挂宝点击复制弹框
     */
    public static Dialog createCopyCallBackTB(final Activity context, BannerModle bannerModle, View.OnClickListener okClickListenr, View.OnClickListener closeListener) {
        // Product prompt built from the banner's postModel JSON, with a toggle that starts
        // selected. On dismiss ClipboardClearDismissListener receives the toggle, so the toggle
        // state is what matters at close time.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_tb_callback, null);

        Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        if (StringUtils.isEmpty(bannerModle.getBanner_title())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(bannerModle.getBanner_title());
        }

        ImageNetView imageView = (ImageNetView) view.findViewById(R.id.inv_image);
        TextView tvGoodsTitle = (TextView) view.findViewById(R.id.tv_goods_title);
        TextView tvManjian = (TextView) view.findViewById(R.id.tv_manjian_price);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_item_price);
        TextView tvBuyPrice = (TextView) view.findViewById(R.id.tv_real_price);
        TextView tvClose = (TextView) view.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(closeListener);

        TextView tvBuy = (TextView) view.findViewById(R.id.tv_buy);
        if (!StringUtils.isEmpty(bannerModle.getBanner_vicetitle())) {
            tvBuy.setText(bannerModle.getBanner_vicetitle());
        }
        tvBuy.setOnClickListener(okClickListenr);
        ImageView ivBoy = (ImageView) view.findViewById(R.id.iv_clear_tb);
        // The Boolean tag holds the toggle state that ToggleImageClickListener flips and the
        // dismiss listener reads; it starts at true with the selected drawable.
        ivBoy.setTag(true);
        ivBoy.setImageResource(R.drawable.clear_tb_selected);
        LinearLayout llClear = (LinearLayout) view.findViewById(R.id.ll_clear);
        llClear.setOnClickListener(new ToggleImageClickListener(ivBoy));

        view.findViewById(R.id.iv_close).setOnClickListener(closeListener);

        String postModel = bannerModle.getBanner_postModel();
        // Product details are filled only for a valid postModel. A JSON error is logged, and the
        // dialog keeps the layout's placeholders.
        if (!StringUtils.isEmpty(postModel)) {
            try {
                YouHuiListModle youhuiModle = JsonUtil.jsonObjectToBean(new JSONObject(postModel), YouHuiListModle.class);
                if (StringUtils.isEmpty(youhuiModle.getArticle_pic())) {
                    view.findViewById(R.id.fl_img).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.fl_img).setVisibility(View.VISIBLE);
                    imageView.setImageNetUrlWithDefaultHold(youhuiModle.getArticle_pic());
                }

                if (StringUtils.isEmpty(youhuiModle.getArticle_title())) {
                    tvGoodsTitle.setVisibility(View.GONE);
                } else {
                    tvGoodsTitle.setVisibility(View.VISIBLE);
                    tvGoodsTitle.setText(youhuiModle.getArticle_title());
                }

                // An old-price title is prefixed to the old price; with no title the old price
                // stands alone or the view is hidden.
                if (StringUtils.isEmpty(youhuiModle.getArticle_oldPrice_title())) {
                    if (StringUtils.isEmpty(youhuiModle.getArticle_oldPrice())) {
                        tvPrice.setVisibility(View.GONE);
                    } else {
                        tvPrice.setVisibility(View.VISIBLE);
                        tvPrice.setText(youhuiModle.getArticle_oldPrice());
                    }
                } else {
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPrice.setText(youhuiModle.getArticle_oldPrice_title() + " " + youhuiModle.getArticle_oldPrice());
                }

                if (StringUtils.isEmpty(youhuiModle.getArticle_price())) {
                    tvManjian.setVisibility(View.GONE);
                } else {
                    tvManjian.setVisibility(View.VISIBLE);
                    tvManjian.setText(youhuiModle.getArticle_price());
                }

                // The final price uses setRealPrice's small title and bold amount.
                setRealPrice(youhuiModle.getArticle_buyFee_title(), youhuiModle.getArticle_buyFee(), tvBuyPrice);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        dialog.setOnDismissListener(new ClipboardClearDismissListener(ivBoy, context));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    /**
     * Search tip with fixed text; the same compact mode as createHomeGoldCoinTip applies when
     * tipBtnListener is null.
     */
    public static Dialog createTaoKeSearchTip(Context context, @Nullable OnClickListener tipBtnListener) {
        int windowWidth = ScreenUtils.getScreenWidth(context);
        int windowHeight = ScreenUtils.getScreenHeight(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_taoke_search_tip, null);
        Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view, new LinearLayout.LayoutParams(windowWidth, windowHeight));

        RelativeLayout rlAnim = (RelativeLayout) view.findViewById(R.id.rl_anim);
        RelativeLayout.LayoutParams rlAnimParams = new RelativeLayout.LayoutParams(windowWidth * 2 / 3, LayoutParams.WRAP_CONTENT);
        rlAnimParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlAnim.setLayoutParams(rlAnimParams);
        rlAnim.clearAnimation();

        RelativeLayout rlMain = (RelativeLayout) view.findViewById(R.id.rl_main);
        TextView msg = (TextView) view.findViewById(R.id.tv_msg);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String text = "领券购物最高省90%\n快来查看淘宝省钱秘笈";
        builder.append(text);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#f90808"));
        // Colours characters 4 to 9 of the fixed message red; the indices are tied to this exact
        // text and must move if it changes.
        builder.setSpan(redSpan, 4, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        msg.setText(builder);
        TextView tvCheck = (TextView) view.findViewById(R.id.tv_check);

        if (tipBtnListener == null) {
            RelativeLayout.LayoutParams rlMainParams = (RelativeLayout.LayoutParams) rlMain.getLayoutParams();
            rlMainParams.setMargins(0, 0, 0, 0);
            rlMain.setPadding(0, CommonUtils.dip2px(context, 5), 0, 0);
            view.findViewById(R.id.iv_gold).setVisibility(View.GONE);
            tvCheck.setOnClickListener(new PopupDismissListener2(context, dialog, rlAnim));
        } else {
            tvCheck.setOnClickListener(tipBtnListener);
        }

        view.findViewById(R.id.tv_close).setOnClickListener(new DialogOffsetListener(context, dialog, rlAnim));
        return dialog;
    }

    /**
     * Small 120 dp wide task result dialog with a visible close icon that cancels it.
     */
    public static Dialog createCoinTaskSuccessDialog(Context context, UserTaskModle userTaskModle) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.toast_user_task_result, null);
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_title);

        if (!StringUtils.isEmpty(userTaskModle.getMsg())) {
            tvMsg.setText(userTaskModle.getMsg());
        } else {
            // INVISIBLE and not GONE, so the layout height stays the same when there is no
            // message.
            tvMsg.setVisibility(View.INVISIBLE);
        }


        LinearLayout llCoins = (LinearLayout) view.findViewById(R.id.ll_coins);
        if (!StringUtils.isEmpty(userTaskModle.getCoins())) {
            TextView tvCoins = (TextView) view.findViewById(R.id.tv_coins);
            tvCoins.setText(userTaskModle.getCoins());
        } else {
            // With no coin amount the whole coin row is removed.
            llCoins.setVisibility(View.GONE);
        }
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setVisibility(View.VISIBLE);
        Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setContentView(view, new RelativeLayout.LayoutParams(CommonUtils.dip2px(context, 120), LayoutParams.WRAP_CONTENT));
        close.setOnClickListener(new DialogCancelListener(dialog));
        return dialog;
    }

    /**
     * 现金红包提示
     */
    public static Dialog createCopyCallBackRedPacket(Activity context, BannerModle bannerModle, View.OnClickListener okClickListenr, View.OnClickListener closeListener) {
        // Red-packet prompt. A picture that is empty or does not start with "http" falls back to
        // the bundled image.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_callback_redpacket, null);
        Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setContentView(view, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        ImageNetView imageView = (ImageNetView) view.findViewById(R.id.inv_redpacket);
        if (StringUtils.isEmpty(bannerModle.getBanner_pic()) || !bannerModle.getBanner_pic().startsWith("http")) {
            imageView.setImageResource(R.drawable.copy_redpocket);
        } else {
            imageView.setImageNetUrl(bannerModle.getBanner_pic());
        }

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        // Empty titles keep the layout's default texts.
        if (!StringUtils.isEmpty(bannerModle.getBanner_title())) {
            tvTitle.setText(bannerModle.getBanner_title());
        }

        TextView tvViceTitle = (TextView) view.findViewById(R.id.tv_vice_title);
        if (!StringUtils.isEmpty(bannerModle.getBanner_vicetitle())) {
            tvViceTitle.setText(bannerModle.getBanner_vicetitle());
        }

        TextView tvBuy = (TextView) view.findViewById(R.id.tv_go_btn);
        tvBuy.setOnClickListener(okClickListenr);
        view.findViewById(R.id.iv_close).setOnClickListener(closeListener);
        return dialog;
    }

    /**
     * 淘宝挂宝点击复制弹框2
     */
    public static Dialog createCopyCallBackDialog(final Activity context, String title, String subTitle, String imgUrl, View.OnClickListener okClickListenr, View.OnClickListener closeListener) {
        // Generic image prompt; the width depends on the screen resolution.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_callback_layout, null);

        Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        // Windows wider than 900 px get three fifths of the window width and others two thirds:
        // 1080 px gives 648 px, 720 px gives 480 px.
        if (CommonUtils.getWinWidth(context) > 900) {//如果是大分辨率的
            dialog.setContentView(view, new LinearLayout.LayoutParams(ScreenUtils.getWindowsWidth(context) * 3 / 5, LayoutParams.WRAP_CONTENT));
        } else
            dialog.setContentView(view, new LinearLayout.LayoutParams(ScreenUtils.getWindowsWidth(context) * 2 / 3, LayoutParams.WRAP_CONTENT));
        ImageNetView imageNetView = (ImageNetView) view.findViewById(R.id.inv_image);
        imageNetView.setImageNetUrl(imgUrl);
        imageNetView.setMaxWidth(view.getWidth());
        // The image height is capped at half the screen height.
        imageNetView.setMaxHeight(ScreenUtils.getScreenHeight(context) / 2);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        if (StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else
            tvTitle.setText(title);

        TextView tvsubTitle = (TextView) view.findViewById(R.id.tv_vice_title);
        if (StringUtils.isEmpty(subTitle)) {
            tvsubTitle.setVisibility(View.GONE);
        } else
            tvsubTitle.setText(subTitle);

        view.findViewById(R.id.tv_go_btn).setOnClickListener(okClickListenr);
        view.findViewById(R.id.iv_close).setOnClickListener(closeListener);
        return dialog;
    }

    /**
     * 规则说明弹框
     */
    public static Dialog createCommissionRuleDialog(Context context, String title, String content, String btnTitle, final View.OnClickListener onClickListener) {
        // Rule dialog three quarters of the screen wide; the action button runs the caller's
        // listener and the close icon dismisses.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_share_rule, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        tvTitle.setText(title);

        TextView tvContent = (TextView) view.findViewById(R.id.tv_dialog_content);
        tvContent.setText(content);
        // Adds 3 dp of extra spacing to each line, with a multiplier of 1.
        tvContent.setLineSpacing(CommonUtils.dip2px(context, 3), 1);

        TextView btn = (TextView) view.findViewById(R.id.tv_share_now);
        btn.setText(btnTitle);
        btn.setOnClickListener(onClickListener);

        final Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setContentView(view, new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(context) * 3 / 4, LayoutParams.MATCH_PARENT));

        view.findViewById(R.id.iv_close).setOnClickListener(new DialogDismissListener(dialog));
        return dialog;
    }

    /**
     * 创建统一分享Dialog窗口
     */
    public static Dialog createShareCommonDialog(final Context context, final ShareModle shareModle, String value) {
        // Builds the share sheet from platform indexes, or shares at once when only one platform
        // is set and the sheet is turned off. It returns null in that case or on any exception.
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_detail_share, null);
            final Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            view.findViewById(R.id.iv_close).setOnClickListener(new DialogDismissClickListener(dialog));
            // With neither a menu title nor a subtitle, the title bar and its close icon are both
            // removed.
            if (StringUtils.isEmpty(shareModle.getMenuTitle()) && StringUtils.isEmpty(shareModle.getMenuSubTitle())) {
                view.findViewById(R.id.rl_title).setVisibility(View.GONE);
                view.findViewById(R.id.iv_close).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.rl_title).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv_title)).setText(shareModle.getMenuTitle());
                TextView tvSubTitle = (TextView) view.findViewById(R.id.tv_vice_title);
                if (!StringUtils.isEmpty(shareModle.getMenuSubTitle())) {
                    tvSubTitle.setText(shareModle.getMenuSubTitle());
                } else {
                    tvSubTitle.setVisibility(View.GONE);
                }

                view.findViewById(R.id.tv_more_rule).setVisibility(View.GONE);
            }
            //取配置分享
            final ArrayList<SharePlatFormModle> platforms = SharePlatFormModle.allPlatFormData();
            // A missing platform list is taken from preferences, defaulting to "2,1,4,5". The
            // numbers are positions in the platform list from allPlatFormData.
            if (StringUtils.isEmpty(shareModle.getPlatform())) {
                shareModle.setPlatform(PreferenceUtils.getString(context, "app_share_platforms", "2,1,4,5"));
            }
            ArrayList<Integer> shareData = new ArrayList<>();
            try {
                // Entries equal to "0" are skipped. A non-numeric entry stops parsing at that
                // point, keeping the indexes read before it.
                String[] platform = shareModle.getPlatform().split(",");
                if (platform != null && platform.length > 0) {
                    for (int i = 0; i < platform.length; i++) {
                        if ("0".equals(platform[i])) {
                            continue;
                        }
                        shareData.add(Integer.parseInt(platform[i]));
                    }
                }
            } catch (Exception e) {
            }
            // value "1" appends platforms 6 and 7 and value "2" appends 6 alone. Example: "2,0,1"
            // with value "1" gives [2, 1, 6, 7].
            if ("1".equals(value)) {
                shareData.add(6);
                shareData.add(7);
            }

            if ("2".equals(value)) {
                shareData.add(6);
            }

            //如果当前平台空，则走默认条件下
            Integer[] shareDefault;
            // An empty result after parsing falls back to the same four defaults as the
            // preference.
            if (shareData.size() > 0) {
                shareDefault = shareData.toArray(new Integer[shareData.size()]);
            } else {
                shareDefault = new Integer[]{2, 1, 4, 5};
            }

            if (StringUtils.isEmpty(shareModle.getShowMedia())) {
                shareModle.setShowMedia(PreferenceUtils.getString(context, "app_share_type", "0"));
            }

            if (StringUtils.isEmpty(shareModle.getShareUIShowFlag())) {
                shareModle.setShareUIShowFlag(PreferenceUtils.getString(context, "app_share_ui_show_flag", "1"));
            }

            // Immediate sharing needs exactly one platform, the UI flag "0" and a BaseActivity;
            // with any of these missing the sheet is shown.
            int shareSize = shareDefault.length;
            // 只有一种分享方式并且不显示分享框的时候直接显示分享
            if (1 == shareSize && "0".equals(shareModle.getShareUIShowFlag()) && context instanceof BaseActivity) {
                ((BaseActivity) context).addShare(shareModle, platforms.get(shareDefault[0]).getShare_media(), shareModle.getShowMedia());
                return null;
            }

            // The seven views in layout order; index i receives the i-th platform, so the order of
            // the platform list is the display order.
            TextView[] textViews = new TextView[7];//7个选项
            textViews[0] = (TextView) view.findViewById(R.id.tv_weixin);
            textViews[1] = (TextView) view.findViewById(R.id.tv_weixin_circle);
            textViews[2] = (TextView) view.findViewById(R.id.tv_sina);
            textViews[3] = (TextView) view.findViewById(R.id.tv_save_circle);
            textViews[4] = (TextView) view.findViewById(R.id.tv_qq);
            textViews[5] = (TextView) view.findViewById(R.id.tv_qq_zone);
            textViews[6] = (TextView) view.findViewById(R.id.tv_decode_circle);
            // Up to four platforms fit the first row, so the second row is removed.
            if (shareSize <= 4) {
                view.findViewById(R.id.ll_second).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.ll_second).setVisibility(View.VISIBLE);
                TextView[] newText = textViews;
                // Five or six platforms use a six-view order without the save view; exactly seven
                // use all of them. More than seven entries make the loop below go past the array,
                // and the catch returns null.
                if (shareSize < 7) { //不同布局时，需要切割
                    newText = new TextView[6];
                    newText[0] = (TextView) view.findViewById(R.id.tv_weixin);
                    newText[1] = (TextView) view.findViewById(R.id.tv_weixin_circle);
                    newText[2] = (TextView) view.findViewById(R.id.tv_sina);
                    newText[3] = (TextView) view.findViewById(R.id.tv_qq);
                    newText[4] = (TextView) view.findViewById(R.id.tv_qq_zone);
                    newText[5] = (TextView) view.findViewById(R.id.tv_decode_circle);

                }
                textViews = newText;
            }


            for (int i = 0; i < shareSize; i++) {
                TextView textView = textViews[i];
                // The platform number is used directly as a list index, so it must be below the
                // size of allPlatFormData.
                SharePlatFormModle sharePlat = platforms.get(shareDefault[i]);
                textView.setText(sharePlat.getPlatFormName());

                Drawable drawable = context.getResources().getDrawable(sharePlat.getPlatFromIcon());
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, drawable, null, null);
                // Each platform supplies its own click action, built with the share model and the
                // dialog.
                textView.setOnClickListener(sharePlat.getPlatformClickAction(context, shareModle, dialog));
                textView.setVisibility(View.VISIBLE);
            }

            // Views past the platform count are hidden so no empty slots are left from the layout.
            if (shareSize < textViews.length) { //需要进行View隐藏
                for (int i = shareSize; i < textViews.length; i++) {
                    textViews[i].setVisibility(View.GONE);
                }
            }

            // Bottom sheet; full window width only when the context is an Activity.
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogShareAnim);
            if (context instanceof Activity) {
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.width = ScreenUtils.getWindowsWidth((Activity) context);
                window.setAttributes(wl);
            }
            return dialog;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Loading overlay whose content is the progress layout found inside the inflated view.
     */
    public static Dialog createFilterLoadingDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.page_progress_bar, null);
        RelativeLayout progressDialog = (RelativeLayout) view.findViewById(R.id.rl_progressBar);
        Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(progressDialog, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return dialog;
    }

    /**
     * 简单loading
     */
    public static Dialog createShareActionLoadingDialog(Context context) {
        // Full-screen loading overlay from the simple progress layout; an outside tap does not
        // close it.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.page_progress_simple_bar, null);
        Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return dialog;
    }

    /**
     * Same as createFilterLoadingDialog but with the commit progress layout.
     */
    public static Dialog createLoadingDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.page_progress_bar_commit, null);
        RelativeLayout progressDialog = (RelativeLayout) view.findViewById(R.id.rl_progressBar);
        Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(progressDialog, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return dialog;
    }


    /**
     * Text-only adapter for createListPopupWindow that reuses rows through a ViewHolder stored in
     * each row's tag.
     */
    private static class PopupListAdapter extends BaseAdapter {
        private final Context context;
        /**
         * The constructor replaces this empty list with the caller's list by reference, so later
         * changes to that list appear after notifyDataSetChanged.
         */
        private List<String> list = new ArrayList<>();

        public PopupListAdapter(Context context, List<String> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are stable only as long as the list order is
            // unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when there is nothing to recycle; recycled rows reuse the
            // holder from their tag.
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_list_item, null);
                holder = new ViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.tv_list_click);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.label.setText(list.get(position));
            return convertView;
        }

        class ViewHolder {
            TextView label;
        }

    }

    /**
     * 分类底部菜单显示
     */
    public static PopupWindow createAndShowCategoryPopupWindow(Activity activity, ViewGroup root, List<BannerModle> list, AdapterView.OnItemClickListener onItemClickListener) {
        // Shows a category list from the bottom of the root view and dims the activity. The popup
        // is already showing when it is returned.
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.item_dynamic_category_popup, root, false);
        MyListView mItemCateView = (MyListView) view.findViewById(R.id.lv_comment_category);
        CategoryListAdapter2 categoryListAdapter = new CategoryListAdapter2(activity);
        // A null or empty list leaves the adapter empty instead of clearing it.
        if (list != null && list.size() > 0) {
            categoryListAdapter.clean();
            categoryListAdapter.appendList(list);
        }
        mItemCateView.setAdapter(categoryListAdapter);
        mItemCateView.setOnItemClickListener(onItemClickListener);
        CustomPopupWindow popupWindow = null;
        // Rows are taken as 50 dp each. When they need more than half the window the popup is
        // capped: 8 rows of 150 px is 1200 px, more than 960 px on a 1920 px window, so the height
        // becomes 960 px.
        if (CommonUtils.dip2px(activity, 50) * mItemCateView.getCount() > CommonUtils.getWinHight(activity) / 2) {
            popupWindow = new CustomPopupWindow(
                    view, LayoutParams.MATCH_PARENT, CommonUtils.getWinHight(activity) / 2);
        } else {
            popupWindow = new CustomPopupWindow(
                    view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        popupWindow.setAnimationStyle(R.style.popAnimation);
        // The popup is shown first, then the activity is dimmed to alpha 0.4; PopupDismissListener
        // receives the activity for the dismiss step.
        popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        darkenBackground(0.4f, activity);
        popupWindow.setOnDismissListener(new PopupDismissListener(activity));
        TextView dismissPop = (TextView) view.findViewById(R.id.tv_dismiss_pop);
        dismissPop.setOnClickListener(new ClosePopupListener(popupWindow));
        return popupWindow;
    }

    /**
     * 修改背景透明度
     */
    public static void darkenBackground(Float bgcolor, Activity context) {
        // Changes the alpha of the whole activity window, where 0.0 is fully transparent and 1.0
        // opaque, and adds the dim-behind flag before applying the attributes.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgcolor; //  0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }


    /**
     * 退出APP显示
     */
    public static Dialog createAppExitDialog(Activity context, int screenWidth, List<BannerModle> bannerModleList, Bundle extraBundle, OnClickListener
            okClickListener, OnClickListener cancelClickListener) {
        // Exit prompt built from the banner chosen by InterstitialAdManager; it returns null when
        // none is chosen.
        BannerModle bannerModle = InterstitialAdManager.getChaPingShowBanner(context, bannerModleList);
        if (bannerModle == null) return null;

        HashMap<String, String> paramMap = JsonUtil.jsonObjectToMap(bannerModle.getBanner_params());
        // A banner with commonDialogFlag becomes a regular banner dialog. isHome false makes that
        // method use this banner as given, without choosing again.
        if (paramMap != null && paramMap.size() > 0 && paramMap.containsKey("commonDialogFlag")) {
            return createHolidayActionDialog(context, screenWidth, bannerModle, extraBundle, false);
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_exit, null);
        Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setCanceledOnTouchOutside(false);
        // Three quarters of the window width.
        dialog.setContentView(view, new LinearLayout.LayoutParams(ScreenUtils.getWindowsWidth(context) * 3 / 4, LayoutParams.MATCH_PARENT));

        TextView exitTitle = (TextView) view.findViewById(R.id.tv_exit_title);
        exitTitle.setText(bannerModle.getBanner_title());

        TextView actionTv = (TextView) view.findViewById(R.id.tv_action);

        if (StringUtils.isEmpty(bannerModle.getSub_name()))
            actionTv.setVisibility(View.GONE);
        else {
            actionTv.setVisibility(View.VISIBLE);
            actionTv.setText(bannerModle.getSub_name());
            // The action text is always shown when there is a sub name, but it is clickable only
            // for a BaseActivity.
            if (context instanceof BaseActivity) {
                actionTv.setOnClickListener(new HotCategoryDialogListener(context, bannerModle, dialog));
            }
        }

        view.findViewById(R.id.tv_sure).setOnClickListener(okClickListener);
        view.findViewById(R.id.tv_cancel).setOnClickListener(cancelClickListener);
        return dialog;
    }

    /**
     * Exit-style prompt with optional texts; null or empty strings keep the layout's defaults.
     */
    public static Dialog createCheckCodeExitDialog(Activity context, BannerModle bannerModle, @Nullable String text, @Nullable String cancelText,
                                                   @Nullable String sureText, View.OnClickListener cancelClickListener, View.OnClickListener okClickListener,
                                                   boolean boldCode) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_exit, null);
        Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(ScreenUtils.getWindowsWidth(context) * 3 / 4, LayoutParams.MATCH_PARENT));

        // The tip line is changed only when text is given.
        if (!StringUtils.isEmpty(text)) ((TextView) view.findViewById(R.id.tv_exit_tip)).setText(text);

        TextView exitTitle = (TextView) view.findViewById(R.id.tv_exit_title);
        String bannerTitle = bannerModle.getBanner_title();
        // An empty banner title leaves the heading with its layout text.
        if (!StringUtils.isEmpty(bannerTitle)) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            builder.append(bannerTitle);
            if (boldCode) { // 标题中第13、14个字符加粗
                builder.setSpan(boldSpan, 13, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            exitTitle.setText(builder);
        }

        TextView actionTv = (TextView) view.findViewById(R.id.tv_action);
        if (StringUtils.isEmpty(bannerModle.getSub_name())) {
            actionTv.setVisibility(View.GONE);
        } else {
            actionTv.setVisibility(View.VISIBLE);
            actionTv.setText(bannerModle.getSub_name());
            // The action text is clickable only for a BaseActivity; CheckCodeActionListener gets
            // the banner and the dialog.
            if (context instanceof BaseActivity) {
                actionTv.setOnClickListener(new CheckCodeActionListener(context, bannerModle, dialog));
            }
        }

        TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        if (!StringUtils.isEmpty(cancelText)) cancelTv.setText(cancelText);
        cancelTv.setOnClickListener(cancelClickListener);
        TextView sureTv = (TextView) view.findViewById(R.id.tv_sure);
        if (!StringUtils.isEmpty(sureText)) sureTv.setText(sureText);
        sureTv.setOnClickListener(okClickListener);
        return dialog;
    }

    /**
     * Local image with one action button; the close icon dismisses through DialogDismissListener.
     */
    public static Dialog createImageClickDialog(Activity context, int resId, OnClickListener okClickListenr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_red_pocket_result, null);
        Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        // Divides before multiplying, so the width is rounded down to a multiple of 4: 1079 / 5 *
        // 4 is 860 and not 863.
        dialog.setContentView(view, new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / 5 * 4, LayoutParams.WRAP_CONTENT));
        ImageNetView imageNetView = (ImageNetView) view.findViewById(R.id.inv_bg);
        imageNetView.setMaxWidth(ScreenUtils.getScreenWidth(context));
        imageNetView.setMaxHeight(ScreenUtils.getScreenHeight(context));
        imageNetView.setImageResource(resId);
        TextView btn = (TextView) view.findViewById(R.id.iv_btn);
        btn.setOnClickListener(okClickListenr);
        view.findViewById(R.id.iv_close).setOnClickListener(new DialogDismissListener(dialog));
        return dialog;
    }

    /**
     * 创建关注新人图片在弹窗
     */
    public static Dialog createImageClickDialog(Activity context, int resId, OnClickListener okClickListenr, OnClickListener reallyListener) {
        // Same image dialog with a second visible button for the caller; the close icon uses
        // DialogKeepListener instead of a plain dismiss.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_red_pocket_result, null);
        Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setContentView(view, new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / 5 * 4, LayoutParams.WRAP_CONTENT));
        ImageNetView imageNetView = (ImageNetView) view.findViewById(R.id.inv_bg);
        imageNetView.setMaxWidth(ScreenUtils.getScreenWidth(context));
        imageNetView.setMaxHeight(ScreenUtils.getScreenHeight(context));
        imageNetView.setImageResource(resId);
        TextView btn = (TextView) view.findViewById(R.id.iv_btn);
        btn.setOnClickListener(okClickListenr);

        TextView dismiss = (TextView) view.findViewById(R.id.iv_dismiss_btn);
        dismiss.setVisibility(View.VISIBLE);
        dismiss.setOnClickListener(reallyListener);
        view.findViewById(R.id.iv_close).setOnClickListener(new DialogKeepListener(dialog));
        return dialog;
    }

    /**
     * 红包结果Dialog
     */
    public static Dialog createRedPacketResultDialog(Activity context, BannerModle bannerModle, View.OnClickListener okClickListenr) {
        // Result dialog three fifths of the screen wide, with the banner's background image loaded
        // from the network.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_red_pocket_result, null);
        Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setContentView(view, new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / 5 * 3, LayoutParams.WRAP_CONTENT));
        ImageNetView imageNetView = (ImageNetView) view.findViewById(R.id.inv_bg);
        imageNetView.setMaxWidth(ScreenUtils.getScreenWidth(context));
        imageNetView.setMaxHeight(ScreenUtils.getScreenHeight(context));
        imageNetView.setImageNetUrl(bannerModle.getBanner_bg());
        TextView btn = (TextView) view.findViewById(R.id.iv_btn);
        btn.setOnClickListener(okClickListenr);
        view.findViewById(R.id.iv_close).setOnClickListener(new DialogCloseClickListener2(dialog));
        return dialog;
    }

    /**
     * Reward result dialog two thirds of the screen wide. With midQuestion the content line stays
     * even when empty and the second heading is shown.
     */
    public static Dialog createRpResultDialog(Context context, @Nullable String content, @Nullable String title, View.OnClickListener okClickListener, boolean midQuestion) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_share_award_success, null);

        TextView rpContentTv = (TextView) view.findViewById(R.id.tv_title);
        // Without content and without midQuestion the line is removed.
        if (!StringUtils.isEmpty(content)) rpContentTv.setText(content);
        else if (!midQuestion) rpContentTv.setVisibility(View.GONE);

        if (midQuestion) view.findViewById(R.id.tv_title1).setVisibility(View.VISIBLE);

        TextView rpSizeTv = (TextView) view.findViewById(R.id.tv_money);
        if (!StringUtils.isEmpty(title)) rpSizeTv.setText(title);
        else rpSizeTv.setVisibility(View.GONE);

        TextView actionTv = (TextView) view.findViewById(R.id.tv_sure);
        // A null listener leaves the button with no click action, so the dialog then closes only
        // through the back key or an outside tap.
        if (okClickListener != null) actionTv.setOnClickListener(okClickListener);
        Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(context) / 3 * 2, LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    /**
     * Bottom sheet for choosing a gender. Each option has its own listener class that receives the
     * activity and the dialog, and the caller's dismiss listener runs whenever the sheet closes.
     */
    public static Dialog createSexChooseDialog(Activity context, DialogInterface.OnDismissListener dismissListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_sex_choose, null);
        final Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        view.findViewById(R.id.tv_cancel).setOnClickListener(new DialogSkipListener(dialog));
        view.findViewById(R.id.tv_girl).setOnClickListener(new SextypeTwoListener(context, dialog));
        view.findViewById(R.id.tv_boy).setOnClickListener(new SextypeOneListener(context, dialog));
        view.findViewById(R.id.tv_woman).setOnClickListener(new SextypeThreeListener(context, dialog));
        // Setting the caller's listener here means it fires for every way the sheet can close,
        // including the skip button.
        dialog.setOnDismissListener(dismissListener);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogShareAnim);
        if (context instanceof BaseActivity) {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ScreenUtils.getWindowsWidth((BaseActivity) context);
            window.setAttributes(wl);
        }
        return dialog;
    }

    /**
     * Privacy prompt that shows itself and can be closed only through the agree or disagree
     * button.
     */
    public static Dialog createShowPermissTipsDialog(BaseActivity context, View.OnClickListener
            agreeListener, View.OnClickListener disagreeListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_show_permission_tips, null);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_msg);
        SpannableString match = new SpannableString(context.getResources().getString(R.string.permission_tips));
        // The two link spans use fixed offsets 44 to 50 and 51 to 57 into the permission_tips
        // string, so they must be moved if that text changes in any language.
        match.setSpan(new PermissionLinkSpanOne(context), 44, 50, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        match.setSpan(new PermissionLinkSpanTwo(context), 51, 57, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMessage.setText(match);
        // LinkMovementMethod is what makes the clickable spans react to taps.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());

        ((TextView) view.findViewById(R.id.tv_agree)).setOnClickListener(agreeListener);
        ((TextView) view.findViewById(R.id.tv_disagree)).setOnClickListener(disagreeListener);

        Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(context) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        DialogUtils.showDialog(dialog);
        return dialog;
    }

    /**
     * 跳转其他App前的加载提示，动画结束后执行跳转
     */
    public static Dialog createSkipToOtherDialog(BaseActivity activity, Runnable runnable, SkipToOtherAppModel model) {
        // The loading dialog is built only when the model is non-null and has no
        // showAnimationFlag. Otherwise the runnable runs at once on the UI thread and null is
        // returned.
        if (model != null && StringUtils.isEmpty(model.getShowAnimationFlag())) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.dialog_skip_loading_new, null);
            Dialog dialog = new Dialog(activity, R.style.loading_dialog_tran);
            int windowWidth = ScreenUtils.getWindowsWidth(activity);
            dialog.setContentView(view, new RelativeLayout.LayoutParams(windowWidth * 2 / 3, LayoutParams.MATCH_PARENT));
            dialog.setCanceledOnTouchOutside(false);

            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            // For web-originated jumps SkipBackKeyListener handles key events, so the back key can
            // reach the activity.
            if (model.isFromWeb()) {
                dialog.setOnKeyListener(new SkipBackKeyListener(activity));
            }
            if (!StringUtils.isEmpty(model.getStrRes())) {
                // Text from the model is read as HTML after newlines become line breaks; otherwise
                // a non-zero resource id is used, and if neither is set the layout text stays.
                tvTitle.setText(Html.fromHtml(model.getStrRes().replace("\n", "<br />")));
            } else if (model.getResId() != 0) {
                tvTitle.setText(model.getResId());
            }

            if (!StringUtils.isEmpty(model.getCloseButtonFlag())) {
                ImageView close = (ImageView) view.findViewById(R.id.iv_close);
                close.setVisibility(View.VISIBLE);
                close.setOnClickListener(new SkipCloseListener(dialog));
            }

            ImageNetView appIcon = (ImageNetView) view.findViewById(R.id.inv_skip_app);
            if (!StringUtils.isEmpty(model.getImgUrl())) {
                appIcon.setImageNetUrlWithDefaultHold(model.getImgUrl());
            } else {
                appIcon.setImageResource(model.getImageRes());
            }

            // 进度条从左侧移入
            View progressView = view.findViewById(R.id.v_progress);
            LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CommonUtils.dip2px(activity, 6));
            // The bar starts one third of the window width off to the left and slides right by
            // that amount over 2.5 s; fillAfter keeps it at the end position. Example: a 1080 px
            // window gives a -360 px margin and a 360 px slide.
            progressParams.setMargins(-windowWidth / 3, 0, 0, 0);
            progressView.setLayoutParams(progressParams);
            TranslateAnimation animation = new TranslateAnimation(0, windowWidth / 3, 0, 0);
            animation.setDuration(2500);
            animation.setFillAfter(true);
            progressView.setAnimation(animation);
            // SkipAnimationListener holds the runnable, so the jump happens through the animation
            // callbacks and not at once; SkipDismissListener gets the animation and the bar for
            // when the dialog closes.
            animation.setAnimationListener(new SkipAnimationListener(runnable, dialog, activity, model));
            dialog.setOnDismissListener(new SkipDismissListener(animation, progressView));
            return dialog;
        }
        if (runnable != null) {
            activity.runOnUiThread(runnable);
        }
        return null;
    }

    /**
     * Full-screen confirm dialog with a title and two caller-supplied actions; an outside tap does
     * not close it.
     */
    public static Dialog createSureAndCancelDialog(Context context, String message, String cancelText, String sureText,
                                                   View.OnClickListener cancelClickListener, View.OnClickListener okClickListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_sure_no, null);
        Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        view.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);

        TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        tvMsg.setText(message);
        tvCancel.setText(cancelText);
        tvSure.setText(sureText);
        tvCancel.setOnClickListener(cancelClickListener);
        tvSure.setOnClickListener(okClickListener);
        return dialog;
    }

    /**
     * Like createSureAndCancelDialog but the cancel button just closes the dialog through
     * SureDialogCancelListener, and the title keeps its layout visibility.
     */
    public static Dialog createSureDialog(Context context, String message, String cancelText, String sureText,
                                          View.OnClickListener okClickListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_sure_no, null);
        Dialog dialog = new Dialog(context, R.style.loading_dialog_tran);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        tvMsg.setText(message);
        tvCancel.setText(cancelText);
        tvSure.setText(sureText);
        tvCancel.setOnClickListener(new SureDialogCancelListener(dialog));
        tvSure.setOnClickListener(okClickListener);
        return dialog;
    }

    /**
     * 分享图片存储
     */
    static String saveImageToGallery(Context context, String path, ShareModle shareModle) {
        // Inserts the file into the system image gallery, using the share title and text as name
        // and description. It returns "" when the file is missing, otherwise what insertImage
        // returns, which may be null.
        String strFileName = "";
        try {
            strFileName = MediaStore.Images.Media.insertImage(context.getContentResolver(), path, shareModle.getTitle(), shareModle.getText());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return strFileName;
    }

    /**
     * Uses cancel, so any cancel listener runs as well as the dismiss listener; a null or hidden
     * dialog is left alone.
     */
    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing())
            dialog.cancel();
    }

    /**
     * Builds one row of a refresh schedule; it returns null for null info, and empty time or count
     * fields hide their views.
     */
    private static View createRefreshTimeItem(Context context, GuaBaoRuleModle.RuleInfoModle ruleInfo) {
        if (ruleInfo == null)
            return null;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_refresh_time_item, null);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_refresh_time);
        if (!StringUtils.isEmpty(ruleInfo.getTime())) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(ruleInfo.getTime());
        } else {
            tvTime.setVisibility(View.GONE);
        }

        ImageView ivRefresh = (ImageView) view.findViewById(R.id.iv_next_refresh);
        // Only "1" marks the current slot; other rows keep the marker's space so the columns stay
        // aligned.
        if ("1".equals(ruleInfo.getIsCurrent())) {
            ivRefresh.setVisibility(View.VISIBLE);
        } else {
            ivRefresh.setVisibility(View.INVISIBLE);
        }

        TextView tvCount = (TextView) view.findViewById(R.id.tv_refresh_count);
        if (!StringUtils.isEmpty(ruleInfo.getRefresh())) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(ruleInfo.getRefresh());
        } else {
            tvCount.setVisibility(View.GONE);
        }

        return view;
    }


}
