package com.android.app.quanmama;

import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.db.DbManager;
import com.android.app.quanmama.network.ApiUrls;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

/** Starts the server stand-in and points the JVM's proxy setting at it, as the start command does. */
public abstract class ServerTestBase {
    protected static StubServer server;
    private static final String HOST = ApiUrls.QUAN_HOST;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.httpsPort()));
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
    }

    /** The stand-in's data; a test that changes it for the next answers puts it back. */
    static com.google.gson.JsonObject serverData() {
        return ReflectionHelpers.getField(server, "data");
    }

    /** Each test is a fresh install: process-wide singletons must not outlive the previous test's app. */
    @Before
    public void freshProcess() {
        ReflectionHelpers.setStaticField(DbManager.class, "instance", null);
        ReflectionHelpers.setStaticField(androidx.localbroadcastmanager.content.LocalBroadcastManager.class, "mInstance", null);
        Constdata.QMM_DEBUG = Constdata.QMM_SHOW_TRACK = Constdata.QMM_SHOW_TB_TRACK = false; // the developer settings a start loads
        ApiUrls.QUAN_HOST = HOST;
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations(); // a left-over running animation would keep new ones from getting frames
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }
}
