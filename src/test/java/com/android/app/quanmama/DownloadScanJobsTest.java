package com.android.app.quanmama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.SurfaceView;
import android.widget.TextView;

import com.android.app.quanmama.activity.DownLoadSimpleActivity;
import com.android.app.quanmama.activity.DownLoadTaskActivity;
import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.activity.MipcaActivityCapture;
import com.android.app.quanmama.activity.WebActivity;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.bean.UserInfoModle;
import com.android.app.quanmama.download.DownloadManager;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.utils.AppUpdateHelper;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URL;
import java.util.LinkedList;

/** Jobs O1-O3 (downloads) and P1-P3 (QR codes). */
@RunWith(RobolectricTestRunner.class)
public class DownloadScanJobsTest extends ServerTestBase {
    static final String APK = "http://dl.couponsite2.example/app/game.apk";

    @Before
    public void freshProcess() {
        // One application per process: the download manager keeps the first one it is given.
        ReflectionHelpers.setStaticField(DownloadManager.class, "instance", null);
        // ...and one external storage, which the app's download paths were built from when their classes loaded.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(new File(DownloadManager.FILE_PATH).getParentFile().getParentFile().getParentFile().toPath());
        ReflectionHelpers.setStaticField(androidx.core.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        server.received.clear();
    }

    /** Signs in at the server stand-in and keeps the user as the login screen does. */
    static void login(Activity a) throws Exception {
        URL url = new URL(ApiUrls.LOGIN_URL + (ApiUrls.LOGIN_URL.contains("?") ? "&" : "?") + "type=wx&mid=tester&name=tester");
        JsonObject user = JsonParser.parseString(new String(url.openStream().readAllBytes(), "UTF-8")).getAsJsonObject().getAsJsonObject("data");
        new Gson().fromJson(user, UserInfoModle.class).successLogin(a);
    }

    static boolean received(String endpoint, String param) {
        synchronized (server.received) {
            for (String r : server.received) if (r.contains(endpoint) && r.contains(param)) return true;
        }
        return false;
    }

    static Intent installerOf(Activity a) {
        for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity())
            if ("application/vnd.android.package-archive".equals(i.getType())) return i;
        return null;
    }

