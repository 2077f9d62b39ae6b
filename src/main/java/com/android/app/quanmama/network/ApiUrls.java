/*
 * Holds the app's server endpoint addresses and builds the query strings sent with requests. Most
 * endpoints are composed once, at class initialization, from QUAN_HOST and the DEVICE path.
 * getGetUrl and dealWithUrlContainsNumberSign append the shared parameter set from
 * getRequestParams, which reads preferences, version data, user profile values and device build
 * fields on every call. getPostParamsStr joins a map for a request body, and getRequestOtherParams
 * supplies launch-count and login-type entries that a caller may pass on. The other helpers
 * inspect a URL: getUrlParam reads one query value, and getDetailSysnoByUrl uses getMatchedPrefix
 * to pull a numeric id from known content paths, while the network helpers report connection state
 * as short codes.
 */
package com.android.app.quanmama.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.android.app.quanmama.App;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.bean.UserInfoModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.DeviceInfoUtils;

import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApiUrls {

    /**
     * QUAN_HOST is not final, so the URL constants below are computed from its value when the
     * class is initialized; assigning it later leaves them unchanged and only affects code that
     * reads QUAN_HOST directly.
     */
    public static String QUAN_HOST = "http://android.couponsite2.example";
    public static int PORT = 7999;
    /**
     * Path segment placed between the host and most endpoint paths; a few constants further down
     * write the same segment literally, which yields the same address.
     */
    public static final String DEVICE = "/apios";


    public static final String BAR_URL = QUAN_HOST + DEVICE + "/appzdmbarlist.ashx";//bar数据
    public static final String BANNER_URL = QUAN_HOST + DEVICE + "/v5/appzdmbannerlist.ashx";//banner数据
    public static final String BOTTOM_MENU_URL = QUAN_HOST + DEVICE + "/appBottomMenu.ashx";//底部菜单接口



    public static final String QUAN_YOUHUI_URL = QUAN_HOST + DEVICE + "/v5/appZdmList.ashx";//优惠券列表数据
    public static final String QUAN_MY_QUANS_URL = QUAN_HOST + DEVICE + "/v2/appzdmquanmyquans.ashx";//我的优惠券
    public static final String QUAN_GET_URL = QUAN_HOST + DEVICE + "/appZdmquanget.ashx";//领取优惠券
    /**
     * Built without DEVICE, so this address and the other page addresses composed the same way sit
     * directly under the host root.
     */
    public static final String VERIFICATION_CODE_GET_URL = QUAN_HOST + "/t/captcha.aspx";//获取验证码
    public static final String QUAN_YOUHUI_DETAIL_URL = QUAN_HOST + DEVICE + "/v6/appZdmDetail.ashx";//优惠券详情
    public static final String LOGIN_URL = QUAN_HOST + DEVICE + "/appZdmUserLogin.ashx";//登录
    public static final String COMMENT_URL = QUAN_HOST + DEVICE + "/appZdmCommentList.ashx";//用户评论（购物晒单）
    public static final String MY_COMMENT_URL = QUAN_HOST + DEVICE + "/appzdmcommentmycom.ashx";//我的评论（购物晒单）
    public static final String COMMENT_SUBMIT_URL = QUAN_HOST + DEVICE + "/appzdmcommentsubmit.ashx";//提交评论（购物晒单）
    public static final String COMMENT_DING_URL = QUAN_HOST + DEVICE + "/appzdmcommentrating.ashx";//购物晒单点赞
    public static final String SEARCH_URL = QUAN_HOST + DEVICE + "/v2/appzdmsearchpage.ashx";//搜索
    public static final String SEARCH_TIP_URL = QUAN_HOST + DEVICE + "/appZdmSearchSuggest.ashx";//搜索提示
    public static final String MY_FAV_URL = QUAN_HOST + DEVICE + "/appZdmFavMyFav.ashx";//我的收藏
    public static final String DETAIL_USER_ACTION_URL = QUAN_HOST + DEVICE + "/v2/appZdmUserAction.ashx";//详情页用户行为
    public static final String STORE_URL = QUAN_HOST + DEVICE + "/v5/appZdmStore.ashx";//商家页
    public static final String KDJ_STORE_URL = QUAN_HOST + DEVICE + "/v2/appzdmkfcstore.ashx";//肯德基商家接口
    public static final String KDJ_QUAN_LIST_URL = QUAN_HOST + DEVICE + "/v2/appzdmkfccouponlist.ashx";//肯德基商家优惠券接口
    public static final String KDJ_QUAN_HEAD_GUIDE_URL = QUAN_HOST + DEVICE + "/v2/appZdmKfcStoreCategoryList.ashx";//肯德基头部接口

    public static final String DYNAMIC_COMMENT_URL = QUAN_HOST + DEVICE + "/appZdmInfoSubmit.ashx";//评论

    public static final String MSG_CENTER = QUAN_HOST + DEVICE + "/MessageCenter/appMessageTypeListHandler.ashx";//取得消息列表
    public static final String MY_MSG_LIST = QUAN_HOST + DEVICE + "/MessageCenter/appBaseMessageListHandler.ashx";//获取消息对应的基础内容列表
    public static final String STORE_FANLI = QUAN_HOST + DEVICE + "/Fanli/appGetFanliInfoHandler.ashx";//返利引导说明

    public static final String ZHUAN_BA = QUAN_HOST + "/t/IntegralList.aspx";//赚霸
    public static final String USER_SERVICE_PROTOCOL = QUAN_HOST +"/t/newbie/useragreement.aspx";//用户服务协议
    public static final String ABOUT_US_URL = QUAN_HOST + "/t/newbie/aboutus.aspx";//关于我们
    public static final String HELP_CENTER_URL = QUAN_HOST + "/t/help/help.aspx?needUserToken=1";//帮助中心
    public static final String DYNAMIC_USER_CENTER = QUAN_HOST + "/t/forum/luntancenter.aspx?needUserToken=1";//我的论坛


    public static final String TAO_KE_SEARCH_QUAN_URL = QUAN_HOST + DEVICE + "/SuperCoupon/appSuperCouponSearchPage.ashx";//淘宝客搜索列表
    public static final String TAO_KE_CATEGORY_URL = QUAN_HOST + DEVICE + "/SuperCoupon/appSuperCouponCategory.ashx";//淘宝客搜索分类
    public static final String TAO_KE_SEARCH_URL = QUAN_HOST + DEVICE + "/SuperCoupon/appSuperCouponList.ashx";//淘宝客搜索接口
    public static final String COPY_CALLBACK_URL = QUAN_HOST + DEVICE + "/appCopyCallBack.ashx";//通知已复制

    public static final String XIAOMI_HB_URL = QUAN_HOST + "/track/GotoLongLink.aspx?key=c7649fe361324abf81cb602000ea1a66";//小米红包长链接跳转

    public static final String ZHUAN_QIAN_TASK_OVER_WHAT = QUAN_HOST + DEVICE + "/Zhuanba/appDownloadCallBack.ashx";//赚钱任务完成回调

    public static final String DYNAMIC_MODLE_URL = QUAN_HOST + DEVICE + "/appluntanfatie.ashx";//话题列表标签
    public static final String DETAIL_COMMENT_URL = QUAN_HOST + DEVICE + "/v2/appzdmcommentlist.ashx";//详情页评论列表
    public static final String CHILD_COMMENT_URL = QUAN_HOST + DEVICE + "/v2/appzdmcommentchildlist.ashx";//详情页评论子评论列表

    public static final String SHARE_ZHUAN_URL = QUAN_HOST + "/ajax/hongbao/hongbaoShare.ashx";//分享领红包
    public static final String SHARE_INVATE_URL = QUAN_HOST + "/t/hongbaoInvite/invite.aspx?RedId=8&needUserToken=1&isnoshare=1&isnosafari=1";//邀请分享红包

    public static final String TAO_KE_DETAIL_URL = QUAN_HOST + DEVICE + "/SuperCoupon/appSuperCouponDetail.ashx";//淘宝客搜索商品详情页
    public static final String TAO_KE_ALIBC_DETAIL_URL = QUAN_HOST + DEVICE + "/SuperCoupon/appSuperCouponAlibcDetail.ashx";//详情页单品链接转链

    public static final String ERROR_COMMINT_URL = QUAN_HOST + "/ajax/app/userfeedbacksubmitajax.ashx";//帮助中心反馈

    public static final String SEARCH_NEW_URL = QUAN_HOST + DEVICE + "/v2/appZdmSearchResult.ashx";//搜索
    public static final String SEARCH_ALL_URL = QUAN_HOST + DEVICE + "/v2/appZdmComposeSearch.ashx";//综合搜索

    public static final String USER_INFO_URL = QUAN_HOST + DEVICE + "/appuserinfo.ashx";//用户信息
    public static final String USER_LEVEL_URL = QUAN_HOST + "/t/blackcard/preindex.aspx?needUserToken=1";//等级特权

    public static final String NEW_HOME_URL = QUAN_HOST + DEVICE +"/appzdmlistnew.ashx";//首页

    public static final String USER_ACTION_MONITOR_URL = QUAN_HOST + DEVICE +"/appUserActionMonitor.ashx";//用户行为监控

    public static final String TFB_NAVIGATION_URL = QUAN_HOST + DEVICE + "/SuperCoupon/appSuperCouponSearchResultPage.ashx";//淘法宝导航

    public static final String TB_CART_URL = QUAN_HOST + DEVICE + "/SuperCoupon/appSuperCouponUserTrade.ashx";//购物车单品优惠券

    public static final String TB_CART_DETAIL_URL = QUAN_HOST + DEVICE + "/SuperCoupon/appSuperCouponForShoppingCart.ashx";//单品优惠券详情

    /**
     * Ends with an empty article_id value, so callers append the id directly to complete the
     * query.
     */
    public static final String TB_ISV_SHOW = QUAN_HOST+"/t/ISVOrder/OrderAnalysis.aspx?needUserToken=1&article_id=";//ISV订单分析页

    public static final String APP_TRACK_MONITOR = QUAN_HOST+"/apios/apptrackmonitor.ashx";//app组件参数监控记录

    public static final String CHECK_CODE_URL =  QUAN_HOST+"/apios/appZdmUserBindTel.ashx"; //检查验证码。

    public static final String USER_BANNER_CLICK_ACTION = QUAN_HOST+"/apios/appbannerclickmonitor.ashx";//记录用户点击banner action

    public static final String USER_PICTURE = QUAN_HOST+"/apios/appUserPicture.ashx";//用户头像所需的信息

    public static final String USER_CONTACTS = QUAN_HOST+"/apios/appUnion.ashx";//通讯录联盟

    public static final String PDD_LIST_URL = QUAN_HOST + DEVICE + "/pdd/apppddlist.ashx";//拼多多首页

    public static final String PDD_DETAIL_URL = QUAN_HOST + DEVICE + "/pdd/appPddDetail.ashx";//拼多多详情

    public static final String PDD_SEARCHRESULT_URL = QUAN_HOST + DEVICE + "/pdd/appPddSearchResultPage.ashx";//拼多多搜索

    public static final String PDD_SEARCH_GUIDE_URL = QUAN_HOST + "/t/pdd/pddSearchCouponGuide.aspx";//pdd无优惠券引导

    /**
     * Resolves to exactly the same address as TB_CART_DETAIL_URL.
     */
    public static final String TB_CART_INQUIRY_URL = QUAN_HOST+DEVICE+"/SuperCoupon/appSuperCouponForShoppingCart.ashx";//购物车单品优惠券详情

    public static final String TB_CART_SEARCH_HELP_URL = QUAN_HOST+"/t/SuperCoupon/ShoppingHelp.aspx"; //购物车粘贴搜索跳转说明

    public static final String TB_CART_SEARCH_NO_QUAN_HELP_URL = QUAN_HOST+"/t/SuperCoupon/SearchCouponHelp.aspx"; //购物车粘贴搜索--无优惠券的处理

    public static final String PDD_MY_ORDER = QUAN_HOST +"/t/fanli/PDDOrder.aspx?needUserToken=1";//拼多多订单

    public static final String NEWS_TASK_URL = QUAN_HOST +"/ajax/huodong/HuoDongHandler.ashx";//活动任务

    public static final String XPLAND_LOGIN_URL = QUAN_HOST + DEVICE + "/adcallback/ixtario/login.ashx";//adxpand登录回调

    public static final String FANLI_STORE_URL = QUAN_HOST + DEVICE + "/Fanli/appFanLiStoreHandler.ashx";//返利商家

    public static final String FANLI_RULE_PAGE_URL = QUAN_HOST + "/t/fanli/fanliStore/fanliStore.html";//返利引导

    /**
     * Private; reachable only through getUserAgreementUrl, which adds the channel parameter.
     */
    private static final String USER_AGREEMENT_PAGE = QUAN_HOST +"/t/newbie/Agreement/useragreement.aspx";   //用户服务协议

    /**
     * Private; reachable only through getPrivatePolicyUrl, which adds the channel parameter.
     */
    private static final String PRIVATE_POLICY_PAGE = QUAN_HOST +"/t/newbie/Agreement/private_policy.aspx";   //隐私权政策

    public static final String OUTER_LOGIN_PAGE = QUAN_HOST +"/t/newbie/logout.aspx";   //外部页面的跳登录组件

    public static final String USER_INFO_PAGE = QUAN_HOST +"/weixin/userInfo.aspx?needUserToken=1";//用户基本信息

    public static final String VIDEO_LIST_URL = QUAN_HOST +"/apios/supercoupon/appSupercouponvideo.ashx";//导购视频

    public static final String GUABAO_LIST_URL = QUAN_HOST +"/apios/GuaBao/GuaBaoHandler.ashx";//用户赚的钱

    public static final String WX_DINGYUE_URL = QUAN_HOST +"/apios/MessageCenter/wxMessageHandler.ashx";//微信订阅号回调

    public static final String GET_TB_AT_URL = QUAN_HOST+"/apios/SuperCoupon/appSuperCouponAuth.ashx";//获取淘宝AT

    /**
     * Absolute address that does not depend on QUAN_HOST; it ends with an empty redirect_uri value
     * to which callers append the target.
     */
    public static final String TB_QUAN_LOGIN_URL = "https://oauth.m.taobao.com/authorize?response_type=token&client_id=YOUR_CLIENT_ID&state=1212&view=web&redirect_uri=";//优惠券登录

    /**
     * Independent of QUAN_HOST and ends in an empty usertoken value that the caller fills in.
     */
    public static final String TB_QUAN_LOGIN_CALLBACK_URL = "http://www.couponsite.example/t/taobaoAuthorise.aspx?usertoken=";//优惠券登录认证回调地址加参数 usertoken

    /**
     * Ends with an empty uid value that the caller completes.
     */
    public static final String WX_LOGIN_SCAN_URL = "https://www.couponsite.example/weixin/appWxLogin.aspx?uid=";//微信扫码登录

    /**
     * Reports whether this app holds the given permission; a null context yields false without any
     * lookup.
     */
    private static boolean hasPermission(Context context, String permission) {
        if (context == null)
            return false;
        else if (android.os.Build.VERSION.SDK_INT >= 23) {
            // On API 23 and later, Context.checkSelfPermission is looked up and invoked by
            // reflection; any Throwable from the lookup or the call falls through to return false.
            try {
                Class clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                int status = (Integer) method.invoke(context, permission);
                if (status == PackageManager.PERMISSION_GRANTED)
                    return true;
                return false;
            } catch (Throwable e) {
            }
            return false;
        } else {
            // Before API 23, the PackageManager is asked about this app's own package name; any
            // result other than granted reaches the final false.
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED)
                return true;
        }
        return false;
    }

    /**
     * Appends the shared request parameters to url while keeping any existing query or fragment
     * after them. A null url throws from contains.
     */
    public static String dealWithUrlContainsNumberSign(Context context, String url) {
        if (url.contains("?")) {
            // The limit of 2 splits at the first "?" only, so "base?id=5" becomes
            // getGetUrl("base") plus "&id=5", putting the common parameters first and the original
            // query last.
            String[] params = url.split("\\?",2);
            for (int i = 0; i < params.length; i++) {
                if (i == 0) {
                    url = getGetUrl(context,params[0],new HashMap<String, String>());
                } else {
                    url = url + "&" + params[i];
                }
            }

        }else {
            // Without a query but with "#", the base before the first "#" gets the parameters and
            // the later pieces are rejoined with "#".
            if (url.contains("#")) {
                String[] params = url.split("#");
                for (int i = 0; i < params.length; i++) {
                    if (i == 0) {
                        url = getGetUrl(context,params[0],new HashMap<String, String>());
                    } else {
                        url = url + "#" + params[i];
                    }
                }
            }else {
                url = getGetUrl(context, url, new HashMap<String, String>());
            }
        }
        return url;
    }

    /**
     * Returns the leading positive integer of the path after a recognized host and content-path
     * prefix, or "" otherwise. For a URL whose matched prefix is followed by "12345.html", the
     * remainder splits on "." to "12345", which passes the pattern of a non-zero first digit
     * followed by digits; "0123.html" or "abc.html" give "".
     */
    public static String getDetailSysnoByUrl(String url){
        String hostPath = getMatchedPrefix(url);
        String sysno = "";
        if (!StringUtils.isEmpty(hostPath)){
            if(url.startsWith(hostPath)){
                String dealUrl = url.substring(hostPath.length());
                if (!StringUtils.isEmpty(dealUrl)){
                    String[] result = dealUrl.split("\\.");
                    if (!StringUtils.isEmpty(result[0])){
                        if (StringUtils.isMatcher(result[0],"^[1-9]\\d*$")){
                            sysno = result[0];
                        }
                    }
                }else {
                    sysno = "";
                }

            }else {
                sysno = "";
            }
        }else {
            sysno = "";
        }
        return sysno;
    }


    /**
     * 获取设备标识信息
     */
    public static void getDeviceInfo(Context context, HashMap<String, String> params) {

        // Writes into the caller's map; when params is null a local map is filled and then
        // discarded, so the caller sees nothing. An exception stops the remaining puts, e.g. a
        // failing IMEI lookup leaves oaid and android_id unset.
        try {
            if (params == null)
                params = new HashMap<String, String>();
            params.put("imei", CommonUtils.getIMEI(context));
            params.put("oaid", DeviceInfoUtils.getOAID(context));
            params.put("android_id", DeviceInfoUtils.getAndroidId(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns url with the shared parameters from getRequestParams, merged with params, appended
     * as key=value pairs after "?" or, if url already has a query, after "&". Values go in as
     * given without encoding here, and pair order follows HashMap iteration, so it is not fixed.
     */
    public static String getGetUrl(Context context,String url, HashMap<String, String> params) {

        StringBuilder baseUrl = new StringBuilder(url);
        if (url.contains("?")) {
            baseUrl.append("&");
        } else {
            baseUrl.append("?");
        }
        HashMap<String, String> requestParams = getRequestParams(context, params);

        for (String key : requestParams.keySet()) {
            baseUrl.append(key).append("=").append(requestParams.get(key)).append("&");
        }

        // The map always holds at least the "f" and "test" entries, so the last character is the
        // loop's trailing "&"; dropping it leaves e.g. "base?f=android&test=0&...".
        return baseUrl.substring(0, baseUrl.length() - 1);
    }

    /**
     * 获取网络状态
     */
    public static int getNetStatus(Context context) {
        // Mobile data is checked first, so when NetworkHelper reports both, the result is 2 rather
        // than 1.
        int netState = 0;// 0表示没网络
        if (NetworkHelper.isMobileDataEnable(context)) {
            netState = 2;// 2手机网络数据连接
        } else if (NetworkHelper.isWifiDataEnable(context)) {
            netState = 1;// 1wifi网络数据连接
        }
        return netState;

    }

    /**
     * 获取网络的类型
     */
    public static String getNetworkType(Context context) {
        // Stays "" when there is no connected active network, when the type is neither wifi nor
        // mobile, or when an exception is caught before a value is set.
        String netType = "";
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm.getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                int networkType = network.getType();
                if (networkType == ConnectivityManager.TYPE_WIFI) {
                    netType = "wf";
                } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                    String subtypeName = network.getSubtypeName();
                    // Listed mobile subtypes map to generation labels; e.g. LTE gives "4g" and
                    // HSPA gives "3g".
                    switch (network.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                            netType = "2g";
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                            netType = "3g";
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            netType = "4g";
                            break;
                        default:
                            // Unlisted subtypes fall back to the subtype name: the three named
                            // families compare case-insensitively and become "3g", and any other
                            // name is returned unchanged.
                            if (subtypeName.equalsIgnoreCase("TD-SCDMA") || subtypeName.equalsIgnoreCase("WCDMA") || subtypeName.equalsIgnoreCase("CDMA2000")) {
                                netType = "3g";
                            } else {
                                netType = subtypeName;
                            }
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netType;
    }

    /**
     * 获取公共Post请求参数
     */
    public static String getPostParamsStr(HashMap<String, String> params) {
        // Joins the map as key=value pairs separated by "&", with no encoding and in HashMap
        // iteration order; the substring drops the trailing "&".
        StringBuilder queryString = new StringBuilder();
        for (String key : params.keySet()) {
            queryString.append(key).append("=").append(params.get(key)).append("&");
        }
        return queryString.substring(0, queryString.length() - 1);
    }

    /**
     * Adds the channel from CommonUtils.getPlatform; if that call throws, the bare page address is
     * returned.
     */
    public static String getPrivatePolicyUrl(Context context){
        try {
            return PRIVATE_POLICY_PAGE + "?channel=" + CommonUtils.getPlatform(context);
        }catch (Exception e){
            return PRIVATE_POLICY_PAGE;
        }
    }

    /**
     * Supplies launchcount and logintype when url is empty or lacks any one of "launchcount=",
     * "network=" or "logintype="; only a url holding all three gets an empty map. The launch count
     * defaults to "1", and an exception keeps whatever entry was added before it.
     */
    public static HashMap<String,String> getRequestOtherParams(Context context, String url){

        HashMap<String, String> otherParams = new HashMap<String, String>();
        if (StringUtils.isEmpty(url) || !url.contains("launchcount=") || !url.contains("network=") || !url.contains("logintype=")){
            try {
                otherParams.put("launchcount", PreferenceUtils.getString(context, "user_everyday_launch_count", "1"));
                otherParams.put("logintype", UserInfoModle.getLoginType(context));
            }catch (Exception e){

            }
        }
        return otherParams;
    }

    /**
     * 获取公共请求参数
     */
    public static HashMap<String, String> getRequestParams(Context context, HashMap<String, String> otherParams) {

        // Builds a fresh map on each call. Later putAll calls override earlier keys:
        // caller-supplied otherParams replace the defaults, and the JSON map stored under
        // "url_params_map" replaces both, so a stored "v" entry would win over the version name.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("f", "android");
        // The test flag is "1" only while Constdata.QMM_DEBUG is true, otherwise "0".
        if (Constdata.QMM_DEBUG){
            params.put("test", "1");
        }else {
            params.put("test", "0");
        }

        params.put("usertoken", PreferenceUtils.getString(context, "usertoken", ""));//用户token
        params.put("code", CommonUtils.getVersionCode(context) + "");//客户端版本
        params.put("platform", CommonUtils.getPlatform(context));//渠道
        params.put("v", CommonUtils.getVersionName(context));//版本名称
        params.put("SexType", UserInfoModle.getUserSexType(context));//性别
        params.put("ProfessionType", UserInfoModle.getUserWork(context));//职业
        params.put("AgeType", UserInfoModle.getUserAge(context));//年龄
        params.put("utdid", CommonUtils.getUtdid(context));//用户设备号
        params.put("uid", DeviceInfoUtils.getUid(context));//用户自定义的设备号
        try {
            // Manufacturer and brand are joined with "|" and URL-encoded here because getGetUrl
            // does not encode values, so "|" is sent as "%7C"; on failure the entry is empty.
            params.put("phonebrand", URLEncoder.encode(Build.MANUFACTURER + "|" + Build.BRAND, "UTF-8"));
        } catch (Exception e) {
            params.put("phonebrand", "");
        }//手机品牌
        try {

            params.put("phonemodel", URLEncoder.encode(Build.MODEL, "UTF-8"));
            // needrecommend shares this try with phonemodel, so it is sent as "0" only when the
            // register_check preference is false and the model encoding succeeded.
            if (!PreferenceUtils.getBoolean(context, "register_check", true)) {
                params.put("needrecommend", "0");
            }
        } catch (Exception e) {
            params.put("phonemodel", "");
        }//手机model
        params.put("os_version", CommonUtils.getSystemVersion());//Android 版本号
        // The package name comes from the App singleton, not from the context argument.
        params.put("pgn", App.getApp().getPackageName());//应用包名
        // Joined as flag_date with defaults "0" and "", so a missing date yields e.g. "0_".
        params.put("rtime", PreferenceUtils.getString(context, "new_user", "0") + "_" + PreferenceUtils.getString(context, "is_first_load_quanmama_date", ""));//新用户标记_首次启动日期

        if (otherParams != null && otherParams.size() > 0) {
            params.putAll(otherParams);
        }

        // Extra parameters are kept in preferences as a JSON object string; only a non-null,
        // non-empty result from jsonObjectToMap is merged, last, over everything else.
        String mobileKeysJsonStr = PreferenceUtils.getString(context, "url_params_map", "");//需要附加上传的参数
        HashMap<String, String> mobileKeys = JsonUtil.jsonObjectToMap(mobileKeysJsonStr);
        if (mobileKeys != null && mobileKeys.size() > 0) {
            params.putAll(mobileKeys);
        }

        return params;
    }

    /**
     * Returns the raw value of the first query pair whose name is exactly param, or "" when url or
     * param is empty or nothing matches. Only text between the first and second "?" is searched
     * and a fragment is not stripped, so for "p?a=1&b=2=3#f" and param "b" the result is "2=3#f",
     * since the limit of 2 keeps later "=" signs.
     */
    public static String getUrlParam(String url,String param){
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(param)){
            return "";
        }
        String[] parts = url.split("\\?");
        if (parts.length > 1){
            String query = parts[1];
            String [] pairs = query.split("&");
            for (String pair : pairs){
                // Matching on param plus "=" keeps "id" from matching a pair such as "idx=4".
                if (pair.startsWith(param + "=")){
                    String[] keyValue = pair.split("=", 2);
                    if (keyValue.length > 1){
                        return keyValue[1];
                    }
                }
            }
        }
        return "";
    }

    /**
     * Adds the channel from CommonUtils.getPlatform; if that call throws, the bare page address is
     * returned.
     */
    public static String getUserAgreementUrl(Context context){
        try {
            return USER_AGREEMENT_PAGE + "?channel=" + CommonUtils.getPlatform(context);
        }catch (Exception e){
            return USER_AGREEMENT_PAGE;
        }
    }

    /**
     * Returns scheme plus host plus the first listed content path that the URL starts with, or ""
     * when the host is not one of the four listed, no path matches, or parsing throws.
     */
    private static String getMatchedPrefix(String url){
        String temp = "";
        try {
            StringBuffer prefix = new StringBuffer();

            String[] urls = {"http://","https://"};
            // A URL with any other scheme gets no scheme part, so a prefix built for it starts at
            // the host, is not a start of the url, and getDetailSysnoByUrl then returns "".
            if (url.startsWith("http://")){
                prefix.append(urls[0]);
            }

            if (url.startsWith("https://")){
                prefix.append(urls[1]);
            }

            URL parsedUrl = new URL(url);
            String host = parsedUrl.getHost();
            List<String> hosts = new ArrayList<String>();
            hosts.add("m.couponsite.example");
            hosts.add("m.couponsite2.example");
            hosts.add("www.couponsite.example");
            hosts.add("www.couponsite2.example");

            if (hosts.contains(host)){

                prefix.append(host);

                String[] segments = {"/mzdm/","/mquan/","/zhidemai/","/quan/","/news/","/gonggao/","/t/forum/luntandetail.aspx?sysno=","/t/luntan/luntandetail.aspx?sysno=","/t/forum/"};
                // getFile includes the query string, which is what lets the "?sysno=" entries
                // match; the luntandetail entry is listed before the bare "/t/forum/" so it is
                // tried first. E.g. "/t/forum/luntandetail.aspx?sysno=88" gives a prefix ending at
                // "sysno=", and the caller reads "88".
                String urlPath = parsedUrl.getFile();
                if (!StringUtils.isEmpty(urlPath)){
                    for (int i = 0;i < segments.length;i ++){
                        if (urlPath.startsWith(segments[i])){
                            prefix.append(segments[i]);
                            return prefix.toString();
                        }
                    }
                }
            }
        }catch (Exception e){

        }
        return temp;
    }

}
