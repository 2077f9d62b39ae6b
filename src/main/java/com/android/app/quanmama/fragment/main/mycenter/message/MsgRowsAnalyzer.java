package com.android.app.quanmama.fragment.main.mycenter.message;

import android.os.Bundle;

import com.android.app.quanmama.bean.MsgTypeModle;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * Reads "rows" of message types or messages into a list under "rows".
 */
class MsgRowsAnalyzer extends BaseRequestHandler {
    @Override
    public void analyzeResult(JSONObject result, Bundle args, int what) {
        try {
            JSONArray rows = result.has("rows") ? new JSONArray(result.getString("rows")) : new JSONArray();
            args.putSerializable("rows", (Serializable) JsonUtil.jsonArrayToBeanList(rows, new LinkedList<MsgTypeModle>(), MsgTypeModle.class));
            args.putBoolean("requset_ok", true);
        } catch (Exception e) {
            args.putString("error_msg", "数据解析异常");
        }
    }
}