    @Test
    public void downloadTaskDownloadsInstallsOpensAndClaims() throws Exception {
        MainActivity main = WebJobsTest.main();
        login(main);
        main.hotCategoryClickAction(WebJobsTest.banner("{\"sub_type\":\"detail_download\",\"sub_value\":\"50001\"}"), new Bundle());
        DownLoadTaskActivity task = WebJobsTest.follow(main, DownLoadTaskActivity.class);
        assertTrue(received("appzdmdetail.ashx", "postSysNo=50001"));
        TextView button = task.findViewById(R.id.tv_download_info);
        assertTrue(Screens.visibleTexts(task.getWindow().getDecorView()).contains("应用详情"));
        assertEquals("点击体验", button.getText().toString());

        Screens.tap(button);
        Screens.waitFor("the download", () -> received("game.apk", "") && "点击打开".equals(button.getText().toString()));
        assertTrue(received("game.apk", ""));
        assertTrue(new File(DownloadManager.FILE_PATH, "game.apk").length() > 0);
        assertNotNull("installer opened", installerOf(task));
        assertEquals("点击打开", button.getText().toString());

        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        shadowOf(task.getPackageManager()).installPackage(game);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new android.content.pm.ActivityInfo();
        launcher.activityInfo.packageName = "com.example.game";
        launcher.activityInfo.name = "com.example.game.Main";
        shadowOf(task.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.game"), launcher);
        JSONObject r = WebJobsTest.prompt(task.findViewById(R.id.wv_detail), "1", "openThirdAPP", "{\"packageName\":\"com.example.game\",\"taskId\":\"50001\"}");
        assertEquals("com.example.game", shadowOf(task).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(received("appdownloadcallback.ashx", "taskDetailNo=50001"));
        assertEquals(0, r.getInt("code"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void downloadTaskAsksForLoginAndOpensNothingForAnUnknownTask() throws Exception {
        MainActivity main = WebJobsTest.main();
        main.hotCategoryClickAction(WebJobsTest.banner("{\"sub_type\":\"detail_download\",\"sub_value\":\"59999\"}"), new Bundle());
        Intent taskIntent = shadowOf(main).getNextStartedActivity();
        DownLoadTaskActivity task = Robolectric.buildActivity(DownLoadTaskActivity.class, taskIntent).setup().get();
        Screens.idle();
        assertEquals("com.android.app.quanmama.activity.LoginActivity", shadowOf(task).getNextStartedActivity().getComponent().getClassName());
        assertFalse(received("appzdmdetail.ashx", ""));

        login(task);
        task = Robolectric.buildActivity(DownLoadTaskActivity.class, taskIntent).setup().get();
        Screens.waitFor("the server's answer", () -> received("appzdmdetail.ashx", "postSysNo=59999") && "该优惠不存在或已删除".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(received("appzdmdetail.ashx", "postSysNo=59999"));
        assertEquals("该优惠不存在或已删除", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void simpleDownloadPageDownloadsWhatThePageAsksAndInstallsIt() throws Exception {
        MainActivity main = WebJobsTest.main();
        main.hotCategoryClickAction(WebJobsTest.banner("{\"sub_type\":\"simple_download\",\"sub_value\":\"" + WebJobsTest.PAGE + "\"}"), new Bundle());
        DownLoadSimpleActivity page = WebJobsTest.follow(main, DownLoadSimpleActivity.class);
        assertTrue(Screens.visibleTexts(page.getWindow().getDecorView()).contains("任务详情"));
        JSONObject r = WebJobsTest.prompt(page.findViewById(R.id.wv_detail), "1", "fileDownload", "{\"url\":\"" + APK + "\",\"fileName\":\"simple.apk\"}");
        assertEquals(0, r.getInt("code"));
        Intent[] installer = new Intent[1];
        Screens.waitFor("the installer", () -> (installer[0] = installerOf(page)) != null);
        assertTrue(new File(DownloadManager.FILE_PATH, "simple.apk").length() > 0);
        assertNotNull("installer opened", installer[0]);
    }

    @Test
    public void downloadNeedsStoragePermission() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity main = WebJobsTest.main();
        main.hotCategoryClickAction(WebJobsTest.banner("{\"sub_type\":\"simple_download\",\"sub_value\":\"" + WebJobsTest.PAGE + "\"}"), new Bundle());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertTrue(Screens.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(main.getString(R.string.request_external_storage_permission_message)));
    }

    @Test
    public void forcedUpdateDownloadsTheNewVersionAndOpensTheInstaller() throws Exception {
        MainActivity main = WebJobsTest.main();
        int next = CommonUtils.getVersionCode(main) + 1;
        String path = "http://dl.couponsite2.example/app/quanmama.apk";
        LinkedList<String> sum = new LinkedList<>();
        sum.add(main.getPackageName());
        sum.add("1024");
        sum.add("9.9");
        sum.add(path);
        PreferenceUtils.putString(main, "android_version", String.valueOf(next));
        PreferenceUtils.putString(main, "qmm_app_update_info", "{\"appSize\":1024,\"appVersionName\":\"9.9\",\"appPath\":\"" + path + "\",\"appVersionCode\":" + next
                + ",\"appUpdateFlag\":1,\"appChangeTitle\":\"新版本\",\"appChangeLog\":\"修复问题\",\"appMd5\":\"" + CommonUtils.md5Str(sum) + "\"}");
        AppUpdateHelper.cpUpdateCheck(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.visibleTexts(dialog.getWindow().getDecorView()).contains("修复问题"));
        Screens.tap(dialog.findViewById(R.id.tv_auto_update_btn));
        Dialog mobile = ShadowDialog.getLatestDialog();
        assertTrue(Screens.visibleTexts(mobile.getWindow().getDecorView()).contains("当前为移动网络，是否继续升级"));
        Screens.tap(mobile.findViewById(R.id.tv_sure));
        Screens.waitFor("the new version", () -> "立即安装".equals(((TextView) dialog.findViewById(R.id.tv_auto_update_btn)).getText().toString()));
        assertTrue(received("quanmama.apk", ""));
        assertTrue(new File(Constdata.getMyAppDownloadPath(main)).length() > 0);
        assertEquals("立即安装", ((TextView) dialog.findViewById(R.id.tv_auto_update_btn)).getText().toString());
        assertNotNull("installer opened", installerOf(main));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrCodeInPagePictureIsDecodedAndItsLinkOpened() throws Exception {
        WebActivity web = WebJobsTest.openWeb(WebJobsTest.PAGE);
        String img = "http://img.couponsite2.example/qr/code.png?text=" + java.net.URLEncoder.encode(WebJobsTest.PAGE + "?from=qr", "UTF-8");
        WebJobsTest.prompt(WebJobsTest.webOf(web), "1", "decodeQRCode", "{\"imgUrl\":\"" + img + "\"}");
        Screens.waitFor("the decoded link", () -> shadowOf(web).peekNextStartedActivity() != null
                && (WebJobsTest.PAGE + "?from=qr").equals(shadowOf(web).peekNextStartedActivity().getStringExtra("webview_url")));
        Intent opened = shadowOf(web).getNextStartedActivity();
        assertNotNull("decoded link opened", opened);
        assertEquals(WebJobsTest.PAGE + "?from=qr", opened.getStringExtra("webview_url"));

        WebActivity asking = WebJobsTest.openWeb(WebJobsTest.PAGE + "?isNeedLongClick=1");
        JSONObject r = WebJobsTest.prompt(WebJobsTest.webOf(asking), "2", "decodeQRCode", "{\"imgUrl\":\"" + img + "\"}");
        assertEquals(WebJobsTest.PAGE + "?from=qr", r.getString("msg"));
    }

    /** The camera stand-in gives no frames; the test plays the camera and hands the scanner its frames. */
    @Test
    public void cameraScannerReturnsTheCodeOfAFrame() throws Exception {
        ((android.media.AudioManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.AUDIO_SERVICE)).setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
        MipcaActivityCapture scan = Robolectric.buildActivity(MipcaActivityCapture.class, new Intent()).setup().get();
        scan.surfaceCreated(((SurfaceView) scan.findViewById(R.id.preview_view)).getHolder());
        frame(scan, new byte[64 * 64], 64, 64);
        assertFalse(scan.isFinishing());

        BitMatrix m = new QRCodeWriter().encode("CP-COUPON-8", BarcodeFormat.QR_CODE, 120, 120);
        byte[] y = new byte[120 * 120];
        for (int i = 0; i < y.length; i++) y[i] = m.get(i % 120, i / 120) ? 0 : (byte) 255;
        frame(scan, y, 120, 120);
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("CP-COUPON-8", shadowOf(scan).getResultIntent().getStringExtra("result"));
    }

    static void frame(MipcaActivityCapture scan, byte[] nv21, int w, int h) throws Exception {
        Message msg = Message.obtain(scan.getHandler(), 1, w, h, nv21);
        scan.getHandler().sendMessage(msg);
        Screens.idle();
    }
}
