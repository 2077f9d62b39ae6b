// Stand-in for weli analytics (not served by any registry): keeps the events it is given in memory with a log line each; sends nothing.
package cn.weli.analytics;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsDataAPI {
    private static AnalyticsDataAPI instance;
    private final List<JSONObject> events = new ArrayList<>();
    private String uid = "";
    private String data = "";

    public static synchronized AnalyticsDataAPI sharedInstance(Context context) {
        if (instance == null) instance = new AnalyticsDataAPI();
        return instance;
    }

    public void login(String uid) {
        this.uid = uid;
    }

    public void setData(String data) {
        this.data = data;
    }

    /** The event as JSON text, for the app to hand on itself. */
    public String getSendData(String event, String type, JSONObject properties) throws JSONException {
        JSONObject o = new JSONObject(properties.toString());
        o.put("event", event).put("type", type).put("uid", uid).put("data", data).put("time", System.currentTimeMillis());
        return o.toString();
    }

    public synchronized void trackEvent(String event, String type, JSONObject properties) throws JSONException {
        JSONObject o = new JSONObject(getSendData(event, type, properties));
        events.add(o);
        Log.i("AnalyticsDataAPI", o.toString());
    }
}
