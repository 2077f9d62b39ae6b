package com.android.app.quanmama.fragment.main.mycenter.message;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.adapter.messagecenter.IconMsgAdapter;
import com.android.app.quanmama.adapter.messagecenter.ImageMsgAdapter;
import com.android.app.quanmama.adapter.messagecenter.TextMsgAdapter;
import com.android.app.quanmama.bean.MsgTypeModle;
import com.android.app.quanmama.fragment.BaseRefreshFragment;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 某一类型的消息列表, 按显示类型选用图片(1)、文字(2)或图标(3)样式, 分页加载
 */
public class MsgTypeListFragment extends BaseRefreshFragment {
    private static final int WHAT_LIST = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int showType = arguments == null ? 0 : arguments.getInt("msg_show_type", 0);
        if (showType == 1) {
            adapter = ImageMsgAdapter.getInstance(activity);
        } else if (showType == 3) {
            adapter = IconMsgAdapter.getInstance(activity);
        } else {
            adapter = TextMsgAdapter.getInstance(activity);
        }
    }

    @Override
    protected void setupContent() {
        noDataText.setText("暂无消息");
        listView.setAdapter(adapter);
        loadData();
    }

    @Override
    protected void loadData() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("type", arguments == null ? "" : arguments.getString("msg_type", ""));
        params.put("pagesize", "20");
        params.put("pageindex", String.valueOf(currentPage));
        String url = ApiUrls.getGetUrl(activity, ApiUrls.MY_MSG_LIST, params);
        HttpRequest request = new HttpRequest(activity, url, handler, WHAT_LIST);
        request.setBaseJsonAnalyze(new MsgRowsAnalyzer());
        request.setCacheKey(url);
        request.getHttpRequest();
    }

    @Override
    protected void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        Bundle data = msg.getData();
        progressView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        listView.onBottomComplete();
        if (data.getBoolean("requset_ok") && "0".equals(data.getString("error_code"))) {
            if (refreshing) adapter.clear();
            List<MsgTypeModle> rows = (List<MsgTypeModle>) data.getSerializable("rows");
            if (rows.isEmpty()) {
                noMoreData = true;
                if (currentPage > 1) activity.showShortToast(activity.getString(R.string.E_MSG_04));
            } else {
                adapter.addList(rows);
            }
            noDataView.setVisibility(adapter.lists.isEmpty() ? View.VISIBLE : View.GONE);
            netErrorView.setVisibility(View.GONE);
        } else {
            activity.showShortToast(data.getString("error_msg"));
            if (adapter.lists.isEmpty()) netErrorView.setVisibility(View.VISIBLE);
        }
        refreshing = false;
    }

    /**
     * A message with an action opens it: a qmm:// link through the router, anything else as a web
     * page.
     */
    @Override
    protected void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position >= adapter.lists.size()) return;
        String action = ((MsgTypeModle) adapter.lists.get(position)).getAction();
        if (!StringUtils.isEmpty(action) && !activity.callAction(action)) {
            activity.skipToWebPage(action, null);
        }
    }
}
