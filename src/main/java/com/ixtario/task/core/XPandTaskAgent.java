/*
 * Holds process-wide static configuration for a task-wall library: the application context, app id
 * and key, the package used to look up resources, resource ids for views, drawables and layouts,
 * debug and server flags, and a stored user login. init must run first with the Application,
 * because it stores the context that every resource lookup and every m call here goes through; it
 * then resolves all resource ids by name and records the app id. Resource ids are found at run
 * time with Resources.getIdentifier instead of R fields, so the host app must ship resources under
 * the expected names. App id and app key live in static fields and are also handed to m under
 * XPAND_TASK keys, and their getters turn to m when the field is unset. All state is static and
 * shared by every caller in the process.
 */
package com.ixtario.task.core;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.ixtario.task.ul.LogInterface;
import com.ixtario.task.util.Util;
import com.ixtario.task.util.a_2;
import com.ixtario.task.util.m;
import com.ixtario.task.util.p;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class XPandTaskAgent {

    /**
     * View ids resolved by name in setResPackageName; each stays 0 until that method runs, or if
     * the host app lacks the named id.
     */
    private static int xpand_task_icon;
    private static int xpand_task_title;
    private static int xpand_task_tip;
    private static int xpand_task_action;
    private static int xpand_task_award;
    private static int xpand_task_content;
    private static int xpand_load_more_status;
    private static int xpand_load_more_loading;
    private static int xpand_task_refresh;
    private static int xpand_tasks;

    /**
     * Drawable resource ids, filled by setResPackageName through getDrawableByName.
     */
    private static int xpand_line_divider;
    private static int xpand_ic_pocket;
    private static int xpand_task_tip_bg;
    private static int xpand_task_done_tip_bg;

    /**
     * Layout resource ids, filled by setResPackageName through getLayoutByName.
     */
    private static int xpand_item_footer;
    private static int xpand_item_normal_task;
    private static int xpand_item_normal_task_no_des;
    private static int xpand_toast;
    private static int xpand_fg_tasks;
    private static int xpand_fg_tasks_with_limit;

    /**
     * Holds the identifier of the bool resource named isTablet, as returned by getBoolByName, not
     * the boolean value itself; reading the flag needs a further Resources lookup with this id.
     */
    private static int isTablet;

    /**
     * Set only through config or setDebug.
     */
    private static boolean debug;
    private static boolean useTestServer;

    /**
     * Null unless setFileProviderAuth is called; getFileProviderAuth builds a default while it is
     * null.
     */
    private static String fileProviderAuth;

    /**
     * Application Context
     * 上下文
     */
    @NonNull
    public static Context appContext;

    /**
     * App Id
     * AppId
     */
    @NonNull
    private static Long appId = 0L;

    /**
     * 任务墙的 appKey
     */
    @NonNull
    private static String appKey = "";

    /**
     * 用来获取 R.id.xxx 的包名
     * 必须设置，使用 init 时默认为当前包名
     * The Res pkg name
     * Must be set.
     * The default value is the current package name
     */
    @NonNull
    public static String resPkgName;

    /**
     * Public and mutable; starts true, changed through setFilterNotInstalled or by direct
     * assignment.
     */
    public static boolean filterNotInstalled = true;

    /**
     * 服务器时间
     */
    public static Long serverTime = 0L;

    /**
     * 上次获取任务的时间
     */
    public static Long lastGetTime = 0L;

    /**
     * 初始化当前类
     * Init
     *
     * @param context
     * @param appId
     */
    public static void init(@NonNull Application context, final long appId) {
        // The context must be stored first: setAppKey and setAppId pass it to m, and
        // setResPackageName resolves every id through appContext.getResources(), which would throw
        // on a null context.
        XPandTaskAgent.appContext = context;
        // init takes no key parameter, so this re-passes the field's current value; a key set
        // earlier with setAppKey is handed to m again.
        XPandTaskAgent.setAppKey(appKey);
        // Uses the host app's own package, so resource lookups target the app that called init.
        XPandTaskAgent.setResPackageName(context.getPackageName());
        // The primitive long is boxed here; only values above 0 reach m, see setAppId.
        XPandTaskAgent.setAppId(appId);
    }

    /**
     * 配置当前库， 推荐
     *
     * @param debug 是否为测试环境
     */
    public static void config(boolean debug) {
        // Only sets the debug flag; it does not call init.
        XPandTaskAgent.setDebug(debug);
    }

    /**
     * 获取 ID
     *
     * @return ID
     */
    public static int getXpand_task_icon() {
        return xpand_task_icon;
    }

    public static void setXpand_task_icon(int xpand_task_icon) {
        XPandTaskAgent.xpand_task_icon = xpand_task_icon;
    }

    /**
     * 获取 TextView ID
     *
     * @return ID
     */
    public static int getXpand_task_title() {
        return xpand_task_title;
    }

    public static void setXpand_task_title(int xpand_task_title) {
        XPandTaskAgent.xpand_task_title = xpand_task_title;
    }

    /**
     * 获取 TextView ID
     *
     * @return ID
     */
    public static int getXpand_task_tip() {
        return xpand_task_tip;
    }

    public static void setXpand_task_tip(int xpand_task_tip) {
        XPandTaskAgent.xpand_task_tip = xpand_task_tip;
    }

    /**
     * 获取 TextView ID
     *
     * @return ID
     */
    public static int getXpand_task_action() {
        return xpand_task_action;
    }

    public static void setXpand_task_action(int xpand_task_action) {
        XPandTaskAgent.xpand_task_action = xpand_task_action;
    }

    /**
     * 获取 TextView ID
     *
     * @return ID
     */
    public static int getXpand_task_award() {
        return xpand_task_award;
    }

    public static void setXpand_task_award(int xpand_task_award) {
        XPandTaskAgent.xpand_task_award = xpand_task_award;
    }

    /**
     * 获取 TextView ID
     *
     * @return ID
     */
    public static int getXpand_task_content() {
        return xpand_task_content;
    }

    public static void setXpand_task_content(int xpand_task_content) {
        XPandTaskAgent.xpand_task_content = xpand_task_content;
    }

    /**
     * 获取 TextView ID
     *
     * @return ID
     */
    public static int getXpand_load_more_status() {
        return xpand_load_more_status;
    }

    public static void setXpand_load_more_status(int xpand_load_more_status) {
        XPandTaskAgent.xpand_load_more_status = xpand_load_more_status;
    }

    /**
     * 获取 ProgressBar ID
     *
     * @return ID
     */
    public static int getXpand_load_more_loading() {
        return xpand_load_more_loading;
    }

    public static void setXpand_load_more_loading(int xpand_load_more_loading) {
        XPandTaskAgent.xpand_load_more_loading = xpand_load_more_loading;
    }

    /**
     * 获取 ID
     *
     * @return ID
     */
    public static int getXpand_task_refresh() {
        return xpand_task_refresh;
    }

    public static void setXpand_task_refresh(int xpand_task_refresh) {
        XPandTaskAgent.xpand_task_refresh = xpand_task_refresh;
    }

    /**
     * 获取 ID
     *
     * @return ID
     */
    public static int getXpand_tasks() {
        return xpand_tasks;
    }

    public static void setXpand_tasks(int xpand_tasks) {
        XPandTaskAgent.xpand_tasks = xpand_tasks;
    }

    /**
     * 获取 drawable ID
     *
     * @return ID
     */
    public static int getXpand_line_divider() {
        return xpand_line_divider;
    }

    public static void setXpand_line_divider(int xpand_line_divider) {
        XPandTaskAgent.xpand_line_divider = xpand_line_divider;
    }

    /**
     * 获取 drawable ID
     *
     * @return ID
     */
    public static int getXpand_ic_pocket() {
        return xpand_ic_pocket;
    }

    public static void setXpand_ic_pocket(int xpand_ic_pocket) {
        XPandTaskAgent.xpand_ic_pocket = xpand_ic_pocket;
    }

    /**
     * 获取 drawable ID
     *
     * @return ID
     */
    public static int getXpand_task_tip_bg() {
        return xpand_task_tip_bg;
    }

    public static void setXpand_task_tip_bg(int xpand_task_tip_bg) {
        XPandTaskAgent.xpand_task_tip_bg = xpand_task_tip_bg;
    }

    /**
     * 获取 drawable ID
     *
     * @return ID
     */
    public static int getXpand_task_done_tip_bg() {
        return xpand_task_done_tip_bg;
    }

    public static void setXpand_task_done_tip_bg(int xpand_task_done_tip_bg) {
        XPandTaskAgent.xpand_task_done_tip_bg = xpand_task_done_tip_bg;
    }

    /**
     * 获取 Layout ID
     *
     * @return ID
     */
    public static int getXpand_item_footer() {
        return xpand_item_footer;
    }

    public static void setXpand_item_footer(int xpand_item_footer) {
        XPandTaskAgent.xpand_item_footer = xpand_item_footer;
    }

    /**
     * 获取 Layout ID
     *
     * @return ID
     */
    public static int getXpand_item_normal_task() {
        return xpand_item_normal_task;
    }

    public static void setXpand_item_normal_task(int xpand_item_normal_task) {
        XPandTaskAgent.xpand_item_normal_task = xpand_item_normal_task;
    }

    /**
     * 获取 Layout ID
     *
     * @return ID
     */
    public static int getXpand_item_normal_task_no_des() {
        return xpand_item_normal_task_no_des;
    }

    public static void setXpand_item_normal_task_no_des(int xpand_item_normal_task_no_des) {
        XPandTaskAgent.xpand_item_normal_task_no_des = xpand_item_normal_task_no_des;
    }

    /**
     * 获取 Layout ID
     *
     * @return ID
     */
    public static int getXpand_toast() {
        return xpand_toast;
    }

    public static void setXpand_toast(int xpand_toast) {
        XPandTaskAgent.xpand_toast = xpand_toast;
    }


    /**
     * Layout id resolved from the layout named xpand_fg_tasks.
     */
    public static int getXpand_fg_tasks() {
        return xpand_fg_tasks;
    }

    public static void setXpand_fg_tasks(int xpand_fg_tasks) {
        XPandTaskAgent.xpand_fg_tasks = xpand_fg_tasks;
    }

    public static int getXpand_fg_tasks_with_limit() {
        return xpand_fg_tasks_with_limit;
    }

    public static void setXpand_fg_tasks_with_limit(int xpand_fg_tasks_with_limit) {
        XPandTaskAgent.xpand_fg_tasks_with_limit = xpand_fg_tasks_with_limit;
    }

    /**
     * Returns the resource identifier, not the boolean; 0 means the bool named isTablet was not
     * found.
     */
    public static int getIsTablet() {
        return isTablet;
    }

    public static void setIsTablet(int isTablet) {
        XPandTaskAgent.isTablet = isTablet;
    }

    /**
     * 获取 Context
     * 上下文
     *
     * @return @NonNull
     */
    @NonNull
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 设置 Context
     * 上下文
     *
     * @param ctx
     */
    public static void setAppContext(@NonNull Context ctx) {
        // Replacing the context after init does not re-resolve resource ids; call
        // setResPackageName again if the new context's resources differ.
        XPandTaskAgent.appContext = ctx;
    }

    /**
     * 获取当前设置的 AppId
     * AppId
     *
     * @return @NonNull
     */
    @NonNull
    public static Long getAppId() {
        // A null or 0 field falls back to the m lookup under SP_APP_ID with default 0L. Example:
        // after setAppId(0) the field is 0, so the value comes from m.
        return (appId != null && appId != 0) ? appId : m.a("XPAND_TASK").b(XPandTaskAgent.appContext, "SP_APP_ID", 0L);
    }

    /**
     * 设置 AppId
     *
     * @param aId
     */
    public static void setAppId(@NonNull Long aId) {
        // Only positive ids go to m; 0, negative or null are still stored in the field below,
        // which makes getAppId use the m fallback for 0 and null.
        if (aId != null && aId > 0) {
            m.a("XPAND_TASK").a(XPandTaskAgent.appContext, "SP_APP_ID", aId);
        }
        XPandTaskAgent.appId = aId;
    }

    /**
     * 设置 AppKey
     * AppKey
     *
     * @param aKey
     */
    public static void setAppKey(@NonNull String aKey) {
        // The key is handed to m only when Util.a reports false for it; the field is assigned
        // either way.
        if (!Util.a((CharSequence) aKey)) {
            m.a("XPAND_TASK").a(XPandTaskAgent.appContext, "SP_APP_KEY", aKey);
        }
        XPandTaskAgent.appKey = aKey;
    }

    /**
     * 获取当前设置的 AppKey
     * AppKey
     *
     * @return @NonNull
     */
    @NonNull
    public static String getAppKey() {
        // When Util.a reports true for the field, the m lookup under SP_APP_KEY supplies the
        // value, with the field itself as the default.
        return Util.a((CharSequence) appKey) ? m.a("XPAND_TASK").b(XPandTaskAgent.appContext, "SP_APP_KEY", appKey) : appKey;
    }

    /**
     * 获取资源包名
     *
     * @return @NonNull
     */
    @NonNull
    public static String getResPkgName() {
        return resPkgName;
    }

    /**
     * 设置资源包名
     *
     * @param rPkg
     */
    public static void setResPkgName(@NonNull String rPkg) {
        // Does not re-resolve resource ids; setResPackageName does both.
        XPandTaskAgent.resPkgName = rPkg;

    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * 获取 Boolean ID
     *
     * @param name 名字
     * @return ID
     */
    public static int getBoolByName(@NonNull String name) {
        // getIdentifier searches the package from getResPkgName and returns 0 when no bool of that
        // name exists.
        int ret = appContext.getResources().getIdentifier(name, "bool", XPandTaskAgent.getResPkgName());
        // A missing resource is not thrown here: an IllegalStateException is passed to p and 0 is
        // still returned, so callers may receive 0.
        if (ret == 0) {
            p.a(new IllegalStateException("You should copy the `ids.xml` to your project!"));
        }
        return ret;
    }

    /**
     * 获取 Int ID
     *
     * @param name 名字
     * @return ID
     */
    public static int getIdByName(@NonNull String name) {
        // Same flow as getBoolByName with type "id"; requires appContext and resPkgName to be set
        // first.
        int ret = appContext.getResources().getIdentifier(name, "id", XPandTaskAgent.getResPkgName());
        if (ret == 0) {
            p.a(new IllegalStateException("You should copy the `ids.xml` to your project!"));
        }
        return ret;
    }

    /**
     * 获取 Int ID
     *
     * @param name 名字
     * @return ID
     */
    public static int getDrawableByName(@NonNull String name) {
        // Same flow with type "drawable"; returns 0 for a missing name after passing the exception
        // to p.
        int ret = appContext.getResources().getIdentifier(name, "drawable", XPandTaskAgent.getResPkgName());
        if (ret == 0) {
            p.a(new IllegalStateException("You should copy the `attr.xml` to your project!"));
        }
        return ret;
    }

    /**
     * 获取 Layout ID
     *
     * @param name 名字
     * @return ID
     */
    public static int getLayoutByName(@NonNull String name) {
        // Same flow with type "layout"; inflating the 0 returned for a missing layout will fail
        // later.
        int ret = appContext.getResources().getIdentifier(name, "layout", XPandTaskAgent.getResPkgName());
        if (ret == 0) {
            p.a(new IllegalStateException("You should copy the `Layout/xpand*.xml` to your project!"));
        }
        return ret;
    }

    /**
     * 配置 log
     *
     * @param l implements LogInterface
     */
    public static void setLog(LogInterface l) {
        // Passes the given LogInterface to p.
        p.a(l);
    }

    /**
     * fileprovider authorities
     *
     * @param fileProviderAuth
     */
    public static void setFileProviderAuth(final String fileProviderAuth) {
        // Null restores the built default in getFileProviderAuth.
        XPandTaskAgent.fileProviderAuth = fileProviderAuth;
    }

    /**
     * fileprovider authorities
     *
     * @return com.ixtario.${ResPkgName}.fileprovider
     */
    public static String getFileProviderAuth() {
        // A value given to setFileProviderAuth is returned as is. Otherwise the authority is built
        // from getResPkgName. For example, "com.example.app" gives
        // "com.ixtario.com.example.app.fileprovider". It must match the provider authority
        // declared in the manifest.
        if (XPandTaskAgent.fileProviderAuth != null) {
            return XPandTaskAgent.fileProviderAuth;
        }
        return "com.ixtario." + XPandTaskAgent.getResPkgName() + ".fileprovider";
    }

    /**
     * 是否使用测试服务器
     */
    public static boolean isUseTestServer() {
        // Reports the field set by setUseTestServer.
        return XPandTaskAgent.useTestServer;
    }

    /**
     * 使用测试服务器
     */
    public static void useTestServer() {
        // Delegates to a_2.a and does not assign the useTestServer field read by isUseTestServer.
        a_2.a();

    }

    /**
     * 使用测试服务器
     */
    @Deprecated
    public static void setUseTestServer(boolean useTestServer) {
        XPandTaskAgent.useTestServer = useTestServer;
    }

    /**
     * 设置业务 userToken，业务需要调用此方法。
     *
     * @param userToken
     * @param sdkUsrIid sdk服务器返回的 ID
     */
    public static void loginByToken(final String userToken, final long sdkUsrIid) {
        // Needs appContext set beforehand; getAppContext is not null-checked here, unlike
        // hasLoginHistory.
        SharedPreferences sp = XPandTaskAgent.getAppContext().getSharedPreferences("XPAND_TASK", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Key names match those read by hasLoginHistory and cleared by clearLoginHistory.
        editor.putString("SP_USER_TOKEN", userToken);
        editor.putLong("SP_USER_SDK_USR_IID", sdkUsrIid);

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a failed write is not reported.
        editor.apply();
    }

    /**
     * 是否登录成功过
     *
     * @return
     */
    public static boolean hasLoginHistory() {
        // Guards the m calls below, which need a context; returns false before init.
        if (XPandTaskAgent.appContext == null) {
            return false;
        }
        // Defaults of "" and 0L are what these reads return when nothing has been stored under the
        // keys.
        String userToken = m.a("XPAND_TASK").b(XPandTaskAgent.getAppContext(), "SP_USER_TOKEN", "");
        Long sdkUsrIid = m.a("XPAND_TASK").b(XPandTaskAgent.getAppContext(), "SP_USER_SDK_USR_IID", 0L);

        // Both parts must hold: Util.a must report false for the token and the id must be nonzero.
        // Example: a stored token with id 0 gives false.
        return !Util.a((CharSequence) userToken) && sdkUsrIid != 0;
    }

    /**
     * 清除登录记录
     */
    public static void clearLoginHistory() {
        // Without a context nothing is cleared, and the call returns silently.
        if (XPandTaskAgent.appContext == null) {
            return;
        }
        // Removes both keys written by loginByToken, so hasLoginHistory then sees the defaults.
        m.a("XPAND_TASK").a(XPandTaskAgent.getAppContext(), "SP_USER_TOKEN");
        m.a("XPAND_TASK").a(XPandTaskAgent.getAppContext(), "SP_USER_SDK_USR_IID");
    }


    public static void setDebug(boolean debug) {
        XPandTaskAgent.debug = debug;
    }

    /**
     * Reads the public field, so it also reflects direct assignments to filterNotInstalled.
     */
    public static boolean isFilterNotInstalled() {
        return filterNotInstalled;
    }

    public static void setFilterNotInstalled(boolean filterNotInstalled) {
        XPandTaskAgent.filterNotInstalled = filterNotInstalled;
    }

    public static void setResPackageName(@NonNull String packageName) {

        // The package must be set before the lookups below, since each getter passes getResPkgName
        // to getIdentifier.
        XPandTaskAgent.setResPkgName(packageName);
        // Resolves ten view ids from here; any missing name leaves its field at 0.
        XPandTaskAgent.setXpand_task_icon(XPandTaskAgent.getIdByName("xpand_task_icon"));
        XPandTaskAgent.setXpand_task_title(XPandTaskAgent.getIdByName("xpand_task_title"));
        XPandTaskAgent.setXpand_task_tip(XPandTaskAgent.getIdByName("xpand_task_tip"));
        XPandTaskAgent.setXpand_task_action(XPandTaskAgent.getIdByName("xpand_task_action"));
        XPandTaskAgent.setXpand_task_award(XPandTaskAgent.getIdByName("xpand_task_award"));
        XPandTaskAgent.setXpand_task_content(XPandTaskAgent.getIdByName("xpand_task_content"));
        XPandTaskAgent.setXpand_load_more_status(XPandTaskAgent.getIdByName("xpand_load_more_status"));
        XPandTaskAgent.setXpand_load_more_loading(XPandTaskAgent.getIdByName("xpand_load_more_loading"));
        XPandTaskAgent.setXpand_task_refresh(XPandTaskAgent.getIdByName("xpand_task_refresh"));
        XPandTaskAgent.setXpand_tasks(XPandTaskAgent.getIdByName("xpand_tasks"));
        // Four drawable ids follow.
        XPandTaskAgent.setXpand_line_divider(XPandTaskAgent.getDrawableByName("xpand_line_divider"));
        XPandTaskAgent.setXpand_ic_pocket(XPandTaskAgent.getDrawableByName("xpand_ic_pocket"));
        XPandTaskAgent.setXpand_task_tip_bg(XPandTaskAgent.getDrawableByName("xpand_task_tip_bg"));
        XPandTaskAgent.setXpand_task_done_tip_bg(XPandTaskAgent.getDrawableByName("xpand_task_done_tip_bg"));
        // Six layout ids follow.
        XPandTaskAgent.setXpand_item_footer(XPandTaskAgent.getLayoutByName("xpand_item_footer"));
        XPandTaskAgent.setXpand_item_normal_task(XPandTaskAgent.getLayoutByName("xpand_item_normal_task"));
        XPandTaskAgent.setXpand_item_normal_task_no_des(XPandTaskAgent.getLayoutByName("xpand_item_normal_task_no_des"));
        XPandTaskAgent.setXpand_toast(XPandTaskAgent.getLayoutByName("xpand_toast"));
        XPandTaskAgent.setXpand_fg_tasks(XPandTaskAgent.getLayoutByName("xpand_fg_tasks"));
        XPandTaskAgent.setXpand_fg_tasks_with_limit(XPandTaskAgent.getLayoutByName("xpand_fg_tasks_with_limit"));
        // Stores the bool resource's identifier, not its value.
        XPandTaskAgent.setIsTablet(XPandTaskAgent.getBoolByName("isTablet"));
    }

    /**
     * Not updated anywhere in this class; callers set it through setServerTime or the public
     * field.
     */
    public static Long getServerTime() {
        return serverTime;
    }

    public static void setServerTime(Long serverTime) {
        XPandTaskAgent.serverTime = serverTime;
    }

    /**
     * Same as serverTime: only setLastGetTime or direct assignment changes it.
     */
    public static Long getLastGetTime() {
        return lastGetTime;
    }

    public static void setLastGetTime(Long lastGetTime) {
        XPandTaskAgent.lastGetTime = lastGetTime;
    }

    /**
     * Returns true only when every listed permission is already granted; otherwise it starts a
     * request and returns false at once, and the outcome arrives later in the Activity's
     * onRequestPermissionsResult with request code 200.
     */
    public static Boolean requestPermissions(Activity mContext) {

        String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,
        };
        List<String> permissionList = new ArrayList<>();
        Collections.addAll(permissionList, PERMISSIONS);

        // READ_EXTERNAL_STORAGE was added in API 16, so it is requested only on 16 and above.
        if (Build.VERSION.SDK_INT >= 16) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        List<String> permissionPreRequest = new ArrayList<>();
        int checkSelfPermission;
        // Collects only the permissions not yet granted, so a repeat call asks only for the rest.
        // Example: if the two location permissions are granted on API 16+, four of the six are
        // requested.
        for (String q : permissionList) {
            checkSelfPermission = ActivityCompat.checkSelfPermission(mContext, q);
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                permissionPreRequest.add(q);
            }
        }
        if (permissionPreRequest.size() > 0) {
            // The request code 200 is what the Activity must match in its result callback.
            ActivityCompat.requestPermissions(mContext, permissionPreRequest.toArray(new String[permissionPreRequest.size()]), 200);
            return false;

        }
        return true;
    }

}
