package com.android.app.quanmama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.activity.SettingActivity;
import com.android.app.quanmama.utils.CommonUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import server.StubServer;

/** Jobs U1-U2: the update prompt on start and the manual version check, with a server that announces version 2. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest extends ServerTestBase {
    private static final String APK = "http://android.couponsite2.example/app/coupon-2.0.apk";

    /** The server stand-in with its data plus a newer version in app_params, as the update service would publish it. */
    @BeforeClass
    public static void serverWithNewVersion() throws Exception {
        server.stop();
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("appVersionName", "2.0");
        info.addProperty("appVersionCode", 2);
        info.addProperty("appChangeTitle", "发现新版本 2.0");
        info.addProperty("appChangeLog", "领券更快，返利更多");
        info.addProperty("appPath", APK);
        info.addProperty("appSize", 1024L);
        info.addProperty("appMd5", CommonUtils.md5(Arrays.asList("com.android.app.quanmama", "1024", "2.0", APK)));
        data.getAsJsonObject("app_params").addProperty("android_version", "2");
        data.getAsJsonObject("app_params").addProperty("qmm_app_update_info", info.toString());
        Path file = Files.createTempFile("update", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("stubserver.data", file.toString());
        server = StubServer.start();
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("https.proxyPort", String.valueOf(server.httpsPort()));
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().toString());
    }

    @AfterClass
    public static void plainData() {
        System.clearProperty("stubserver.data");
    }

    /** Opens the main screen and, once its menu answer has queued the prompt, lets its popup queue run, as the home page starts it once its categories show. */
    private static MainActivity main() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor("the menu answer", () -> UserJobsTest.menuReady(main));
        main.triggerDlgShow();
        Screens.idle();
        return main;
    }

    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && Screens.visibleTexts(d.getWindow().getDecorView()).contains("发现新版本 2.0")) return d;
        }
        return null;
    }

    @Test
    public void startPromptsTheNewVersionUntilTheUserIgnoresIt() throws Exception {
        main();
        Dialog prompt = updateDialog();
        assertTrue(Screens.visibleTexts(prompt.getWindow().getDecorView()).containsAll(Arrays.asList("领券更快，返利更多", "立即升级")));
        Screens.tap(prompt.findViewById(R.id.iv_close));
        assertFalse(prompt.isShowing());

        main();
        assertEquals("an ignored version is not prompted again within 7 days", null, updateDialog());
    }

    @Test
    public void versionRowOffersTheNewVersionOnlyWhenTheServerHasOne() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.tv_new_version).getVisibility());
        Screens.tap(settings.findViewById(R.id.rl_version_info));
        assertEquals("当前为最新版，敬请期待。", ShadowToast.getTextOfLatestToast());

        main();
        Screens.tap(updateDialog().findViewById(R.id.iv_close));
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_new_version).getVisibility());
        Screens.tap(settings.findViewById(R.id.rl_version_info));
        assertTrue(updateDialog().isShowing());
    }
}
